/*
 * Shows the goods the user holds for the stored category, and turns them into a de-duplicated
 * subject list for the home activity's filter. When there is no data or the request fails, it
 * shows a no-course hint instead. The buy button opens the course screen for a result, and an OK
 * result reloads the goods and refreshes the exam fragment. Registered or flagged users see a
 * share overlay. Each share renders a view to a bitmap, saves it to external storage and sends it
 * through the WeChat, Weibo or QQ SDK. It then reports the share to the server using the goods id
 * kept from the last load, and a successful report hides the overlay.
 */
package com.draremex.android.draremex.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.dalmevia.android.common.activity.HomeActivity;
import cn.dalmevia.android.common.callback.CommonFargmentHttpListener;
import cn.dalmevia.android.common.utils.MyLog;

import com.draremex.android.draremex.activity.CourseActivity;
import com.draremex.android.draremex.activity.LoginActivity;
import com.draremex.android.draremex.activity.SubjectActivity;
import com.draremex.android.draremex.adapter.GoodsAdapter;
import com.draremex.android.draremex.domain.ShareInfo;
import com.draremex.android.draremex.domain.SubjectInfo;
import com.draremex.android.draremex.domain.UserDetailInfo;
import com.draremex.android.draremex.domain.neo.GoodsInfo;
import com.draremex.android.draremex.params.GoodsParams;
import com.draremex.android.draremex.params.ShareParams;
import com.draremex.android.draremex.utils.BitmapUtils;
import com.draremex.app.android.DraremexAcademy.h4.R;
import com.litesuits.http.response.Response;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.WeiboMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.open.utils.ThreadManager;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;
import java.util.List;

import com.draremex.academy.clockin.utils.Util;

public class CourseFragment extends BaseTitleFragment implements GoodsAdapter.GoodsListener {
    /**
     * Holds the goods rows and is also returned as the content root view.
     */
    @Bind(R.id.rv)
    ListView rv;
    @Bind(R.id.include_no_exam_view_root)
    View include_no_exam_view_root;
    private Dialog loadingDialog;//等待框
    GoodsAdapter goodsAdapter;

    //考试记录fragment
    public static ExamFragment EXAM;

    /**
     * Request code that onActivityResult matches to know the course screen returned.
     */
    private static final int REQUEST_COURSE = 400;

    //微信
    private IWXAPI api;
    /**
     * Edge length in pixels of the square WeChat thumbnail; the image is stretched to 150x150
     * whatever its aspect ratio.
     */
    private static final int THUMB_SIZE = 150;

    //新浪
    private IWeiboShareAPI mWeiboShareAPI;

    Tencent mTencent;
    /**
     * Share overlay view, null until showLBDialog runs; closeLBDialog checks for that.
     */
    private View inflate;
    private AlertDialog shareDialog;

