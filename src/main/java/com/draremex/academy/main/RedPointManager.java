package com.draremex.academy.main;

import com.draremex.academy.common.SharedSession;
import com.draremex.academy.my.utlis.SobotUtils;
import com.draremex.academy.network.HxJsonCallBack;
import com.draremex.academy.network.RequestExcutor;
import com.draremex.academy.network.databean.LzyResponse;
import com.draremex.academy.network.requests.QACenterUnreadRequest;
import com.lzy.okgo.cache.CacheMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the unread counts behind the red dots of the first-level pages (the "me" tab and its
 * Q&amp;A entry) and tells the registered callbacks when they change.
 * <p>
 * The counts are: unread customer-service feedback messages, unread Q&amp;A answers, and a third
 * count that no source fills yet (always 0).
 */
public class RedPointManager {

    private static RedPointManager instance;

    private final List<RedPointCallBack> callBacks = new ArrayList<>();
    private int unreadFeedBack;
    private int unreadQa;

    /**
     * Receives the unread counts.
     */
    public interface RedPointCallBack {
        void redPoint(int feedBackCount, int qaCount, int otherCount);
    }

    public static synchronized RedPointManager getInstance() {
        if (instance == null) {
            instance = new RedPointManager();
        }
        return instance;
    }

    public void addRedPointCallback(RedPointCallBack callBack) {
        if (callBack != null && !callBacks.contains(callBack)) {
            callBacks.add(callBack);
        }
    }

    public void removeRedPointCallback(RedPointCallBack callBack) {
        callBacks.remove(callBack);
    }

    public int getUnreadFeedBack() {
        return unreadFeedBack;
    }

    /**
     * Reads the unread feedback count and asks the server for the unread Q&amp;A count, then notifies.
     */
    public void getRedPoint() {
        SharedSession session = SharedSession.getInstance();
        if (!session.isLogin()) {
            notifyRedPoint(0, 0);
            return;
        }
        unreadFeedBack = SobotUtils.getUnreadMsg(AppContext.getContext());
        RequestExcutor.execute(AppContext.getContext(), CacheMode.NO_CACHE,
                new QACenterUnreadRequest(String.valueOf(session.getCategoryId())),
                new HxJsonCallBack<Integer>(AppContext.getContext(), true, true) {
                    @Override
                    public void onSuccess(LzyResponse<Integer> result) {
                        Integer count = result == null ? null : result.getData();
                        notifyRedPoint(unreadFeedBack, count == null ? 0 : count);
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        notifyRedPoint();
                    }
                });
    }

    /**
     * Sends the current counts again.
     */
    public void notifyRedPoint() {
        notifyRedPoint(unreadFeedBack, unreadQa);
    }

    public void notifyRedPoint(int feedBackCount, int qaCount) {
        unreadFeedBack = feedBackCount;
        unreadQa = qaCount;
        for (RedPointCallBack callBack : new ArrayList<>(callBacks)) {
            callBack.redPoint(feedBackCount, qaCount, 0);
        }
    }

    /**
     * Drops the callbacks and counts (on log-out).
     */
    public void release() {
        callBacks.clear();
        unreadFeedBack = 0;
        unreadQa = 0;
    }
}
