package unnamed;

import android.content.Context;

import com.chinaums.pppay.net.base.BaseResponse;

/**
 * Stand-in for the ChinaUMS quick-pay SDK's request callback: success with the parsed response,
 * an error answer, or no network.
 */
public abstract class RequestCallback {
    public abstract void onSuccess(Context context, BaseResponse response);

    public abstract void onError(Context context, String code, String message, BaseResponse response);

    public void onNetworkError(Context context) {
    }
}
