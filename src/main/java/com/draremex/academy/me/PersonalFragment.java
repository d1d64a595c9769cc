package com.draremex.academy.me;

import android.animation.Animator;
import unnamed.R2;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.draremex.academy.base.BaseAppFragment;
import com.draremex.academy.common.CommonStart;
import com.draremex.academy.common.ImageLoader;
import com.draremex.academy.common.SharedSession;
import com.draremex.academy.database.DBController;
import com.draremex.academy.discover.BannerView;
import com.draremex.academy.download.LiveDownloadAdminListActivity;
import com.draremex.academy.download.RecordDownloadAdminActivity;
import com.draremex.academy.download.downloader.Downloader;
import com.draremex.academy.download.downloader.OnDownloadListener;
import com.draremex.academy.event.AdVoPersonPageEvent;
import com.draremex.academy.event.ChangeCategoryOrDirectionEvent;
import com.draremex.academy.event.CouponEvent;
import com.draremex.academy.event.LiveDeleteEvent;
import com.draremex.academy.event.LiveDownloadedEvent;
import com.draremex.academy.event.NpsQueAnsEvent;
import com.draremex.academy.event.NpsUpdateEvent;
import com.draremex.academy.event.RefreshOrderEvent;
import com.draremex.academy.event.VodDeleteEvent;
import com.draremex.academy.exam.CommonExam;
import com.draremex.academy.main.AdvertManager;
import com.draremex.academy.main.RedPointManager;
import com.draremex.academy.me.scan.CaptureActivity;
import com.draremex.academy.network.DataProvider;
import com.draremex.academy.network.databean.AdVo;
import com.draremex.academy.network.databean.CategoryVo;
import com.draremex.academy.network.databean.CouponVo;
import com.draremex.academy.network.databean.DirectionVo;
import com.draremex.academy.network.databean.OrderTips;
import com.draremex.academy.network.databean.UserCheckInVo;
import com.draremex.academy.network.databean.UserDetailInfo;
import com.draremex.academy.network.databean.UserInfo;
import com.draremex.academy.network.databean.VideoDownload;
import com.draremex.academy.order.OrderListActivity;
import com.draremex.academy.question.QuestionAnswerListActivity;
import com.draremex.academy.utils.AnalyzeUtils;
import com.draremex.academy.utils.CrmBuryUtils;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.utils.PermissionProcessor;
import com.draremex.academy.utils.SobotUtils;
import com.draremex.academy.view.BigTitleBar;
import com.draremex.academy.view.BoldTextView;
import com.draremex.academy.view.CircleImageView;
import com.draremex.academy.view.dialog.NpsModuleDialog;
import com.sobot.chat.SobotApi;
import com.unnamed.b.atv.view.FixScrollView;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import com.draremex.app.android.DraremexAcademy.h4.R;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PersonalFragment extends BaseAppFragment {
    private static final int REQUEST_USER_INFO = 1;
    private static final int TO_TAB_ALL = 3;

    @BindView(R2.id.bigTitle)
    BigTitleBar bigTitle;
    @BindView(R2.id.avatar)
    CircleImageView mAvatar;
    @BindView(R2.id.nick)
    BoldTextView mNick;
    @BindView(R2.id.category)
    TextView mCategory;
    @BindView(R2.id.order_count)
    TextView tvOrderCount;
    @BindView(R2.id.sign)
    View mSign;
    @BindView(R2.id.couponCount)
    TextView mCouponCount;
    @BindView(R2.id.qaRedPoint)
    ImageView mQaRedPoint;
    @BindView(R2.id.recordDownloadCount)
    TextView mRecordDownloadCount;
    @BindView(R2.id.liveDownloadCount)
    TextView mLiveDownloadCount;
    @BindView(R2.id.vNps)
    View mVNps;
    @BindView(R2.id.nps)
    RelativeLayout mNps;
    @BindView(R2.id.order)
    View mOrder;
    @BindView(R2.id.coupon)
    View mCoupon;
    @BindView(R2.id.signCount)
    TextView mSignCount;
    @BindView(R2.id.signImage)
    ImageView mSignStar;
    @BindView(R2.id.signText)
    TextView mSignText;
    @BindView(R2.id.signAnim)
    ImageView mSignAnim;
    @BindView(R2.id.tvNoRead)
    TextView tvNoRead;
    @BindView(R2.id.llPromotion)
    LinearLayout llPromotion;
    @BindView(R2.id.rlPromotion)
    RelativeLayout rlPromotion;
    @BindView(R2.id.vod_download)
    LinearLayout vodDownload;

    /**
     * This starts as true, so tapping sign does nothing until the first checkIn(1) response
     * reports that today is not yet checked in.
     */
    private boolean checkInToday = true;
    private SobotUnReadMsgReceiver sobotUnReadMsgReceiver;
    private RedPointManager redPointManager;
    private List<AdVo> personPageAd;
    private AdVo personPromoteAd;
    private boolean flag = false;
    private boolean isUnPaidEmpty = false;

    /**
     * This keeps the VOD cache count current as downloads finish or are deleted. It is added in
     * initViews and removed in onDestroy.
     */
    private OnDownloadListener listener = new OnDownloadListener.DefaultDownloadListener() {
        @Override
        public void onDelete(VideoDownload videoDownload) {
            renderVodDownload(SharedSession.getInstance().getCategoryId());
        }

        @Override
        public void onFinish(VideoDownload videoDownload) {
            renderVodDownload(SharedSession.getInstance().getCategoryId());
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here lets events reach the fragment before its views exist. onDestroy is the
        // matching unregister.
        EventBus.getDefault().register(this);
    }

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return View.inflate(getContext(), R.layout.fragment_personal, null);
    }

    @Override
    public void initViews() {
        super.initViews();
        Downloader.getInstance().addOnDownloadListener(listener);
        if (!mSharedSession.isOpenDiscover()) {
            mOrder.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mOrder, View.GONE);
            mCoupon.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mCoupon, View.GONE);
        }
        // This repeats the rendering in onAdVoPersonPageEvent because a sticky event delivered
        // before binding only stored the ads. Both places must stay in step.
        if (personPageAd != null && personPageAd.size() > 0) {
            llPromotion.removeAllViews();
            BannerView bannerView = new BannerView(getActivity(), 1);
            bannerView.setAdVos(this, personPageAd);
            llPromotion.addView(bannerView);
            llPromotion.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(llPromotion, View.VISIBLE);
        } else {
            llPromotion.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(llPromotion, View.GONE);
        }

        if (personPromoteAd != null) {
            rlPromotion.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(rlPromotion, View.VISIBLE);
        } else {
            rlPromotion.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(rlPromotion, View.GONE);
        }

        //个人中心入口状态控制
        if(SharedSession.getInstance().getNpsStatus() == 0 || SharedSession.getInstance().getNpsStatus() == 1){
            //当入口状态为0 或者 1 时
            mNps.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mNps, View.GONE);
            mVNps.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mVNps, View.GONE);
        }else{
            //当入口状态为非0且非1时
            mNps.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mNps, View.VISIBLE);
            mVNps.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mVNps, View.VISIBLE);
        }
    }

    @Override
    public void initDatas() {
        super.initDatas();
        redPointManager = RedPointManager.getInstance();
        // The callback is registered before notifyRedPoint, so the notification triggered here can
        // reach this fragment.
        redPointManager.addRedPointCallback(callBack);
        redPointManager.notifyRedPoint();
        // Profile, check-in, category, download and coupon data are rendered only for a logged-in
        // user. The Sobot badge is updated either way.
        if (mSharedSession.isLogin()) {
            render();
        }
        updateSobotMessage();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Order badges come from the session's stored OrderTips, and are re-read every time the
        // fragment resumes.
        setOrderCount();
        updateSobotMessage();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCategoryChangeEvent(ChangeCategoryOrDirectionEvent event) {
        renderCategoryAndDirection();
        renderDownload();

        //切换项目之后再次请求个人页广告
        AdvertManager.getInstance().requestPersonPageAdVo(getActivity());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveDownloadedEvent(LiveDownloadedEvent event) {
        renderLiveDownload(SharedSession.getInstance().getCategoryId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveDeleteEvent(LiveDeleteEvent event) {
        renderLiveDownload(SharedSession.getInstance().getCategoryId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshOrderListEvent(RefreshOrderEvent event) {
        renderCoupon();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCouponEvent(CouponEvent event) {
        renderCoupon();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVodDeleteEvent(VodDeleteEvent event) {
        renderVodDownload(SharedSession.getInstance().getCategoryId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNpsDialogEvent(NpsQueAnsEvent event) {
        Log.i("onNpsDialogEvent", "我的TAB->NpsQueAnsEvent");
        // The NPS dialog is shown only while this fragment is visible. Events received when hidden
        // are ignored.
        if(isVisible()){
            NpsModuleDialog.npsModuleShow(mActivity, 9);
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNpsEnterUpdate(NpsUpdateEvent event) {
        if(SharedSession.getInstance().getNpsStatus() == 0 || SharedSession.getInstance().getNpsStatus() == 1){
            //当入口状态为0 或者 1 时
            mNps.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mNps, View.GONE);
            mVNps.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mVNps, View.GONE);
        }else{
            //当入口状态为非0且非1时
            mNps.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mNps, View.VISIBLE);
            mVNps.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mVNps, View.VISIBLE);
        }
    }

    private void render() {
        checkIn(1);
        renderUser();
        renderCategoryAndDirection();
        renderDownload();
        renderCoupon();
    }

    /**
     * Cached user details are shown at once. requestUser later overwrites them with the server
     * response and updates the cache.
     */
    private void renderUser() {
        UserDetailInfo.DataEntity dataEntity = mSharedConfig.getUserDetailInfo();
        requestUser();
        renderUser(dataEntity);
    }

    private void requestUser() {
        DataProvider.getUserInfo(getActivity(), new DataProvider.OnRespondListener<UserDetailInfo.DataEntity>() {
            @Override
            public void onSuccess(UserDetailInfo.DataEntity data) {
                // The response may arrive after the fragment is detached. Null data keeps what is
                // already shown.
                if (isAdded() && data != null) {
                    renderUser(data);
                    mSharedConfig.setUserDetailInfo(data);
                }
            }
        });
    }

    private void renderUser(UserDetailInfo.DataEntity dataEntity) {
        if (dataEntity != null) {
            String headImg = dataEntity.getHeadImageUrl();
            // An empty URL, or one containing "pic180x180", shows the bundled default avatar
            // instead of loading the URL.
            if (TextUtils.isEmpty(headImg) || headImg.contains("pic180x180")) {
                mAvatar.setImageResource(R.drawable.header_student);
            } else {
                ImageLoader.loadNoCrop(getActivity(), dataEntity.getHeadImageUrl(), R.drawable.header_student, mAvatar);
            }
            if (!TextUtils.isEmpty(dataEntity.getNickName())) {
                mNick.setText(dataEntity.getNickName());
            } else {
                // Without a nickname the name falls back to "学员" followed by the uid.
                mNick.setText("学员" + SharedSession.getInstance().getUid());
            }
            bigTitle.setTextView(sv, mNick);
        }
    }

    @BindView(R2.id.sv)
    FixScrollView sv;
    @BindView(R2.id.tvPathCount)
    TextView tvPathCount;

    private void renderCategoryAndDirection() {
        List<CategoryVo> categoryVos = mSharedConfig.getCategories();
        // The bare category name is shown first. It stays if no direction in the list matches the
        // session's category and direction ids.
        mCategory.setText(mSharedSession.getCategoryName());

        if (categoryVos == null) {
            DataProvider.getCategoryList(getActivity(), new DataProvider.OnRespondListener<List<CategoryVo>>() {
                @Override
                protected void onSuccess(List<CategoryVo> data) {
                    // The list is cached even when the fragment is no longer added.
                    mSharedConfig.setCategories(data);
                    if (isAdded() && data != null) {
                        renderCategoryAndDirection(data);
                    }
                }
            });
        } else {
            renderCategoryAndDirection(categoryVos);
        }
    }

    private void renderCategoryAndDirection(List<CategoryVo> categoryVos) {
        // break leaves only the direction loop, and the remaining categories are still scanned.
        // Category "A" with direction short name "B" shows "A-B".
        for (CategoryVo categoryVo : categoryVos) {
            if (categoryVo == null) continue;
            if (mSharedSession.getCategoryId() == categoryVo.getCategoryId()) {
                List<DirectionVo> directionVos = categoryVo.getDirectionList();
                if (directionVos == null) continue;
                for (DirectionVo directionVo : directionVos) {
                    if (directionVo == null) continue;
                    if (mSharedSession.getDirectionId() == directionVo.getDirectionId()) {
                        String directionName = directionVo.getDirectionShortName();
                        mCategory.setText(mSharedSession.getCategoryName() + "-" + directionName);
                        break;
                    }
                }
            }
        }
    }

    private void renderDownload() {
        int categoryId = SharedSession.getInstance().getCategoryId();
        renderVodDownload(categoryId);
        renderLiveDownload(categoryId);
    }

    private void renderVodDownload(int categoryId) {
        // Counts are per category. Zero or less shows "未缓存", and 4 shows "已缓存4节".
        long count = DBController.getInstance().queryRecordDownloadedCount(categoryId);
        if (count > 0) {
            mRecordDownloadCount.setText("已缓存" + count + "节");
        } else {
            mRecordDownloadCount.setText("未缓存");
        }
    }

    private void renderLiveDownload(int categoryId) {
        int count = DBController.getInstance().queryLiveDownloadedCount(categoryId);
        if (count > 0) {
            mLiveDownloadCount.setText("已缓存" + count + "节");
        } else {
            mLiveDownloadCount.setText("未缓存");
        }
    }

    private void renderCoupon() {
        DataProvider.getCouponList(mActivity,
                mSharedSession.getCategoryId(),
                1,
                new DataProvider.OnRespondListener<List<CouponVo>>() {
                    @Override
                    public void onSuccess(List<CouponVo> data) {
                        if (isAdded()) {
                            // A null list counts as zero coupons and shows "0张".
                            int couponCount = data == null ? 0 : data.size();
                            mCouponCount.setText(couponCount + "张");
                        }
                    }
                });
    }


    /* type = 1 时，调用查询接口，type = 2时，调用签到接口进行签到操作 */
    private void checkIn(int type) {
        DataProvider.checkIn(getActivity(), type, new DataProvider.OnRespondListener<UserCheckInVo>() {
            @Override
            protected void onSuccess(UserCheckInVo data) {
                if (isAdded() && data != null) {
                    checkInToday = data.isCheckInToday();

                    // Once checked in, the sign button and text are disabled.
                    mSign.setEnabled(!checkInToday);
                    mSignText.setEnabled(!checkInToday);

                    String signText = checkInToday ? "已签到" : "签到";
                    mSignText.setText(signText);

                    mSignStar.setImageResource(checkInToday ? R.drawable.ic_sign_disable_star : R.drawable.ic_sign_enable_star);

                    mSignCount.setText("累计" + data.getAllCheckInDays() + "天");
                }
            }
        });
    }

    private void updateSobotMessage() {
        // This runs from initDatas and onResume. It stops when the activity is absent or
        // finishing, before any receiver is registered.
        if (mActivity == null || mActivity.isFinish()) {
            return;
        }
        UserInfo userInfo = mSharedSession.getUserInfo();
        // Unread count is looked up by the session user's uid as a string. Zero hides the badge,
        // and any other value shows it.
        int sobotMessage = SobotApi.getUnreadMsg(mActivity, String.valueOf(userInfo.getUid()));
        if (sobotMessage == 0) {
            tvNoRead.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tvNoRead, View.GONE);
        } else {
            tvNoRead.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tvNoRead, View.VISIBLE);
        }
        //注册广播模拟小红点
        if (sobotUnReadMsgReceiver == null) {
            sobotUnReadMsgReceiver = new SobotUnReadMsgReceiver(tvNoRead);
            IntentFilter filter = new IntentFilter();
            filter.addAction("sobot_unreadCountBrocast");
            mActivity.registerReceiver(sobotUnReadMsgReceiver, filter);
        }


    }

    /**
     * The receiver is static and holds only the TextView, not the fragment. release() clears that
     * view so that a late broadcast skips the UI update.
     */
    public static class SobotUnReadMsgReceiver extends BroadcastReceiver {
        TextView tvNoRead;

        SobotUnReadMsgReceiver(TextView tvNoRead) {
            this.tvNoRead = tvNoRead;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            VdsAgent.onBroadcastReceiver(this, context, intent);
            if ("sobot_unreadCountBrocast".equals(intent.getAction())) {
                // A broadcast without the extra counts as 0 and hides the badge.
                int unreadCount = intent.getIntExtra("noReadCount", 0);
                //显示未读状态

                if (tvNoRead != null) {
                    if (unreadCount == 0) {
                        tvNoRead.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(tvNoRead, View.GONE);
                    } else {
                        tvNoRead.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(tvNoRead, View.VISIBLE);
                    }
                }
                Log.i("SobotUnReadMsgReceiver", "智齿未读消息数：" + unreadCount);

            }
        }

        public void release(){
            tvNoRead = null;
        }
    }

    @OnClick(R2.id.message)
    void onMessageClick(View view) {
        if (mSharedSession.isLogin()) {
            toActivity(MessageActivity.class);
        } else {
            toActivity(LoginActivity.class);
        }

        AnalyzeUtils.event("个人中心首页_消息中心");
    }

    @OnClick(R2.id.setting)
    void onSettingClick(View view) {
        Intent settingIntent = new Intent(getActivity(), SetActivity.class);
        toActivity(settingIntent);
    }

    @OnClick(R2.id.rlPromotion)//赞助商推广
    void onPromotionClick(View view) {
        // rlPromotion is visible only while personPromoteAd is non-null, so this click is reached
        // only with an ad set.
        CommonStart.toWebViewActivity(getActivity(), personPromoteAd.getContentUrl(), "");

        CrmBuryUtils.getInstance().clickAdEvent(getActivity(), personPromoteAd.getAdId());
    }

    @OnClick(R2.id.sign)
    void onSignClick(View view) {
        if (!checkInToday) {
            // Fade from 1 to 0 and a rise of 50 px run together for 300 ms. Only the translation
            // animator toggles mSignAnim's visibility, so both durations must stay equal.
            AnimatorSet animatorSet = new AnimatorSet();

            ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(mSignAnim, "alpha", 1.0f, 0.0f);
            alphaAnimator.setDuration(300);

            ObjectAnimator transAnimator = ObjectAnimator.ofFloat(mSignAnim, "translationY", 0f, -50f);
            transAnimator.setDuration(300);

            transAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    mSignAnim.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    mSignAnim.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });

            animatorSet.playTogether(alphaAnimator, transAnimator);
            animatorSet.start();

            // The check-in request is sent together with the animation, not after it. The button
            // state and text change only in the checkIn callback.
            checkIn(2);
        }
    }

    @OnClick({R2.id.avatar, R2.id.nick})
    void onAvatarClick(View view) {
        if (mSharedSession.isLogin()) {
            Intent userInfoIntent = new Intent(getActivity(), UserInfoActivity.class);
            // The request code lets onActivityResult refetch the user only when UserInfoActivity
            // returns RESULT_OK.
            toActivityForResult(userInfoIntent, REQUEST_USER_INFO);
        } else {
            toActivity(LoginActivity.class);
        }

        AnalyzeUtils.event("个人中心首页_个人资料");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_USER_INFO && resultCode == Activity.RESULT_OK) {
            // 个人信息.
            requestUser();
        }
    }

    @OnClick(R2.id.category)
    void onCategoryClick(View view) {
        Intent categoryIntent = new Intent(getActivity(), SelectCategoryActivity.class);
        categoryIntent.putExtra("CAN_BACK", true);
        startActivity(categoryIntent);

        AnalyzeUtils.event("个人中心首页_切换考试项目");
    }

    @OnClick(R2.id.vod_download)
    void onVodDownloadClick(View view) {
        toActivity(RecordDownloadAdminActivity.class);

        AnalyzeUtils.event("个人中心首页_录播离线缓存");
    }

    @OnClick(R2.id.liveDownload)
    void onLiveDownloadClick(View view) {
        toActivity(LiveDownloadAdminListActivity.class);

        AnalyzeUtils.event("个人中心首页_直播离线缓存");
    }

    @OnClick(R2.id.qa)
    void onQaClick(View view) {
        // The static CommonExam flag is set before opening the Q&A list.
        CommonExam.isPracticeMode = true;
        mQaRedPoint.setVisibility(View.GONE);
        // The Q&A badge is hidden locally, and 0 is passed with the current unread feedback value.
        redPointManager.notifyRedPoint(redPointManager.getUnreadFeedBack(), 0);
        toActivity(QuestionAnswerListActivity.class);
    }

    @OnClick(R2.id.order)
    void onOrderClick(View view) {
        Intent orderIntent = new Intent(getActivity(), OrderListActivity.class);
        // Page index 3 is sent only when there are refunds or no unpaid orders. Otherwise no
        // PAGE_INDEX extra is put, and OrderListActivity chooses its own starting tab.
        if(flag || isUnPaidEmpty){
            orderIntent.putExtra("PAGE_INDEX",TO_TAB_ALL);
        }
        orderIntent.putExtra("IS_UNPAIDEMPTY",isUnPaidEmpty);
        toActivity(orderIntent);
    }

    @OnClick(R2.id.coupon)
    void onCouponClick(View view) {
        CommonStart.toCouponList(getContext());
    }


    private PermissionProcessor permissionProcessor = new PermissionProcessor();

    @OnClick(R2.id.scan)
    void onScanClick(View view) {
        // Only onPermissionsGranted opens the scanner. Permission results reach the processor
        // through onRequestPermissionsResult.
        permissionProcessor.checkAndRequestCameraPermission(this, new PermissionProcessor.PermissionCallback() {
            @Override
            public void onPermissionsGranted() {
                toActivity(CaptureActivity.class);
            }

            @Override
            public void onPermissionsAllGranted() {

            }

            @Override
            public void onPermissionsDenied() {

            }
        });
    }

    @OnClick(R2.id.nps)
    void onNpsClick(View view) {
        CommonStart.toWebViewActivityFromNps(getActivity(), SharedSession.getInstance().getNpsUrl(), null, true, true, null);
    }

    @OnClick(R2.id.vActivateStudy)
    void onActivateStudy(View view) {
        Intent intent = new Intent(getActivity(), ActivateStudyCardActiviy.class);
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionProcessor != null) {
            permissionProcessor.continueProcessPermission(requestCode, permissions, grantResults);
        }
    }

    @OnClick(R2.id.feedback)
    void onFeedbackClick(View view) {
        try {
            JSONObject extInfo = new JSONObject();
            // The session phone is sent as "username". If building the JSON throws, feedback is
            // not opened, but the analytics event is still logged.
            extInfo.put("username", mSharedSession.getPhone());
            FeedbackAPI.setAppExtInfo(extInfo);
            FeedbackAPI.openFeedbackActivity();
        } catch (JSONException ignore) {
        }

        AnalyzeUtils.event("个人中心首页_意见反馈");
    }

    @OnClick(R2.id.tvSobot)
    void onServiceCoach(View view) {
        if (isAdded()) {
            SobotUtils.startSobot(getContext());
        }
    }

    private RedPointManager.RedPointCallBack callBack = new RedPointManager.RedPointCallBack() {
        @Override
        public void redPoint(int first, int qaCount, int third) {
            // Red point callbacks may fire after detach, so the view is touched only while added.
            if (isAdded()) {
                mQaRedPoint.setVisibility(qaCount > 0 ? View.VISIBLE : View.GONE);
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The view reference is cleared before unregistering, so a broadcast in flight cannot
        // update a destroyed view.
        if (sobotUnReadMsgReceiver != null) {
            sobotUnReadMsgReceiver.release();
            mActivity.unregisterReceiver(sobotUnReadMsgReceiver);
        }
        if (permissionProcessor != null) {
            permissionProcessor.destroy();

        }
        // The red point callback and download listener registered in initDatas and initViews are
        // removed here.
        redPointManager.removeRedPointCallback(callBack);
        Downloader.getInstance().removeOnDownloadListener(listener);
        EventBus.getDefault().unregister(this);
    }

    /*订单*/
    public void setOrderCount() {

        if (!isAdded()) return;
        OrderTips orderTips = SharedSession.getInstance().getOrderTips();

        if (orderTips == null) return;
        //待支付数量
        int nopaidNum = orderTips.getUnpaidNum();
        //已退款数量
        int refundApplySpotNum = orderTips.getRefundApplySpotNum();
        //待支付为空
        if (nopaidNum == 0) {
            // isUnPaidEmpty follows the current unpaid count on every call, whatever the refund
            // count is.
            isUnPaidEmpty = true;
        } else {
            isUnPaidEmpty = false;
        }
        if (refundApplySpotNum > 0) {
            flag = true;
            tvOrderCount.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tvOrderCount, View.GONE);
            tvPathCount.setText(String.valueOf(refundApplySpotNum));
            tvPathCount.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tvPathCount, View.VISIBLE);
        } else if (nopaidNum > 0) {
            flag = false;
            isUnPaidEmpty = false;
            tvPathCount.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tvPathCount, View.GONE);
            tvOrderCount.setText(String.valueOf(nopaidNum) + "个待支付");
            tvOrderCount.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tvOrderCount, View.VISIBLE);
        } else {
            flag = false;
            tvOrderCount.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tvOrderCount, View.GONE);
            tvPathCount.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tvPathCount, View.GONE);
        }
    }

    /**
     * Sticky delivery means the latest ad event can arrive during register() in onCreate, before
     * ButterKnife binds the views. The ads are therefore kept in fields and the views are
     * null-checked, and initViews renders the same fields once binding is done.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onAdVoPersonPageEvent(AdVoPersonPageEvent adVoEvent) {
        Ln.e("onAdVoPersonPageEvent:" + adVoEvent);
        personPageAd = adVoEvent.adVos;
        personPromoteAd = adVoEvent.adVo;
        if (llPromotion != null) {
            if (personPageAd != null && personPageAd.size() > 0) {
                llPromotion.removeAllViews();
                BannerView bannerView = new BannerView(getActivity(), 1);
                bannerView.setAdVos(this, personPageAd);
                llPromotion.addView(bannerView);
                llPromotion.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(llPromotion, View.VISIBLE);
            } else {
                llPromotion.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(llPromotion, View.GONE);
            }
        }

        if (rlPromotion != null) {
            if (personPromoteAd != null) {
                rlPromotion.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(rlPromotion, View.VISIBLE);
            } else {
                rlPromotion.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(rlPromotion, View.GONE);
            }
        }
    }
}
