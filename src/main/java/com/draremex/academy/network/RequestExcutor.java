/*
 * Sends BaseRequest objects through OkGo, either asynchronously with an HxCallBack or
 * synchronously returning an okhttp Response, and turns response JSON into LzyResponse objects.
 * Each send path first calls buildParams, which asks NetUtils for a key-sorted TreeMap of the
 * request's fields, and removes any "signStringT" entry from that map before sending. The request
 * type then picks the builder: a GET with a cache mode and optional cache key, a form POST, a JSON
 * POST with the map moved into the query string, a multipart file POST or a plain GET download.
 * convertLzyResponse takes an HxCallBack and raw JSON, derives the target type from the callback's
 * generic superclass, and either returns the parsed response, throws, or redirects to login.
 */
package com.draremex.academy.network;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.draremex.academy.common.SharedSession;
import com.draremex.academy.network.databean.LzyResponse;
import com.draremex.academy.network.requests.BaseRequest;
import com.draremex.academy.network.requests.UpLoadImgRequest;
import com.draremex.academy.network.requests.UploadAvatarRequest;
import com.draremex.academy.network.requests.UploadImageQiniuRequest;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.utils.ToLoginUtil;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Response;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.lzy.okgo.OkGo;

/**
 * Holds only static methods; nothing in it keeps state between calls.
 */
public class RequestExcutor {

    /**
     * Private, so the class cannot be instantiated and is used only through its static methods.
     */
    private RequestExcutor() {
    }

    /**
     * 请求网络接口(默认请求失败读取缓存)
     */
    public static void execute(Context context, BaseRequest request, HxCallBack callback) {
        // Delegates with REQUEST_FAILED_READ_CACHE, which only takes effect in the GET and
        // DOWNLOAD branches, because the POST branches never set a cache mode.
        execute(context, CacheMode.REQUEST_FAILED_READ_CACHE, request, callback);
    }

