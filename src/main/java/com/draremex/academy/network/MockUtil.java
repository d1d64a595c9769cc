/*
 * Serves canned responses and bundled files read from the app's assets. A static initializer loads
 * mock JSON for a fixed set of endpoint URLs into a shared map keyed by URL, using the context
 * held by BaseContanst. isMockData and getMockData then answer lookups by exact URL string. The
 * other readers each open one asset path and decode it as UTF-8, then return the lines either
 * joined into one string or as a list. They report I/O errors to ErrorReport instead of throwing.
 */
package com.draremex.academy.network;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.draremex.academy.base.BaseContanst;
import com.draremex.academy.error.ErrorReport;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MockUtil {
    public final static boolean MOCK = false;
    /**
     * Maps an endpoint URL to its mock response body. It is public and mutable and is filled once
     * by the static block; if two URL keys are equal, only the last value put is kept.
     */
    public final static Map<String, String> urlCacheMap = new HashMap<>();

    static {
        // Runs on first use of the class, so BaseContanst must already hold a context by then. An
        // asset that fails to load is still stored, as an empty or partial string, because
        // readMockResponse reports errors rather than throwing.
        urlCacheMap.put(URL.GET_USER_ORDER_V2, readMockResponse(BaseContanst.getInstance().getContext(), "getUserOrder.json"));
        urlCacheMap.put(URL.GET_GOODS, readMockResponse(BaseContanst.getInstance().getContext(), "goodsGet.json"));
        urlCacheMap.put(URL.WX_USERINFO, readMockResponse(BaseContanst.getInstance().getContext(), "getWxUserInfo.json"));

        urlCacheMap.put(URL.NPS_MODULE_LIST_CONFIG, readMockResponse(BaseContanst.getInstance().getContext(), "getNpsDialogConfig.json"));
        urlCacheMap.put(URL.NPS_MODULE_FIRST_QUE, readMockResponse(BaseContanst.getInstance().getContext(), "getFirstQuestion.json"));
        // The save URL and the dialog-show URL share the same generic success body.
        urlCacheMap.put(URL.NPS_MODULE_FIRST_QUE_SAVE, readMockResponse(BaseContanst.getInstance().getContext(), "common_success.json"));
        urlCacheMap.put(URL.NPS_MODULE_DIALOG_SHOW, readMockResponse(BaseContanst.getInstance().getContext(), "common_success.json"));

    }

    private MockUtil() {
    }

    /**
     * Returns true only when the exact URL string is a key in the map; a null or empty URL gives
     * false.
     */
    public static boolean isMockData(String url) {
        if (urlCacheMap.isEmpty() || TextUtils.isEmpty(url)) {
            return false;
        }
        return urlCacheMap.containsKey(url);
    }

    /**
     * Returns an empty string for a null or empty URL, but null for a non-empty URL with no entry,
     * so check isMockData first.
     */
    public static String getMockData(String url) {
        if (urlCacheMap.isEmpty() || TextUtils.isEmpty(url)) {
            return "";
        }
        return urlCacheMap.get(url);
    }

    /**
     * Reads mock/<responseName> from assets. Lines are appended without separators, so a
     * three-line file {, "a":1, } comes back as {"a":1} and loses its line breaks.
     */
    public static String readMockResponse(Context context, String responseName) {
        AssetManager assetManager = context.getAssets();
        StringBuilder builder = new StringBuilder();
        String line;
        InputStream input = null;
        try {
            input = assetManager
                    .open(new StringBuffer("mock").append("/").append(responseName).toString());
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(input, Charset.forName("UTF-8")));

            while ((line = bufferedReader.readLine()) != null) {
                builder.append(line);
            }
            bufferedReader.close();
        } catch (IOException e) {
            ErrorReport.getInstance().errorReport(ErrorReport.ERROR_TYPE_NETWORK, e);
        } finally {
            try {
                if (input != null) {
                    input.close();
                }
            } catch (Exception e) {
                ErrorReport.getInstance().errorReport(ErrorReport.ERROR_TYPE_NETWORK, e);
            }

        }

        // After an IOException this holds whatever was read so far, often an empty string.
        return builder.toString();
    }

    /**
     * Uses the same line-joining read but from config/<responseName>. It also catches any other
     * Exception, so a runtime failure inside the try, such as a null context, is reported and an
     * empty string is returned.
     */
    public static String readConfig(Context context, String responseName) {
        StringBuilder builder = new StringBuilder();
        String line;
        InputStream input = null;
        try {
            input = context.getAssets()
                    .open(new StringBuffer("config").append("/").append(responseName).toString());
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(input, Charset.forName("UTF-8")));

            while ((line = bufferedReader.readLine()) != null) {
                builder.append(line);
            }
            bufferedReader.close();
        } catch (IOException e) {
            ErrorReport.getInstance().errorReport(ErrorReport.ERROR_TYPE_NETWORK, e);
        } catch (Exception e) {
            ErrorReport.getInstance().errorReport(ErrorReport.ERROR_TYPE_NETWORK, e);
        } finally {
            try {
                if (input != null) {
                    input.close();
                }
            } catch (Exception e) {
                ErrorReport.getInstance().errorReport(ErrorReport.ERROR_TYPE_NETWORK, e);
            }

        }

        return builder.toString();
    }

    /**
     * Reads test/<responseName> into one list entry per line, blank lines included. The list is
     * never null: on failure it holds the lines read before the error, possibly none.
     */
    public static List<String> readTestVideoUrls(Context context, String responseName) {
        List<String> urls = new ArrayList<>();
        String line;
        InputStream input = null;
        try {
            input = context.getAssets().open(
                    new StringBuffer("test").append("/").append(responseName).toString());
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(input, Charset.forName("UTF-8")));

            while ((line = bufferedReader.readLine()) != null) {
                urls.add(line);
            }
            bufferedReader.close();
        } catch (IOException e) {
            ErrorReport.getInstance().errorReport(ErrorReport.ERROR_TYPE_NETWORK, e);
        } catch (Exception e) {
            ErrorReport.getInstance().errorReport(ErrorReport.ERROR_TYPE_NETWORK, e);
        } finally {
            try {
                if (input != null) {
                    input.close();
                }
            } catch (Exception e) {
                ErrorReport.getInstance().errorReport(ErrorReport.ERROR_TYPE_NETWORK, e);
            }

        }

        return urls;
    }

    /**
     * Reads the fixed asset server/serverApiTime.json as one joined string, which is empty if the
     * read fails.
     */
    public static String readServerApiTime(Context context) {
        AssetManager assetManager = context.getAssets();
        StringBuilder builder = new StringBuilder();
        String line;
        InputStream input = null;
        try {
            input = assetManager
                    .open(new StringBuffer("server").append("/").append("serverApiTime.json").toString());
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(input, Charset.forName("UTF-8")));

            while ((line = bufferedReader.readLine()) != null) {
                builder.append(line);
            }
            bufferedReader.close();
        } catch (IOException e) {
            ErrorReport.getInstance().errorReport(ErrorReport.ERROR_TYPE_NETWORK, e);
        } finally {
            try {
                if (input != null) {
                    input.close();
                }
            } catch (Exception e) {
                ErrorReport.getInstance().errorReport(ErrorReport.ERROR_TYPE_NETWORK, e);
            }

        }

        return builder.toString();
    }

    /**
     * Reads version.json from the root of assets, not from a subfolder.
     */
    public static String readDataVersion(Context context) {
        AssetManager assetManager = context.getAssets();
        StringBuilder builder = new StringBuilder();
        String line;
        InputStream input = null;
        try {
            input = assetManager
                    .open("version.json");
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(input, Charset.forName("UTF-8")));

            while ((line = bufferedReader.readLine()) != null) {
                builder.append(line);
            }
            bufferedReader.close();
        } catch (IOException e) {
            ErrorReport.getInstance().errorReport(ErrorReport.ERROR_TYPE_NETWORK, e);
        } finally {
            try {
                if (input != null) {
                    input.close();
                }
            } catch (Exception e) {
                ErrorReport.getInstance().errorReport(ErrorReport.ERROR_TYPE_NETWORK, e);
            }

        }

        return builder.toString();
    }

}
