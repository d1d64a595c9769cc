package com.gensee.vod;

import android.content.Context;

import com.gensee.entity.ChatMsg;
import com.gensee.entity.InitParam;
import com.gensee.entity.QAMsg;
import com.gensee.entity.VodObject;
import com.gensee.taskret.OnTaskRet;

import java.util.List;

/**
 * Stand-in for the Gensee SDK's access to a site's recordings. It reaches no Gensee server: the
 * requests for a recording, its details and its history get no answer, so no listener is ever
 * called, and the SDK set-up reports nothing either.
 */
public class VodSite {

    /** Listener of recording requests. */
    public interface OnVodListener {
        void onVodObject(String vodId);

        void onVodDetail(VodObject vodObject);

        void onChatHistory(String vodId, List<ChatMsg> chatMsgs, int pageIndex, boolean hasMore);

        void onQaHistory(String vodId, List<QAMsg> qaMsgs, int pageIndex, boolean hasMore);

        void onVodErr(int errCode);
    }

    /** Listener of recording requests (older generation). */
    public interface VodListener {
        void onInit(int result);

        void onObject(Object object);
    }

    private Object listener;

    public VodSite(Context context) {
    }

    public static void init(Context context, OnTaskRet onTaskRet) {
    }

    public void setVodListener(OnVodListener listener) {
        this.listener = listener;
    }

    public void setVodListener(VodListener listener) {
        this.listener = listener;
    }

    public void getVodObject(InitParam param) {
    }

    public void getVodDetail(String vodId) {
    }

    public void getQaHistory(String vodId, int pageIndex) {
    }
}
