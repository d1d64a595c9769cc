/*
 * Shows a share dialog in one of three layouts (count card, certification or invite friends),
 * chosen by an integer layout type taken from the fragment arguments, and lets the user cancel,
 * send a card image to WeChat, or save that image to storage. initLayoutId reads the layout type,
 * task id and task bean. initView fills in the name, avatar and task text, and uses Glide to load
 * the task's share URL as a background. initData then fetches count data over the network. Sharing
 * and saving both draw a card from the hosting activity into a bitmap, and each outcome is
 * reported to the activity when it is a MyClockInActivity.
 */
package com.draremex.academy.clockin.fragment;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.draremex.academy.clockin.R;
import com.draremex.academy.clockin.activity.MyClockInActivity;
import com.draremex.academy.clockin.bean.ClockInTaskBean;
import com.draremex.academy.clockin.bean.RankListCountData;
import com.draremex.academy.clockin.common.ShareConstants;
import com.draremex.academy.clockin.request.CountDataRequest;
import com.draremex.academy.clockin.utils.Util;
import com.draremex.academy.common.SharedConfig;
import com.draremex.academy.network.HxJsonCallBack;
import com.draremex.academy.network.RequestExcutor;
import com.draremex.academy.network.databean.LzyResponse;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.utils.NetWorkUtils;
import com.draremex.academy.view.NetErrorView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Date;

import com.lzy.okgo.cache.CacheMode;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * @packageName: com.draremex.academy.clockin.fragment
 * @description: 显示分享弹窗
 */
public class ShareDiaLogFragment extends BaseDialogFragment{
    public static final String TYPE_COUNT_DATA = "TYPE_COUNT_DATA";
    public static final String TYPE_CERTIFICATION = "TYPE_CERTIFICATION";
    public static final String TYPE_WX_CIRCLE = "type_wx_circle";
    /**
     * Request code passed to EasyPermissions, so the storage permission result can be matched to
     * this request.
     */
    public final int CALL_STORAGE_PERMISSION_CODE = 125;

    /**
     * Layout selector: 1 is the count card, 2 the certification card, 3 the invite card. It keeps
     * the value 1 until initLayoutId overwrites it from the arguments.
     */
    private int mlayoutType = 1;
    private RequestOptions defaultBgOptions = new RequestOptions();
    private RelativeLayout mRlRootQr;
    private TextView mTvCertificationDuration;
    private TextView mTvStudyTask;
    private TextView mTvrankDataminute;
    private TextView mTvrankDataPassPeople;
    private IShareIconClickedListener mListener;
    TextView mTvCancle;
    private LinearLayout mllSharetoWxCircle;
    private LinearLayout mllSaveToPhoto;
    private final String TAG = "ShareDiaLogFragment";
    private TextView mTvrankDataDay;
    private ImageView mIvHead;
    private ImageView mIvHeadShare;
    private RankListCountData.DataBean mDataBean;
    private RelativeLayout mRlRootInvite;
    private TextView mTvInviteUserName;
    private TextView mTvInviteDuration;
    private TextView mTvTaskName;
    private ImageView mIvHeadShareInvite;
    String[] permsStorage = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Passed unchanged as the scene of every WeChat send request built in shareToWxCicle.
     */
    private int mTargetScene = 1;
    private int mLayoutId = R.layout.popshare_dialog_count;
    private NetErrorView mNetErrorView;
    private int mTaskId;
    private ClockInTaskBean mClockInTaskBean;
    /**
     * Gates both the share and the save buttons. It becomes true only after a successful count
     * request, or at once for layout 3 when the network is up. A failed request sets it back to
     * false.
     */
    private boolean isShareAble = false;

    public void setShareIconClickedListener(IShareIconClickedListener listener) {
        mListener = listener;
    }

