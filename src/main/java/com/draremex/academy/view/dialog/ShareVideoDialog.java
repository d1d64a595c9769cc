/*
 * Bottom-anchored share dialog that sends a video either to a single chat or to the timeline
 * through the WX open SDK (IWXAPI). Tapping a share button calls loadShareData, which fetches
 * VideoShareInfoVo once, caches it in shareData and usually downloads its icon to a fixed cache
 * file; shareToWx then picks the message type from the share flag, the QR code URL and the applet
 * fields. For a timeline share that has a mini QR code, an off-screen view is filled by three
 * chained Glide loads, rendered to a bitmap and sent as an image. initData must run regToWx before
 * any send, and initWindow must inflate the off-screen view before shareImgToFriendCircle writes
 * into it.
 */
package com.draremex.academy.view.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.draremex.academy.base.BaseAppActivity;
import com.draremex.academy.base.BaseContanst;
import com.draremex.academy.base.BaseDialogFragment;
import com.draremex.academy.clockin.common.ShareConstants;
import com.draremex.academy.clockin.utils.Util;
import com.draremex.academy.common.SharedConfig;
import com.draremex.academy.common.ThreadManager;
import com.draremex.academy.me.info.util.TextSizeUtil;
import com.draremex.academy.network.HxJsonCallBack;
import com.draremex.academy.network.RequestExcutor;
import com.draremex.academy.network.databean.LzyResponse;
import com.draremex.academy.network.databean.VideoDetailVo;
import com.draremex.academy.network.databean.VideoShareInfoVo;
import com.draremex.academy.network.requests.VideoShareInfoRequest;
import com.draremex.academy.utils.FileUtils;
import com.draremex.academy.utils.ScreenUtils;
import com.draremex.academy.utils.ShareViewCutUtil;
import com.draremex.academy.utils.ToastAlone;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import androidx.core.content.ContextCompat;
import kotlin.jvm.functions.Function0;
import unnamed.R;

/**
 * 分享视频 dialog
 */
public class ShareVideoDialog extends BaseDialogFragment {

    /**
     * Root layout of the dialog; it is only the parent passed to the inflater for the off-screen
     * view and that view is never attached to it.
     */
    @BindView(R.id.ll_share_root)
    LinearLayout llShareRoot;
    /**
     * Share-to-chat button; its click loads share data for the FRIEND channel and calls shareToWx
     * with true.
     */
    @BindView(R.id.tv_share_to_py)
    TextView tvShareToPy;
    /**
     * Share-to-timeline button; its click loads FRIEND_CIRCLE data and calls shareToWx with false.
     */
    @BindView(R.id.tv_share_to_pyq)
    TextView tvShareToPyq;
    @BindView(R.id.tv_download_local)
    TextView tvDownloadLocal;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    //截图的根布局
    private View shareImgRoot;
    /**
     * Receives the video's own icon in glideVideoIcon, not the author image.
     */
    private View ivHeadAuthor;
    //二维码图
    private View ivMiniCode;
    /**
     * Receives the author avatar loaded in shareImgToFriendCircle.
     */
    private View ivHead;
    private TextView tvAuthorName, tvShareTitle;
    /**
     * Label and number for likes or views; setScanPraise chooses which, or hides them.
     */
    private TextView tvPraiseScanNum, tvPraiseScan;
    private ImageView ivShareScan;

    /**
     * Argument key under which create stores the serialized video detail.
     */
    private static final String KEY = "detailDataVo";
    /**
     * File name of the downloaded share icon inside the cache directory; loadShareData writes it
     * and shareToWx reads it back.
     */
    private static final String IMAGE_PATH = "shareImage";

    /**
     * Id of the video sent in the share request and appended to transaction ids; it stays 0 when
     * no detail was passed, and then loadShareData skips the request.
     */
    private int topicId;
    private IWXAPI api;
    private VideoDetailVo.VideoDetailDataVo detailDataVo;

