package com.draremex.academy.base;

/**
 * Process-wide holder for one configurable class name, which defaults to the app's login activity.
 * getInstance creates the instance on its first call, locking on the class object around the
 * creation check.
 */
public class BaseInitHelper {

    private String mNetFailKickClassName = "com.draremex.academy.me.LoginActivity";

    public String getNetFailKickClassName() {
        return mNetFailKickClassName;
    }

    public void setNetFailKickClassName(String netFailKickClassName) {
        mNetFailKickClassName = netFailKickClassName;
    }

    private static BaseInitHelper mInstance;

    public static BaseInitHelper getInstance() {
        if(mInstance == null){
            synchronized (BaseInitHelper.class){
                if(mInstance == null){
                    mInstance = new BaseInitHelper();
                }
            }
        }
        return mInstance;
    }
}
