/*
 * Shows the category list from the server and restores the previously chosen position. When the
 * start button is pressed, it stores the chosen category and its contact settings. If the intent
 * carries a user name, the choice completes a registration request that logs the user in on
 * success; otherwise the existing home screen is replaced with a new one. The "flag" extra changes
 * back handling: when it is false, the title bar's left button is hidden and the back key just
 * finishes this screen.
 */
package com.draremex.android.draremex.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.dalmevia.android.common.activity.HomeActivity;
import cn.dalmevia.android.common.callback.CommonHttpListener;

import com.draremex.android.draremex.adapter.CategoryAdapter;
import com.draremex.android.draremex.domain.CategoryInfo;
import com.draremex.android.draremex.domain.UserInfo;
import com.draremex.android.draremex.params.EmptyParams;
import com.draremex.android.draremex.params.RegParams;
import com.draremex.android.draremex.utils.ToastAlone;
import com.draremex.app.android.DraremexAcademy.h4.R;
import com.litesuits.http.response.Response;

/**
 * 选择分类页面
 */
public class SelectCategoryActivity extends BaseBackTitleActivity implements CategoryAdapter.OnExchangeListener {

    @Bind(R.id.tb)
    com.draremex.android.draremex.view.TitleBar tb;
    @Bind(R.id.lv_category)
    ListView lvCategory;

    /**
     * Set elsewhere; it is finished before a new HomeActivity opens when no registration is
     * pending.
     */
    public static FragmentActivity HOME_ACTIVITY;

