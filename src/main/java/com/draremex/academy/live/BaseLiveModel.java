/*
 * Fetches download information for a live-ID string through the network executor and caches the
 * outcome per ID in two concurrent maps, one for bean lists and one for error messages.
 * getDownloadInfoByAsync starts the request. getDownloadInfo and getErrorMsg only read the caches,
 * so they return null for an ID until a request for it has finished. Both maps are built lazily on
 * first use by the shared initializer instances.
 */
package com.draremex.academy.live;

import android.content.Context;

import com.draremex.academy.network.HxJsonCallBack;
import com.draremex.academy.network.RequestExcutor;
import com.draremex.academy.network.databean.LiveDownloadBean;
import com.draremex.academy.network.databean.LzyResponse;
import com.draremex.academy.network.requests.DownloadInfoRequest;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.functions.Function1;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

public final class BaseLiveModel implements BaseLiveContract.BaseModel {

    private final Lazy liveDownloadBeanListMap$delegate = LazyKt.lazy(LiveDownloadBeanListMapInitializer.INSTANCE);
    private final Lazy errorMsgMap$delegate = LazyKt.lazy(ErrorMsgMapInitializer.INSTANCE);

    private final ConcurrentHashMap<String, ArrayList<LiveDownloadBean>> getLiveDownloadBeanListMap() {
        Lazy delegate = this.liveDownloadBeanListMap$delegate;
        // The cast holds because the initializer always returns a ConcurrentHashMap.
        return (ConcurrentHashMap) delegate.getValue();
    }

    private final ConcurrentHashMap<String, String> getErrorMsgMap() {
        Lazy delegate = this.errorMsgMap$delegate;
        return (ConcurrentHashMap) delegate.getValue();
    }

    @Override
    public void getDownloadInfoByAsync(Context context, String liveIds, final Function1<? super ArrayList<LiveDownloadBean>, Unit> success, Function1<? super String, Unit> failed) {
        requestDownloadInfo(context, liveIds, success, failed);
    }

    @Override
    public ArrayList<LiveDownloadBean> getDownloadInfo(String liveIds) {
        // Keyed by the exact liveIds string that was passed to the request.
        return this.getLiveDownloadBeanListMap().get(liveIds);
    }

    @Override
    public String getErrorMsg(String liveIds) {
        return this.getErrorMsgMap().get(liveIds);
    }

    private final void requestDownloadInfo(Context context, String liveIds, final Function1<? super ArrayList<LiveDownloadBean>, Unit> success, final Function1<? super String, Unit> failed) {
        RequestExcutor.execute(context, new DownloadInfoRequest(liveIds), new HxJsonCallBack<ArrayList<LiveDownloadBean>>(context) {
            @Override
            public void onFail(Throwable error) {
                // The same fixed message is cached and passed to failed. A later successful
                // request for the same ID does not remove this error entry.
                getErrorMsgMap().put(liveIds, "下载信息获取失败");
                failed.invoke("下载信息获取失败");
            }

            @Override
            public void onSuccess(LzyResponse<ArrayList<LiveDownloadBean>> response) {
                // A null response or null data removes any earlier cached list, so getDownloadInfo
                // then returns null; success is still called, with null.
                ArrayList<LiveDownloadBean> data = null;
                if (response != null) {
                    data = response.getData();
                }
                if (data != null) {
                    getLiveDownloadBeanListMap().put(liveIds, data);
                } else {
                    getLiveDownloadBeanListMap().remove(liveIds);
                }
                success.invoke(data);
            }
        });
    }
}
