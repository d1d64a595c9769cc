/*
 * Shows exam categories in a grid and applies the chosen one to the shared session and config.
 * initData reads the CAN_BACK and JUST_FINISH_AFTER_CHOOSE extras and loads the category list,
 * possibly from cache, into the adapter; initListener routes taps, either at once or 300 ms later,
 * to clickCate. A category without directions is saved at once, announced with
 * ChangeCategoryOrDirectionEvent and synced to the server, then the screen finishes or goes home.
 * A category with directions is passed to SelectDirectionActivity. CloseCategoryEvent also closes
 * this screen.
 */
package com.draremex.academy.me;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.draremex.academy.base.BaseAppActivity;
import com.draremex.academy.download.CommonDownload;
import com.draremex.academy.event.ChangeCategoryOrDirectionEvent;
import com.draremex.academy.event.ExamSubjectsUpdataEvent;
import com.draremex.academy.main.HomeActivity;
import com.draremex.academy.network.DataProvider;
import com.draremex.academy.network.databean.CategoryVo;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import unnamed.R;
import org.greenrobot.eventbus.Subscribe;

public class SelectCategoryActivity extends BaseAppActivity {
    /**
     * Intent extra key; when false or absent, the header back button is hidden and the back key is
     * ignored.
     */
    public static final String CAN_BACK = "CAN_BACK";

    @BindView(R.id.rv)
    RecyclerView rv;

    private boolean canBack;//该页面是否可以点返回键

    /**
     * Read from the intent and passed on to SelectDirectionActivity, so the direction screen
     * follows the same rule.
     */
    protected boolean justFinish;//选完考试分类后是否finish掉该页面

