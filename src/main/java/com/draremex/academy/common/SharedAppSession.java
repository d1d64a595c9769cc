/*
 * Holds one process-wide LiveVo list, stored and returned by reference, in a single instance that
 * getInstance creates lazily using double-checked locking.
 */
package com.draremex.academy.common;

import com.draremex.academy.network.databean.LiveVo;

import java.util.ArrayList;

public class SharedAppSession {

    private ArrayList<LiveVo> mLiveVos;

    private static SharedAppSession mInstance;

    private SharedAppSession() {

    }

    public ArrayList<LiveVo> getLiveVos() {
        return mLiveVos;
    }

    public void setLiveVos(ArrayList<LiveVo> liveVos) {
        this.mLiveVos = liveVos;
    }

    public static SharedAppSession getInstance() {
        if (mInstance == null) {
            synchronized (SharedAppSession.class) {
                if (mInstance == null) {
                    mInstance = new SharedAppSession();
                }
            }
        }
        return mInstance;
    }
}
