package com.draremex.academy.network.databean;

import java.io.Serializable;

/**
 * How a video is shared: title, subtitle, url and icon, the WeChat mini program (id, path, type),
 * its QR code, and the video's likes and views.
 */
public class VideoShareInfoVo implements Serializable {

    private String title;
    private String subTitle;
    private String url;
    private String icon;
    private String appletId;
    private String appletPath;
    private int appletType;
    private String miniQrCodeUrl;
    private int diggs;
    private int pv;

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getUrl() {
        return url;
    }

    public String getIcon() {
        return icon;
    }

    public String getAppletId() {
        return appletId;
    }

    public String getAppletPath() {
        return appletPath;
    }

    public int getAppletType() {
        return appletType;
    }

    public String getMiniQrCodeUrl() {
        return miniQrCodeUrl;
    }

    public int getDiggs() {
        return diggs;
    }

    public int getPv() {
        return pv;
    }
}