    private SelectCategoryAdapter mSelectCategoryAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_category);

        EventBus.getDefault().register(this);
    }

    @Override
    public void initViews() {
        super.initViews();

        header.setCenterText(R.string.select_category);
    }

    @Override
    public void initData() {
        super.initData();

        // Defaults to false, so a caller that omits the extra gets a screen the user cannot back
        // out of.
        canBack = getIntent().getBooleanExtra(CAN_BACK, false);

        justFinish = getIntent().getBooleanExtra("JUST_FINISH_AFTER_CHOOSE", false);
        if (!canBack) header.setLeftVisible(false);

        mSelectCategoryAdapter = new SelectCategoryAdapter(this);
        // Two columns by default; the success callback switches to one column when there is a
        // single category.
        rv.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        rv.setAdapter(mSelectCategoryAdapter);

        Ln.e("initData categoryId = " + mSharedSession.getCategoryId()
                + " directionId = " + mSharedSession.getDirectionId());

        DataProvider.getCategoryListWithCache(this, new DataProvider.OnRespondListener<List<CategoryVo>>() {
            @Override
            protected void onSuccess(List<CategoryVo> categories) {
                super.onSuccess(categories);

                // A null list becomes an empty one, so setCategories, size() and setList always
                // receive a list.
                if (categories == null) categories = new ArrayList<>();
                mSharedConfig.setCategories(categories);

                //只有一个类别时，绘制一列
                if (categories.size() == 1) {
                    rv.setLayoutManager(new GridLayoutManager(getActivity(), 1));
                }

                mSelectCategoryAdapter.setList(categories);
            }
        });
    }

    @Override
    public void initListener() {
        super.initListener();

        // mSelectCategoryAdapter is created in initData, which must run before this.
        mSelectCategoryAdapter.setOnCategoryClickListener(new SelectCategoryAdapter.OnCategoryClickListener() {
            @Override
            public void onclick(final CategoryVo categoryVo, boolean go2NextImmediately) {
                if (go2NextImmediately) {
                    // Posted on rv with a 300 ms delay; clickCate's isFinish check covers the
                    // activity closing in that window.
                    rv.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            clickCate(categoryVo);
                        }
                    }, 300);
                } else {
                    clickCate(categoryVo);
                }
            }
        });
    }

    public void clickCate(CategoryVo cate) {
        // Returns at once for a null category or a finishing activity.
        if (isFinish() || cate == null) return;

        //退出下载
        CommonDownload.stopDownload(false);

        String categoryName = cate.getCategoryName();
        // Runs before the law check; a null name clears the QQ value.
        initQQ(categoryName);//初始化QQ
        // A name containing 司法 or 法律 sets isLaw true and any other non-blank name sets it false; a
        // blank name leaves the old value.
        if (!StringUtils.isBlank(categoryName) && categoryName != null) {
            mSharedConfig.setIsLaw(categoryName.contains("司法") || categoryName.contains("法律"));
        }

        // With no directions, the direction id, names and exam subject index are reset to 0 or
        // null so nothing is left over from the previous choice.
        if (ListUtils.isEmpty(cate.getDirectionList())) {//如果没有方向列表，直接切换考试分类
            mSharedSession.setCategoryName(categoryName);
            mSharedConfig.setExamSubjectIndex(0);
            mSharedSession.setCategoryId(cate.getCategoryId());
            mSharedSession.setDirectionId(0);
            mSharedSession.setDirectionName(null);
            mSharedSession.setDirectionShortName(null);

            // Posted before switchCategory, so a registered RegisterSuccessActivity marks the
            // login and closes.
            EventBus.getDefault().post(new ChangeCategoryOrDirectionEvent());

            switchCategory();
        } else {
            Intent intent = new Intent(this, SelectDirectionActivity.class);
            intent.putExtra("CATEGORY_VO", cate);
            intent.putExtra("JUST_FINISH_AFTER_CHOOSE", justFinish);
            toActivity(intent);
        }
    }

    //同步考试分类后回到首页，或直接关闭该页面
    private void switchCategory() {
        // Reads back the ids just stored by clickCate.
        int categoryId = mSharedSession.getCategoryId();
        int directionId = mSharedSession.getDirectionId();

        EventBus.getDefault().post(new ExamSubjectsUpdataEvent());
        Ln.e("switchCategory categoryId = " + categoryId + " directionId = " + directionId);

        //sync direction && category for user
        DataProvider.syncCateAndDirection(this, categoryId, directionId, new DataProvider.OnRespondListener() {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
            }
        });
        // justFinish returns to the caller; otherwise HomeActivity opens and this screen closes.
        if (justFinish) finish();
        else toActivityAfterFinishThis(HomeActivity.class);
    }

    private void initQQ(String s_name) {
        // Patterns are tried in order and the first match sets the value, so a name matching two
        // of them gets the earlier one; no match or a null name stores null.
        if (s_name == null)
            mSharedConfig.setQQ(null);
        else if (Pattern.compile(".*一.*建.*").matcher(s_name).matches())
            mSharedConfig.setQQ("800000001");
        else if (Pattern.compile(".*二.*建.*").matcher(s_name).matches())
            mSharedConfig.setQQ("800000002");
        else if (Pattern.compile(".*司.*法.*").matcher(s_name).matches())
            mSharedConfig.setQQ("800000003");
        else if (Pattern.compile(".*注.*册.*").matcher(s_name).matches())
            mSharedConfig.setQQ("800000004");
        else if (Pattern.compile(".*消.*防.*").matcher(s_name).matches())
            mSharedConfig.setQQ("800000005");
        else if (Pattern.compile(".*药.*师.*").matcher(s_name).matches())
            mSharedConfig.setQQ("800000006");
        else mSharedConfig.setQQ(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseEvent(CloseCategoryEvent event) {
        // Closes this screen whenever any CloseCategoryEvent is posted while it is registered.
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // When canBack is false the back key does nothing.
        if (canBack) super.onBackPressed();
    }

    /**
     * Carries no data; only its type is used to select the subscriber.
     */
    public static class CloseCategoryEvent {
    }
}
