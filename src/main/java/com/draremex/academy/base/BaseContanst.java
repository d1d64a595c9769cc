/*
 * Lazily created singleton holding a Context and two flags: release mode and whether the APK is
 * intact. Both flags are false until set. getInstance creates the instance under a class lock on
 * the first call and returns that same instance afterwards.
 */
package com.draremex.academy.base;

import android.content.Context;

public class BaseContanst {

    private static BaseContanst mInstance;

    /**
     * Any Context passed in is held by the static instance for the life of the process.
     */
    private Context context;

    private boolean isApkIntact; // true 为完整,false 不完整

    private boolean mIsRelease = false;

    public static BaseContanst getInstance(){
        if(mInstance==null){
            synchronized (BaseContanst.class) {
                if(mInstance==null) {
                    mInstance = new BaseContanst();
                }
            }
        }
        return mInstance;
    }

    public void setContext(Context context){
        this.context = context;
    }

    public Context getContext(){
        return context;
    }

    public void setIsRelease(boolean isRelease){
        mIsRelease = isRelease;
    }

    public boolean isRelease(){
        return mIsRelease;
    }

    public boolean isApkIntact() {
        return isApkIntact;
    }

    public void setApkIntact(boolean apkIntact) {
        isApkIntact = apkIntact;
    }
}
