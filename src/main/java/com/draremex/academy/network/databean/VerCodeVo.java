/*
 * Holds a verification-code string; getData never returns null or empty, substituting a fixed
 * Chinese message when data is unset.
 */
package com.draremex.academy.network.databean;

import android.text.TextUtils;

import java.io.Serializable;

public class VerCodeVo extends BaseLiveDataVo implements Serializable {

    private String data;
    public String getData() {
        return !TextUtils.isEmpty(data)?data:"验证码为空";
    }

    public void setData(String data) {
        this.data = data;
    }

}
