/*
 * Activity counterpart of CommonFargmentHttpListener. It shows a progress dialog, with optional
 * custom text, while a request runs, and closes it at the end. On failure it replays a cached
 * result through onSuccess, or else sets the network style and hands the exception to
 * CommonExceptionHandle. isSuccess and getMessage read the BaseInfo status and message fields.
 * Callbacks stop once the activity is null or finishing.
 */
package cn.dalmevia.android.common.callback;

import android.text.TextUtils;

import cn.dalmevia.android.common.activity.BaseHandleErrorActivity;
import cn.dalmevia.android.common.exception.CommonExceptionHandle;

import com.draremex.android.draremex.domain.BaseInfo;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.response.Response;

public class CommonHttpListener<T extends BaseInfo> extends HttpListener<T> {

	private final BaseHandleErrorActivity activity;

	public CommonHttpListener(BaseHandleErrorActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean disableListener() {
		return null == activity || activity.isFinishing();
	}

	@Override
	public void onSuccess(T info, Response<T> response) {
		super.onSuccess(info, response);
	}

	@Override
	public void onFailure(HttpException e, Response<T> response) {
		// With a cached response the error is not reported; the cached result goes through the
		// normal success path.
		if (response.isCacheHit()) {
			T data = response.getResult();
			onSuccess(data, response);
		} else {
			activity.showNetworkStyle();
			new CommonExceptionHandle(activity).handleException(e);
		}
	}

	public boolean isSuccess(T info) {
		return null != info && 1 == info.getS();
	}

	public String getMessage(T info, int resId) {
		// Uses the server message when present; otherwise, for a null result or an empty message,
		// it uses the given string resource.
		return null != info && !TextUtils.isEmpty(info.getM()) ? info.getM() : activity.getResources().getString(resId);

	}

	@Override
	public void onStart(AbstractRequest<T> request) {
		super.onStart(request);
		if (!activity.isFinishing() && activity.isShowLoading()) {
			// 显示progress对话框
			int resId = activity.getLoadingMessage();
			// -1 means the activity supplied no loading text, so the plain dialog is used; any
			// other value is passed to showProgressDialog(int).
			if (resId == -1) {
				activity.showProgressDialog();
			} else {
				activity.showProgressDialog(resId);
			}
		}
		activity.showNormalStatus();
	}

	@Override
	public void onEnd(Response<T> response) {
		super.onEnd(response);
		// Skips closing when the activity is finishing, the same guard onStart uses before showing
		// the dialog.
		if (activity.isShowLoading() && !activity.isFinishing()) {
			activity.closeProgressDialog();
		}
	}

	public boolean isNetworkError(String message) {
		return message.contains("Network Is Not Avilable");
	}

}
