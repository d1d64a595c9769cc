/*
 * Fetches advert lists from the server for an account, category and position, and keeps one
 * in-memory set of advert ids already shown as pop-up dialogs. getAdData sends an AdRequest and
 * turns each reply into exactly one AdDataCallBack call. AdShowLogicUtil reads and adds to
 * hasShowPopIds so that a pop-up shows only once while this singleton lives.
 */
package com.draremex.academy.main;

import android.content.Context;

import com.draremex.academy.main.bean.AdNewVo;
import com.draremex.academy.network.HxJsonCallBack;
import com.draremex.academy.network.RequestExcutor;
import com.draremex.academy.network.databean.LzyResponse;
import com.draremex.academy.network.requests.AdRequest;
import com.draremex.academy.utils.Ln;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class AdManager {
    private static AdManager instance;
    /**
     * Holds advert ids as strings; nothing here stores the set, so it starts empty again in a new
     * process.
     */
    public Set<String> hasShowPopIds = new HashSet<>();

    private AdManager() {
    }

    public static AdManager getInstance() {
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdManager();
                }
            }
        }
        return instance;
    }

    public void getAdData(Context context, final String account, final String categoryId, final String position, final AdDataCallBack callBack) {
        AdRequest request = new AdRequest(account, categoryId, position);
        RequestExcutor.execute(context, request, new HxJsonCallBack<ArrayList<AdNewVo>>(context) {
            @Override
            public void onFail(Throwable exception) {
                Ln.e("index:AdManager onFail exception = " + exception.getMessage());
                // The caller gets a fixed message; the exception text goes only to the log.
                callBack.onFail("请求失败");
            }

            @Override
            public void onSuccess(LzyResponse<ArrayList<AdNewVo>> response) {
                response.getS();
                response.getM();
                ArrayList<AdNewVo> adList = response.getData();
                // A null or empty list becomes onNeedClearCacheData rather than onSuccess with an
                // empty list.
                if (adList == null || adList.size() == 0) {
                    callBack.onNeedClearCacheData();
                } else {
                    callBack.onSuccess(adList);
                }
            }
        });
    }

    public interface AdDataCallBack {
        void onSuccess(ArrayList<AdNewVo> adList);

        void onNeedClearCacheData();

        void onFail(String msg);
    }
}
