/*
 * Adds exam bookkeeping and image sharing on top of the titled activity. initDatas creates the
 * WeChat and Weibo API handles and records the exam start time. Subclasses fill in the titles, the
 * share image and the four share hooks. showShareDialog shows the share buttons, and each button
 * closes the dialog and calls one hook. processShare turns a share code into a WeChat, Weibo or
 * QZone request for the image from getShareImage, and QZone results come back through
 * onActivityResult into qZoneShareListener.
 */
package com.draremex.android.draremex.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import cn.dalmevia.android.common.utils.MyLog;

import com.draremex.android.draremex.utils.BitmapUtils;
import com.draremex.android.draremex.utils.ToastAlone;
import com.draremex.app.android.DraremexAcademy.h4.R;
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
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import com.draremex.academy.clockin.utils.Util;

public class BaseExamActivity extends BaseTitleActivity {

	public static final String OUTLINE_ID = "OUTLINE_ID";
	public static final String PAPER_ID = "PAPER_ID";
	public static final String IS_REPORT = "IS_REPORT";
	public static final String TIME = "TIME";
	public static final String STATUS = "STATUS";
	public static final String SUBJECT_ID = "SUBJECT_ID";
	public static final String REOUTLINE_ID = "OUTLINE_ID";
	public static final String BROWSER_MODE = "BROWSER_MODE";
	private IWXAPI api;

	protected int doExamType;
	//做题时间
	public static long timeMillis;
	protected String name;
	protected int outlineId;
	protected int paperId;
	protected String avgRightRate;

	protected int subjectId;
	//0正常  1失败 2全部
	public static class ExamBrowseMode{
		//正常
		public static final int NORMAL = 0;

		public static final int BROWSER_ERROR_EXAM = 1;

		public static final int BROWSER_ALL_EXAM = 2;
	}

	/**
	 * Exam kinds that isPaperModel compares doExamType against; they are a separate set from the
	 * top-level int codes declared further down.
	 */
	public static class DoExamType{
		public static final int DO_CHAPTER_EXAM = 0;

		public static final int DO_TRUE_EXAM = 1;

		public static final int DO_ERROR_LIST_EXAM = 11;

		public static final int DO_HISTORY_EXAM = 12;

		public static final int DO_HISTORY_TRUE_EXAM = 13;
	}

	protected int browseMode;
	/**
	 * Returns false here; subclasses can override it.
	 */
	protected boolean isDoErrorExam(){
		return false;
	};

	//是否是试卷模式
	protected boolean isPaperModel(){
		// True only for DO_TRUE_EXAM (1); the chapter, error-list and history kinds all give
		// false.
		return doExamType== DoExamType.DO_TRUE_EXAM;
	};


    @Override
    protected void initDatas() {
        super.initDatas();

		// shareWexin sends through this handle, so initDatas must run before any WeChat share.
		api = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID");

		timeMillis = System.currentTimeMillis();

		mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(this, "WEIBO_APP_KEY");

		// 将应用注册到微博客户端
		mWeiboShareAPI.registerApp();

    }

    @Override
    protected void initListener() {
        super.initListener();


    }


	private IWeiboShareAPI mWeiboShareAPI;


	private final static int THUMB_SIZE = 150;

	/**
	 * These top-level codes overlap the nested sets. BROWSER_CHAPTER_EXAM (2) equals
	 * ExamBrowseMode.BROWSER_ALL_EXAM, while DO_HISTORY_EXAM is 9 here but 12 in DoExamType.
	 * Constants from different sets must not be mixed in one comparison.
	 */
	public static final int BROWSER_CHAPTER_EXAM = 2;

	public static final int BROWSER_TRUE_EXAM = 3;

	public static final int DO_CHAPTER_ERROR_EXAM = 4;

	public static final int DO_TRUE_ERROR_EXAM = 5;

	public static final int BROWSER_CHAPTER_ERROR_EXAM = 6;

	public static final int BROWSER_TRUE_ERROR_EXAM = 7;

	public static final int BROWSER_COLLECTION_EXAM = 8;

	public static final int DO_HISTORY_EXAM = 9;

	public static final int DO_HISTORY_TRUE_EXAM = 10;

	public static final int DO_ERROR_LIST_EXAM = 11;

	public static final int DO_COLLECTION_LIST_EXAM = 12;


	/**
	 * Assigned only when show() returns, which is before any button click can reach the listeners
	 * that dismiss it.
	 */
	AlertDialog shareDialog;


    /**
     * Empty hook that runs after the dialog's WeChat button closes it; onSharePY, onShareSina and
     * onShareQzone are the matching hooks for the other three buttons.
     */
    public void onShareWx(){
	};

	public void onSharePY(){
	}

	public void onShareSina(){
	};


	public void onShareQzone(){
	}



