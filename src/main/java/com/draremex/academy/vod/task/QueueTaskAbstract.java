/*
 * Runs queued items one at a time off the main thread. addTask appends under the object lock and,
 * if no worker is running, sets executeKnow and starts a GetKnowTask. Subclasses override
 * processTask to handle one item and then call processTask(getNextTask()), so a single AsyncTask
 * drains the queue. getNextTask clears executeKnow when the queue is empty, which lets the next
 * addTask start a new worker. setInterrupt or onDestroy makes the next checkInterrupt throw and
 * end the run, and the listener hears onNotify on the main thread after each run.
 */
package com.draremex.academy.vod.task;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.draremex.academy.network.databean.BaseInfo;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.Ln;

import java.util.LinkedList;

public class QueueTaskAbstract<T extends BaseInfo> {
    /**
     * 是否已中断
     */
    protected boolean interrupt;
    /**
     * True while a worker is draining the queue; it is set in addTask and cleared by getNextTask
     * or by the worker's exception path.
     */
    protected boolean executeKnow = false;
    protected OnNotifyKnowPointListener onNotifyKnowPointListener;
    protected LinkedList<T> knowQueue = new LinkedList<>();
    private Handler mHandler;

    public boolean isInterrupt() {
        return interrupt;
    }

    /**
     * 停止
     */
    public void setInterrupt() {
        this.interrupt = true;
    }

    public boolean isExecuteKnow() {
        return executeKnow;
    }

    public void setOnNotifyKnowPointListener(OnNotifyKnowPointListener onNotifyKnowPointListener) {
        this.onNotifyKnowPointListener = onNotifyKnowPointListener;
    }

    /**
     * 设置知识点执行线程状态
     *
     * @param executeKnow
     */
    public void setExecuteKnow(boolean executeKnow) {
        this.executeKnow = executeKnow;
    }

    /**
     * The same item can be queued twice. After onDestroy the queue is null, so the item is
     * dropped, and any worker started then stops at checkInterrupt.
     */
    public synchronized void addTask(T t) {
        if (knowQueue != null) {
            knowQueue.add(t);
        }
        if (!isExecuteKnow()) {
            setExecuteKnow(true);
            executeNextKnow();
        }
    }

    public void onDestroy() {
        setInterrupt();
        if (knowQueue != null) {
            knowQueue.clear();
        }
        knowQueue = null;
    }

    /**
     * 中断通知的方法
     */
    protected void checkInterrupt() {
        if (isInterrupt()) {
            // Wrapping the exception in a RuntimeException lets it leave processTask without a
            // checked signature; GetKnowTask catches it.
            throw new RuntimeException(new InterruptedException("user pauseOrRestart task"));
        }
    }

    protected synchronized T getNextTask() {
        checkInterrupt();
        if (ListUtils.isNotEmpty(knowQueue)) {
            Ln.e("getNextTask pop");
            // pop takes from the head, so items are handled in the order they were added.
            return knowQueue.pop();
        } else {
            setExecuteKnow(false);
            Ln.e("getNextTask setExecuteKnow false ");
            return null;
        }
    }

    protected void processTask(T t) {
        checkInterrupt();
    }

    /**
     * Builds the Handler on first use on the main looper; any message sent to it, whatever its
     * content, triggers onNotify on the main thread.
     */
    protected Handler getHandler() {
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    if (onNotifyKnowPointListener != null) {
                        onNotifyKnowPointListener.onNotify();
                    }
                }
            };
        }
        return mHandler;
    }

    /**
     * 执行下一个知识点
     */
    private void executeNextKnow() {
        GetKnowTask getKnowTask = new GetKnowTask();
        getKnowTask.execute((Void[]) null);
    }

    // 知识点的执行线程
    class GetKnowTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            try {
                // Subclasses recurse through processTask, so this one call drains the whole queue.
                // An exception is logged and clears the running flag, so the next addTask starts a
                // new worker; onPostExecute still runs.
                processTask(getNextTask());
            } catch (Exception e) {
                Ln.e(e.toString());
                synchronized (QueueTaskAbstract.this) {
                    setExecuteKnow(false);
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (onNotifyKnowPointListener != null) {
                onNotifyKnowPointListener.onNotify();
            }
        }
    }

    public interface OnNotifyKnowPointListener {
        public void onNotify();
    }
}
