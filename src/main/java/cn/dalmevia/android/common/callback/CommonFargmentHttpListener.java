/*
 * Adapts the HTTP listener callbacks to a fragment. While a request runs, it shows and closes the
 * fragment's progress dialog. On failure it either hands a cached result to onSuccess, or switches
 * the fragment to its network style and passes the exception to CommonFragmentExceptionHandle.
 * isSuccess and getMessage read the status and message of the BaseInfo result. disableListener
 * stops callbacks once the fragment has no activity or that activity is finishing.
 */
package cn.dalmevia.android.common.callback;

import android.text.TextUtils;

import cn.dalmevia.android.common.exception.CommonFragmentExceptionHandle;
import cn.dalmevia.android.common.fragment.BaseHandleErrorFragment;

import com.draremex.android.draremex.domain.BaseInfo;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.response.Response;

public class CommonFargmentHttpListener<T extends BaseInfo> extends HttpListener<T> {

	private final BaseHandleErrorFragment fragment;

	public CommonFargmentHttpListener(BaseHandleErrorFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean disableListener() {
		return null == fragment || null == fragment.getActivity() || fragment.getActivity().isFinishing();
	}

	@Override
	public void onSuccess(T info, Response<T> response) {
		super.onSuccess(info, response);
	}

	@Override
	public void onFailure(HttpException e, Response<T> response) {
		// A cache hit still delivers the cached result through onSuccess, so the caller gets data
		// instead of the error.
		if (response.isCacheHit()) {
			T data = response.getResult();
			onSuccess(data, response);
		} else {
			fragment.showNetworkStyle();
			new CommonFragmentExceptionHandle(fragment).handleException(e);
		}
	}

	public boolean isSuccess(T info) {
		// Only a status of exactly 1 counts as success, and a null result fails.
		return null != info && 1 == info.getS();
	}

	public String getMessage(T info, int resId) {
		// Falls back to the string resource when the result is null or its message is empty; the
		// fragment must still be attached to an activity here.
		return null != info && !TextUtils.isEmpty(info.getM()) ? info.getM() : fragment.getActivity().getResources()
				.getString(resId);

	}

	@Override
	public void onStart(AbstractRequest<T> request) {
		super.onStart(request);
		if (fragment.isShowLoading()) {
			fragment.showProgressDialog();
		}
		// Runs whether or not loading is shown, so each new request resets the fragment to its
		// normal status.
		fragment.showNormalStatus();
	}

	@Override
	public void onEnd(Response<T> response) {
		super.onEnd(response);
		if (fragment.isShowLoading()) {
			fragment.closeProgressDialog();
		}
	}

	public boolean isNetworkError(String message) {
		return message.contains("Network Is Not Avilable");
	}

}
