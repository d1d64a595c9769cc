package com.draremex.academy.main.bean;

import java.io.Serializable;

/**
 * A WeChat mini program a web page asks the app to open: its id, path and type.
 */
public class WxOpenMiniBean implements Serializable {

    private String appletId;
    private String appletPath;
    private int appletType;

    public String getAppletId() {
        return appletId;
    }

    public String getAppletPath() {
        return appletPath;
    }

    public int getAppletType() {
        return appletType;
    }
}
