/*
 * Carries two opaque strings, _cryptDatas and _postUrl, in a Serializable bean; the accessors keep
 * the leading underscore, so the bean property names include it.
 */
package com.draremex.academy.main.bean;

import java.io.Serializable;

public class CMBCpayInfoBean implements Serializable {
    private String _cryptDatas;
    private String _postUrl;

    public String get_cryptDatas() {
        return _cryptDatas;
    }

    public void set_cryptDatas(String _cryptDatas) {
        this._cryptDatas = _cryptDatas;
    }

    public String get_postUrl() {
        return _postUrl;
    }

    public void set_postUrl(String _postUrl) {
        this._postUrl = _postUrl;
    }
}