    /**
     * 请求网络接口
     *
     * @param cachePolicy 缓存策略
     */
    public static void execute(Context context, CacheMode cachePolicy, BaseRequest request, HxCallBack callback) {
        // A null callback returns before anything is built or sent, since every branch below hands
        // callback.getAbsCallback() to OkGo.
        if (callback == null) {
            return;
        }

        // buildParams returns null when NetUtils throws, and the branches below still run with
        // that null map.
        TreeMap<String, String> params = buildParams(request);
        // setSignStr reads the value before remove drops it; swapping the two calls would hand the
        // callback null.
        if (params != null && params.containsKey("signStringT")) {
            callback.setSignStr(params.get("signStringT"));//保存签名
            params.remove("signStringT");//移除签名，不给后台传输该字段
        }

        if (request.getRequestType() == BaseRequest.RequestType.GET) {
            // Without a cache id no cacheKey is set and OkGo uses its default key; with one, the
            // cache entry is stored and read under the request's id.
            if (request.getCacheId() == null) {
                GetRequest getRequest = OkGo.get(request.getUrl()).tag(context);
                getRequest = getRequest.params(params);
                getRequest = getRequest.cacheMode(cachePolicy);
                getRequest.execute(callback.getAbsCallback());
            } else {
                GetRequest getRequest = OkGo.get(request.getUrl()).tag(context);
                getRequest = getRequest.params(params);
                getRequest = getRequest.cacheMode(cachePolicy);
                getRequest = getRequest.cacheKey(request.getCacheId());
                getRequest.execute(callback.getAbsCallback());
            }
        } else if (request.getRequestType() == BaseRequest.RequestType.POST) {
            // Form POST: params go in the body and cachePolicy is not applied.
            PostRequest postRequest = OkGo.post(request.getUrl()).tag(context);
            postRequest = postRequest.params(params);
            postRequest.execute(callback.getAbsCallback());
        } else if (request.getRequestType() == BaseRequest.RequestType.POST_JSON) {
            // The body here is request.getJson(), so the sorted params travel in the query string
            // instead, e.g. a map {b=2, a=1} gives url + "?a=1&b=2".
            PostRequest postRequest = OkGo.post(request.getUrl() + getUrlParamsByMap(params)).tag(context);
            postRequest = postRequest.upJson(request.getJson());
            postRequest.execute(callback.getAbsCallback());
        } else if (request.getRequestType() == BaseRequest.RequestType.POST_FILE) {
            // A POST_FILE request that is not UploadAvatarRequest, UploadImageQiniuRequest or
            // UpLoadImgRequest sends nothing, and the callback is never invoked. The avatar goes
            // under "file"; the image lists go under "files".
            if (request instanceof UploadAvatarRequest) {
                PostRequest postRequest = OkGo.post(request.getUrl()).tag(context);
                // The single file goes under "file" and the ordinary fields are added after it to
                // the same request.
                postRequest = postRequest.params("file", ((UploadAvatarRequest) request).getFile());//添加文件
                postRequest = postRequest.params(params);
                postRequest.execute(callback.getAbsCallback());
            } else if (request instanceof UploadImageQiniuRequest) {
                PostRequest postRequest = OkGo.post(request.getUrl()).tag(context);
                postRequest = postRequest.addFileParams("files", ((UploadImageQiniuRequest) request).getFiles());//添加文件
                postRequest = postRequest.params(params);
                postRequest.execute(callback.getAbsCallback());
            } else if (request instanceof UpLoadImgRequest) {
                PostRequest postRequest = OkGo.post(request.getUrl()).tag(context);
                postRequest = postRequest.addFileParams("files", ((UpLoadImgRequest) request).getImgFiles());//添加文件
                postRequest = postRequest.params(params);
                postRequest.execute(callback.getAbsCallback());
            }
        } else if (request.getRequestType() == BaseRequest.RequestType.DOWNLOAD) {
            // DOWNLOAD sends a GET to the bare URL; the built params and any cache id are not
            // attached.
            GetRequest getRequest = OkGo.get(request.getUrl()).tag(context);
            getRequest = getRequest.cacheMode(cachePolicy);
            getRequest.execute(callback.getAbsCallback());
        }
    }


    /**
     * 请求网络接口(附带一个请求头，不使用缓存)
     */
    public static void execute(Context context, BaseRequest request, String key, String value, HxCallBack callback) {
        // Same parse-and-strip steps as the cache-policy overload, but only GET, POST and
        // POST_JSON are handled; other request types send nothing and the callback is never
        // invoked.
        if (callback == null) {
            return;
        }

        TreeMap<String, String> params = buildParams(request);
        if (params != null && params.containsKey("signStringT")) {
            callback.setSignStr(params.get("signStringT"));//保存签名
            params.remove("signStringT");//移除签名，不给后台传输该字段
        }

        if (request.getRequestType() == BaseRequest.RequestType.GET) {
            GetRequest getRequest = OkGo.get(request.getUrl()).tag(context);
            getRequest = getRequest.params(params);
            getRequest = getRequest.header(key, value);
            // GET always uses NO_CACHE here, whatever cache id the request carries.
            getRequest = getRequest.cacheMode(CacheMode.NO_CACHE);
            getRequest.execute(callback.getAbsCallback());
        } else if (request.getRequestType() == BaseRequest.RequestType.POST) {
            PostRequest postRequest = OkGo.post(request.getUrl()).tag(context);
            postRequest = postRequest.params(params);
            postRequest = postRequest.header(key, value);
            postRequest.execute(callback.getAbsCallback());
        } else if (request.getRequestType() == BaseRequest.RequestType.POST_JSON) {
            PostRequest postRequest = OkGo.post(request.getUrl() + getUrlParamsByMap(params)).tag(context);
            postRequest = postRequest.upJson(request.getJson());
            postRequest = postRequest.header(key, value);
            postRequest.execute(callback.getAbsCallback());
        }
    }


