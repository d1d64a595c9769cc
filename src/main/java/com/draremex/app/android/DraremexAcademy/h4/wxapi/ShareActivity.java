/*
 * Handles the result of a Weibo share. onCreate registers with the Weibo share SDK, hands it the
 * launching intent and then finishes. onResponse shows a toast for success or failure and also
 * finishes. onNewIntent passes later intents to the same handler, using the API object created in
 * onCreate.
 */
package com.draremex.app.android.DraremexAcademy.h4.wxapi;

import android.content.Intent;
import android.os.Bundle;

import cn.dalmevia.android.common.activity.BaseActivity;
import cn.dalmevia.android.common.utils.MyLog;

import com.draremex.android.draremex.utils.ToastAlone;
import com.draremex.app.android.DraremexAcademy.h4.R;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;

public class ShareActivity extends BaseActivity implements IWeiboHandler.Response {
	
	private IWeiboShareAPI mWeiboShareAPI;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    setContentView(R.layout.activity_share);
	    
        mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY");
        mWeiboShareAPI.registerApp();
        mWeiboShareAPI.handleWeiboResponse(getIntent(), this);
        MyLog.d("wb ShareActivity onCreate");
        // Finishes right after handing off the intent, so the activity only passes the response
        // along.
        finish();
	}

	@Override
	public void onResponse(BaseResponse baseResp) {
	       // With a null response the toast and log are skipped, but the activity still finishes
	       // below.
	       if (baseResp != null) {
	            switch (baseResp.errCode) {
	                case 0: // 成功
	                	ToastAlone.shortToast(getActivity(), R.string.share_success);
	                    break;
	                case 1: // 取消
	                    // Cancel shows no toast. Codes other than 0, 1 and 2 also fall through
	                    // without a toast but are still logged.
	                    break;
	                case 2: // 失败
	                	ToastAlone.shortToast(getActivity(), R.string.share_fail);
	                    break;
	            }
	            MyLog.d("wb onResponse:{},{}", baseResp.errCode, baseResp.getType());
	        }
	       finish();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		mWeiboShareAPI.handleWeiboResponse(intent, this);
	}

}
