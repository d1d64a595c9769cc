/*
 * Main screen after login. It hosts a four-tab FragmentTabHost (course, exam, live and me
 * fragments) and a right-hand drawer that starts locked closed. It also does startup work:
 * analytics identity, update check, sync, online log configuration and cleanup of live downloads.
 * onCreate sets the layout and registers this instance in static fields of SettingActivity and
 * LoginActivity; initViews builds the tabs, and initListener then routes tab switches to
 * onTabChanged. onDestroy flushes analytics and clears those static references.
 */
package cn.dalmevia.android.common.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.dalmevia.android.common.AppContext;
import cn.dalmevia.android.common.utils.MyLog;
import android.support.v4.app.FragmentTabHost;
import cn.dalmevia.android.downloader.DownloadManager;
import cn.dalmevia.android.downloader.domain.DownloadInfo;
import cn.dalmevia.android.downloader.service.DownloadService;
import cn.dalmevia.android.downloader.service.SyncService;
import cn.dalmevia.resource.R;

import com.gensee.download.VodDownLoadEntity;
import com.gensee.download.VodDownLoader;
import com.google.gson.Gson;
import com.draremex.android.draremex.activity.LoginActivity;
import com.draremex.android.draremex.activity.SettingActivity;
import com.draremex.android.draremex.adapter.FilterAdapter;
import com.draremex.android.draremex.domain.LogFtpInfo;
import com.draremex.android.draremex.domain.UserDetailInfo;
import com.draremex.android.draremex.domain.UserInfo;
import com.draremex.android.draremex.fragment.BaseTabFragment;
import com.draremex.android.draremex.fragment.CourseFragment;
import com.draremex.android.draremex.fragment.ExamFragment;
import com.draremex.android.draremex.fragment.LiveFragment;
import com.draremex.android.draremex.fragment.MeFragment;
import com.draremex.android.draremex.utils.FtpUtils;
import com.draremex.android.draremex.utils.LiveDownloadCallbackManager;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.umeng.onlineconfig.OnlineConfigAgent;
import com.umeng.update.UmengUpdateAgent;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeActivity extends BaseHandleErrorActivity implements TabHost.OnTabChangeListener {

    private FragmentTabHost mTabHost;
    /**
     * fragmentArray, mImageViewArray and mTextviewArray are parallel: index i gives tab i its
     * fragment class, icon and label, and the label also becomes the tab id.
     */
    private Class fragmentArray[] = {CourseFragment.class, ExamFragment.class, LiveFragment.class, MeFragment.class};
    private int mImageViewArray[] = {R.drawable.course, R.drawable.exam, R.drawable.live, R.drawable.me};
    private String mTextviewArray[] = {"课程", "题库", "直播", "我"};
    /**
     * Null until initDatas runs.
     */
    public FilterAdapter filterAdapter;

    @Bind(com.draremex.app.android.DraremexAcademy.h4.R.id.id_drawerlayout)
    public DrawerLayout id_drawerlayout;

    @Bind(com.draremex.app.android.DraremexAcademy.h4.R.id.id_drawer_right)
    public LinearLayout id_drawer_right;
    
    private Tencent mTencent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.draremex.app.android.DraremexAcademy.h4.R.layout.activity_home);
        // Static back-references let SettingActivity and LoginActivity reach this screen.
        // onDestroy clears them only if they still point here.
        SettingActivity.MAIN = this;
        LoginActivity.HOME = this;
        // id_drawerlayout must already be bound when setContentView returns, or this line throws.
        // The drawer begins locked closed, so swiping cannot open it until lockDrawerLayout(false)
        // is called.
        id_drawerlayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        // The null check keeps one Tencent instance per activity object.
        if (mTencent == null) {
            mTencent = Tencent.createInstance("YOUR_TENCENT_APP_ID", getActivity());
        }
    }
    
    @OnClick(com.draremex.app.android.DraremexAcademy.h4.R.id.id_drawer_right)
    public void clickTo1() {
    
    }

    /**
     * Sets or clears the MIUI dark status-bar flag by reflection. It reads
     * EXTRA_FLAG_STATUS_BAR_DARK_MODE from MiuiWindowManager$LayoutParams and calls the window's
     * setExtraFlags(value, mask) with that flag as the mask, so a value equal to the flag sets the
     * bit and 0 clears it. Returns true only if every reflective step succeeds; if the class,
     * field or method is absent, the exception is printed and false is returned.
     */
    public static boolean setMiuiStatusBarDarkMode(Activity activity, boolean darkmode) {
        boolean result = false;
        Class clazz = activity.getWindow().getClass();
        try {
            Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            int darkModeFlag = field.getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            extraFlagField.invoke(activity.getWindow(), darkmode ? darkModeFlag : 0, darkModeFlag);
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected void initViews() {
        // mTabHost exists only after initTabs here, and initListener uses it, so this must run
        // before initListener.
        super.initViews();
        initZG();
        initTabs();
        UmengUpdateAgent.update(this);
        UmengUpdateAgent.setUpdateOnlyWifi(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result goes to the Tencent SDK first, so a QZone share started from this activity
        // reports to qZoneShareListener; the base class then handles it as usual.
        Tencent.onActivityResultData(requestCode, resultCode, data, qZoneShareListener);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shared listener for QZone share results. Only cancel is logged; completion and errors
     * produce no action.
     */
    IUiListener qZoneShareListener = new IUiListener() {

        @Override
        public void onCancel() {
            MyLog.d("share qzone cancel");
        }

        @Override
        public void onComplete(Object response) {
        }

        @Override
        public void onError(UiError e) {
        }
    };

    /**
     * 初始化诸葛统计
     */
    private void initZG() {
        // Runs only when a user is stored. Detail fields are added only if a detail record also
        // exists; for example, a user without detail info is identified with just avatar, name,
        // email, mobile and vip.
        if (spUtils.getUser() != null) {
            try {
                UserInfo.DataEntity user = spUtils.getUser();
                UserDetailInfo.DataEntity userDetailInfo = spUtils.getUserDetailInfo();
                JSONObject userInfo = new JSONObject();
                userInfo.put("avatar", user.getHeadImageUrl());
                userInfo.put("name", spUtils.getUsername());
                userInfo.put("email", user.getEmail());
                userInfo.put("mobile", user.getMobile());
                userInfo.put("vip", user.getVip());
                if (userDetailInfo != null) {
                    userInfo.put("gender", userDetailInfo.getGendar());
                    userInfo.put("provinceId", userDetailInfo.getProvinceId());
                    userInfo.put("province", userDetailInfo.getProvince());
                    userInfo.put("cityId", userDetailInfo.getCityId());
                    userInfo.put("city", userDetailInfo.getCity());
                    userInfo.put("nickName", userDetailInfo.getNickName());
                    userInfo.put("birthday", userDetailInfo.getBirthday());
                }
                // Identifies the user to Zhuge under the stored username. A JSONException while
                // building the object skips this call.
                ZhugeSDK.getInstance().identify(getApplicationContext(), spUtils.getUsername(), userInfo);
            }
            catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void initTabs() {
        // The layout must contain android.R.id.tabhost. setup makes realtabcontent the container
        // where the selected tab's fragment is shown.
        mTabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        mTabHost.setup(this, getSupportFragmentManager(), com.draremex.app.android.DraremexAcademy.h4.R.id.realtabcontent);
        mTabHost.getTabWidget().setDividerDrawable(null);
        mTabHost.setBackgroundColor(getResources().getColor(R.color.white_skin));
        // The loop bound comes from fragmentArray, so the icon and label arrays need at least as
        // many entries. With four of each, four tabs are added in this order.
        int count = fragmentArray.length;
        for (int i = 0; i < count; i++) {
            // The label doubles as the tab id, which FragmentTabHost uses as the fragment tag that
            // onTabChanged looks up.
            TabHost.TabSpec tabSpec = mTabHost.newTabSpec(mTextviewArray[i]).setIndicator(getTabItemView(i));
            mTabHost.addTab(tabSpec, fragmentArray[i], null);
        }
    }

    @Override
    protected void initDatas() {
        super.initDatas();

        SyncService.getSyncManager(AppContext.getContext()).startSyncTask();
        initUmengOnLineParams();

        filterAdapter = new FilterAdapter(this);

        // 检查是否需要删除直播信息
        DownloadManager manager = DownloadService.getDownloadManager(AppContext.getContext());
        // Live download records for the current category. When there are none, every leftover
        // download in VodDownLoader for this user id is removed. For example, an empty query plus
        // two downloader entries leads to both being deleted and both stored paths removed.
        List<DownloadInfo> liveInfos = manager.getDb().queryAllDownloadLiveInfo(spUtils.getCategoryId());
        if (liveInfos == null || liveInfos.size() == 0) {
            LiveDownloadCallbackManager downloadCallback = LiveDownloadCallbackManager.getInstance(getActivity(), manager);
            VodDownLoader downloader = VodDownLoader.instance(this, String.valueOf(spUtils.getUid()), downloadCallback, null);
            if (downloader.getDownloadList() != null && downloader.getDownloadList().size() > 0) {
                List<VodDownLoadEntity> entities = downloader.getDownloadList();
                for (int i = 0; i < entities.size(); i++) {
                    // The download and its saved path are removed by the same download id, keeping
                    // the downloader and the stored paths in step.
                    downloader.delete(entities.get(i).getDownLoadId());
                    spUtils.removeDownloadLivePath(entities.get(i).getDownLoadId());
                }
                MyLog.d("delete live success");
            }
            MyLog.d("need delete live");
        }
    }

    /**
     * 获取友盟的在线参数
     */
    private void initUmengOnLineParams() {
        // The logFtp online parameter holds JSON for LogFtpInfo; if it is empty or missing,
        // showLog is set false. Malformed JSON makes Gson throw, which is not caught here.
        String logFtp = OnlineConfigAgent.getInstance().getConfigParams(getApplicationContext(), "logFtp");
        if (!TextUtils.isEmpty(logFtp)) {
            Gson gson = new Gson();
            LogFtpInfo logInfo = gson.fromJson(logFtp, LogFtpInfo.class);
            // When the send button is enabled, host, port and credentials are copied into FtpUtils
            // static fields. Otherwise those fields are left as they were.
            if (logInfo.isShowSendButton()) {
                MyLog.d("get online log config success show send log button");
                spUtils.setShowLog(true);
                FtpUtils.url = logInfo.getHost();
                FtpUtils.port = logInfo.getPort();
                FtpUtils.username = logInfo.getUsername();
                FtpUtils.password = logInfo.getPassword();
            }
            else {
                spUtils.setShowLog(false);
                MyLog.d("get online log config success not show send log button");
            }
        }
        else {
            spUtils.setShowLog(false);
            MyLog.d("get online log config fail not show send log button");
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        // mTabHost is set only in initTabs, so this assumes initViews has already run.
        mTabHost.setOnTabChangedListener(this);
    }

    private View getTabItemView(int index) {
        // Inflates one tab indicator holding the icon and label for index; index must be valid in
        // both arrays.
        View view = View.inflate(getActivity(), com.draremex.app.android.DraremexAcademy.h4.R.layout.tab_item_view, null);
        ImageView imageView = (ImageView) view.findViewById(com.draremex.app.android.DraremexAcademy.h4.R.id.imageview);
        imageView.setImageResource(mImageViewArray[index]);
        TextView textView = (TextView) view.findViewById(com.draremex.app.android.DraremexAcademy.h4.R.id.textview);
        textView.setText(mTextviewArray[index]);
        return view;
    }

    @Override
    public void onTabChanged(String tabId) {
        // Pending fragment transactions are executed first so the fragment just attached for this
        // tab can be found by its tag immediately.
        getSupportFragmentManager().executePendingTransactions();
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tabId);
        if (fragment != null) {
            // Every tab fragment must extend BaseTabFragment, or this cast throws.
            BaseTabFragment fragmentNew = (BaseTabFragment) fragment;
            fragmentNew.onVisible();
            // Any tab other than live locks the drawer closed. This method never unlocks it, so
            // the drawer becomes swipeable only through lockDrawerLayout(false).
            if (!(fragmentNew instanceof LiveFragment)) {
                lockDrawerLayout(true);
            }
            MyLog.d("current fragment:{}", fragment.getClass().getSimpleName());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pushes queued analytics events before the activity goes away.
        ZhugeSDK.getInstance().flush(getApplicationContext());
        // Each reference is cleared only if it still points to this instance, so a newer
        // HomeActivity registered meanwhile keeps its own.
        if (SettingActivity.MAIN == this) {
            SettingActivity.MAIN = null;
        }
        if (LoginActivity.HOME == this) {
            LoginActivity.HOME = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Opens or closes the right drawer programmatically, which works even while the drawer is
     * locked against swipes. A null argument throws on unboxing.
     */
    public void openOrCloseDrawer(Boolean open) {
        if (open) {
            id_drawerlayout.openDrawer(id_drawer_right);
        }
        else {
            id_drawerlayout.closeDrawer(id_drawer_right);
        }
    }

    /**
     * true locks the drawer closed against user swipes, false unlocks it; a null argument throws
     * on unboxing.
     */
    public void lockDrawerLayout(Boolean lock) {
        if (lock) {
            id_drawerlayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
        else {
            id_drawerlayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }
    }

    /**
     * Returns the same listener that onActivityResult passes to Tencent, so callers can attach it
     * to share calls whose results arrive there.
     */
    public IUiListener getShareQzoneListener() {
        return qZoneShareListener;
    }
}
