/*
 * Runs the app's main screen: a five-tab bottom bar that swaps lazily created fragments, plus a
 * pending-order pay banner, a live-task reminder strip and startup dialogs passed through
 * HomeDialogPriorityManager. onCreate builds the tab arrays and optional server-configured tab
 * icons. initViews takes the fragment manager and selects the first tab, and initData starts
 * analytics, registers the dialog callback and fires the network requests whose results feed the
 * dialog manager or the banners. Every tab change, whether from a click, an EventBus event, a new
 * intent, a web return or state restore, goes through setTabSelection, which keeps mTabType, the
 * selected labels and the tab animations in step. EventBus subscriptions, the Wi-Fi observer and
 * the red-dot callback are registered during creation and released in onDestroy.
 */
package com.draremex.academy.main;

import android.animation.Animator;
import com.draremex.app.android.DraremexAcademy.h4.R;
import unnamed.R2;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.base.BaseAppActivity;
import com.draremex.academy.base.JetpackSharedSession;
import com.draremex.academy.common.CommonStart;
import com.draremex.academy.common.DynamicServerConfig;
import com.draremex.academy.common.ImageLoader;
import com.draremex.academy.common.PushConfig;
import com.draremex.academy.common.SharedConfig;
import com.draremex.academy.common.SharedSession;
import com.draremex.academy.common.UserCacheManager;
import com.draremex.academy.common.listener.OnBtnClickListener;
import com.draremex.academy.common.push.PushCenter;
import com.draremex.academy.discover.listener.FragmentOnTouchListener;
import com.draremex.academy.discover.view.ui.fragment.DiscoveryFragment;
import com.draremex.academy.error.ErrorReport;
import com.draremex.academy.error.TabIconException;
import com.draremex.academy.event.ChangeCategoryOrDirectionEvent;
import com.draremex.academy.event.ExamSubjectsUpdataEvent;
import com.draremex.academy.event.GiveExpLessonEvent;
import com.draremex.academy.event.LessonGoToFirst;
import com.draremex.academy.event.MessageDotEvent;
import com.draremex.academy.event.MessageJumpEvent;
import com.draremex.academy.event.NetworkChangeEvent;
import com.draremex.academy.event.OrderNotifyEvent;
import com.draremex.academy.event.PaySuccessEvent;
import com.draremex.academy.event.PushEvent;
import com.draremex.academy.event.RefreshOrderEvent;
import com.draremex.academy.event.SelectTabEvent;
import com.draremex.academy.exam.ExamTabFragment;
import com.draremex.academy.live.LiveTabFragment;
import com.draremex.academy.main.bean.DialogItemBean;
import com.draremex.academy.main.bean.HomeDialogPriorityManager;
import com.draremex.academy.network.DataProvider;
import com.draremex.academy.network.HxJsonCallBack;
import com.draremex.academy.network.NetUtils;
import com.draremex.academy.network.RequestExcutor;
import com.draremex.academy.network.databean.CategoryGoodsVo;
import com.draremex.academy.network.databean.FinishHomeEvent;
import com.draremex.academy.network.databean.JjxtClassTypeBean;
import com.draremex.academy.network.databean.LuHaiTaskRemindVo;
import com.draremex.academy.network.databean.LzyResponse;
import com.draremex.academy.network.databean.OrderTips;
import com.draremex.academy.network.databean.PushModel;
import com.draremex.academy.network.databean.SubjectVo;
import com.draremex.academy.network.databean.UserGoodsVo;
import com.draremex.academy.network.requests.LuHaiTaskRemindRequest;
import com.draremex.academy.network.requests.OrderStatusRequest;
import com.draremex.academy.utils.AnalyzeUtils;
import com.draremex.academy.utils.CdnActiveUtils;
import com.draremex.academy.utils.CrmBuryUtils;
import com.draremex.academy.utils.DynamicTabIconUtil;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.utils.PushAdvertJumpUtil;
import com.draremex.academy.utils.ZipUtils;
import com.draremex.academy.view.custom.CustomWebView;
import com.draremex.academy.view.dialog.UniversalDialog;
import com.draremex.academy.vod.WifiObservable;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.lzy.okgo.cache.CacheMode;
import com.sankuai.waimai.router.Router;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import unnamed.H5UrlConfig;

public class HomeActivity extends BaseAppActivity {
    private static final String TAG = "HomeActivity";
    /**
     * Intent extra keys: FROM is copied into the discovery fragment's arguments, SPLASH_JUMP
     * carries a JSON PushModel from the splash screen, and AD_ID is the ad id sent along with that
     * jump.
     */
    public static final String FROM = "FROM";
    public static final String SPLASH_JUMP = "SPLASH_JUMP";
    public static final String AD_ID = "AD_ID";
    public static final int FROM_WELCOME = 1;
    /**
     * Tab indexes; they also index txtTabs, lottieTabs, tabDrawableRes and the icon caches, so
     * those arrays must keep the order Discovery, Lesson, Live, Exam, Me.
     */
    public static final int TAB_TYPE_DISCOVERY = 0;
    public static final int TAB_TYPE_LESSON = 1;
    public static final int TAB_TYPE_LIVE = 2;
    public static final int TAB_TYPE_EXAM = 3;
    public static final int TAB_TYPE_ME = 4;
    /**
     * For this category id, checkNeedGotoJJXT makes no request and only queues an unloaded item.
     */
    public static final int XIAOFANG_CATEGORY_ID = 100175;
    @BindView(R2.id.txt_tab_discover)
    TextView txtTabDiscover;
    @BindView(R2.id.txt_tab_lesson)
    TextView txtTablesson;
    @BindView(R2.id.txt_tab_exam)
    TextView txtTabExam;
    @BindView(R2.id.txt_tab_me)
    TextView txtTabMe;
    @BindView(R2.id.txt_tab_live)
    TextView txtTabLive;
    @BindView(R2.id.tab_lottie_discover)
    LottieAnimationView tabLottieDiscover;
    @BindView(R2.id.tab_lottie_course)
    LottieAnimationView tabLottieCourse;
    @BindView(R2.id.tab_lottie_exam)
    LottieAnimationView tabLottieExam;
    @BindView(R2.id.tab_lottie_my)
    LottieAnimationView tabLottieMy;
    @BindView(R2.id.layout_pay)
    View layoutPay;
    @BindView(R2.id.ll_tab)
    LinearLayout llTab;
    @BindView(R2.id.ll_tabme)
    LinearLayout llTabMe;
    @BindView(R2.id.txt_red_dot)
    TextView txtRedDot;
    @BindView(R2.id.txt_name)
    TextView txtName;
    @BindView(R2.id.layout_good_name)
    RelativeLayout layoutGoodName;
    @BindView(R2.id.imv_close)
    ImageView imvClose;
    @BindView(2131428321)
    View luHaiLayout;
    @BindView(2131428016)
    ImageView luHaiIvHead;
    @BindView(2131429693)
    TextView luHaiTvName;
    @BindView(2131429683)
    TextView luHaiTvClassName;
    @BindView(2131429703)
    TextView luHaiTvTitle;

    /**
     * Back presses since the last touch; dispatchTouchEvent resets it to 0, so leaving takes two
     * back presses with no touch between them.
     */
    private int mBackCount = 0;
    /**
     * Reminder data from the last successful requestLuHai call, null after a failure; the
     * tvLook_luhai click reads its task id and live info.
     */
    private LuHaiTaskRemindVo remindVo;