    /**
     * Puts the detail into the fragment arguments rather than a field, so initData can read it
     * back when the system re-creates the fragment.
     */
    public static ShareVideoDialog create(VideoDetailVo.VideoDetailDataVo detailDataVo) {
        ShareVideoDialog videoDialog = new ShareVideoDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY, detailDataVo);
        videoDialog.setArguments(bundle);
        return videoDialog;
    }

    /**
     * Invoked after every successful sendReq except the web-page-to-chat path; it is not called
     * when sending fails.
     */
    private Function0 callback;

    public ShareVideoDialog setFunctionCallback(Function0 callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Prefix of every transaction string that buildTransaction produces.
     */
    public static final String VIDEO_PREFIX = "VIDEO_PREFIX";

    /**
     * Creates and registers the API client with the app id; every sendReq in this class goes
     * through the api it stores.
     */
    private void regToWx() {
        api = WXAPIFactory.createWXAPI(getContext(), ShareConstants.APP_ID, true);
        api.registerApp(ShareConstants.APP_ID);
    }

    @Override
    public void initData() {
        super.initData();
        // Registered first so that the click handlers below always find api set.
        regToWx();
        // With no arguments or a null detail, topicId stays 0 and detailDataVo stays null.
        if(getArguments()!=null){
            detailDataVo = (VideoDetailVo.VideoDetailDataVo) getArguments().getSerializable(KEY);
            if(detailDataVo !=null){
                topicId = detailDataVo.getId();
            }
        }

        ShareVideoDialog dialog = this;
        // A null shareInfoVo, which loadShareData passes when topicId is 0, produces no share and
        // no message.
        tvShareToPy.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            dialog.loadShareData(VideoShareInfoRequest.FRIEND, new ShareDataListener() {
                    @Override
                    public void onCallBack(VideoShareInfoVo shareInfoVo) {
                        if (null != shareInfoVo) {
                            shareToWx(shareInfoVo, true);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        ToastAlone.shortCenterToast(msg);
                    }
                });
        });
        tvShareToPyq.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            dialog.loadShareData(VideoShareInfoRequest.FRIEND_CIRCLE, new ShareDataListener() {
                    @Override
                    public void onCallBack(VideoShareInfoVo shareInfoVo) {
                        if (null != shareInfoVo) {
                            shareToWx(shareInfoVo, false);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        ToastAlone.shortCenterToast(msg);
                    }
                });
        });
        // Only shows a toast; no file is saved here.
        tvDownloadLocal.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            ToastAlone.shortCenterToast("保存本地");
        });
        tvCancel.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            dialog.dismiss();
        });

    }


    /**
     * Result callback for loadShareData: onCallBack gets the share info (possibly null) and
     * onError gets a message ready to show in a toast.
     */
    public interface ShareDataListener {
        void onCallBack(VideoShareInfoVo shareInfoVo);

        void onError(String msg);
    }


    /**
     * Set only after the icon has been fully written to the cache file; a timeline share that
     * stops at the QR code branch leaves it false.
     */
    boolean loaded;
    /**
     * Response data kept across clicks, reset to null when the icon download fails so that the
     * next click requests it again.
     */
    VideoShareInfoVo shareData;

    /**
     * Requests share info from the server at most once per dialog while shareData stays non-null.
     * For channels without a QR code, it then copies shareData.getIcon() into the cache file on a
     * background task before calling back.
     */
    private void loadShareData(final int shareChannel, final ShareDataListener listener) {
        // No context means the fragment is detached, so the listener is never called.
        if (getContext() == null) {
            return;
        }
        //存在分享图片的情况下不用反复加载
        if (topicId != 0 && !loaded && shareData == null) {
            ((BaseAppActivity) getContext()).showProgressDialog();
            // Runs only when topicId is known and nothing is cached; otherwise the else branch
            // returns the cached shareData at once, even if it was fetched for the other channel.
            RequestExcutor.execute(getContext(),
                    new VideoShareInfoRequest(topicId, shareChannel, SharedConfig.getInstance().getCategoryId()),
                    new HxJsonCallBack<VideoShareInfoVo>(getContext()) {
                        @Override
                        public void onFail(Throwable exception) {
                            // Each callback checks the context again because the response can
                            // arrive after the dialog has been dismissed.
                            if (ShareVideoDialog.this.getContext() == null) {
                                return;
                            }
                            ((BaseAppActivity) ShareVideoDialog.this.getContext()).closeProgressDialog();
                            if (listener != null) listener.onError("获取分享信息失败");
                        }

                        @Override
                        public void onSuccess(LzyResponse<VideoShareInfoVo> response) {
                            if (ShareVideoDialog.this.getContext() == null) {
                                return;
                            }
                            ((BaseAppActivity) ShareVideoDialog.this.getContext()).closeProgressDialog();
                            // Cached before any branch so that shareImgToFriendCircle and the
                            // image send can read it later.
                            shareData = response.getData();
                            //小程序分享不用下载图片
                            if (shareChannel == VideoShareInfoRequest.FRIEND_CIRCLE &&
                                    !TextUtils.isEmpty(shareData.getMiniQrCodeUrl())) {
                                // The timeline poster is built from the QR code and Glide loads,
                                // so no icon file is needed and loaded stays false.
                                listener.onCallBack(shareData);
                                return;
                            }
                            //开启子线程同步下载
                            ThreadManager.getInstance().execute(() -> {
                                // This check runs on the worker, where the fragment may already be
                                // detached; each failure here reports the same error text.
                                if (ShareVideoDialog.this.getContext() == null) {
                                    if (listener != null) listener.onError("获取分享信息失败");
                                    return;
                                }
                                HttpURLConnection connection = null;
                                InputStream is = null;
                                FileOutputStream fileOutputStream = null;
                                try {
                                    // An empty or malformed icon URL throws MalformedURLException
                                    // and ends in the error path below.
                                    URL url = new URL(shareData.getIcon());
                                    connection = (HttpURLConnection) url.openConnection();
                                    connection.setDoInput(true);
                                    connection.connect();
                                    if (ShareVideoDialog.this.getContext() == null) {
                                        if (listener != null) listener.onError("获取分享信息失败");
                                        return;
                                    }
                                    // Always the same path, so each download overwrites the icon
                                    // of the previous share.
                                    File shareImage = new File(ShareVideoDialog.this.getContext().getCacheDir().toString(), IMAGE_PATH);
                                    //下载图片到缓存目录
                                    is = connection.getInputStream();
                                    // Deleting first keeps leftover bytes of an older, longer
                                    // image out of the new file.
                                    if (shareImage.exists()) {
                                        shareImage.delete();
                                    }
                                    shareImage.createNewFile();
                                    fileOutputStream = new FileOutputStream(shareImage);

                                    // Copies the stream in 1024-byte chunks; read returns -1 at
                                    // end of stream.
                                    byte[] buffer = new byte[1024];
                                    int len;
                                    while ((len = is.read(buffer)) != -1) {
                                        fileOutputStream.write(buffer, 0, len);
                                    }
                                    is.close();
                                    fileOutputStream.close();

                                    // Both listener outcomes here are delivered from the
                                    // background task, not from the request callback.
                                    loaded = true;
                                    if (listener != null) listener.onCallBack(shareData);
                                } catch (MalformedURLException e) {
                                    e.printStackTrace();
                                    // Clearing shareData makes the next click fetch again, because
                                    // the cache test also requires shareData to be null.
                                    shareData = null;
                                    if (listener != null) listener.onError("获取分享信息失败");
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    shareData = null;
                                    if (listener != null) listener.onError("获取分享信息失败");
                                } catch (IndexOutOfBoundsException e) {
                                    e.printStackTrace();
                                    shareData = null;
                                    if (listener != null) listener.onError("获取分享信息失败");
                                } finally {
                                    // Streams may already be closed above; closeQuietly also
                                    // covers the paths that threw before those closes.
                                    FileUtils.closeQuietly(is);
                                    FileUtils.closeQuietly(fileOutputStream);
                                    if (connection != null) {
                                        connection.disconnect();
                                    }
                                }
                            });
                        }
                    });
        } else {
            if (listener != null) listener.onCallBack(shareData);
        }
    }

    /**
     * 分享视频 停课不停学小程序
     */
    final void shareToWx(VideoShareInfoVo shareInfoVo, boolean mini) {
        // Chooses among five outcomes: the timeline poster image when false and a QR code URL
        // exist, a failure toast when the icon file is missing, a timeline video when false, a
        // chat web page when applet fields are missing, and a chat mini program otherwise. Each
        // outcome that gets past the context check ends by dismissing the dialog.
        if (getContext() == null) {
            ToastAlone.shortCenterToast("分享失败!");
            return;
        }
        //朋友圈 小程序
        if (!mini && !TextUtils.isEmpty(shareInfoVo.getMiniQrCodeUrl())) {
            // The poster is sent later from the last Glide callback, after this dialog has already
            // been dismissed.
            shareImgToFriendCircle(shareInfoVo);
            dismiss();
            return;
        }
        File shareImage = new File(getContext().getCacheDir().toString(), IMAGE_PATH);
        //判断分享的本地图片缓存是否存在
        if (!shareImage.exists()) {
            // Every path below needs the downloaded icon as a thumbnail, so a missing file stops
            // the share.
            ToastAlone.shortCenterToast("分享失败!");
            dismiss();
            return;
        }
        //朋友圈 分享视频
        if (!mini) {
            // Timeline shares with no QR code send the video URL as a video object.
            toWXVideoObject(shareInfoVo, shareImage);
            dismiss();
            return;
        }
        //小程序信息不全时 分享网页链接给好友
        if (TextUtils.isEmpty(shareInfoVo.getAppletId()) || TextUtils.isEmpty(shareInfoVo.getAppletPath())) {
            // Without both an applet id and a path a mini program cannot be opened, so a plain web
            // page with the same URL, title and subtitle is sent to the chat.
            WXWebpageObject textObj = new WXWebpageObject();
            textObj.webpageUrl = shareInfoVo.getUrl();

            WXMediaMessage msg = new WXMediaMessage(textObj);
            msg.title = shareInfoVo.getTitle();
            msg.description = shareInfoVo.getSubTitle();
            Bitmap bitmap = BitmapFactory.decodeFile(shareImage.getPath());

            // Keeps the full width and sets height to width / 1.25 for a 5:4 ratio; a 500 px wide
            // icon is scaled to 500 by 400.
            int height = (int) ((double) bitmap.getWidth() / 1.25);
            int width = bitmap.getWidth();
            Bitmap curBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
            int options = 100;
            // Lowers JPEG quality one step at a time, from 100, until the encoded thumbnail is at
            // most 128 KB (131072 bytes); the final call re-encodes at that quality.
            while (Util.bmpToByteArray2(curBitmap, options, false).length > 128 * 1024) {
                --options;
            }
            msg.thumbData = Util.bmpToByteArray2(curBitmap, options, true);
            bitmap.recycle();
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            //区分不同分享渠道
            req.transaction = buildTransaction("_pyq" + "_" + topicId);
            // buildTransaction("_pyq_42") gives "VIDEO_PREFIX_pyq_42", so the id encodes channel
            // and topic but not time.
            req.message = msg;
            req.scene = SendMessageToWX.Req.WXSceneSession;
            if (!api.sendReq(req)) {
                ToastAlone.shortCenterToast("分享失败");
            } else {
                handleGioShare(true);
                if (callback != null) {
                    callback.invoke();
                }
            }
            dismiss();
            return;
        }
        // Full mini program share to a chat; webpageUrl is the page shown by clients that cannot
        // open mini programs.
        WXMiniProgramObject miniProgramObject = new WXMiniProgramObject();
        //兼容低版本的网页链接
        miniProgramObject.webpageUrl = shareInfoVo.getUrl();
        miniProgramObject.miniprogramType = 2;
        //小程序原始id
        miniProgramObject.userName = shareInfoVo.getAppletId();
        //小程序页面路径
        miniProgramObject.path = shareInfoVo.getAppletPath();
        // Overrides the type of 2 set above with the value sent by the server.
        miniProgramObject.miniprogramType = shareInfoVo.getAppletType();

        WXMediaMessage msg = new WXMediaMessage(miniProgramObject);
        msg.title = shareInfoVo.getTitle();
        msg.description = shareInfoVo.getSubTitle();

        Bitmap bitmap = BitmapFactory.decodeFile(shareImage.getPath());
        //处理按比例展示时 可能尺寸太大被WX裁剪问题
        Bitmap curBitmap = Util.scaleBitmap(bitmap, 5, 4);

        // The logo drawable is merged onto the scaled icon, and the result is the thumbnail sent.
        Bitmap logo = BitmapFactory.decodeResource(getResources(), R.drawable.icon_share_video_friend);
        Bitmap bitmap2 = ShareViewCutUtil.mergeBitmap(curBitmap, logo);
        int options = 100;
        // Same quality loop as the web page path with the same 128 KB cap, here applied to the
        // merged bitmap.
        while (Util.bmpToByteArray2(bitmap2, options, false).length > 128 * 1024) {
            --options;
        }
        msg.thumbData = Util.bmpToByteArray2(bitmap2, options, true);
        bitmap.recycle();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        //区分不同分享渠道
        req.transaction = buildTransaction("_py" + "_" + topicId);
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        if (!api.sendReq(req)) {
            ToastAlone.shortCenterToast("分享失败");
        } else {
            handleGioShare(true);
            if (callback != null) {
                callback.invoke();
            }
        }
        // Dismisses whether or not sendReq succeeded; a failure only shows a toast.
        dismiss();
    }

    /**
     * Chat shares pass true and timeline shares pass false.
     */
    private void handleGioShare(boolean isMiniProgram) {
        ShareViewCutUtil.handleGioShare(isMiniProgram, detailDataVo);
    }

    /**
     * A null type falls back to the current time in milliseconds; every caller in this class
     * passes a fixed string, so repeated shares reuse the same id.
     */
    private String buildTransaction(final String type) {
        return type == null ? ShareVideoDialog.VIDEO_PREFIX + System.currentTimeMillis() : ShareVideoDialog
                .VIDEO_PREFIX + type;
    }


    @Override
    public int getLayoutId() {
        // Layout of the visible share dialog; the poster uses a separate layout.
        return R.layout.dialog_share_video;
    }

    @Override
    public void initWindow(Window window) {
        // Full width, content height, pinned to the bottom of the screen.
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
            Context context = getContext();
            //获取用于截图的View
            View view = getCutView(context);
            // The found views belong to the inflated layout_share_cut_view, which is never shown;
            // they are drawn only when glideVideoIcon renders shareImgRoot into a bitmap.
            shareImgRoot = view.findViewById(R.id.rl_share_img_root);
            ivHeadAuthor = view.findViewById(R.id.iv_head_author);
            ivMiniCode = view.findViewById(R.id.ivMiniCode);
            ivHead = view.findViewById(R.id.iv_head_image);
            tvAuthorName = view.findViewById(R.id.tv_share_author_name);
            tvShareTitle = view.findViewById(R.id.tv_share_title);
            tvPraiseScanNum = view.findViewById(R.id.tvPraiseScanNum);
            tvPraiseScan = view.findViewById(R.id.tvPraiseScan);
            ivShareScan = view.findViewById(R.id.iv_share_scan);
        }
    }

    /**
     * Passing llShareRoot with attachToRoot false gives the view layout params from that parent
     * without adding it to the screen.
     */
    private View getCutView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.layout_share_cut_view, llShareRoot,
                false);
    }


    /**
     * 分享到朋友圈网页方式
     *
     * @param shareImage 缩略图图片文件
     */
    private void toWXWebPageObject(VideoShareInfoVo shareInfo, File shareImage) {
        // Builds a timeline web page share from the cached icon; unlike the chat paths it limits
        // the thumbnail to 64 KB.
        WXWebpageObject textObj = new WXWebpageObject();
        textObj.webpageUrl = shareInfo.getUrl();

        WXMediaMessage msg = new WXMediaMessage(textObj);
        msg.title = shareInfo.getTitle();
        msg.description = shareInfo.getSubTitle();
        Bitmap bitmap = BitmapFactory.decodeFile(shareImage.getPath());

        // Same 5:4 scaling as in shareToWx: height = width / 1.25.
        int height = (int) ((double) bitmap.getWidth() / 1.25);
        int width = bitmap.getWidth();
        Bitmap curBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
        int options = 100;
        while (Util.bmpToByteArray2(curBitmap, options, false).length > 64 * 1024) {
            --options;
        }
        msg.thumbData = Util.bmpToByteArray2(curBitmap, options, true);
        bitmap.recycle();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        //区分不同分享渠道
        req.transaction = buildTransaction("_pyq" + "_" + topicId);
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        if (!api.sendReq(req)) {
            ToastAlone.shortCenterToast("分享失败");
        }else{
            if (callback != null) {
                callback.invoke();
            }
        }
    }


    /**
     * 分享到朋友圈视频方式
     *
     * @param shareImage 缩略图图片文件
     */
    private void toWXVideoObject(VideoShareInfoVo shareInfo, File shareImage) {
        // The share URL becomes videoUrl, so the timeline shows a video card with the title and
        // subtitle.
        WXVideoObject textObj = new WXVideoObject();
        textObj.videoUrl = shareInfo.getUrl();

        WXMediaMessage msg = new WXMediaMessage(textObj);
        msg.title = shareInfo.getTitle();
        msg.description = shareInfo.getSubTitle();

        Bitmap bitmap = BitmapFactory.decodeFile(shareImage.getPath());
        //处理按比例展示时 可能尺寸太大被WX裁剪问题
        Bitmap curBitmap = Util.scaleBitmap(bitmap,  5, 4);
        // Thumbnail quality falls from 100 until the encoded size is at most 64 KB (65536 bytes),
        // half the chat limit.
        int options = 100;
        while (Util.bmpToByteArray2(curBitmap, options, false).length > 64 * 1024) {
            --options;
        }
        msg.thumbData = Util.bmpToByteArray2(curBitmap, options, true);
        bitmap.recycle();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        //区分不同分享渠道
        req.transaction = buildTransaction("_pyq" + "_" + topicId);
        req.message = msg;
        // Timeline scene, matching the "_pyq" transaction tag.
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        if (!api.sendReq(req)) {
            ToastAlone.shortCenterToast("分享失败");
        } else {
           handleGioShare(false);
            if (callback != null) {
                callback.invoke();
            }
        }
    }

    /**
     * Shows likes when there are at least 100, otherwise views when there are any, otherwise hides
     * all three views; diggs 99 with pv 5 shows the view count 5.
     */
    private void setScanPraise(int diggs, int pv) {
        if (diggs >= 100) {
            tvPraiseScan.setVisibility(View.VISIBLE);
            // Each visibility change on the text views is also reported to VdsAgent; the image
            // view is not.
            VdsAgent.onSetViewVisibility(tvPraiseScan, View.VISIBLE);
            ivShareScan.setVisibility(View.VISIBLE);
            tvPraiseScanNum.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tvPraiseScanNum, View.VISIBLE);
            tvPraiseScan.setText("点赞数");
            ivShareScan.setImageResource(R.drawable.icon_share_praise);
            tvPraiseScanNum.setText(TextSizeUtil.getLimitSize(diggs));
        } else if (pv > 0) {
            tvPraiseScan.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tvPraiseScan, View.VISIBLE);
            ivShareScan.setVisibility(View.VISIBLE);
            tvPraiseScanNum.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tvPraiseScanNum, View.VISIBLE);
            tvPraiseScan.setText("浏览数");
            ivShareScan.setImageResource(R.drawable.icon_share_scan);
            tvPraiseScanNum.setText(TextSizeUtil.getLimitSize(pv));
        } else {
            // INVISIBLE rather than GONE, so the poster layout keeps its space.
            tvPraiseScan.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(tvPraiseScan, View.INVISIBLE);
            ivShareScan.setVisibility(View.INVISIBLE);
            tvPraiseScanNum.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(tvPraiseScanNum, View.INVISIBLE);
        }
    }

    //朋友圈 视频分享 需要截图的信息
    private void shareImgToFriendCircle(VideoShareInfoVo shareInfo) {
        // 头像图片
        String icon = detailDataVo.getAuthorImageUrl();
        // Fills the poster text, then starts a Glide chain: avatar, then QR code, then video icon,
        // then render and send, with each step started from the callback of the one before.
        if (detailDataVo == null) {
            return;
        }
        //设置作者名字
        tvAuthorName.setText(detailDataVo.getAuthor());
        // Title comes from the video detail, while the like and view counts come from the share
        // response.
        tvShareTitle.setText(detailDataVo.getTitle());
        //设置点赞数或者浏览量
        setScanPraise(shareInfo.getDiggs(), shareInfo.getPv());
        // Uses the context from BaseContanst, so the loads do not depend on this fragment still
        // being attached.
        Glide.with(BaseContanst.getInstance().getContext()).load(icon).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                ((ImageView) ivHead).setImageDrawable(ContextCompat.getDrawable(BaseContanst.getInstance().getContext(),
                        R.drawable.header_student_new));
                glideLoadMiniCode();
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                ((ImageView) ivHead).setImageDrawable(resource);
                glideLoadMiniCode();
                return false;
            }
        }).into((ImageView) ivHead);
    }

    /**
     * 加载二维码
     */
    private void glideLoadMiniCode() {
        // Second step of the chain; it runs after the avatar either loads or falls back to the
        // default head image.
        if (detailDataVo == null) {
            return;
        }
        // Reads the cached shareData, which the QR code branch of loadShareData set before
        // shareToWx got here.
        String miniCode = shareData.getMiniQrCodeUrl();

        // Returning false lets Glide also set the image on the target; the placeholder is set by
        // hand on failure so the chain still goes on.
        Glide.with(BaseContanst.getInstance().getContext()).load(miniCode).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                ((ImageView) ivMiniCode).setImageDrawable(ContextCompat.getDrawable(BaseContanst.getInstance().getContext(),
                        R.drawable.default_place_img));
                glideVideoIcon();
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                ((ImageView) ivMiniCode).setImageDrawable(resource);
                glideVideoIcon();
                return false;
            }
        }).into((ImageView) ivMiniCode);
    }

    /**
     * 加载视频图片
     */
    private void glideVideoIcon() {
        // Last step; both outcomes set the image view and then render and send the poster, so a
        // failed cover load still shares with the default background.
        if (detailDataVo == null) {
            return;
        }
        String img = detailDataVo.getIcon();
        Glide.with(BaseContanst.getInstance().getContext()).load(img).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                ((ImageView) ivHeadAuthor).setImageDrawable(ContextCompat.getDrawable(BaseContanst.getInstance().getContext(),
                        R.drawable.defalt_share_bg_img));
                // Draws the unattached poster view into a bitmap of 375 by 620 dp converted to
                // pixels.
                Bitmap bitmap = ShareViewCutUtil.createBitmapWithoutShowView(shareImgRoot,
                        ScreenUtils.dip2px(BaseContanst.getInstance().getContext(), 375),
                        ScreenUtils.dip2px(BaseContanst.getInstance().getContext(), 620));
                toWXImageObject(bitmap);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                ((ImageView) ivHeadAuthor).setImageDrawable(resource);
                Bitmap bitmap = ShareViewCutUtil.createBitmapWithoutShowView(shareImgRoot,
                        ScreenUtils.dip2px(BaseContanst.getInstance().getContext(), 375),
                        ScreenUtils.dip2px(BaseContanst.getInstance().getContext(), 620));
                toWXImageObject(bitmap);
                return false;
            }
        }).into((ImageView) ivHeadAuthor);
    }

    /**
     * 以图片方式分享截图到朋友圈
     */
    private void toWXImageObject(Bitmap bitmap) {
        // Nothing is sent and no toast is shown when rendering produced no bitmap.
        if (bitmap == null) {
            return;
        }
        //初始化 WXImageObject 和 WXMediaMessage 对象
        WXImageObject imgObj = new WXImageObject(bitmap);
        // Title and subtitle come from the cached shareData, not from the detail passed to create.
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        //描述信息
        msg.title = shareData.getTitle();
        msg.description = shareData.getSubTitle();


        //设置缩略图
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 5, 4, true);
        // The thumbnail is a 5 by 4 pixel scaled copy made from the poster before it is recycled.
        bitmap.recycle();
        msg.thumbData = Util.bmpToByteArray(thumbBmp, true);
        final SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Every poster share uses the same transaction id, "VIDEO_PREFIXimg".
        req.transaction = buildTransaction("img");
        req.message = msg;
        // Poster images always go to the timeline scene and count as non-chat shares in
        // handleGioShare.
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        if (!api.sendReq(req)) {
            ToastAlone.shortCenterToast("分享失败");
        } else {
            handleGioShare(false);
            if (callback != null) {
                callback.invoke();
            }
        }
    }

}
