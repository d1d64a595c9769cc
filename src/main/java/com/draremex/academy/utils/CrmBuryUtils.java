/*
 * Sends user events to the CRM through one shared instance. Each public event method builds its
 * request and hands it to send, which runs it with the application context and only logs the
 * answer or the failure. The watch-live report also adds the category id and name from the shared
 * session.
 */
package com.draremex.academy.utils;

import android.content.Context;

import com.draremex.academy.common.SharedSession;
import com.draremex.academy.network.HxStringCallBack;
import com.draremex.academy.network.RequestExcutor;
import com.draremex.academy.network.databean.ClickAdVo;
import com.draremex.academy.network.databean.WatchLiveVo;
import com.draremex.academy.network.requests.BaseRequest;
import com.draremex.academy.network.requests.BuryAgreementRequest;
import com.draremex.academy.network.requests.BuryClickAdRequest;
import com.draremex.academy.network.requests.BuryLoginRequest;
import com.draremex.academy.network.requests.BuryRegisterRequest;
import com.draremex.academy.network.requests.BuryWatchLiveRequest;

/**
 * Reports user events to the CRM: register, login, activity under an agreement, advert clicks and
 * watching a live. Reports are fire and forget: their answers and failures are only logged.
 */
public class CrmBuryUtils {

    /**
     * Built eagerly; the class holds no other state, so every caller shares it.
     */
    private static final CrmBuryUtils INSTANCE = new CrmBuryUtils();

    private CrmBuryUtils() {
    }

    public static CrmBuryUtils getInstance() {
        return INSTANCE;
    }

    public void registerEvent(Context context) {
        send(context, new BuryRegisterRequest());
    }

    public void loginEvent(Context context) {
        send(context, new BuryLoginRequest());
    }

    public void activeAgreementEvent(Context context) {
        send(context, new BuryAgreementRequest());
    }

    public void clickAdEvent(Context context, int adId) {
        // The int id is widened to long, so any int value passes unchanged.
        send(context, new BuryClickAdRequest(new ClickAdVo((long) adId)));
    }

    /**
     * A live was opened; label is its type or the goods it belongs to.
     */
    public void watchLiveEvent(Context context, int liveId, String label, String liveName) {
        // The category is read from the session at call time, so the report carries whichever
        // category is current then.
        SharedSession session = SharedSession.getInstance();
        WatchLiveVo vo = new WatchLiveVo((long) liveId, (long) session.getCategoryId(), session.getCategoryName(),
                label, liveName);
        send(context, new BuryWatchLiveRequest(vo));
    }

    private static void send(Context context, BaseRequest request) {
        // Without a context, nothing is sent and nothing is logged.
        if (context == null) {
            return;
        }
        // Only the application context is handed on, and the callback body uses only request, so
        // the callback does not hold the context that was passed in.
        RequestExcutor.execute(context.getApplicationContext(), request, new HxStringCallBack(context.getApplicationContext()) {
            @Override
            public void onSuccess(String t) {
                Ln.d("CrmBury " + request.getUrl() + " -> " + t);
            }

            @Override
            public void onFail(Throwable throwable) {
                Ln.e(throwable);
            }
        });
    }
}