    @Bind(R.id.bt_start_study)
    Button btStartStudy;
    private boolean isFinish;
    /**
     * Registration inputs from the intent. A null user means no registration is pending, and then
     * psw and code go unused.
     */
    private String user;
    private String psw;
    private String code;
    CategoryAdapter categoryAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_category);
    }

    @Override
    protected void initDatas() {
        super.initDatas();
        tb.setTitle(R.string.select_category);
        categoryAdapter = new CategoryAdapter(getActivity());
        categoryAdapter.setOnExchangeListener(this);
        lvCategory.setAdapter(categoryAdapter);
        user = getIntent().getStringExtra("user");
        psw = getIntent().getStringExtra("psw");
        code = getIntent().getStringExtra("code");
        isFinish = getIntent().getBooleanExtra("flag", false);
        if (!isFinish) tb.hiddenLeft();
        // The category request carries only the stored uid.
        http.executeAsync(new EmptyParams(spUtils.getUid()).setHttpListener(new CommonHttpListener<CategoryInfo>(getErrorActivity()) {
            @Override
            public void onSuccess(CategoryInfo responseInfo, Response<CategoryInfo> response) {
                super.onSuccess(responseInfo, response);
                if (isSuccess(responseInfo)) {
                    // restore the last selected category, falling back to the first one
                    if (spUtils.getCategoryIndex() >= responseInfo.getData().size()) {
                        categoryAdapter.setSelectPos(0);
                    } else {
                        categoryAdapter.setSelectPos(spUtils.getCategoryIndex());
                    }
                    categoryAdapter.setDatas(responseInfo.getData());
                }

            }
        }));
    }

    @OnClick(R.id.bt_start_study)
    public void bt_start_study(View view) {
        // -1 means nothing is selected, and the click then does nothing.
        int pos = -1;
        if ((pos = categoryAdapter.getSelectPos()) != -1) {
            CategoryInfo.DataEntity data = categoryAdapter.getData(pos);
            int id = data.getId();
            // Both the id and the list position are saved; the position is what initDatas restores
            // next time.
            spUtils.saveCategoryId(id);
            spUtils.saveCategoryIndex(pos);
            String cname = data.getName();
            spUtils.saveCategoryName(cname);
            // The name is tested against these substrings in this order, and the first match sets
            // the contact number and chat link. A name that matches none leaves the previously
            // stored values in place.
            if (cname.contains("一建")) {
                spUtils.setQQ("800000001");
                spUtils.setZXUrl("http://downt.ntalker.com/t2d/chat.php?siteid=SITE_ID_PLACEHOLDER&settingid=SETTING_ID_PLACEHOLDER_1&baseuri=http%3A%2F%2Fdl.ntalker.com%2Fjs%2Fxn6%2F&mobile=1&lan=&ref=wx");
            } else if (cname.contains("二建")) {
                spUtils.setQQ("800000002");
                spUtils.setZXUrl("http://downt.ntalker.com/t2d/chat.php?siteid=SITE_ID_PLACEHOLDER&settingid=SETTING_ID_PLACEHOLDER_2&baseuri=http%3A%2F%2Fdl.ntalker.com%2Fjs%2Fxn6%2F&mobile=1&lan=&ref=wx");
            } else if (cname.contains("司法")) {
                spUtils.setQQ("800000003");
                spUtils.setZXUrl("http://downt.ntalker.com/t2d/chat.php?siteid=SITE_ID_PLACEHOLDER&settingid=SETTING_ID_PLACEHOLDER_3&baseuri=http%3A%2F%2Fdl.ntalker.com%2Fjs%2Fxn6%2F&mobile=1&lan=&ref=wx");
            } else if (cname.contains("注册")) {
                spUtils.setQQ("800000004");
                spUtils.setZXUrl("http://downt.ntalker.com/t2d/chat.php?siteid=SITE_ID_PLACEHOLDER&settingid=SETTING_ID_PLACEHOLDER_4&baseuri=http%3A%2F%2Fdl.ntalker.com%2Fjs%2Fxn6%2F&mobile=1&lan=&ref=wx");
            } else if (cname.contains("消防")) {
                spUtils.setQQ("800000005");
                spUtils.setZXUrl("http://downt.ntalker.com/t2d/chat.php?siteid=SITE_ID_PLACEHOLDER&settingid=SETTING_ID_PLACEHOLDER_5&baseuri=http%3A%2F%2Fdl.ntalker.com%2Fjs%2Fxn6%2F&mobile=1&lan=&ref=wx");
            } else if (cname.contains("药师")) {
                spUtils.setQQ("800000006");
                spUtils.setZXUrl("http://downt.ntalker.com/t2d/chat.php?siteid=SITE_ID_PLACEHOLDER&settingid=SETTING_ID_PLACEHOLDER_6&baseuri=http%3A%2F%2Fdl.ntalker.com%2Fjs%2Fxn6%2F&mobile=1&lan=&ref=wx");
            }

            // Registration path: the chosen category id is sent along with the user's credentials
            // and code.
            if (user != null) {
                http.executeAsync(new RegParams(user, psw, String.valueOf(id), code).setHttpListener(new CommonHttpListener<UserInfo>(getErrorActivity()) {
                    @Override
                    public void onSuccess(UserInfo responseInfo, Response<UserInfo> response) {
                        super.onSuccess(responseInfo, response);
                        if (isSuccess(responseInfo)) {
                            // Navigation is requested before the session is written, all within
                            // the same success callback.
                            toActivityAfterFinishThis(HomeActivity.class);
                            spUtils.setSK(responseInfo.getData().getSk());//保存sk
                            spUtils.setUser(responseInfo.getData());
                            spUtils.setLogin(true);
                        } else {
                            // A failed registration only shows a toast; the user stays here and
                            // can press start again.
                            ToastAlone.longToast(getActivity(), R.string.register_fail);
                        }
                    }
                }));
            } else {
                // No registration is pending, so the old home screen, if known, is closed and only
                // the new one remains.
                if(HOME_ACTIVITY != null){
                    HOME_ACTIVITY.finish();
                }
                toActivityAfterFinishThis(HomeActivity.class);
            }
        }
    }

    @Override
    public void onExchangeClick(int position) {
        btStartStudy.setEnabled(true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && !isFinish) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