    /**
     * 请求网络接口(附带多个请求头，不使用缓存)
     */
    public static void execute(Context context, BaseRequest request, HashMap<String, String> headers, HxCallBack callback) {
        // Works like the single-header overload, except the headers come from a map added through
        // headerParams, and a null map sends no extra headers.
        if (callback == null) {
            return;
        }

        TreeMap<String, String> params = buildParams(request);
        if (params != null && params.containsKey("signStringT")) {
            callback.setSignStr(params.get("signStringT"));//保存签名
            params.remove("signStringT");//移除签名，不给后台传输该字段
        }

        if (request.getRequestType() == BaseRequest.RequestType.GET) {
            GetRequest getRequest = OkGo.get(request.getUrl()).tag(context);
            getRequest = getRequest.params(params);
            headerParams(getRequest, headers);
            getRequest = getRequest.cacheMode(CacheMode.NO_CACHE);
            getRequest.execute(callback.getAbsCallback());
        } else if (request.getRequestType() == BaseRequest.RequestType.POST) {
            PostRequest postRequest = OkGo.post(request.getUrl()).tag(context);
            postRequest = postRequest.params(params);
            headerParams(postRequest, headers);
            postRequest.execute(callback.getAbsCallback());
        } else if (request.getRequestType() == BaseRequest.RequestType.POST_JSON) {
            PostRequest postRequest = OkGo.post(request.getUrl() + getUrlParamsByMap(params)).tag(context);
            postRequest = postRequest.upJson(request.getJson());
            headerParams(postRequest, headers);
            postRequest.execute(callback.getAbsCallback());
        }
    }


    /**
     * Adds every entry of headers to the request under its own name; a null map returns at once
     * and an empty map adds nothing.
     */
    private static void headerParams(Request request, HashMap<String, String> headers) {
        if (headers == null) {
            return;
        }
        for (String header : headers.keySet()) {
            request.header(header, headers.get(header));
        }
    }