	/**
	 * Builds a new dialog from dialog_share on every call and fills its two titles from
	 * getContentTitle and getExamTitle. Each share button dismisses the dialog before calling its
	 * hook, so a hook that opens another screen starts with this dialog already gone.
	 */
	protected void showShareDialog() {
		View view = View.inflate(getActivity(), R.layout.dialog_share, null);
		TextView tvContentTitle = (TextView) view.findViewById(R.id.tv_exam_title);
		TextView tvExamTitle = (TextView) view.findViewById(R.id.tv_share_title);
		view.findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				shareDialog.dismiss();
			}
		});
		tvContentTitle.setText(getContentTitle());
		tvExamTitle.setText(getExamTitle());
		view.findViewById(R.id.ll_share_wx).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				shareDialog.dismiss();
				onShareWx();
			}
		});
		view.findViewById(R.id.ll_share_py).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				shareDialog.dismiss();
				onSharePY();
			}
		});
		view.findViewById(R.id.ll_share_sina).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				shareDialog.dismiss();
				onShareSina();
			}
		});
		view.findViewById(R.id.ll_share_qzone).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				shareDialog.dismiss();
				onShareQzone();
			}
		});
		shareDialog = new AlertDialog.Builder(getActivity()).setView(view).setCancelable(true).show();
	}

	/**
	 * Empty by default; subclasses override this and getExamTitle to fill the share dialog.
	 */
	protected String getContentTitle(){
		return "";
	}

	protected String getExamTitle(){
		return "";
	}

	/**
	 * The image is saved to temp.jpg on external storage before the switch. The QZone branch
	 * passes that path rather than the bitmap, and the WeChat branch recycles the bitmap. A
	 * shareType that matches no case still saves the file but sends nothing.
	 */
	protected void processShare(int shareType) {
		Bitmap bitmap = getShareImage();
		String fileName = Environment.getExternalStorageDirectory().getAbsolutePath().concat("/temp.jpg");
		BitmapUtils.saveBitmap(bitmap, fileName);
		switch (shareType) {
            //微信好友
            case 963:
                shareWexin(bitmap, false);
                break;
            //微信朋友圈
            case 852:
                shareWexin(bitmap, true);
                break;
            //新浪微博
            case 896:
                shareSina(bitmap);
                break;
            //QQ空间
            case 563:

				// A new Tencent instance is created for each QZone share and kept in mTencent for
				// the posted runnable to read.
				mTencent = Tencent.createInstance("QQ_APP_ID", getActivity());

				final Bundle bundle = new Bundle();

				bundle.putString("imageLocalUrl", fileName);
				bundle.putString("appName", "测试应用");
				bundle.putInt("req_type", 5);
				bundle.putInt("cflag", 1);


				// The share call is posted to the main thread's handler; the null check is made
				// when the runnable actually runs.
				ThreadManager.getMainHandler().post(new Runnable() {
					@Override
					public void run() {
						if (null != mTencent) {
							mTencent.shareToQQ(getActivity(), bundle, qZoneShareListener);
						}
					}
				});


				break;
        }
    }

    /**
     * Receives QZone results both from shareToQQ and through onActivityResult. Cancel only logs,
     * an error shows the failure toast and completion shows the success toast.
     */
    IUiListener qZoneShareListener = new IUiListener() {
        @Override
        public void onCancel() {
            MyLog.d("share qzone cancel");
        }
        @Override
        public void onError(UiError arg0) {
            ToastAlone.shortToast(getActivity(), cn.dalmevia.resource.R.string.share_fail);
        }

		@Override
		public void onComplete(Object arg0) {
			ToastAlone.shortToast(getActivity(), cn.dalmevia.resource.R.string.share_success);
		}
	};

	Tencent mTencent;

    /**
     * Wraps the bitmap as the message media and uses the current milliseconds as the transaction
     * id; it needs mWeiboShareAPI from initDatas.
     */
    private void shareSina(Bitmap bitmap) {
        WeiboMessage weiboMessage = new WeiboMessage();
        ImageObject imageObject = new ImageObject();
        imageObject.setImageObject(bitmap);
        weiboMessage.mediaObject = imageObject;
        SendMessageToWeiboRequest weiboRequest = new SendMessageToWeiboRequest();
        weiboRequest.transaction = String.valueOf(System.currentTimeMillis());
        weiboRequest.message = weiboMessage;

        mWeiboShareAPI.sendRequest(getActivity(), weiboRequest);

    }
	/**
	 * The thumbnail is scaled from bmp before bmp is recycled, so the caller cannot draw its
	 * bitmap after this call. Both sides are forced to THUMB_SIZE, so a 600x900 image becomes a
	 * 150x150 square. isTimeLineCb picks the timeline scene instead of a one-to-one chat.
	 */
	private void shareWexin(Bitmap bmp, boolean isTimeLineCb) {
		WXImageObject imgObj = new WXImageObject(bmp);

		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = imgObj;

		Bitmap bitmap = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
		bmp.recycle();
		msg.thumbData = Util.bmpToByteArray(bitmap, true);

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransaction("img");
		req.message = msg;
		req.scene = isTimeLineCb ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
		api.sendReq(req);


	}

	/**
	 * Appends the current milliseconds to type, so shareWexin gets "img" followed by digits; a
	 * null type gives only the digits.
	 */
	private String buildTransaction(final String type) {
		return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
	}

	/**
	 * Returns null here; subclasses supply the image that processShare saves and sends.
	 */
	protected Bitmap getShareImage(){
		return null;
	}

	/**
	 * Only request code 10104 goes to Tencent, which reports through qZoneShareListener; every
	 * result still reaches the superclass afterwards.
	 */
	@Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// result of a Tencent share request
		if (requestCode == 10104) {
			Tencent.onActivityResultData(requestCode, resultCode, data, qZoneShareListener);
		}

		super.onActivityResult(requestCode, resultCode, data);
	}




}
