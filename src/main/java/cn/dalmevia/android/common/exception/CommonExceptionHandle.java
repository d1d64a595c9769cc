/*
 * Receives HTTP exceptions for a BaseHandleErrorActivity through HttpExceptionHandler.
 * CommonHttpListener creates one per failed, uncached request and calls handleException on it. The
 * handler overrides the client, server and network callbacks, and each switches on the exception's
 * type. Every case, default included, just breaks, so handling per type has a place to go without
 * changing the listener.
 */
package cn.dalmevia.android.common.exception;

import cn.dalmevia.android.common.activity.BaseHandleErrorActivity;

import com.litesuits.http.data.HttpStatus;
import com.litesuits.http.exception.ClientException;
import com.litesuits.http.exception.HttpClientException;
import com.litesuits.http.exception.HttpNetException;
import com.litesuits.http.exception.HttpServerException;
import com.litesuits.http.exception.NetException;
import com.litesuits.http.exception.ServerException;
import com.litesuits.http.exception.handler.HttpExceptionHandler;

public class CommonExceptionHandle extends HttpExceptionHandler {

	private final BaseHandleErrorActivity activity;

	public CommonExceptionHandle(BaseHandleErrorActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onClientException(HttpClientException e, ClientException clientException) {
		// Client-side types, such as a null URL or a missing permission, land here.
		switch (e.getExceptionType()) {
		case UrlIsNull:
			break;
		case ContextNeeded:
			break;
		case PermissionDenied:
			break;
		case SomeOtherException:
			break;
		default:
			break;
		}
	}

	@Override
	protected void onServerException(HttpServerException e, ServerException serverException, HttpStatus httpStatus) {
		// Server-side types, such as an inner error, a rejected client or too many redirects, land
		// here.
		switch (e.getExceptionType()) {
		case ServerInnerError:
			break;
		case ServerRejectClient:
			break;
		case RedirectTooMuch:
			break;
		default:
			break;
		}

	}

	@Override
	protected void onNetException(HttpNetException e, NetException netException) {
		// Network-side types, such as no network, an unstable one or a disabled one, land here.
		switch (e.getExceptionType()) {
		case NetworkNotAvilable:
			break;
		case NetworkUnstable:
			break;
		case NetworkDisabled:
			break;
		default:
			break;
		}
	}

}