    /**
     * Static, so one handler is shared by every HomeActivity instance; onDestroy clears everything
     * pending on it, and each runnable posted here checks isFinish before acting.
     */
    private static Handler mHandler = new Handler();
    private FragmentManager mFragmentManager;
    /**
     * Starts at 0, so the first selection of the Discovery tab already counts as a repeat of the
     * current tab.
     */
    private int mTabType; //当前选中的 tab
    /**
     * Both arrays are filled in onCreate in tab-index order; lottieTabs holds null for the Live
     * tab, which has no Lottie view.
     */
    private TextView[] txtTabs;
    private LottieAnimationView[] lottieTabs;
    //未选中图片
    private int[] unSelectResource = {R.mipmap.tab_discover_normal, R.mipmap.tab_course_normal, R.mipmap.tab_live_normal,
            R.mipmap.tab_exam_normal, R.mipmap.tab_me_normal};
    //获取到的未选中 Tab 缓存
    private Drawable[] unSelectDrawable = new Drawable[5];
    /**
     * Static icons put back by stopAnimatingTab; the 0 for the Live tab is never loaded, because
     * that method only touches indexes that have a Lottie view.
     */
    private int[] tabDrawableRes = {R.drawable.tab_discovery, R.drawable.tab_course, 0, R.drawable.tab_exam, R.drawable.tab_me};
    /**
     * Per-tab frame animation and selected/unselected icon built by initTab from downloaded files.
     * The entries stay null when no icon pack is applied, and the tab code then falls back to
     * Lottie and the built-in drawables.
     */
    private AnimationDrawable[] animationDrawableList = new AnimationDrawable[5];
    private StateListDrawable[] stateListDrawableList = new StateListDrawable[5];

    /*Fragment 对象*/
    public Fragment mDiscoveryFragment;
    private Fragment mLessonFragment;
    private LiveTabFragment mLiveTabFragment;
    private ExamTabFragment mExamTabFragment;
    private Fragment mMeFragment;
    /**
     * Fragments already added to the container; hideFragments hides each of them, and addFragment
     * uses the list so each fragment is added only once.
     */
    private List<Fragment> mFragmentList;
    private Dialog dialog;
    /**
     * closeAdDialog dismisses this dialog and then releases item 1 in HomeDialogPriorityManager.
     */
    private Dialog adDialog;
    UniversalDialog privacyDialog;
    // wifi 监听
    private WifiObservable.WifiObserver mObserver = new WifiObservable.DefaultWifiObserver() {
        @Override
        public void onWifiConnected() {
            Ln.e("onReceive 无线网络连接成功");
            NetUtils.uploadFailRequest();
            SharedSession.getInstance().setAllow4GDownload(false);
            SharedSession.getInstance().setAllow4GPlay(false);
            EventBus.getDefault().post(new NetworkChangeEvent(1));
        }

        @Override
        public void on4gConnected() {
            Ln.e("onReceive 手机网络连接成功");
            NetUtils.uploadFailRequest();
            EventBus.getDefault().post(new NetworkChangeEvent(2));
        }
    };

    // 一级页面红点展示
    private RedPointManager redPointManager;
    private RedPointManager.RedPointCallBack mPointCallBack = new RedPointManager.RedPointCallBack() {
        @Override
        public void redPoint(int myTabCount, int myCourseCount, int myOrderCount) {
            if (isFinish()) return;//加上验证Activity是否存在校验异常.
            // Any one of the three counts above zero is enough to show the Me tab's dot.
            if (myTabCount > 0 || myCourseCount > 0 || myOrderCount > 0) {
                txtRedDot.setVisibility(View.VISIBLE);
            } else {
                txtRedDot.setVisibility(View.GONE);
            }
        }
    };
    /**
     * True while the live-task strip is wanted. requestLuHai can set it while the strip is hidden
     * behind the pay banner, so closing or paying the banner brings the strip back.
     */
    private boolean isLuHaiView;
    /**
     * Icon pack URL from server config, set by initTabIconRes and read by initTab and checkFolder.
     * Its last path segment is the zip name, and that name minus its last four characters is the
     * unpacked folder name.
     */
    private String tabIconUrl;
    /**
     * Fragment listeners that receive each touch event before normal dispatch; see
     * dispatchTouchEvent.
     */
    private List<FragmentOnTouchListener> onTouchListeners = new ArrayList<>();

    @SuppressLint("MissingSuperCall")
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only the tab index is saved; onRestoreInstanceState reselects it through
        // setTabSelection.
        outState.putInt("position", mTabType);
        Ln.e("onSaveInstanceState mTabType = " + mTabType);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        int position = savedInstanceState.getInt("position");
        Ln.e("onRestoreInstanceState position = " + position);
        setTabSelection(position);
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * 初始化 Activity
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setStatusBarLightMode();
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        setWindowBackNull();/*去掉展示时候的背景图*/
        // The array order must match the TAB_TYPE constants, because every tab loop and
        // setTabSelection index the arrays by them.
        txtTabs = new TextView[]{txtTabDiscover, txtTablesson, txtTabLive, txtTabExam, txtTabMe};
        lottieTabs = new LottieAnimationView[]{tabLottieDiscover, tabLottieCourse, null, tabLottieExam, tabLottieMy};
        // Enables the @Subscribe methods below; onDestroy unregisters.
        EventBus.getDefault().register(this);

        //注册wifi网络状态监听
        WifiObservable.getInstance().register(mObserver);

        CrmBuryUtils.getInstance().loginEvent(getActivity());
        CdnActiveUtils.getInstance().requestActiveCdn(getActivity());

        {
            // The built-in unselected icons are cached first so that initTab, called next, can
            // overwrite entries with downloaded ones.
            for (int i = 0; i < unSelectResource.length; i++) {
                unSelectDrawable[i] = getResources().getDrawable(unSelectResource[i]);
            }
            initTabIconRes();
            // Selects the Discovery tab; initViews and initData call checkTab again later.
            checkTab();
        }
        // Called directly so exam subjects load once at startup, as well as on each later
        // ExamSubjectsUpdataEvent.
        onExamSubjectsUpdataEvent(new ExamSubjectsUpdataEvent());

        initJetpackShared();

