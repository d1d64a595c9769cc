/*
 * OkGo callback that turns an HTTP body into an LzyResponse of the type given to the constructor
 * and handles failures for the app. convertResponse runs first: it parses the text and throws
 * RequestFailException or JsonParseException, which reach onError through OkGo. onSuccess records
 * the server clock. onError picks a toast by exception type, builds a diagnostic text from the
 * request, the sign and the response, and sends it to ErrorReport.
 */
package com.draremex.academy.network;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.draremex.academy.base.BaseContanst;
import com.draremex.academy.common.SharedSession;
import com.draremex.academy.error.ErrorReport;
import com.draremex.academy.network.databean.LzyResponse;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.utils.ToLoginUtil;
import com.draremex.academy.utils.ToastAlone;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.security.cert.CertificateException;

import javax.net.ssl.SSLHandshakeException;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.exception.HttpException;
import unnamed.R;

public abstract class JsonCallBack<B> extends AbsCallback<B> {

    /**
     * Wall-clock start of conversion in milliseconds; onSuccess logs the time elapsed since then.
     */
    long time;
    /**
     * While empty, no sign is added to error diagnostics; HxCallBack.setSignStr fills it.
     */
    private String sign = "";

    public JsonCallBack(Type type) {
        this.mType = type;
    }

    /**
     * Type of the data inside LzyResponse; Void.class means the response carries no data.
     */
    private Type mType;

    @Override
    public B convertResponse(Response response) throws Throwable {
        time = System.currentTimeMillis();
        // With mType String this builds the type LzyResponse<String>, so typeArgument below is
        // String.
        Type type = TypeToken.getParameterized(LzyResponse.class, mType).getType();
        if (type instanceof ParameterizedType) {


            // 使用转换工具GSON来最终解析数据
            ParameterizedType parameterizedType = (ParameterizedType) type;
            Type rawType = parameterizedType.getRawType();//得到泛型里的class类型对象
            Type typeArgument = parameterizedType.getActualTypeArguments()[0];


            ResponseBody body = response.body();
            // A missing body gives a null result, not an error.
            if (body == null) return null;

            Gson gson = new Gson();
            //response.body()的数据只能读取一次
            String jsonBody = body.string();
            Ln.e("convertResponse url = " + response.request().url().toString());
            Ln.e("convertResponse jsonReader = " + jsonBody);

            if (rawType != LzyResponse.class) {
                B lxhResponse = gson.fromJson(jsonBody, type);
                // The body text is already read in full, so the response is closed before
                // returning or throwing.
                response.close();
                return lxhResponse;

            } else {
                //无数据类型,表示没有data数据
                if (typeArgument == Void.class) {
                    // No-data path: parse as SimpleResponse, check the status, then convert with
                    // toLzyResponse so callers still get an LzyResponse.
                    SimpleResponse simpleResponse = gson.fromJson(jsonBody, SimpleResponse.class);
                    response.close();
                    if (simpleResponse == null) {
                        Ln.e("convertSuccess JsonParseException");
                        throw new JsonParseException("JsonParseException");
                    }
                    // Any status other than RETURN_CODE_SUCCESS becomes a RequestFailException
                    // that carries the server message and status.
                    if (simpleResponse.getS() != LzyResponse.RETURN_CODE_SUCCESS) {
                        Ln.e("convertSuccess RequestFailException");
                        throw new RequestFailException(simpleResponse.getM(), simpleResponse.getS());
                    } else {
                        return (B) simpleResponse.toLzyResponse();
                    }
                } else {
                    //有data数据的类型
                    LzyResponse<B> lxhResponse = gson.fromJson(jsonBody, type);
                    response.close();

                    // Gson returns null for empty body text, and this is turned into a parse
                    // error.
                    if (lxhResponse == null) {
                        Ln.e("convertSuccess JsonParseException");
                        throw new JsonParseException("JsonParseException");
                    } else {
                        if (lxhResponse.isSuccess()) {
                            //noinspection unchecked
                            return (B) lxhResponse;

                        } else if (lxhResponse.isKick()) {
                            // A kicked session clears the stored user and opens the login screen,
                            // but the response is still returned, so the caller's onSuccess runs.
                            SharedSession.getInstance().setUserInfo(null);
                            Bundle bundle = new Bundle();
                            if (lxhResponse.getM() != null) {
                                bundle.putString("KICK", lxhResponse.getM());
                            }

                            ToLoginUtil.navigateToLoginActivity();
                            return (B) lxhResponse;
                        } else {
                            // Any other unsuccessful status is a server business error and reaches
                            // onError as a RequestFailException.
                            Ln.e("convertSuccess RequestFailException");
                            //这里应该是业务逻辑错误
                            throw new RequestFailException(lxhResponse.getM(), lxhResponse.getS());
                        }
                    }
                }
            }
        } else {
            throw new IllegalStateException("没有填写泛型函数！");

        }


    }

    @Override
    public void onSuccess(com.lzy.okgo.model.Response<B> result) {
        // Milliseconds from the start of convertResponse to this callback.
        Ln.e("cost time : " + (System.currentTimeMillis() - time));
        // A body that is null or is not an LzyResponse throws here; the exception is reported and
        // swallowed, and a server date of 0 leaves the stored time unchanged.
        try {
            LzyResponse data = (LzyResponse) result.body();
            if (data.getCurrServerDate() != 0) {
                SharedSession.getInstance().setServerTime(data.getCurrServerDate());
            }
        } catch (Exception e) {
            ErrorReport.getInstance().errorReport(ErrorReport.ERROR_TYPE_NETWORK, e);
        }
    }