    /**
     * 同步方式请求网络
     */
    public static <T extends BaseRequest> Response execute(Context context, T request) {
        // Blocks the calling thread until OkGo's execute() returns the Response. The signature is
        // dropped without being kept, since there is no callback to hold it. Returns null when an
        // IOException is caught or when the type is not GET, POST or POST_JSON.
        TreeMap<String, String> params = buildParams(request);
        if (params != null && params.containsKey("signStringT")) {
            params.remove("signStringT");//移除签名，不给后台传输该字段
        }

        try {
            if (request.getRequestType() == BaseRequest.RequestType.GET) {
                if (request.getCacheId() == null) {
                    GetRequest getRequest = OkGo.get(request.getUrl())
                            .tag(context);
                    getRequest = getRequest.params(params);
                    // The cache mode is fixed to REQUEST_FAILED_READ_CACHE; this overload has no
                    // parameter to change it.
                    getRequest = getRequest.cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE);
                    return getRequest.execute();
                } else {
                    GetRequest getRequest = OkGo.get(request.getUrl())
                            .tag(context);
                    getRequest = getRequest.params(params);
                    getRequest = getRequest.cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE);
                    getRequest = getRequest.cacheKey(request.getCacheId());
                    return getRequest.execute();
                }
            } else if (request.getRequestType() == BaseRequest.RequestType.POST) {
                PostRequest postRequest = OkGo.post(request.getUrl())
                        .tag(context);
                postRequest = postRequest.params(params);
                return postRequest.execute();
            } else if (request.getRequestType() == BaseRequest.RequestType.POST_JSON) {
                PostRequest postRequest = OkGo.post(request.getUrl() + getUrlParamsByMap(params))
                        .tag(context);
                postRequest = postRequest.upJson(request.getJson());
                return postRequest.execute();
            }
        } catch (IOException e) {
            Ln.e(e);
        }
        return null;
    }


    /**
     * 把参数转换为treemap（排序）
     */
    public static <T extends BaseRequest> TreeMap<String, String> buildParams(T request) {
        // Any exception from NetUtils.buildPrimaryMap is caught and becomes a null return, so
        // callers get either the sorted map or null, never an exception.
        TreeMap<String, String> map = null;
        try {
            map = NetUtils.buildPrimaryMap(request);
        } catch (Exception e) {
            Ln.e(e);
            return null;
        }
        return map;
    }

    /**
     * Builds "?k=v&..." in the map's iteration order. For a TreeMap {b=2, a=1} the result is
     * "?a=1&b=2". Keys containing "body" are left out, a null map gives "", and values are
     * URL encoded.
     */
    public static String getUrlParamsByMap(Map<String, String> params) {
        if (params == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // This uses contains rather than equals, so a key such as "requestBody" is skipped
            // too.
            if (!entry.getKey().contains("body")) {
                // The "&" goes only before the second and later pairs, so the string never starts
                // or ends with one.
                if (sb.length() > 0) {
                    sb.append("&");
                }
                sb.append(entry.getKey()).append("=").append(Uri.encode(entry.getValue()));
            }
        }
        // Only a non-empty result gets the "?", so an empty map, or one whose keys all contain
        // "body", yields "".
        if (sb.length() > 0) {
            sb.insert(0, "?");
        }
        return sb.toString();
    }

    /**
     * Precondition: mCallback's class must extend a parameterized superclass, such as an anonymous
     * subclass with a type argument; with a raw superclass, getGenericSuperclass returns a plain
     * Class and the cast throws ClassCastException.
     */
    public static LzyResponse convertLzyResponse(HxCallBack mCallback, String jsonReader) {
        // 回调声明的泛型参数 T，包装为 LzyResponse<T>
        Type tType = ((ParameterizedType) mCallback.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        Type type = TypeToken.getParameterized(LzyResponse.class, tType).getType();
        if (!(type instanceof ParameterizedType)) {
            throw new IllegalStateException("没有填写泛型函数！");
        }
        Type rawType = ((ParameterizedType) type).getRawType();//LzyResponse
        // typeArgument is the callback's own type argument again, e.g. Void for a callback that
        // expects no data.
        Type typeArgument = ((ParameterizedType) type).getActualTypeArguments()[0];

        Gson gson = new Gson();
        // The JSON that is actually parsed is whatever MockUtil.getMockData returns for
        // jsonReader, not jsonReader itself.
        String jsonData = MockUtil.getMockData(jsonReader);
        Ln.e("convertRespons  e jsonReader = " + jsonData);

        if (rawType != LzyResponse.class) {
            return gson.fromJson(jsonData, type);
        } else {
            // A callback typed Void parses the body as SimpleResponse and converts it with
            // toLzyResponse, so it skips the success and kick checks below.
            if (typeArgument == Void.class) {
                return gson.fromJson(jsonData, SimpleResponse.class).toLzyResponse();
            } else {
                LzyResponse response = gson.fromJson(jsonData, type);
                // Gson returns null for empty input, so an empty body surfaces as a
                // JsonParseException instead of a NullPointerException on getS.
                if (response == null)
                {
                    Ln.e("convertSuccess JsonParseException");
                    throw new JsonParseException("JsonParseException");
                }
                int state = response.getS();
                // isSuccess is checked first and returns the response. A failure that is not a
                // kick throws RequestFailException with getM() and the state. A kick clears the
                // stored user, opens login and still returns the response without throwing.
                if (response.isSuccess()) {
                    return response;
                } else if (!response.isKick()) {
                    Ln.e("convertSuccess RequestFailException");
                    throw new RequestFailException(response.getM(), state);
                } else {
                    SharedSession.getInstance().setUserInfo(null);
                    Bundle bundle = new Bundle();
                    if (response.getM() != null) {
                        bundle.putString("KICK", response.getM());
                    }
                    ToLoginUtil.navigateToLoginActivity();
                    return response;
                }
            }
        }


    }
}