    @Override
    protected View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.old_fragment_course, container, false);
    }

    @Override
    protected void initDatas() {
        super.initDatas();
        // Passing this as the listener routes taps on a subject to onGoodsClick.
        goodsAdapter = new GoodsAdapter(getActivity(), this);
        rv.setAdapter(goodsAdapter);
        // The WeChat API object must exist before any share button can reach shareWexin.
        api = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID");
        loadDatas();
        // The overlay appears when the registration flag is set or the stored user is a TM
        // customer; a null user only counts through the flag.
        if (spUtils.isReg() || ((spUtils.getUser() != null && spUtils.getUser().isTMCustomer()))) {
            showLBDialog();
        }
        //初始化新浪分享
        mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(getContext(), "YOUR_WEIBO_APP_KEY");
        // registerApp runs once here, before shareSina can send a request.
        mWeiboShareAPI.registerApp();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        MyLog.d("Q_M:onActivityResult - {}", requestCode + "----" + resultCode);
        // Only REQUEST_COURSE is handled; any other code, and a cancelled course result, leave the
        // list unchanged.
        switch (requestCode) {
            case REQUEST_COURSE:
                if (resultCode == Activity.RESULT_OK) {
                    loadDatas();
                    if (EXAM != null) {
                        EXAM.getExam();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Stays 0 until a load returns a non-empty list; shareSuccess sends whatever value it holds.
     */
    int currentGoodsId;

    //加载课程数据
    @Override
    public void loadDatas() {
        super.loadDatas();
        // The request is keyed by the stored category id as a string; the listener is given the
        // error fragment for failures.
        http.executeAsync(new GoodsParams(String.valueOf(spUtils.getCategoryId())).setHttpListener(new CommonFargmentHttpListener<GoodsInfo>(getErrorFragment()) {
            @Override
            public void onSuccess(GoodsInfo data, Response<GoodsInfo> response) {
                super.onSuccess(data, response);
                // Three outcomes: an unsuccessful result or an empty or null list shows the hint
                // and leaves the adapter's rows untouched; otherwise the list is shown and the
                // hint hidden.
                if (isSuccess(data)) {
                    if (data.getData() != null && data.getData().size() > 0) {
                        //for sp goods Id
                        currentGoodsId = data.getData().get(0).getId();
                        spUtils.setCurrentGoodsId(currentGoodsId);
                        goodsAdapter.setDatas(data.getData());
                        setFilterSub(data.getData());
                        hiddenNotBuyCourseHint();
                    } else {
                        showNotBuyCourseHint();
                    }
                } else {
                    showNotBuyCourseHint();
                }
            }
        }));
    }

    //用户是否购买了课程，用来筛选
    List<SubjectInfo.DataEntity> subs = new ArrayList<SubjectInfo.DataEntity>();

    //上升到activity年级下面的科目
    public void setFilterSub(List<GoodsInfo.DataEntity> list) {
        subs.clear();

        // Merges subjects across all goods, keeping the first entry per subjectId: subjects 3,5
        // and 5,8 give 3,5,8, with names from the first 5.
        for (GoodsInfo.DataEntity info : list) {
            if (info.getSubject() != null) {
                for (GoodsInfo.DataEntity.SubjectEntity sub : info.getSubject()) {
                    if (isHasSub(sub.getSubjectId())) {
                        SubjectInfo.DataEntity subjectInfo = new SubjectInfo.DataEntity();
                        subjectInfo.setSubjectId(sub.getSubjectId());
                        subjectInfo.setSubjectName(sub.getSubjectName());
                        subjectInfo.setSubjectShortName(sub.getSubjectShortName());
                        subs.add(subjectInfo);
                    }
                }
            }
        }
        ((HomeActivity) getActivity()).filterAdapter.notifyDataSetChanged(subs);
    }

    /**
     * 去重
     */
    public boolean isHasSub(int id) {
        for (SubjectInfo.DataEntity subjectInfo : subs) {
            if (subjectInfo.getSubjectId() == id) {
                return false;
            }
        }
        return true;
    }

    //没有购买课程提示信息显示
    final void showNotBuyCourseHint() {
        include_no_exam_view_root.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏没有购买课程提示信息
     */
    final void hiddenNotBuyCourseHint() {
        include_no_exam_view_root.setVisibility(View.GONE);
    }

    @Override
    public View getContentRootView() {
        return rv;
    }

    @OnClick({R.id.tv_buy_course})
    public void tv_buy_course(View view) {
        // A logged-in user opens the course screen for a result. Otherwise the login screen opens
        // without a result, so nothing reloads after login.
        if (spUtils.isLogin()) {
            Intent intent = new Intent(getActivity(), CourseActivity.class);
            intent.putExtra("CATEGORY_ID", spUtils.getCategoryId());
            toActivityForResult(intent, REQUEST_COURSE);
        } else {
            toActivity(LoginActivity.class);
        }
    }

    private void showLBDialog() {
        // The overlay is part of this fragment's layout, so getView() must be non-null; it is
        // shown by visibility, not as a dialog.
        inflate = getView().findViewById(R.id.lb_layout);
        inflate.findViewById(R.id.ll_share_wx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onShareWx();
            }
        });
        inflate.findViewById(R.id.ll_share_py).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSharePY();
            }
        });
        inflate.findViewById(R.id.ll_share_sina).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onShareSina();
            }
        });
        inflate.findViewById(R.id.ll_share_qzone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onShareQzone();
            }
        });
        inflate.setVisibility(View.VISIBLE);
    }

    final void closeLBDialog() {
        if (inflate != null) {
            // Clears the registration flag only once the overlay exists, so it is not shown again
            // on that flag; TM customers still see it.
            spUtils.setReg(false);
            inflate.setVisibility(View.GONE);
        }
    }

    /**
     * 获取分享图片
     */
    protected Bitmap getShareImage() {
        UserDetailInfo.DataEntity detailInfo = spUtils.getUserDetailInfo();
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // Inflated without a parent and converted straight to a bitmap. An empty nickname falls
        // back to the username, and null details keep the layout's text.
        View shareView = inflater.inflate(R.layout.item_share_exam, null);
        TextView nickName = (TextView) shareView.findViewById(R.id.tv_nickname);
        if (detailInfo != null) {
            if (TextUtils.isEmpty(detailInfo.getNickName())) {
                nickName.setText(spUtils.getUsername());
            } else {
                nickName.setText(detailInfo.getNickName());
            }
        }
        return BitmapUtils.convertViewToBitmap(shareView);
    }


    /**
     * 朋友圈分享
     */
    public void onSharePY() {
        // 852 sends processShare to shareWexin with isTimeline true.
        processShare(852);
    }

    /**
     * 微信分享
     */
    public void onShareWx() {
        // 963 sends processShare to shareWexin with isTimeline false.
        processShare(963);
    }

    public void onShareSina() {
        // 896 sends processShare to shareSina.
        processShare(896);
    }

    public void onShareQzone() {
        // 563 sends processShare to the QQ branch.
        processShare(563);
    }

    /**
     * @param type 分享渠道：朋友圈、微信、新浪或QQ空间
     */
    protected void processShare(int type) {
        Bitmap bmp = getShareImage();
        // Each share overwrites temp.jpg in the external storage root; only the QQ branch reads
        // this path, while the other branches use the bitmap directly.
        String path = Environment.getExternalStorageDirectory().getAbsolutePath();
        String fileName = path.concat("/temp.jpg");
        BitmapUtils.saveBitmap(bmp, fileName);
        switch (type) {
            case 852:
                shareWexin(bmp, true);
                break;
            case 963:
                shareWexin(bmp, false);
                break;
            case 563:
                // A new Tencent instance is created on every QQ share, and the share call is
                // posted to the SDK's main handler.
                mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getActivity());
                final Bundle params = new Bundle();
                params.putString("imageLocalUrl", fileName);
                params.putString("appName", "测试应用");
                params.putInt("req_type", 5);
                params.putInt("cflag", 1);
                ThreadManager.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (null != mTencent) {
                            mTencent.shareToQQ(getActivity(), params, ((HomeActivity) getActivity()).getShareQzoneListener());
                        }
                    }
                });
                break;
            case 896:
                shareSina(bmp);
                break;
        }
        // Runs right after dispatch for every code, including one matching no case, without
        // waiting for the platform's own result.
        shareSuccess();
    }

    //分享调取完接口之后
    private void shareSuccess() {
        // Sends currentGoodsId; the overlay closes only when the server reports success.
        http.executeAsync(new ShareParams(currentGoodsId).setHttpListener(new CommonFargmentHttpListener<ShareInfo>(getErrorFragment()) {
            @Override
            public void onSuccess(ShareInfo data, Response<ShareInfo> response) {
                super.onSuccess(data, response);
                if (isSuccess(data)) {
                    closeLBDialog();
                }
            }
        }));
    }

    /**
     * 新浪
     */
    private void shareSina(Bitmap bitmap) {
        WeiboMessage weiboMessage = new WeiboMessage();
        ImageObject imageObject = new ImageObject();
        imageObject.setImageObject(bitmap);
        weiboMessage.mediaObject = imageObject;
        SendMessageToWeiboRequest request = new SendMessageToWeiboRequest();
        // A millisecond timestamp identifies the request.
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.message = weiboMessage;
        mWeiboShareAPI.sendRequest(getActivity(), request);
    }

    /**
     * 微信
     */
    private void shareWexin(Bitmap bmp, boolean isTimeline) {
        WXImageObject imgObj = new WXImageObject(bmp);

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        // The image object and thumbnail are built from bmp before it is recycled; bmp is not
        // touched after recycle.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
        bmp.recycle();
        msg.thumbData = Util.bmpToByteArray(thumbBmp, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        // true posts to the timeline scene, false to a chat session.
        req.scene = isTimeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    private String buildTransaction(final String type) {
        // "img" gives "img" followed by the current milliseconds; null gives the milliseconds
        // alone.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    @Override
    protected void initViews() {
        super.initViews();
        tb.showCenterTitle();
        tb.setTitle(R.string.course);
    }

    @Override
    public void onGoodsClick(int goodsPosition, int subjectPosition) {
        // goodsPosition picks the goods row and subjectPosition indexes that goods' subject list.
        GoodsInfo.DataEntity goods = goodsAdapter.getData(goodsPosition);
        List<GoodsInfo.DataEntity.SubjectEntity> subject = goods.getSubject();
        MyLog.d("onGoodsClick:{},{},{},{}", goodsPosition, subjectPosition, goods.getGoodsName(), subject.size());
        GoodsInfo.DataEntity.SubjectEntity entity = subject.get(subjectPosition);
        Intent intent = new Intent(getActivity(), SubjectActivity.class);
//        Subject Category Id
        intent.putExtra("GOOD_CATEGORY_ID", entity.getId());
//        Goods id
        intent.putExtra("GOOD_ID", goods.getId());
//        one level subject name
        intent.putExtra("SUBJECT_NAME", entity.getSubjectName());
        intent.putExtra("GOODS_NAME", goods.getGoodsName());
        MyLog.d("onGoodsClick:{}", entity.getId());
        // Opens the subject screen without requesting a result.
        toActivity(intent);
    }
}
