/*
 * Runs queued items one at a time on an AsyncTask background thread. addTask appends an item and,
 * if no run is active, sets executeKnow and starts a GetKnowTask that passes the head item to
 * processTask. A run ends when getNextTask finds the queue empty, or when an exception, including
 * the interrupt set by onDestroy, clears the flag.
 */
package com.draremex.android.draremex.task;

import android.os.AsyncTask;

import cn.dalmevia.android.common.utils.MyLog;

import com.draremex.android.draremex.domain.BaseInfo;

import java.util.LinkedList;

/**
 * 描述：执行队列需要加载的内容
 */
public class QueueTaskAbstract<T extends BaseInfo>  {

    private boolean interrupt;
    protected boolean executeKnow = false;
    protected LinkedList<T> knowQueue = new LinkedList<>();
    protected OnNotifyKnowPointListener onNotifyKnowPointListener;

    public QueueTaskAbstract() {}

    public boolean isInterrupt() {
        return interrupt;
    }

    public void setInterrupt() {
        this.interrupt = true;
    }

    public boolean isExecuteKnow() {
        return executeKnow;
    }

    public void setOnNotifyKnowPointListener(OnNotifyKnowPointListener onNotifyKnowPointListener) {
        this.onNotifyKnowPointListener = onNotifyKnowPointListener;
    }

    public void setExecuteKnow(boolean executeKnow) {
        this.executeKnow = executeKnow;
    }

    /**
     * Example: adding a and then b while idle starts one run for a; b is only queued until the
     * subclass asks for the next item.
     */
    public synchronized void addTask(T t) {
        MyLog.d("add task:{}");
        knowQueue.add(t);
        if (!isExecuteKnow()) {
            setExecuteKnow(true);
            executeNextKnow();
        }
    }

    public void onDestroy() {
        this.setInterrupt();
        MyLog.d("queue task on destroy");
        knowQueue.clear();
        knowQueue = null;
        System.gc();
    }

    protected void checkInterrupt() {
        if (isInterrupt()) {
            throw new RuntimeException(new InterruptedException("user pause task"));
        }
    }


    /**
     * Shares the lock with addTask, so an add either sees the flag still set and its item is later
     * popped, or sees it cleared and starts a new run.
     */
    protected synchronized T getNextTask() {
        checkInterrupt();
        T m = null;
        if (knowQueue.size() > 0) {
            m = knowQueue.pop();
        } else {
            setExecuteKnow(false);
        }
        return m;
    }

    /**
     * Overrides must keep calling getNextTask until it returns null; otherwise executeKnow stays
     * set and items added later never run.
     */
    protected void processTask(final T item) {
        checkInterrupt();

    }

    private void executeNextKnow() {
        new GetKnowTask().execute((Void[]) null);
    }

    class GetKnowTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            // 检查是否已经中断
            try {
                checkInterrupt();
                processTask(getNextTask());
            } catch(Exception e) {
                synchronized (QueueTaskAbstract.this) {
                    setExecuteKnow(false);
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Runs on the main thread once doInBackground returns, whether it ended normally or
            // through the caught exception.
            if(onNotifyKnowPointListener != null) {
                MyLog.d("notify data");
                onNotifyKnowPointListener.onNotify();
            }
        }
    }

    public interface OnNotifyKnowPointListener {
        void onNotify();
    }

}
