/*
 * Fetches the active CDN configuration from the server, stores it as JSON through SharedConfig,
 * and rewrites media URLs against it. Until stored data exists, getEncryptedDomain returns its
 * input unchanged and getChangeAddress returns an empty string. getEncryptedDomain moves a URL's
 * path and query onto the default CDN's encrypted domain and signs .mp3 and .mp4 links with a key
 * and hex expiry; getChangeAddress moves a URL to the next CDN's source domain in list order,
 * wrapping to the first. Every lookup re-parses the stored JSON with Gson.
 */
package com.draremex.academy.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.draremex.academy.common.SharedConfig;
import com.draremex.academy.network.HxJsonCallBack;
import com.draremex.academy.network.RequestExcutor;
import com.draremex.academy.network.databean.CdnListBean;
import com.draremex.academy.network.databean.LzyResponse;
import com.draremex.academy.network.requests.CdnGetActiveRequest;

import com.lzy.okgo.cache.CacheMode;

public class CdnActiveUtils {

    private static CdnActiveUtils mInstance;

    //单例写法
    public static CdnActiveUtils getInstance(){
        if (mInstance == null){
            synchronized (CdnActiveUtils.class){
                if (mInstance == null){
                    mInstance = new CdnActiveUtils();
                }
            }
        }
        return mInstance;
    }

    /**
     * 请求CDN并本地保存
     */
    public void requestActiveCdn(Context context){
        // NO_CACHE forces a network request; on success the whole CdnListBean is written back as
        // JSON, replacing earlier data, while failures are ignored and leave the previous data in
        // place.
        RequestExcutor.execute(context, CacheMode.NO_CACHE, new CdnGetActiveRequest(),
                new HxJsonCallBack<CdnListBean>(context, false, true){
                    @Override
                    public void onSuccess(LzyResponse<CdnListBean> response) {
                        if (response != null && response.getData() != null){
                            SharedConfig.getInstance().setCdnActiveData(new Gson().toJson(response.getData()));
                        }
                    }

                    @Override
                    public void onFail(Throwable t) {

                    }
                });
    }

    /**
     * 获取当前使用的CdnInfosBean
     *
     * @return CdnInfosBean 当前使用的CdnInfosBean
     */
    private CdnListBean.CdnInfosBean getCdnInfosBean(){
        // Returns the entry whose name equals the list's defaultCdn, taking the first match if
        // names repeat, or null when nothing is stored or no name matches.
        String cdnActiveDataString = SharedConfig.getInstance().getCdnActiveData();
        CdnListBean.CdnInfosBean cdnInfosBean;
        if (!TextUtils.isEmpty(cdnActiveDataString)){
            Gson gson = new Gson();
            CdnListBean cdnListBean = gson.fromJson(cdnActiveDataString, CdnListBean.class);
            for (CdnListBean.CdnInfosBean cdnInfo : cdnListBean.getCdnInfos()) {
                if (cdnListBean.getDefaultCdn().equals(cdnInfo.getName())){
                    cdnInfosBean = cdnInfo;
                    return cdnInfosBean;
                }
            }
        }
        return null;
    }

    /**
     * 通过原始域名及文件Url获取新的CDN访问地址
     *
     * @param url 下载文件的原始地址
     * @return 替换后的地址
     */
    public String getEncryptedDomain(String url){
        CdnListBean.CdnInfosBean cdnInfosBean = getCdnInfosBean();
        if (cdnInfosBean == null){
            return url;
        } else {
            // Only the path and query of the input survive, so its scheme, host and port are
            // replaced: with encrypted domain D and an input whose path is /a/b.mp4 and query x=1,
            // the result is D + "/a/b.mp4?x=1" before signing.
            Uri uri = Uri.parse(url);
            String EncryptedUrl = cdnInfosBean.getEncryptedDomain() + uri.getPath();
            if (!TextUtils.isEmpty(uri.getQuery())) {
                EncryptedUrl += "?" + uri.getQuery();
            }
            // The URI path, not the full rewritten URL, is what addKeyString hashes into the key.
            EncryptedUrl = addKeyString(EncryptedUrl, uri.getPath());

            return EncryptedUrl;
        }
    }

    /**
     * 功能：转换到另外一个Cdn地址
     * 转码循环，进入下一个转码
     *
     * @param url
     * @return
     */
    public String getChangeAddress(String url) {

        String urlNow = "";

        // Empty input, missing stored data and a host that matches no entry all return an empty
        // string rather than the input.
        if (TextUtils.isEmpty(url)) {
            return urlNow;
        }

        String cdnActiveDataString = SharedConfig.getInstance().getCdnActiveData();
        Uri uri = Uri.parse(url);

        if (!TextUtils.isEmpty(cdnActiveDataString) && uri != null && !TextUtils.isEmpty(uri.getHost())) {

            Gson gson = new Gson();
            CdnListBean cdnListBean = gson.fromJson(cdnActiveDataString, CdnListBean.class);

            for (int pos = 0; pos < cdnListBean.getCdnInfos().size(); pos++) {
                CdnListBean.CdnInfosBean cdnInfo = cdnListBean.getCdnInfos().get(pos);

                // Matching is by substring: the entry's sourceDomain must contain the URL's host,
                // and the first entry that does wins.
                if (!TextUtils.isEmpty(cdnInfo.getSourceDomain()) && cdnInfo.getSourceDomain().contains(uri.getHost())) {
                    //是否是最后一个，如果是的话，进入第一个
                    int posChange = 0;
                    // With three entries, a match at index 2 wraps to 0 and a match at 0 moves to
                    // 1; with a single entry the URL is rebuilt on that same domain.
                    if (pos != cdnListBean.getCdnInfos().size() - 1) {
                        posChange = pos + 1;
                    }

                    // No key or expiry is added here, unlike getEncryptedDomain.
                    urlNow = cdnListBean.getCdnInfos().get(posChange).getSourceDomain() + uri.getPath();
                    if (!TextUtils.isEmpty(uri.getQuery())) {
                        urlNow += "?" + uri.getQuery();
                    }

                    break;
                }
            }
        }

        return urlNow;
    }

    public String getSourceDomain(String url) {
        return url;
    }

    /**
     * 给MP3、MP4加key
     */
    private String addKeyString(String path, String url) {
        // Signs only strings containing .mp3 or .mp4 that carry neither key= nor expires=, so a
        // link that is already signed is returned unchanged. The expiry is TimeUtils.getTime of
        // the current time divided by 1000, plus 10800, written in hex; the key is the MD5 of a
        // fixed prefix, the second argument and that hex string.
        if ((path.contains(".mp3") || path.contains(".mp4")) && !path.contains("key=") && !path.contains("expires=")) {
            String timeStr = TimeUtils.getCurTime();
            long communicationTime = TimeUtils.getTime(timeStr)/1000 + 10800;
            String timeNow = Long.toHexString(communicationTime);
            String keyStr = EncryptUtils.string2MD5UTF8("YOUR_CDN_SECRET"+url+timeNow);
            // Chooses & or ? by whether a query exists, e.g. "/a.mp4?x=1" becomes
            // "/a.mp4?x=1&key=K&expires=E" and "/a.mp4" becomes "/a.mp4?key=K&expires=E".
            if (path.contains("?")) {
                return path + "&key=" + keyStr + "&expires=" + timeNow;
            } else {
                return path + "?key=" + keyStr + "&expires=" + timeNow;
            }
        } else {
            return path;
        }
    }
}
