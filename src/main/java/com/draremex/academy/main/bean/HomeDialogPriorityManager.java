/*
 * Queues home-page dialogs and hands each one to the callback only after every higher priority
 * level has been recorded as done. addIn queues an item, removeOut records a finished priority and
 * rescans the queue, and releaseAll resets both lists. Items stay in itemList, so the showing flag
 * is what stops a rescan from dispatching an item twice.
 */
package com.draremex.academy.main.bean;

import java.util.ArrayList;
import java.util.List;

public class HomeDialogPriorityManager {
    private static HomeDialogPriorityManager mInstance;
    private Callback callback;
    private ArrayList<DialogItemBean> itemList = new ArrayList(3);
    private List<Integer> alreadyDialogList = new ArrayList<>();


    private HomeDialogPriorityManager() {
    }

    public static HomeDialogPriorityManager getInstance() {
        if (mInstance == null) {
            synchronized (HomeDialogPriorityManager.class) {
                if (mInstance == null) {
                    mInstance = new HomeDialogPriorityManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * The top priority skips the scan and goes out at once; if no callback is set, nothing is
     * marked as showing, so a later rescan can still dispatch the item.
     */
    public synchronized void addIn(DialogItemBean item) {
        itemList.add(item);
        if (item.getPriority() == DialogItemBean.MAX_PRIORITY) {  // 最大优先级直接弹出
            if (callback != null && !item.isShowing()) {
                item.setShowing(true);
                callback.onItemDispatch(item);
            }
        } else {
            dispatchEvent();
        }
    }


    /**
     * 事件分配：更高优先级的弹窗都已弹过时，才分发当前弹窗
     */
    private void dispatchEvent() {
        for (DialogItemBean item : itemList) {
            // Example: for an item at priority 1 with levels 4 and 3 recorded, the loop stops at 2
            // and the item waits; once 2 is also recorded, the loop runs to 5, which equals
            // MAX_PRIORITY + 1, and the item is dispatched.
            int preIndex = item.getPriority() + 1;
            while (preIndex <= DialogItemBean.MAX_PRIORITY && alreadyDialogList.contains(preIndex)) {
                preIndex++;
            }
            if (preIndex == DialogItemBean.MAX_PRIORITY + 1) {
                if (callback != null && !item.isShowing()) {
                    item.setShowing(true);
                    callback.onItemDispatch(item);
                }
            }
        }
    }

    public synchronized void removeOut(DialogItemBean item) {
        alreadyDialogList.add(item.getPriority()); // 把弹过的弹窗优先级记录一下
        dispatchEvent();
    }

    public synchronized void removeOut(int priority) {
        if (!alreadyDialogList.contains(priority)) {
            alreadyDialogList.add(priority); // 把弹过的弹窗优先级记录一下
            dispatchEvent();
        }
    }


    public void setCallback(Callback callback) {
        this.callback = callback;
    }


    public interface Callback {
        void onItemDispatch(DialogItemBean mItem);
    }

    public synchronized void releaseAll() {
        alreadyDialogList.clear();
        itemList.clear();
    }
}
