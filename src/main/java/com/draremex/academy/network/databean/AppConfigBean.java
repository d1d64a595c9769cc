package com.draremex.academy.network.databean;

import java.io.Serializable;

/**
 * A remote setting as the app reports it back to the server: the key and value, the app type,
platform and version range it applies to, the share of users (in 1/10000) it is enabled for, and its
status.
 */
public class AppConfigBean implements Serializable {

    private long id;
    private String key;
    private String value;
    private int appType;
    private int platform;
    private int maxOsVersion;
    private int maxPlatformVersion;
    private int enablePercent;
    private int status;

    public void setId(long id) {
        this.id = id;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public void setMaxOsVersion(int maxOsVersion) {
        this.maxOsVersion = maxOsVersion;
    }

    public void setMaxPlatformVersion(int maxPlatformVersion) {
        this.maxPlatformVersion = maxPlatformVersion;
    }

    public void setEnablePercent(int enablePercent) {
        this.enablePercent = enablePercent;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
