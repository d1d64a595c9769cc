package com.sankuai.waimai.router.common;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.sankuai.waimai.router.core.UriRequest;

/**
 * Stand-in for WMRouter's DefaultRootUriHandler (com.sankuai.waimai.router, not served by any
 * registry): what {@link com.sankuai.waimai.router.Router#init} is set up with. It holds the
 * application context the router makes services with, and hands each request first to the
 * {@link UriAnnotationHandler} (the generated {@code @RouterUri} tables, with this handler's
 * default scheme and host for pages registered without them), then, when no table has the
 * request's scheme and host, tries the uri as a view intent inside this app and then outside it.
 * A request that nothing opens ends with the library's failure toast. The app has no
 * {@code @RouterPage} ({@code wm_router://page/...}) or {@code @RouterRegex} pages, so those
 * handlers are left out.
 */
public class DefaultRootUriHandler {

    static final int CODE_SUCCESS = 200;
    static final int CODE_BAD_REQUEST = 400;
    static final int CODE_FORBIDDEN = 403;
    static final int CODE_NOT_FOUND = 404;

    private static final String TAG = "DefaultRootUriHandler";

    private final Context mContext;
    private final UriAnnotationHandler mUriAnnotationHandler;

    public DefaultRootUriHandler(Context context) {
        this(context, null, null);
    }

    public DefaultRootUriHandler(Context context, String defaultScheme, String defaultHost) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mUriAnnotationHandler = new UriAnnotationHandler(defaultScheme, defaultHost);
    }

    public Context getContext() {
        return mContext;
    }

    public UriAnnotationHandler getUriAnnotationHandler() {
        return mUriAnnotationHandler;
    }

    public void startUri(UriRequest request) {
        int code;
        if (request.getContext() == null || request.isUriEmpty()) {
            code = CODE_BAD_REQUEST;
        } else {
            Integer handled = mUriAnnotationHandler.handle(request);
            code = handled != null ? handled : startView(request);
        }
        if (code == CODE_SUCCESS) {
            Log.i(TAG, "started " + request);
            return;
        }
        Log.w(TAG, "error " + code + " for " + request);
        Context context = request.getContext() != null ? request.getContext() : mContext;
        String text = code == CODE_NOT_FOUND ? "不支持的跳转链接" : code == CODE_FORBIDDEN ? "没有权限" : "跳转失败";
        Toast.makeText(context, text + "(" + code + ")", Toast.LENGTH_LONG).show();
    }

    /**
     * The library's last resort: the uri as a view intent, first inside this app, then outside.
     * An intent that no activity takes is not found (what the device's ActivityNotFoundException
     * tells).
     */
    private static int startView(UriRequest request) {
        Context context = request.getContext();
        Intent intent = new Intent(Intent.ACTION_VIEW, request.getUri());
        if (!request.getExtras().isEmpty()) {
            intent.putExtras(request.getExtras());
        }
        int code = CODE_NOT_FOUND;
        for (String pkg : new String[]{context.getPackageName(), null}) {
            intent.setPackage(pkg);
            code = CODE_NOT_FOUND;
            if (intent.resolveActivity(context.getPackageManager()) == null) {
                continue;
            }
            try {
                context.startActivity(intent);
                return CODE_SUCCESS;
            } catch (ActivityNotFoundException e) {
                Log.w(TAG, e);
            } catch (SecurityException e) {
                Log.w(TAG, e);
                code = CODE_FORBIDDEN;
            }
        }
        return code;
    }
}