    @Override
    protected void initView() {
        // Mutates the shared options on each initView run; setting the same error drawable again
        // changes nothing.
        defaultBgOptions.error(R.drawable.bg_share_error_bg);
        if (getContentView() == null) {
            return;
        }
        mTvCancle = getContentView().findViewById(R.id.tv_rank_share_cancel);
        mllSharetoWxCircle = getContentView().findViewById(R.id.share_to_wx_circle);
        mllSaveToPhoto = getContentView().findViewById(R.id.save_to_photo);

        mIvHead = getContentView().findViewById(R.id.iv_rank_head_in_item);
        if (null != mIvHead) {
            RequestOptions options = new RequestOptions();
            options.error(R.mipmap.header_student);
            options.placeholder(R.mipmap.header_student);
            // Declared outside the try, so the catch can still load it. If reading the user info
            // throws, it stays null, and Glide falls back to the header_student image.
            String headPic = null;
            if (null != getActivity()) {
                try {
                    headPic = SharedConfig.getInstance().getUserDetailInfo()
                            .getHeadImageUrl();
                    Glide.with(getActivity()).load(headPic)
                            .apply(options)
                            .into(mIvHead);
                } catch (Exception e) {
                    Log.e(TAG, "E:" + e);
                    Glide.with(getActivity()).load(headPic)
                            .apply(options)
                            .into(mIvHead);
                }
            }
        }

        // Layout 2 keeps its own background. The other layouts get the task's share image on the
        // dialog root, with the error drawable if the load fails.
        if (mlayoutType != 2) {
            final RelativeLayout rlRoot = getContentView().findViewById(R.id.rl_share_dialog_root);
            if (null != rlRoot && mClockInTaskBean != null) {
                SimpleTarget target = new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        rlRoot.setBackground(resource);
                    }
                };
                if (getActivity() != null) {
                    Glide.with(getActivity()).load(mClockInTaskBean.getShareUrl())
                            .apply(defaultBgOptions)
                            .into(target);
                }
            }
        }

        // Unlike the block above, this requires a non-null share URL. Glide.with(this) ties the
        // request to the fragment's lifecycle rather than the activity's.
        RelativeLayout rlRootInvite = getContentView().findViewById(R.id.rl_share_dialog_root_invite);
        if (null != rlRootInvite && mClockInTaskBean != null && mClockInTaskBean.getShareUrl() != null) {
            Glide.with(this).load(mClockInTaskBean.getShareUrl())
                    .apply(defaultBgOptions)
                    .into(new ViewTarget<View, Drawable>(rlRootInvite) {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            view.setBackground(resource);
                        }
                    });
        }

        // Order matters here. manageShareCtfCardData already calls manageCertificationUserInfo
        // itself, so that method runs twice during initView.
        manageShareCtfCardData(getContentView());
        manageShareInviteData(getContentView());
        manageCertificationUserInfo(getContentView());
    }

    /**
     * Binds the nickname, the task name and the begin-end study time range. The range is built
     * from the two Util.dateToStamp results joined by a dash. A view missing from the current
     * layout is simply skipped.
     */
    private void manageCertificationUserInfo(View contentView) {
        mTvShareName = contentView.findViewById(R.id.tv_share_dialog_name);
        if(mTvShareName != null){
            try{
                String nickName = SharedConfig.getInstance().getUserDetailInfo().getNickName();
                mTvShareName.setText(nickName);
            }catch (Exception e){
                Ln.e(e);
            }
        }
        mTvCertificationDuration = contentView.findViewById(R.id.tv_share_dialog_certification_duration);
        if(mTvCertificationDuration != null){
            mTvCertificationDuration.setText("已完成  "+mClockInTaskBean.getName());
        }
        mTvTimeDuraion = contentView.findViewById(R.id.tv_share_dialog_certification_duration_time);
        if(mTvTimeDuraion != null){
            String beginTime = Util.dateToStamp(mClockInTaskBean.getStudyBeginTime());
            String endTime = Util.dateToStamp(mClockInTaskBean.getStudyEndTime());
            String time = beginTime+"-"+endTime;
            mTvTimeDuraion.setText(time);
        }
    }

    /**
     * Whole days between two millisecond stamps, truncated toward zero. The divisor 86,400,000
     * fits in an int. For example, a difference of 129,600,000 ms (1.5 days) gives 1, and the
     * result is negative when the second stamp is earlier.
     */
    public static int differentDaysByMillisecond(long millisecond1, long millisecond2) {
        int days = (int) ((millisecond2 - millisecond1) / (1000 * 3600 * 24));
        return days;
    }


    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Cancel reports status 1 to the activity before dismissing.
        mTvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("ShareDiaLogFragment", "mTvCancle clicked");
                FragmentActivity activity = getActivity();
                manageShareCallback(1);
                dismiss();
            }
        });
        mllSharetoWxCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without WeChat installed, this reports status 3 and closes. When data is not
                // ready, it only shows a toast and leaves the dialog open.
                if (!Util.isWeixinAvilible(getActivity())) {
                    Toast.makeText(getActivity(), "未安装微信", Toast.LENGTH_SHORT).show();
                    manageShareCallback(3);
                    dismiss();
                    return;
                }

                Log.d("ShareDiaLogFragment", "mllSharetoWxCircle clicked");
                if(!isShareAble){
                    Toast.makeText(getActivity(),"连接失败，请稍后重试",Toast.LENGTH_SHORT).show();
                    return;
                }
                // Reports status 4 and dismisses before drawing the bitmap. This works because the
                // bitmap is drawn from views in the hosting activity, not from this dialog. The
                // task id is put in the static ShareConstants before the request is sent.
                manageShareCallback(4);
                dismiss();
                ShareConstants.mshareTaskId = mTaskId;
                Bitmap bitmap = prepareShareBitmap();
                shareToWxCicle(bitmap);
            }
        });
        mllSaveToPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!isShareAble){
                    Toast.makeText(getActivity(),"连接失败，请稍后重试",Toast.LENGTH_SHORT).show();
                    return;
                }
                // With permission already granted, this saves and reports status 2. Otherwise it
                // only asks for the permission, and the dialog stays open.
                if (EasyPermissions.hasPermissions(getActivity(), permsStorage)) {
                    savePhoto();
                    manageShareCallback(2);
                    dismiss();
                } else {
                    requestStoragePermission();
                }
            }
        });

        if(mNetErrorView != null) {
            // The retry button on the error view reruns the same count request with the current
            // layout type and task id.
            mNetErrorView.setOnRefreshListener(new NetErrorView.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    manageShareCountData(mlayoutType,mTaskId);
                }
            });
        }

    }

    /**
     * Forwards the layout type and a status code (1 cancel, 2 saved, 3 no WeChat, 4 shared) to the
     * activity. It does nothing when the host is some other activity.
     */
    public void manageShareCallback(int shareStatus) {
        FragmentActivity activity = getActivity();
        if(activity instanceof MyClockInActivity){
            ((MyClockInActivity)activity).shareDialogDismiss(mlayoutType,shareStatus);
        }
    }

    private TextView mTvShareName;
    private TextView mTvTimeDuraion;
    /**
     * Binds the count-card and certification fields from mDataBean and mClockInTaskBean. Some
     * views are searched through getRootView(), so they can be found anywhere in the window
     * holding contentView. It is called with the dialog content and also with the activity's
     * hidden card from manageShareData.
     */
    public void manageShareCtfCardData(View contentView) {
        mTvrankDataDay = contentView.findViewById(R.id.tv_rank_data_day);
        mTvrankDataminute = contentView.findViewById(R.id.tv_rank_data_minute);
        mTvrankDataPassPeople = contentView.findViewById(R.id.tv_rank_data_pass_people);
        mTvStudyTask = contentView.findViewById(R.id.tv_share_dialog_study_task);
        mNetErrorView = contentView.getRootView().findViewById(R.id.net_error);
        mIvHeadShare = contentView.getRootView().findViewById(R.id.iv_rank_head_in_item_certification);
        mTvInviteUserName = contentView.findViewById(R.id.tv_user_name_in_item);
        if(mTvInviteUserName != null && SharedConfig.getInstance().getUserDetailInfo() != null){
            mTvInviteUserName.setText( SharedConfig.getInstance().getUserDetailInfo().getNickName());
        }
        if (null != mDataBean) {
            if(null != mTvrankDataDay) {
                mTvrankDataDay.setText(mDataBean.getPunchCardNum() + "");
            }
            if(null != mTvrankDataminute) {
                if (mlayoutType == 1) {
                    FragmentActivity activity = getActivity();
                    if (activity instanceof MyClockInActivity) {
                        // Minutes shown on the count card: the larger of the activity's study time
                        // and the server's total duration. If getStudyTime returns whole seconds,
                        // adding 59 before dividing by 60 rounds up (for example, 125 gives 3, so
                        // max(3, 2) is 3). Adding 0.5 before the int cast rounds a fractional
                        // maximum to the nearest whole number.
                        int minute = (int) (Math.max((((MyClockInActivity) activity).getStudyTime() + 59) / 60,mDataBean.getTotalDuration()) + 0.5);
                        mTvrankDataminute.setText(minute + "");
                    }
                } else {
                    mTvrankDataminute.setText(mDataBean.getTotalDuration() + "");
                }
            }
            if(null != mTvrankDataPassPeople) {
                mTvrankDataPassPeople.setText(mDataBean.getPercentage() + "");
            }
        }

        if (null != mClockInTaskBean) {
            if (null != mTvStudyTask){
                // Only layouts 3 and 1 set this text; layout 2 keeps the text from its layout XML.
                if (mlayoutType == 3) {
                    mTvStudyTask.setText("邀请你一起加入");
                }else if(mlayoutType == 1){
                    mTvStudyTask.setText("正在参加  "+ mClockInTaskBean.getName());
                }
            }


        }

        if (null != mIvHeadShare) {
            mangeHeadIv(mIvHeadShare);
        }

        // The QR card background uses the same share image as the dialog root.
        mRlRootQr = contentView.getRootView().
                findViewById(R.id.rl_share_iv_root_qrcode);
        if (null != mRlRootQr && mClockInTaskBean != null) {
            SimpleTarget target = new SimpleTarget<Drawable>() {

                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    mRlRootQr.setBackground(resource);
                }
            };
            Glide.with(this)
                    .load(mClockInTaskBean.getShareUrl())
                    .apply(defaultBgOptions)
                    .into(target);
        }

        manageCertificationUserInfo(contentView);
    }

    /**
     * Loads the current user's avatar into the given view. header_student is both the placeholder
     * and the error image. If the user info cannot be read, the view is left untouched.
     */
    private void mangeHeadIv(ImageView iv) {
        RequestOptions options = new RequestOptions();
        options.error(R.mipmap.header_student);
        options.placeholder(R.mipmap.header_student);
        try {
            String headUrl = SharedConfig.getInstance().getUserDetailInfo().getHeadImageUrl();
            Glide.with(this).load(headUrl)
                    .apply(options)
                    .into(iv);
        } catch (Exception e) {
            Log.e(TAG, "E:" + e);
        }
    }

    /**
     * Binds the invite card: nickname, task name and study time range. iv_rank_head_in_item is the
     * same id initView uses for mIvHead, so that avatar is loaded a second time here.
     */
    public void manageShareInviteData(View contentView) {

        mTvInviteUserName = contentView.findViewById(R.id.tv_user_name_in_item);
        mTvInviteDuration = contentView.findViewById(R.id.tv_share_invite_friends_duration);
        mTvTaskName = contentView.findViewById(R.id.tv_share_dialog_invite_task_name);
        mIvHeadShareInvite = contentView.findViewById(R.id.iv_rank_head_in_item);

        if(mTvInviteUserName != null && SharedConfig.getInstance().getUserDetailInfo() != null){
            mTvInviteUserName.setText( SharedConfig.getInstance().getUserDetailInfo().getNickName());
        }

        if (null != mClockInTaskBean) {
            if(mTvInviteDuration != null){
                Date date = new Date();
                String beginTime = Util.dateToStamp(mClockInTaskBean.getStudyBeginTime());
                String endTime = Util.dateToStamp(mClockInTaskBean.getStudyEndTime());
                String timeStamp = beginTime+"-"+endTime;
                mTvInviteDuration.setText(timeStamp);
            }
            if(mTvTaskName != null){
                mTvTaskName.setText(mClockInTaskBean.getName());
            }

        }

        if (null != mIvHeadShareInvite) {
            mangeHeadIv(mIvHeadShareInvite);
        }

        mRlRootInvite = contentView.getRootView().
                findViewById(R.id.rl_share_iv_root_invite);
        if (null != mRlRootInvite && mClockInTaskBean != null) {
            SimpleTarget target = new SimpleTarget<Drawable>() {

                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    mRlRootInvite.setBackground(resource);
                }
            };
            Glide.with(this)
                    .load(mClockInTaskBean.getShareUrl())
                    .apply(defaultBgOptions)
                    .into(target);
        }

    }

    /**
     * Draws the card for the current layout into a bitmap, then writes it with
     * Util.createShareFile. A non-empty returned path counts as success, which shows a toast and
     * notifies MyClockInActivity.
     */
    public void savePhoto() {
        ViewGroup shareWithQrCode = manageShareData();
        if(null != shareWithQrCode){
            Bitmap createBitmap = Util.createBitmap(shareWithQrCode);
            String shareFile = Util.createShareFile(getActivity(),createBitmap);
            if (!TextUtils.isEmpty(shareFile)) {
                Toast.makeText(getActivity(), "保存成功", Toast.LENGTH_SHORT).show();
                FragmentActivity activity = getActivity();
                if(activity instanceof MyClockInActivity){
                    ((MyClockInActivity)activity).shareSuccessed();
                }
            }
            Log.d(TAG,"shareFile : "+ shareFile);
        }
    }

    /**
     * Looks up the share card by id in the hosting activity's views, not in the dialog, and
     * refills it with the current data before it is drawn. It returns null when there is no
     * activity or when the layout type is not 1, 2 or 3 (for example, 0 when the argument is
     * absent).
     */
    private ViewGroup manageShareData(){
        ViewGroup shareWithQrCode = null;
        Log.d("ShareDiaLogFragment", "mllSaveToPhoto clicked");
        if(mlayoutType == 1){
            if (null != getActivity()) {
                shareWithQrCode = (ViewGroup) getActivity().findViewById(R.id.ll_share_with_qr_code);
                manageShareCtfCardData(shareWithQrCode);
                return shareWithQrCode;
            }
        }else if(mlayoutType == 2){
            if (null != getActivity()) {
                shareWithQrCode = (ViewGroup) getActivity().findViewById(R.id.ll_share_with_qr_certification);
                manageShareCtfCardData(shareWithQrCode);
                return shareWithQrCode;
            }
        }else if(mlayoutType == 3){
            if (null != getActivity()) {
                shareWithQrCode = (ViewGroup) getActivity().findViewById(R.id.ll_share_with_qr_invite_friends);
                manageShareInviteData(shareWithQrCode);
                return shareWithQrCode;
            }
        }
        return null;
    }

    /**
     * Returns null when manageShareData finds no card. Otherwise it returns a new bitmap of the
     * card's views.
     */
    public Bitmap prepareShareBitmap() {
        ViewGroup shareWithQrCode = manageShareData();
        if(null != shareWithQrCode){
            return Util.createBitmap(shareWithQrCode);
        }
        return null;
    }

    private IWXAPI api;

    /**
     * Creates and registers a fresh API instance with the app id on every share, replacing the
     * previous one.
     */
    private void regToWx() {
        api = WXAPIFactory.createWXAPI(getActivity(), ShareConstants.APP_ID, true);
        api.registerApp(ShareConstants.APP_ID);
    }

    /**
     * Sends the full bitmap as an image object, with a 100x100 scaled copy as the thumbnail. The
     * source bitmap is recycled once the thumbnail exists. The request's transaction id is also
     * stored in ShareConstants.transaction before sending.
     */
    public void shareToWxCicle(Bitmap bitmap) {
        regToWx();
        WXImageObject imgObj = new WXImageObject(bitmap);

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        int THUMB_SIZE = 100;
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
        bitmap.recycle();
        msg.thumbData = Util.bmpToByteArray(thumbBmp, true);  // 设置缩略图

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene = mTargetScene;
        ShareConstants.transaction = req.transaction;
        api.sendReq(req);
    }

    /**
     * Prefixes the current time in milliseconds with the type, for example "img" followed by the
     * millisecond digits. A null type yields the digits alone.
     */
    private String buildTransaction(final String type) {
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    @Override
    protected int getLayoutId() {
        Log.d("ShareDiaLogFragment:", "getLayoutId");
        // Depends on initLayoutId having run first. Before that, or for any type other than 1, 2
        // or 3, this falls through to the count layout.
        if(mlayoutType == 2){
            return R.layout.popshare_dialog_certification;
        }else if(mlayoutType == 1){
            return R.layout.popshare_dialog_count;
        }else if(mlayoutType == 3){
            return R.layout.popshare_dialog_invite_friends;
        }
        return R.layout.popshare_dialog_count;
    }

    @Override
    void initLayoutId() {
        // Missing int keys read as 0, which selects the default count layout and makes
        // manageShareData return null.
        mlayoutType = getArguments().getInt("LAYOUT_TYPE");
        mTaskId = getArguments().getInt("TASK_ID");
        mClockInTaskBean = getArguments().getParcelable("COUNT_DATA_KEY");
    }

    public interface IShareIconClickedListener {
        void onIconCliked(View view);
    }

    /**
     * When offline, this shows the error view and leaves isShareAble unchanged. Layout 3 needs no
     * server data, so it becomes shareable without a request.
     */
    private void manageShareCountData(int layoutType,int taskId){
        if(!NetWorkUtils.isNetworkConnected(getActivity())){
            Toast.makeText(getActivity(),"网络连接已断开，请联网后重试",Toast.LENGTH_SHORT).show();
            mNetErrorView.setImageResource(R.mipmap.icon_not_network);
            mNetErrorView.setVisibility(View.VISIBLE);
			return;
        }
        if(layoutType == 3){
            isShareAble = true;
            return;
        }
        // Requests count data for the task and layout with caching off, so every call, including
        // retries, goes to the network.
        RequestExcutor.execute(
                getActivity(),
                CacheMode.NO_CACHE,
                new CountDataRequest(taskId,layoutType),
                new HxJsonCallBack<RankListCountData.DataBean>(getActivity()){
                    @Override
                    public void onFail(Throwable e) {
                        Log.i(TAG,"onFail");
                        mNetErrorView.setVisibility(View.VISIBLE);
                        mNetErrorView.setImageResource(R.mipmap.icon_not_network);
                        mNetErrorView.setTvHint("连接网络失败");
                        isShareAble = false;
                    }

                    @Override
                    public void onSuccess(LzyResponse<RankListCountData.DataBean> response) {
                        Log.i(TAG,"onSuccess");
                        if(response != null){
                            mNetErrorView.setVisibility(View.GONE);
                            isShareAble = true;
                            // After storing the new data bean, this reruns initView to bind it in
                            // the dialog. manageShareData then refills the matching card in the
                            // activity, so a later share or save uses current numbers.
                            mDataBean = response.getData();
                            initView();
                            manageShareData();
                        }
                    }
                }
        );
    }

    @Override
    protected void initData() {
        super.initData();
        // The count request starts right after the base setup, once the views from initView exist,
        // because the callbacks use mNetErrorView.
        manageShareCountData(mlayoutType,mTaskId);
    }

    /**
     * Only asks for the permission through EasyPermissions, using request code 125. savePhoto is
     * not called from here.
     */
    private void requestStoragePermission() {
        //有权限没有通过，需要申请
        EasyPermissions.requestPermissions(getActivity(), "需要读取存储卡的权限",
                CALL_STORAGE_PERMISSION_CODE, permsStorage);
    }
}
