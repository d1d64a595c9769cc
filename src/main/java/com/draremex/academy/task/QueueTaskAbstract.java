/*
 * Queues items and works through them on a single AsyncTask at a time. addTask enqueues an item
 * and starts a drain when none is running. The drain pulls the first item, and the subclass
 * processTask then chains through getNextTask. getNextTask clears the running flag once the queue
 * is empty, under the same lock as addTask, so an item added at the same moment is either popped
 * or starts a new drain. onDestroy sets the interrupt flag, which makes the next check throw and
 * end the drain. The listener is told on the main thread when each drain ends.
 */
package com.draremex.academy.task;

import android.os.AsyncTask;

import com.draremex.academy.network.databean.BaseInfo;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.Ln;

import java.util.LinkedList;

public class QueueTaskAbstract<T extends BaseInfo>{
    /**
     * True while a drain is running, and read and written under the instance lock in addTask and
     * getNextTask.
     */
    protected boolean executeKnow = false;
    /**
     * Once set, this flag is never cleared in this class, so every later drain stops at its first
     * check.
     */
    protected boolean interrupt;
    protected LinkedList<T> knowQueue = new LinkedList<>();
    protected OnNotifyKnowPointListener onNotifyKnowPointListener;

    public boolean isInterrupt(){
        return interrupt;
    }

    public void setInterrupt(){
        interrupt = true;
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

    public synchronized void addTask(T info){
            // After onDestroy the queue is null and the item is dropped, but a drain may still
            // start, and it then throws at once and clears the flag.
            if(knowQueue != null) {
                knowQueue.add(info);
            }

            if(!isExecuteKnow()){
                setExecuteKnow(true);
                executeNextKnow();
            }
    }

    public void onDestroy(){
        setInterrupt();
        if(knowQueue != null){
            knowQueue.clear();
        }
        knowQueue = null;
    }

    protected void checkInterrupt() {
        if(isInterrupt()){
            // Wrapped in an unchecked exception so it can pass up through processTask, which
            // declares no checked exceptions, to the catch in doInBackground.
            throw new RuntimeException(new InterruptedException("user pauseOrRestart task"));
        }
    }

    private void executeNextKnow(){
        new GetKnowTask().execute((Void[]) null);
    }

    /**
     * An empty queue clears the running flag and returns null, which subclasses treat as the end
     * of the chain.
     */
    protected synchronized T getNextTask(){
        checkInterrupt();
        if(ListUtils.isNotEmpty(knowQueue)){
            Ln.e("getNextTask pop");
            return knowQueue.pop();
        }else{
            setExecuteKnow(false);
            Ln.e("getNextTask setExecuteKnow false ");

            return null;
        }
    }

    /**
     * Subclasses call this first so each item checks the interrupt flag before any work is done.
     */
    protected void processTask(T task){
        checkInterrupt();
    }

    class GetKnowTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            // An exception anywhere in the chain ends this drain; it is logged and clears the flag,
            // so the next addTask starts a new drain.
            try{
                processTask(getNextTask());
            }catch(Exception e){
                Ln.e(e.toString());
                // Locks on the outer instance, the same lock that addTask and getNextTask use.
                synchronized (QueueTaskAbstract.this) {
                    setExecuteKnow(false);
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Runs on the main thread after every drain, whether it emptied the queue or stopped
            // on an exception.
            if(onNotifyKnowPointListener != null){
                onNotifyKnowPointListener.onNotify();
            }
        }
    }

    public interface OnNotifyKnowPointListener{
        public void onNotify();
    }
}
