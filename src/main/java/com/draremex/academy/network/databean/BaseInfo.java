/*
 * Serializable base with read-only m and s and no setters; toString prints them as BaseInfo{s=...,
 * m='...'}.
 */
package com.draremex.academy.network.databean;

import java.io.Serializable;

/**
 * Http请求返回数据的基类
 *
 */

public class BaseInfo implements Serializable {

    //代表错误信息
    private String m;

    // 状态码
    private int s;

    public String getM() {
        return m;
    }

    public int getS() {
        return s;
    }

    @Override
    public String toString() {
        return "BaseInfo{s=" + s + ", m='" + m + "'}";
    }

}