        //通过点击广告进入首页进行跳转处理
        String extra = getIntent().getStringExtra(SPLASH_JUMP);
        // A non-empty SPLASH_JUMP extra is routed as an ad click with position code
        // AppHomePageFlash; AD_ID defaults to 0 when it is absent.
        int adId = getIntent().getIntExtra(AD_ID,0);
        if (!TextUtils.isEmpty(extra)) {
            MessageJumpEvent event = new MessageJumpEvent();
            event.extra = extra;
            event.isFromAdvert = true;
            event.adId = adId;
            event.adPositionCode = "AppHomePageFlash";
            event.fromWhere = "广告";
            messageJumpPage(event);
        }
    }

    /**
     * Handles dialog item 4, type 13. If the privacy notice was not accepted yet, it shows a
     * non-cancelable dialog. Accepting records the choice and releases item 4. The first refusal
     * rewrites the same dialog into a second prompt, and refusing that one dismisses it and
     * finishes the activity. When the notice was already accepted, item 4 is released at once.
     */
    private void privacyDialogHandle() {
        if (!SharedConfig.getInstance().isPrivacyShowed()) {
            HomeActivity activity = HomeActivity.this;
            privacyDialog = UniversalDialog.create()
                    .setTitle("隐私协议更新")
                    .setMessagePartClick(getResources().getString(R.string.privacy_protocol), 81, 85, listener -> {
                        CommonStart.toWebViewActivity(activity, "http://app.example/help/privacy-protocol-h5.html", "隐私协议");
                    })
                    .setPositiveText("同意", getResources().getColor(R.color.color_3377FF), 16, false)
                    .setNegativeText("不同意并退出", getResources().getColor(R.color.color_272755), 16, false)
                    .setNegativeCanDismiss(false)
                    .setBtnType(UniversalDialog.BtnType.DOUBLE).setOnBtnClickListener(new OnBtnClickListener() {
                        @Override
                        public void onPositiveClick() {
                            SharedConfig.getInstance().setPrivacyShowed(true);
                            HomeDialogPriorityManager.getInstance().removeOut(4);
                        }

                        @Override
                        public void onNegativeClick() {
                            // The same dialog instance is reused: clearing the title and swapping
                            // the message and listener turn it into the final prompt instead of
                            // opening another dialog.
                            privacyDialog.setTitle("");
                            privacyDialog.setMessagePartClick(getResources().getString(R.string.privacy_protocol2), 23, 27, listener -> {
                                CommonStart.toWebViewActivity(HomeActivity.this, "http://app.example/help/privacy-protocol-h5.html", "隐私协议");
                            });
                            privacyDialog.setOnBtnClickListener(new OnBtnClickListener() {
                                @Override
                                public void onPositiveClick() {
                                    SharedConfig.getInstance().setPrivacyShowed(true);
                                    HomeDialogPriorityManager.getInstance().removeOut(4);
                                }

                                @Override
                                public void onNegativeClick() {
                                    privacyDialog.dismissAllowingStateLoss();
                                    finish();
                                }
                            });
                        }
                    });
            privacyDialog.setCancelable(false);
            privacyDialog.show(getSupportFragmentManager());
        } else {
            HomeDialogPriorityManager.getInstance().removeOut(4);
        }
    }


    /**
     * Decides whether to use a server-configured tab icon pack. If enable_tab_activity is "0", any
     * earlier pack is deleted. Otherwise it needs the URL and both colors, and it starts a
     * download when the zip is missing, without calling initTab on that path. It unzips into the
     * files directory when only the folder is missing, then applies the pack. Any exception is
     * reported as a tab icon error and the built-in icons stay.
     */
    private void initTabIconRes() {
        try {
            String enableTabActivity = DynamicServerConfig.getInstance().getString("enable_tab_activity", "0");
            // The default "0" means a missing config key also counts as disabled.
            if (enableTabActivity.equals("0")) {//关闭状态.之前如果打开过,图片进行删除.
                DynamicTabIconUtil.getInstance(this).deleteZipFiles();
                return;
            }
            tabIconUrl = DynamicServerConfig.getInstance().getString("tab_activity_url", "");
            String normal = DynamicServerConfig.getInstance().getString("tab_activity_color_normal", "");
            String selected = DynamicServerConfig.getInstance().getString("tab_activity_color_select", "");
            if (TextUtils.isEmpty(tabIconUrl) || TextUtils.isEmpty(normal) || TextUtils.isEmpty(selected)) {
                return;
            }
            if (!DynamicTabIconUtil.getInstance(this).haveZip(tabIconUrl)) {//判断是否存在资源包,不存在去下载
                DynamicTabIconUtil.getInstance(this).setUrl(tabIconUrl).startDownloadService();
            } else {//如果不存在文件夹,就进行解压缩.
                if (!DynamicTabIconUtil.getInstance(this).haveZipFolder(tabIconUrl)) {
                    String[] urlSplit = tabIconUrl.split("/");
                    // The zip file name is the URL's last path segment, so a URL ending in
                    // /icons.zip is read from icons.zip in the app files directory.
                    String fileName = urlSplit[urlSplit.length - 1];
                    ZipUtils.UnZipFolder(AppContext.getContext().getFilesDir().getAbsolutePath() + File.separator + fileName, AppContext.getContext().getFilesDir().toString());
                    initTab(normal, selected);
                } else {//已经存在文件夹直接加载文件夹内的文件
                    initTab(normal, selected);
                }
            }
        } catch (Exception e) {
            ErrorReport.getInstance().errorReport(ErrorReport.ERROR_TYPE_TAB_ICON_DOWNLOAD, new TabIconException("Tab Icon load local res failed:" + e.getMessage()));
        }
    }

    /**
     * Builds each tab's icons from folders 1 to 5 of the unpacked pack, where folder i serves tab
     * i-1. Files whose names start with "a" are frames, ordered by sortFileList. With N frames, a
     * name containing N is the unselected icon and one containing N-1 is the selected icon. Every
     * frame whose name lacks N joins a 100 ms-per-frame animation, so a1 to a5 gives a5
     * unselected, a4 selected and a1 to a4 played over 400 ms.
     */
    private void initTab(String normal, String selected) {
        try {
            String[] urlSplit = tabIconUrl.split("/");
            String fileName0 = urlSplit[urlSplit.length - 1];
            // Drops the last four characters; for a name like icons.zip this leaves icons.
            String fileName = fileName0.substring(0, fileName0.length() - 4);
            // Stops here, keeping the built-in icons, unless all five numbered folders exist.
            if (!checkFolder()) {
                return;
            }
            for (int i = 1; i <= txtTabs.length; i++) {
                File file = new File(DynamicTabIconUtil.getInstance(this).getPrefixName() + File.separator + fileName + File.separator + i);
                File[] files = file.listFiles((dir, name) -> name.startsWith("a"));
                AnimationDrawable animationDrawable = new AnimationDrawable();
                StateListDrawable selectDrawable = new StateListDrawable();
                File[] fileList = sortFileList(files);
                for (int j = 0; j < fileList.length; j++) {
                    File file1 = fileList[j];
                    Drawable drawable = fileToDrawable(file1);
                    if (!file1.getName().contains(String.valueOf(fileList.length))) {
                        animationDrawable.addFrame(drawable, 100);
                    }
                    if (file1.getName().contains(String.valueOf(fileList.length - 1))) {
                        selectDrawable.addState(new int[]{android.R.attr.state_selected}, drawable);
                    } else if (file1.getName().contains(String.valueOf(fileList.length))) {
                        selectDrawable.addState(new int[]{-android.R.attr.state_selected}, drawable);
                        // Also replaces this tab's cached built-in unselected icon.
                        unSelectDrawable[i - 1] = drawable;
                    }
                }
                txtTabs[i - 1].setCompoundDrawables(null, selectDrawable, null, null);//设置首页图片
                animationDrawableList[i - 1] = animationDrawable;
                stateListDrawableList[i - 1] = selectDrawable;
                // The first matching state wins: selected labels get the first color, and any
                // other state gets the second.
                int[][] bStates = new int[][]{{android.R.attr.state_selected}, {0}};
                // The hex strings are parsed as long and cast to int so ARGB values above
                // 0x7FFFFFFF still fit; "FF3377FF" becomes the opaque color 0xFF3377FF, which
                // Integer.parseInt would reject.
                int[] colors = new int[]{(int) Long.parseLong(selected, 16), (int) Long.parseLong(normal, 16)};
                ColorStateList bTextColor = new ColorStateList(bStates, colors);
                txtTabs[i - 1].setTextColor(bTextColor);//词色选中颜色
            }
        } catch (Exception e) {
            // Any failure, such as a missing frame file, is reported, and tabs not yet reached
            // keep their current icons.
            ErrorReport.getInstance().errorReport(ErrorReport.ERROR_TYPE_TAB_ICON_DOWNLOAD, new TabIconException("Tab Icon load failed:" + e.getMessage()));
        }
    }

    /**
     * 多帧动画文件按照顺序进行重新排列
     */
    private File[] sortFileList(File[] fileList) {
        // Keys each file by the first two characters of its name, then fills slots from a1 upward
        // and stops at the first missing key. Slots after that point stay null, and an exception
        // inside the try is logged and the partly filled array is returned.
        File[] newFiles = new File[fileList.length];
        try {
            // For a1.png, a3.png, a2.png the keys are a1, a3, a2, and the result is ordered a1,
            // a2, a3.
            Map<String, File> fileListMap = new HashMap<>();
            for (File file : fileList) {
                fileListMap.put(file.getName().substring(0, 2), file);
            }
            int index = 0;
            while (true) {
                index++;
                if (!fileListMap.containsKey("a" + index)) {
                    break;
                }
                newFiles[index - 1] = fileListMap.get("a" + index);
            }
        } catch (Exception e) {
            Ln.e(e);
        }
        return newFiles;
    }

    private Drawable fileToDrawable(File file) {
        // The decoded image is scaled to the minimum size of the first built-in tab icon, so
        // downloaded icons match the default icon size.
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        Drawable sysDrawable = getResources().getDrawable(unSelectResource[0]);
        Bitmap bmp1 = Bitmap.createScaledBitmap(bitmap, sysDrawable.getMinimumWidth(), sysDrawable.getMinimumHeight(), true);
        return new BitmapDrawable(getResources(), bmp1);
    }

    private boolean checkFolder() {
        // Same folder name as initTab: the URL's last segment without its last four characters.
        // The check requires subfolders 1 to 5 to exist.
        String[] urlSplit = tabIconUrl.split("/");
        String fileName0 = urlSplit[urlSplit.length - 1];
        String fileName = fileName0.substring(0, fileName0.length() - 4);
        for (int i = 1; i <= 5; i++) {
            File file = new File(DynamicTabIconUtil.getInstance(this).getPrefixName() + File.separator + fileName + File.separator + i);
            if (!file.exists()) {
                return false;
            }
        }
        return true;
    }

    @Override
    @Instrumented
    public void onNewIntent(Intent intent) {
        // Push data in the new intent is routed first, then either the activation extra or the
        // go-to-detail extra switches to the Lesson tab.
        VdsAgent.onNewIntent(this, intent);
        Ln.e("onNewIntent");
        super.onNewIntent(intent);
        processIntent(intent);

        //新的 intent 在这里处理跳转
        boolean isFromActivate = intent.getBooleanExtra("IS_FROM_ACTIVATE", false);
        if (isFromActivate) {
            setTabSelection(TAB_TYPE_LESSON);
        }

        //从课程进入更多课程
        boolean isFromGoToDetail = intent.getBooleanExtra("IS_FROM_GO_TO_DETAIL", false);
        if (isFromGoToDetail) {
            setTabSelection(TAB_TYPE_LESSON);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishHomeEvent(FinishHomeEvent event) {
        Ln.e("onFinishHomeEvent");
        finish();
    }

    /**
     * 点击推广之后需要跳转到对应页面
     *
     * @param event Event In
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageJumpEvent(MessageJumpEvent event) {
        messageJumpPage(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageDotEvent(MessageDotEvent event) {
        // Same dot that the red-point callback controls; any positive count shows it.
        if (event.messageCount > 0) {
            txtRedDot.setVisibility(View.VISIBLE);
        } else {
            txtRedDot.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectTab(SelectTabEvent event) {
        int tab = event.getTab();
        // Only 0 to 4 are valid TAB_TYPE indexes; other values are ignored.
        if (tab >= 0 && tab <= 4) {
            setTabSelection(tab);
        }
    }

    /**
     * 更新考试学科信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExamSubjectsUpdataEvent(ExamSubjectsUpdataEvent event) {
        // Uses the current category and direction from SharedSession. Only success stores the
        // list, so a failure keeps the subjects stored earlier.
        DataProvider.getExamSubject(getActivity(), String.valueOf(SharedSession.getInstance().getCategoryId()), SharedSession.getInstance().getDirectionId(), new DataProvider.OnRespondListener<List<SubjectVo>>() {
            @Override
            public void onSuccess(List<SubjectVo> subjectVos) {
                SharedSession.getInstance().setExamSubjects(subjectVos);
            }

            @Override
            public void onFail(String error) {
                super.onFail(error);
            }
        });
    }

    private void processIntent(Intent intent) {
        Ln.e("processIntent");
        // A null intent is skipped; if the push extras are merely absent, the nulls are passed on
        // to the jump utility.
        if (intent == null) {
            return;
        }
        PushModel pushModel = (PushModel) intent.getSerializableExtra("PUSH_DATA");
        String messageId = intent.getStringExtra("cn.jpush.android.MSG_ID");
        // Compared with messageJumpPage, this call passes the JPush message id, false where that
        // call passes true, no advert flag, ad id 0, an empty position code and "push" as the
        // source.
        PushAdvertJumpUtil.jumpToPushAdvertActivity(this, pushModel, messageId, false,false,0,"","push");
    }

    /**
     * 点击推广之后根据推广链接进行页面的跳转
     *
     * @param event Event In
     */
    public String messageJumpPage(MessageJumpEvent event) {
        // Gson parses the event's JSON extra into a PushModel, and the message id is fixed at -1.
        // The method always returns an empty string.
        PushModel pushModel = new Gson().fromJson(event.extra, PushModel.class);
        PushAdvertJumpUtil.jumpToPushAdvertActivity(this, pushModel, "-1", true, event.isFromAdvert, event.adId, event.adPositionCode,event.fromWhere);

        return "";
    }

    @Override
    public void initData() {
        super.initData();
        Ln.e("initData");
        // Analytics and red-point setup run before the dialog callback is registered and before
        // the requests that feed dialog items into HomeDialogPriorityManager.
        initThird();

        checkTab();

        // Type 10 goes to handleJjxtDialog, 11 to handleNewerGiftDialog and 13 to
        // privacyDialogHandle, and other types are ignored. If the activity is finishing, all
        // pending items are released instead of shown.
        HomeDialogPriorityManager.getInstance().setCallback(new HomeDialogPriorityManager.Callback() {
            @Override
            public void onItemDispatch(DialogItemBean bean) {
                if (isFinish()) {
                    HomeDialogPriorityManager.getInstance().releaseAll();
                    return;
                }
                Ln.e("DialogItemBean string = " + bean.toString());
                switch (bean.getType()) {
                    case 10://劲坚学堂
                        handleJjxtDialog(bean);
                        break;
                    case 11://新人礼包,体验课,新人专享
                        handleNewerGiftDialog(bean);
                        break;
                    case 13://隐私协议
                        privacyDialogHandle();
                        break;
                }
            }

            // The data here is the Boolean queued by getExpGoods. Only loaded data of true can
            // show the newer gift dialog, and only while the first-show flag is set; the flag is
            // cleared before showing. Every path that shows nothing releases item 2, and any true
            // value also posts GiveExpLessonEvent.
            private void handleNewerGiftDialog(DialogItemBean bean) {
                if (bean.isLoaded()) {
                    if ((boolean) bean.getData()) {
                        //判断是否展示新人专享
                        if (mSharedConfig.isFirstShowNewerGift()) {
                            mSharedConfig.setIsFirstShowNewerGiftb(false);
                            //新人专享
                            NewerGiftDialog.create().show(getSupportFragmentManager(), "NewerGiftDialog");
                        } else {
                            HomeDialogPriorityManager.getInstance().removeOut(2);
                        }
                        //体验课是否显示的判断条件为 同新人专享,所以放到里面
                        EventBus.getDefault().post(new GiveExpLessonEvent());
                    } else {
                        HomeDialogPriorityManager.getInstance().removeOut(2);
                    }
                } else {
                    HomeDialogPriorityManager.getInstance().removeOut(2);
                }
            }

            // Shows the class dialog only for loaded data that has classes and at least one class
            // type name, and uses the first name. With no user info the learner name is a fixed
            // default, and with an empty nickname it is a prefix plus the uid. After showing, the
            // first-show flag is cleared so checkNeedGotoJJXT stops requesting; every other path
            // releases item 3.
            private void handleJjxtDialog(DialogItemBean bean) {
                if (bean.isLoaded()) {
                    JjxtClassTypeBean data = (JjxtClassTypeBean) bean.getData();
                    if (data != null && data.isHaveClzz() && data.getClazzTypeNames() != null && !data.getClazzTypeNames().isEmpty()) {
                        String name2;
                        if (mSharedSession.getUserInfo() == null) {
                            name2 = "知行学员";
                        } else if (TextUtils.isEmpty(mSharedSession.getUserInfo().getNickName())) {
                            name2 = "学员" + mSharedSession.getUserInfo().getUid();
                        } else {
                            name2 = mSharedSession.getUserInfo().getNickName();
                        }
                        ToJJXTDiaolog.create(data.getClazzTypeNames().get(0), name2).show(getSupportFragmentManager());
                        mSharedConfig.setIsFirstShowToJjxt(false);
                    } else {//移除,下一个
                        HomeDialogPriorityManager.getInstance().removeOut(3);
                    }
                } else {
                    HomeDialogPriorityManager.getInstance().removeOut(3);
                }
            }
        });
        //检测是否为会员
        requestVipStatus();

        //新人礼包和体验课
        checkIsNewer();

        //检测品类是否去劲坚学堂
        checkNeedGotoJJXT();

        initIsFirstEnterToday();

        requestOrderStatus();

        //从网页点击返回 app 需要处理的
        checkOpenAppUri();

        requestLuHai();

        DataProvider.getNpsDialogConfigList(this);

        SharedSession.getInstance();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void checkIsNewer() {
        // Looks up goods for the current category. An empty list, overall or for this category,
        // falls through to getExpGoods; otherwise an item for 2 and type 11 is queued.
        DataProvider.getGoods(this, mSharedSession.getCategoryId(), new DataProvider.OnRespondListener<UserGoodsVo>() {
            @Override
            public void onSuccess(UserGoodsVo response) {
                // A null response queues nothing for item 2.
                if (response == null) {
                    return;
                }
                if (ListUtils.isEmpty(response.getGoodsInfo())) {
                    getExpGoods();//新人礼包为空的情况请求体验课
                } else {
                    // Goods lists are keyed by category id. With duplicate ids the later entry
                    // wins, because SparseArray.append falls back to put when the key is not
                    // larger than the last key.
                    SparseArray goodsListSparseArray = new SparseArray<>();
                    for (CategoryGoodsVo categoryGoodsVo : response.getGoodsInfo()) {
                        goodsListSparseArray.append(categoryGoodsVo.getCategoryId(), categoryGoodsVo.getGoodsList());
                    }
                    List goodsVos = (List) goodsListSparseArray.get(mSharedSession.getCategoryId());
                    if (ListUtils.isEmpty(goodsVos)) {
                        getExpGoods();
                    } else {
                        // The same item that the failure path below queues.
                        HomeDialogPriorityManager.getInstance().addIn(new DialogItemBean<>(2, 11, false, false));
                    }
                }
            }

            @Override
            public void onFail(String error) {
                HomeDialogPriorityManager.getInstance().addIn(new DialogItemBean<>(2, 11, false, false));

            }
        });
    }

    private void checkNeedGotoJJXT() {
        // Every path queues exactly one item for 3 and type 10. Only a successful request queues
        // it as loaded with the response; the others carry no data.
        if (mSharedConfig.isFirstShowToJjxt() && mSharedSession.getCategoryId() != XIAOFANG_CATEGORY_ID) {
            DataProvider.getJjxtClassType(this, mSharedSession.getCategoryId(), new DataProvider.OnRespondListener<JjxtClassTypeBean>() {
                @Override
                protected void onSuccess(JjxtClassTypeBean bean) {
                    HomeDialogPriorityManager.getInstance().addIn(new DialogItemBean<>(3, 10, true, bean));
                }

                @Override
                public void onFail(String error) {
                    HomeDialogPriorityManager.getInstance().addIn(new DialogItemBean<>(3, 10, false, null));
                }
            });
        } else {
            HomeDialogPriorityManager.getInstance().addIn(new DialogItemBean<>(3, 10, false, null));
        }
    }


    private void getExpGoods() {
        // On success the server's Boolean is queued as the item data, which handleNewerGiftDialog
        // later casts back to boolean; a failure queues the same item as checkIsNewer's failure
        // path.
        DataProvider.getExperimentGoodsConfig(this, mSharedSession.getCategoryId(), new DataProvider.OnRespondListener<Boolean>() {
            @Override
            protected void onSuccess(Boolean response) {
                HomeDialogPriorityManager.getInstance().addIn(new DialogItemBean<>(2, 11, true, response));
            }

            @Override
            public void onFail(String error) {
                super.onFail(error);
                HomeDialogPriorityManager.getInstance().addIn(new DialogItemBean<>(2, 11, false, false));
            }
        });
    }

    private void initIsFirstEnterToday() {
        // A stored value of -1 means no earlier visit. Otherwise the stored time is compared by
        // calendar day with the server date, so a stored time of 23:50 on one day and a server
        // time of 00:10 the next give true. The server time is saved afterwards, so a second call
        // on the same day gives false.
        Long tm = mSharedConfig.getLastEnterDate();
        Date date = new Date(tm);
        boolean isFirstEnterToday = tm == -1 || !isSameDay(date, mSharedSession.getServerDate());
        mSharedSession.setIsFirstEnterToday(isFirstEnterToday);
        mSharedConfig.setLastEnterDate(mSharedSession.getServerTime());
    }

    // 比较年月日是否相同
    private static boolean isSameDay(Date first, Date second) {
        // The deprecated Date getters read the fields in the default time zone; getDate is the day
        // of the month.
        return first.getYear() == second.getYear()
                && first.getMonth() == second.getMonth()
                && first.getDate() == second.getDate();
    }

    private void initThird() {
        //=============数据统计相关======================
        Bugly.setUserId(this, mSharedSession.getUid() + "/" + mSharedSession.getVersionVode() + "/" + mSharedSession.getCategoryName());
        // Bugly's user id just above joins uid, version and category name with "/". The Umeng
        // settings below turn off debug mode, device checks and automatic activity duration
        // tracking, and turn on encryption.
        PushConfig.getInstance().initPushTags(); /*初始化保存的所有 tags*/

        //=============umeng初始化*
        MobclickAgent.setDebugMode(false);
        MobclickAgent.setCheckDevice(false);
        MobclickAgent.openActivityDurationTrack(false);
        //加密
        MobclickAgent.enableEncrypt(true);
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);

        //=============检测更新相关======================
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The upgrade check runs 2 seconds later and is skipped if the activity is
                // finishing by then.
                if (isFinish()) return;
                Beta.checkUpgrade(false, false);
            }
        }, 2000);

        //=============一级页面红点相关==================
        redPointManager = RedPointManager.getInstance();
        // The callback is added before getRedPoint so the first result reaches it; onDestroy
        // removes it again.
        redPointManager.addRedPointCallback(mPointCallBack);
        redPointManager.getRedPoint();
    }

    @Override
    public void initViews() {
        super.initViews();
        // Must be set before any setTabSelection call, because that method begins its transaction
        // on it.
        mFragmentManager = getSupportFragmentManager();
        checkDiscoverShow();
        checkTab();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFinish()) return;
                // Push extras from the launching intent are handled one second after view setup,
                // unless the activity is finishing by then.
                processIntent(getIntent());
            }
        }, 1000);
    }

    private void checkDiscoverShow() {
        // Only the Discovery label is hidden; checkTab still selects the Discovery fragment either
        // way.
        if (mSharedSession.isOpenDiscover()) {
            txtTabDiscover.setVisibility(View.VISIBLE);
        } else {
            txtTabDiscover.setVisibility(View.GONE);
        }
    }

    private void checkTab() {
        // Always resets to Discovery, so each call drops any tab chosen before it.
        setTabSelection(TAB_TYPE_DISCOVERY);
    }

    private void hideSelectState() {
        // Clears the old selection before a new tab is marked. It stops the animations and, when a
        // pack is applied, puts each tab's state-list icon back in place of the animation
        // showAnimation may have set. Then it deselects every label.
        stopAnimatingTab();
        if (txtTabs != null) {
            for (int i = 0; i < txtTabs.length; i++) {
                TextView textView = txtTabs[i];
                if (checkHaveZipTab()) {
                    StateListDrawable selectDrawable = stateListDrawableList[i];
                    if (selectDrawable != null) {
                        // setCompoundDrawables draws nothing useful without bounds, so they are
                        // set from the drawable's minimum size.
                        selectDrawable.setBounds(0, 0, selectDrawable.getMinimumWidth(), selectDrawable.getMinimumHeight());
                        txtTabs[i].setCompoundDrawables(null, selectDrawable, null, null);
                    }
                }
                textView.setSelected(false);
            }
        }
    }

    private boolean checkHaveZipTab() {
        // Checks every tab except Live, index 2.
        return stateListDrawableList[TAB_TYPE_DISCOVERY] != null &&
                stateListDrawableList[TAB_TYPE_LESSON] != null &&
                stateListDrawableList[TAB_TYPE_EXAM] != null &&
                stateListDrawableList[TAB_TYPE_ME] != null;
    }

    /**
     * 隐藏 Fragments
     *
     * @param fragmentTransaction FragmentTransaction
     */
    private void hideFragments(FragmentTransaction fragmentTransaction) {
        // Hides every fragment added so far; the list is created on first use.
        if (mFragmentList == null) {
            mFragmentList = new ArrayList<>();
        }
        for (Fragment fragment : mFragmentList) {
            fragmentTransaction.hide(fragment);
        }
    }

    void addFragment(FragmentTransaction transaction, Fragment fragment) {
        // Adds the fragment to layout_content only once, and reports the same add call to the
        // GrowingIO agent.
        if (mFragmentList != null) {
            if (!mFragmentList.contains(fragment)) {
                mFragmentList.add(fragment);
                VdsAgent.onFragmentTransactionAdd(transaction, R.id.layout_content, fragment, transaction.add(R.id.layout_content, fragment));
            }
        } else {
            mFragmentList = new ArrayList<>();
            mFragmentList.add(fragment);
            VdsAgent.onFragmentTransactionAdd(transaction, R.id.layout_content, fragment, transaction.add(R.id.layout_content, fragment));
        }
    }

    /**
     * position must be 0 to 4, and mFragmentManager must already be set by initViews.
     */
    public void setTabSelection(int position) {
        if (luHaiLayout != null) luHaiLayout.setVisibility(View.GONE);
        hideSelectState();
        // Read before mTabType changes; only the Lesson tab uses it, posting LessonGoToFirst when
        // that tab is tapped again.
        boolean isSameType = position == mTabType;
        int lastTabType = mTabType;
        mTabType = position;
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        // All added fragments are hidden and only the chosen one is shown in the same transaction,
        // so switching tabs does not remove fragments.
        hideFragments(transaction);
        Fragment fragment = null;

        switch (position) {
            case TAB_TYPE_DISCOVERY:
                //如果已经加载了,就不再加载了
                if (mDiscoveryFragment == null) {
                    mDiscoveryFragment = new DiscoveryFragment();
                }
                fragment = mDiscoveryFragment;
                txtTabDiscover.setSelected(true);
                if (fragment instanceof DiscoveryFragment) {
                    // FROM from the launching intent is passed on as arguments whenever present;
                    // -1 stands for absent.
                    if (getIntent() != null && getIntent().getIntExtra(FROM, -1) != -1) {
                        Bundle bundle = new Bundle();
                        bundle.putInt(FROM, getIntent().getIntExtra(FROM, -1));
                        fragment.setArguments(bundle);
                    }
                    // The live-task strip comes back on Discovery only while the pay banner is
                    // hidden.
                    if (!checkPayTipsVisible() && isLuHaiView) {//如果是陆海
                        showLuHaiTip(true);
                    }
                }
                break;
            case TAB_TYPE_LESSON:
                if (mLessonFragment == null) {
                    mLessonFragment = Router.getService(Fragment.class, "fragment_course");
                }
                fragment = mLessonFragment;
                txtTablesson.setSelected(true);
                if (isSameType) {
                    EventBus.getDefault().post(new LessonGoToFirst());
                }
                AnalyzeUtils.event("course_tab_click");
                break;

            case TAB_TYPE_LIVE:
                if (mLiveTabFragment == null) {
                    mLiveTabFragment = new LiveTabFragment();
                }
                fragment = mLiveTabFragment;
                txtTabLive.setSelected(true);
                break;
            case TAB_TYPE_EXAM:
                if (mExamTabFragment == null) {
                    mExamTabFragment = new ExamTabFragment();
                }
                fragment = mExamTabFragment;
                txtTabExam.setSelected(true);
                break;
            case TAB_TYPE_ME:
                if (mMeFragment == null) {
                    mMeFragment = Router.getService(Fragment.class, "fragment_my");
                }
                fragment = mMeFragment;
                // Opening Me hides its red dot.
                txtRedDot.setVisibility(View.GONE);
                txtTabMe.setSelected(true);
                break;
        }
        // The animation starts before the commit, on the label selected above.
        showAnimation(position);
        addFragment(transaction, fragment);
        transaction.setTransition(FragmentTransaction.TRANSIT_NONE);
        VdsAgent.onFragmentShow(transaction, fragment, transaction.show(fragment));
        transaction.commit();
    }

    /**
     * With a frame animation from the icon pack, it restarts that animation once from the first
     * frame on the tab's label. Otherwise the label gets the shape_view drawable as its icon and
     * the tab's Lottie view, if it has one, is shown and played. The Live tab has no Lottie view,
     * so it gets only that drawable.
     */
    private void showAnimation(int position) {
        if (txtTabs == null) {
            return;
        }
        if (animationDrawableList[position] != null) {//在多帧的情况下执行
            Drawable animationDrawable = animationDrawableList[position];
            AnimationDrawable animationDrawable1 = (AnimationDrawable) animationDrawable;
            animationDrawable1.stop();
            animationDrawable.setBounds(0, 0, animationDrawable.getMinimumWidth(), animationDrawable.getMinimumHeight());
            txtTabs[position].setCompoundDrawables(null, animationDrawable, null, null);
            animationDrawable1.setOneShot(true);
            animationDrawable1.start();
        } else {
            Drawable backgroundDrawable = getResources().getDrawable(R.drawable.shape_view);
            backgroundDrawable.setBounds(0, 0, backgroundDrawable.getMinimumWidth(), backgroundDrawable.getMinimumHeight());
            txtTabs[position].setCompoundDrawables(null, backgroundDrawable, null, null);
            LottieAnimationView lottieAnimationView = lottieTabs[position];
            if (lottieAnimationView != null) {
                lottieAnimationView.setVisibility(View.VISIBLE);
                lottieAnimationView.playAnimation();
                // Earlier listeners are removed first, so repeated selections do not pile them up.
                lottieAnimationView.removeAllAnimatorListeners();
                lottieAnimationView.addAnimatorListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
            }
        }
    }

    /**
     * 强制关闭动画
     */
    private void stopAnimatingTab() {
        // While an icon pack is applied the Lottie views are not used, so there is nothing to
        // stop.
        if (checkHaveZipTab()) return;
        if (lottieTabs != null) {
            for (int i = 0; i < lottieTabs.length; i++) {
                LottieAnimationView lottieAnimationView = lottieTabs[i];
                if (lottieAnimationView != null) {
                    lottieAnimationView.cancelAnimation();
                    lottieAnimationView.setVisibility(View.GONE);
                    // Puts the tab's static icon back, with bounds set from its minimum size.
                    Drawable drawable = getResources().getDrawable(tabDrawableRes[i]);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    txtTabs[i].setCompoundDrawables(null, drawable, null, null);
                }
            }
        }
    }

    /** The bottom tab bar, the shared element of the transitions opened from the discover page. */
    public View getTabView() {
        return llTab;
    }

    public void switchLiveTab() {
        setTabSelection(TAB_TYPE_LIVE);
    }

    /**
     * 点击返回按钮
     */
    @Override
    public void onBackPressed() {

        // Any pending ad dialog is closed on each press. The first press only shows a hint, and
        // the second one leaves unless a touch reset the count in between.
        closeAdDialog();
        if (mBackCount > 0) {
            super.onBackPressed();
            finish();
        } else {
            mBackCount++;
            showNotifyToast(R.string.retry_back_tips);
        }
    }

    private void closeAdDialog() {
        // Dismiss errors are printed and ignored; item 1 is released only when dismiss returns
        // normally.
        try {
            if (adDialog != null) {
                adDialog.dismiss();
                HomeDialogPriorityManager.getInstance().removeOut(1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // Fragment listeners see every event before normal dispatch, and any touch resets the
        // back-press count.
        for (FragmentOnTouchListener listener : onTouchListeners) {
            listener.onTouch(ev);
        }
        mBackCount = 0;
        // Exceptions from normal dispatch are swallowed, and the event is reported as not handled.
        try {
            return super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears all callbacks on the shared static handler, including the delayed upgrade check
        // and the delayed intent processing.
        mHandler.removeCallbacksAndMessages(null);
        PushConfig.getInstance().savePushTags(); /*保存 tag*/
        EventBus.getDefault().unregister(this);
        if (redPointManager != null) {
            redPointManager.removeRedPointCallback(mPointCallBack);
        }

        //解绑注册wifi网络状态监听
        WifiObservable.getInstance().unregister(mObserver);
        // Mobile-data permissions are turned off on exit, as they are in the Wi-Fi callback.
        SharedSession.getInstance().setAllow4GDownload(false);
        SharedSession.getInstance().setAllow4GPlay(false);
        // Drops any dialog items still pending in HomeDialogPriorityManager.
        HomeDialogPriorityManager.getInstance().releaseAll();
    }

    private void requestVipStatus() {
        // A null result leaves the stored paid flag unchanged; otherwise it is saved and sent to
        // GrowingIO as "1" or "0".
        DataProvider.getIsPaid(this, new DataProvider.OnRespondListener<Boolean>() {
            @Override
            public void onSuccess(Boolean vip) {
                if (isFinish()) return;
                Ln.e("requestVipStatus onSuccess vip = " + vip);
                if (vip != null) {
                    mSharedSession.setPaid(vip);
                    GrowingIO.getInstance().setPeopleVariable("is_paid", vip ? "1" : "0");
                }
            }

            @Override
            public void onFail(String error) {
                super.onFail(error);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderNotifyEvent(OrderNotifyEvent event) {
        Ln.e("onUserEvent OrderNotifyEvent");
        requestOrderStatus();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccessEvent(PaySuccessEvent event) {
        Ln.e("onUserEvent PaySuccessEvent");
        if (isFinish()) return;

        // Payment hides the pay banner and, if a live task was pending, shows its strip in the
        // banner's place.
        if (checkPayTipsVisible()) {
            layoutPay.setVisibility(View.GONE);
            if (isLuHaiView) {
                showLuHaiTip(true);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshOrderListEvent(RefreshOrderEvent event) {
        Ln.e("onUserEvent onRefreshOrderListEvent");
        if (isFinish()) return;
        requestOrderStatus();
    }

    private void requestOrderStatus() {
        // Hides the pay banner first, so it stays hidden unless the response has an order id above
        // 0. A shown banner hides the live-task strip but leaves isLuHaiView set, so closing the
        // banner can restore the strip. Failures show no toast and only restore a pending strip.
        layoutPay.setVisibility(View.GONE);
        RequestExcutor.execute(this, CacheMode.NO_CACHE, new OrderStatusRequest(), new HxJsonCallBack<OrderTips>(this, false, true) {
            @Override
            public void onSuccess(LzyResponse<OrderTips> response) {
                if (isFinish() || response == null) return;
                OrderTips orderTips = response.getData();
                if (orderTips != null && orderTips.getOrderId() > 0) {
                    mSharedSession.setOrderTips(orderTips);
                    layoutPay.setVisibility(View.VISIBLE);
                    luHaiLayout.setVisibility(View.GONE);
                    String goodName = "商品【" + orderTips.getGoodsName();
                    txtName.setText(goodName);
                    // Widths are known only after layout, so the check runs once on the next
                    // global layout and then removes itself. If the name leaves under 24 px in its
                    // container it is narrowed: a container of 300 and a text of 290 leave 10, so
                    // the text gets width 276.
                    layoutGoodName.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            if (isFinish()) return;

                            layoutGoodName.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            if (layoutGoodName.getWidth() - txtName.getWidth() < 24) {
                                txtName.setWidth(layoutGoodName.getWidth() - 24);
                            }
                        }
                    });
                }
            }

            @Override
            public boolean noErrorToastOnFail() {
                return true;
            }

            @Override
            public void onFail(Throwable error) {
                //自己的错误处理
                if (isLuHaiView) {
                    showLuHaiTip(true);
                }
            }
        });
    }

    private void requestLuHai() {
        // A failure or missing data clears remindVo or the strip; success fills the strip with the
        // task title, teacher image and name, and live name, and records an impression.
        RequestExcutor.execute(this, CacheMode.NO_CACHE, new LuHaiTaskRemindRequest(), new HxJsonCallBack<LuHaiTaskRemindVo>(this, false, true) {
            @Override
            public boolean noErrorToastOnFail() {
                return true;
            }

            @Override
            public void onFail(Throwable error) {
                remindVo = null;
                showLuHaiTip(false);
            }

            @Override
            public void onSuccess(LzyResponse<LuHaiTaskRemindVo> response) {
                if (response == null) {
                    showLuHaiTip(false);
                    return;
                }
                remindVo = response.getData();
                if (remindVo == null || remindVo.getLiveInfo() == null) {
                    showLuHaiTip(false);
                    return;
                }
                // With the pay banner visible the strip stays hidden, and the flag is then set to
                // true anyway, so closing the banner later shows the strip.
                if (checkPayTipsVisible()) {//如果付费提示显示
                    showLuHaiTip(false);
                } else {
                    showLuHaiTip(true);
                }
                isLuHaiView = true;
                luHaiTvTitle.setText(remindVo.getTaskTitle());
                LuHaiTaskRemindVo.LiveInfoBean liveInfo = remindVo.getLiveInfo();
                if (!TextUtils.isEmpty(liveInfo.getTeacherImg())) {
                    // Image loading is skipped when there is no teacher image URL.
                    ImageLoader.loadNoCrop(HomeActivity.this, liveInfo.getTeacherImg(), R.mipmap.ic_live_default_head, luHaiIvHead);
                }
                luHaiTvName.setText(liveInfo.getTeacherName());
                luHaiTvClassName.setText(liveInfo.getLiveName());

                AnalyzeUtils.landseaTipImpression(luHaiLayout,remindVo.getTaskTitle(), String.valueOf(remindVo.getTaskId()), liveInfo.getTeacherName());
            }
        });
    }

    public boolean checkPayTipsVisible() {
        // Reports false while finishing or before layoutPay is bound, so callers treat the banner
        // as hidden then.
        if (isFinish() || layoutPay == null) return false;//更加严格一下
        return layoutPay.getVisibility() == View.VISIBLE;
    }


    @OnClick({R2.id.txt_tab_discover, R2.id.txt_tab_lesson, R2.id.txt_tab_live, R2.id.txt_tab_exam, R2.id.txt_tab_me
            , R2.id.imv_close, R2.id.layout_pay, 2131428321, R2.id.ivClose_luhai, R2.id.tvLook_luhai})
    public void onViewClicked(View view) {
        // Tab labels map to their TAB_TYPE; imv_close hides the pay banner and brings back a
        // pending live-task strip, and layout_pay opens the saved order's detail page.
        int viewId = view.getId();
        if (viewId == R.id.txt_tab_discover) {
            setTabSelection(TAB_TYPE_DISCOVERY);
        } else if (viewId == R.id.txt_tab_lesson) {
            setTabSelection(TAB_TYPE_LESSON);
        } else if (viewId == R.id.txt_tab_live) {
            setTabSelection(TAB_TYPE_LIVE);
        } else if (viewId == R.id.txt_tab_exam) {
            setTabSelection(TAB_TYPE_EXAM);
        } else if (viewId == R.id.txt_tab_me) {
            setTabSelection(TAB_TYPE_ME);
        } else if (viewId == R.id.imv_close) {
            layoutPay.setVisibility(View.GONE);
            if (isLuHaiView) {
                showLuHaiTip(true);
            }
        } else if (viewId == R.id.layout_pay) {
            if (mSharedSession.getOrderTips() != null) {
                CommonStart.toOrderDetail(this, mSharedSession.getOrderTips().getOrderId());
            }
        } else if (viewId == R.id.ivClose_luhai) {
            showLuHaiTip(false);
        } else if (viewId == R.id.tvLook_luhai) {
            // Needs reminder data, and a task id of -1 is rejected.
            if (remindVo == null || remindVo.getTaskId() == -1) {
                return;
            }
            AnalyzeUtils.eventLiveClick(remindVo.getLiveInfo().getLiveName(), remindVo.getLiveInfo().getLiveId(),
                    "陆海", "陆海浮窗", String.valueOf(remindVo.getTaskId()), "无");

            // Opens the live alert H5 page with the task id and this strip as the source, then
            // hides the strip, which also clears isLuHaiView.
            DefaultUriRequest routeBuilder = new DefaultUriRequest(this, H5UrlConfig.BASE_URL + "/live_alert");
            routeBuilder.putExtra("taskId", remindVo.getTaskId());
            routeBuilder.putExtra("from", "陆海浮窗");

            AnalyzeUtils.landSeaDetailStartClick(String.valueOf(remindVo.getTaskId()),remindVo.getLiveInfo().getLiveName(),"陆海浮窗");

            Router.startUri(routeBuilder);
            showLuHaiTip(false);
        }

    }

    /**
     * 从内部网页点击返回 app ,进行需要处理的相关 app 内的逻辑
     */
    private void checkOpenAppUri() {
        // The saved URI is used once: it is cleared after any non-empty read, even when it matches
        // neither the order list schema nor the course tab schema.
        String uri = SharedConfig.getInstance().getOpenAppForWebUri();
        if (!TextUtils.isEmpty(uri)) {
            if (uri.equals(CustomWebView.JS_SCHEMA_ORDER_LIST)) {//我的订单列表(全部)
                CommonStart.toOrderList(getActivity(), 0);
            } else if (uri.equals(CustomWebView.JS_SCHEMA_TAB_COURSE)) {//课程菜单
                setTabSelection(TAB_TYPE_LESSON);
            }
            SharedConfig.getInstance().setOpenAppForWebUri("");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPushEvent(PushEvent event) {
        // The event's flag decides between registering and unregistering push for this activity.
        if (event.isRegister()) {
            PushCenter.getInstance().registerPush(this);
        } else {
            PushCenter.getInstance().unregisterPush(this);
        }
    }

    /**
     * 为 Jetpcak 补充一些字段，否则该部分字段为空
     */
    private void initJetpackShared() {
        SharedSession sharedSession = SharedSession.getInstance();
        JetpackSharedSession.Companion.setPhone(sharedSession.getPhone());
        JetpackSharedSession.Companion.setCategoryName(sharedSession.getCategoryName());
        JetpackSharedSession.Companion.setVersionVode(sharedSession.getVersionVode());
    }

    /**
     * Visibility and isLuHaiView change together here; requestLuHai is the one place that sets the
     * flag on its own.
     */
    private void showLuHaiTip(boolean show) {
        if (show) {
            luHaiLayout.setVisibility(View.VISIBLE);
        } else {
            luHaiLayout.setVisibility(View.GONE);
        }
        isLuHaiView = show;
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.i(TAG, "onPause: ");
    }

    public void onGuideOverEvent() {
        // Queues the privacy dialog as item 4 with type 13, then runs checkIsNewer for the newer
        // gift item.
        HomeDialogPriorityManager.getInstance().addIn(new DialogItemBean<>(4, 13, true, null));
        checkIsNewer();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeCategoryOrDirectionEvent(ChangeCategoryOrDirectionEvent event) {
        // A category or direction change only sets the login flag on UserCacheManager.
        UserCacheManager.getInstance().setLogin(true);
    }

    public void registerFragmentOnTouchListener(FragmentOnTouchListener listener) {
        // Backed by ArrayList.add, so a listener registered twice receives each touch twice;
        // unregistering removes one occurrence.
        onTouchListeners.add(listener);
    }

    public void unregisterFragmentOnTouchListener(FragmentOnTouchListener listener) {
        onTouchListeners.remove(listener);
    }
}