    @Override
    public void onError(com.lzy.okgo.model.Response<B> result) {
        // After the default handling, a null result or a missing exception ends here with no toast
        // and no report.
        super.onError(result);
        if (result == null)
            return;
        // Only unknown-host and connect errors set this to false, which keeps them out of the
        // final network report.
        boolean showFlag = true; // 是否需要上报错误
        Throwable throwable = result.getException();
        if (throwable == null)
            return;
        // The first matching type picks the toast: a parse error, a timeout, an SSL handshake
        // (certificate handling instead of a toast), an HttpException with a message, no network,
        // a business failure that allows a toast, and otherwise the generic network text.
        if (throwable instanceof JsonSyntaxException || throwable instanceof
                JsonParseException) {
            ToastAlone.shortToast(R.string.error_net_data);
        } else if (throwable instanceof SocketTimeoutException) {
            ToastAlone.shortToast(R.string.error_net_timeout);
        } else if (throwable instanceof SSLHandshakeException) {
            checkCertificate(throwable);
        } else if (throwable instanceof HttpException) {
            if (!TextUtils.isEmpty(throwable.getMessage())) {
                ToastAlone.shortToast(throwable.getMessage());
            }
        } else if (throwable instanceof UnknownHostException || throwable instanceof ConnectException) {
            showFlag = false;
            ToastAlone.shortToast(R.string.error_net);
        } else if (throwable instanceof RequestFailException) {
            // isShowToast lets a RequestFailException stay silent, and an empty server message
            // also shows nothing.
            if (((RequestFailException) throwable).isShowToast() && !TextUtils.isEmpty(throwable.getMessage())) {
                ToastAlone.shortToast(throwable.getMessage());
            }
        } else {
            ToastAlone.shortToast(R.string.error_net);
        }


        String message = "错误信息：" + throwable.getMessage();
        Call call = result.getRawCall();
        // Adds the URL, method, media type and body text of the request; a non-text body such as a
        // file part is replaced by a placeholder, and a body with no content type leaves both
        // empty.
        if (call != null && call.request() != null) {
            Request request = result.getRawCall().request();
            RequestBody requestBody = request.body();
            message += "，requestUrl：" + call.request().url();
            message += "，requestMethod：" + call.request().method();
            String mediaType = "";
            String bodyContent = "";
            if (requestBody != null) {
                MediaType type = requestBody.contentType();
                if (type != null) {
                    mediaType = type.toString();
                    bodyContent = NetUtils.isText(type) ? NetUtils.bodyToString(request) : "maybe [file part] , too large " +
                            "too print , ignored!";
                }
            }
            message += "，mediaType：" + mediaType;
            message += "，bodyContent：" + bodyContent;
        }

        // The sign is added on its own line, so signing problems can be traced.
        if (!TextUtils.isEmpty(sign)) {
            message += "\n，signString：" + sign;
        }

        Response response = result.getRawResponse();
        if (response != null) {
            // Adds the response code, protocol, message, media type and text body, using the same
            // placeholder rule as the request.
            Response mResponse = response.newBuilder().build();
            message += "\n，responseCode：" + mResponse.code();
            message += "，responseProtocol：" + mResponse.protocol();
            if (!TextUtils.isEmpty(mResponse.message())) {
                message += "，responseMessage：" + mResponse.message();
            }

            ResponseBody body = mResponse.body();
            String mediaType = "";
            String bodyContent = "";
            if (body != null) {
                MediaType type = body.contentType();
                if (type != null) {
                    mediaType = type.toString();
                    if (NetUtils.isText(type)) {
                        try {
                            bodyContent = body.string();
                        } catch (Exception e) {
                            // If reading fails, the failure is reported, the body content stays
                            // empty, and the diagnostic is still built.
                            ErrorReport.getInstance().errorReport(ErrorReport.ERROR_TYPE_NETWORK, e);
                        }
                    } else {
                        bodyContent = "responseBody's content :  maybe [file part] , too large too print , ignored!";
                    }
                }
            }
            message += "，responseBody's mediaType：" + mediaType;
            message += "，responseBody's bodyContent：" + bodyContent;
        }

        Ln.e("onError message = " + message);

        // A message that contains the sig-format marker text is filed only under the sig error
        // type and skips the network report.
        if (message.contains("sig参数格式")) {
            ErrorReport.getInstance().errorReport(ErrorReport.ERROR_TYPE_SIG, message);
            return;
        }

        // Business failures and no-network errors are not filed as network errors; all other
        // errors are.
        if (showFlag && !(throwable instanceof RequestFailException)) {
            ErrorReport.getInstance().errorReport(ErrorReport.ERROR_TYPE_NETWORK, message);
        }
    }


    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    /**
     * Handles every SSL handshake failure: it starts the CA screen only when the cause is a
     * CertificateException, then logs and reports a CA error in every case.
     */
    private void checkCertificate(Throwable throwable) {
        if (throwable == null) {
            return;
        }
        /* 跳到CA安装页面
         */
        if (throwable.getCause() instanceof CertificateException) {
            Intent caIntent = new Intent("android.intent.action.CA");
            // NEW_TASK lets the activity start from a context that is not an Activity.
            caIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            BaseContanst.getInstance().getContext().startActivity(caIntent);
        }
        Log.e("CA", "" + throwable.getMessage());
        ErrorReport.getInstance().errorReport(ErrorReport.ERROR_TYPE_CA, throwable.getMessage());
    }

}
