/*
 * Wraps one home dialog's payload with a priority level, which HomeDialogPriorityManager uses to
 * order dispatch, plus a type code, a loaded flag and a showing flag. Higher numbers go first:
 * PRIVACY_PRIORITY is the top level, and MAX_PRIORITY aliases it so the manager's scan stops
 * there.
 */
package com.draremex.academy.main.bean;

public class DialogItemBean<T> {

    /**
     * 广告页弹窗优先级
     */
    public static final int AD_PRIORITY = 1;
    /**
     * 新人礼包弹窗优先级
     */
    public static final int NEWER_GIFT_PRIORITY = 2;
    /**
     * 进阶课堂优先级
     */
    public static final int JJXT_PRIORITY = 3;
    /**
     * 隐私协议
     */
    public static final int PRIVACY_PRIORITY = 4;
    /**
     * 最大优先级
     */
    public static final int MAX_PRIORITY = PRIVACY_PRIORITY;


    /**
     * Type codes sit at 10 to 13, apart from the priority levels 1 to 4; the manager reads only
     * priority, so type just labels the item.
     */
    public static final int TYPE_JJXT = 10;
    public static final int TYPE_NEWER_GIFT = 11;
    public static final int TYPE_AD = 12;

    public static final int TYPE_PRIVACY = 13;

    private int priority;
    private int type;
    private boolean loaded;
    private T data;
    /**
     * Set to true by the manager just before it hands the item to its callback.
     */
    private boolean isShowing;

    /**
     * The text leaves out isShowing.
     */
    @Override
    public String toString() {
        return "DialogItemBean{" +
                "priority=" + priority +
                ", type=" + type +
                ", loaded=" + loaded +
                ", data=" + data +
                '}';
    }

    public boolean isShowing() {
        return isShowing;
    }

    public void setShowing(boolean showing) {
        isShowing = showing;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public DialogItemBean(int priority, int type, boolean loaded, T data) {
        this.priority = priority;
        this.type = type;
        this.loaded = loaded;
        this.data = data;
    }

    /**
     * This shorter form leaves loaded false; the four-argument form sets it explicitly.
     */
    public DialogItemBean(int priority, int type, T data) {
        this.priority = priority;
        this.type = type;
        this.loaded = false;
        this.data = data;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
