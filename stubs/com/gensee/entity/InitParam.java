package com.gensee.entity;

import com.gensee.common.ServiceType;

/**
 * Stand-in for the Gensee live SDK's join parameters: the site domain, the live or recording id,
 * the user and the password.
 */
public class InitParam {

    private String domain;
    private String liveId;
    private String nickName;
    private String joinPwd;
    private String vodPwd;
    private long userId;
    private boolean download;
    private ServiceType serviceType = ServiceType.WEBCAST;

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setJoinPwd(String joinPwd) {
        this.joinPwd = joinPwd;
    }

    /** The password of a recording (on-demand video), where the site asks one. */
    public void setVodPwd(String vodPwd) {
        this.vodPwd = vodPwd;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setDownload(boolean download) {
        this.download = download;
    }

    public ServiceType getServiceType() {
        return serviceType;
    }

    public void setServiceType(ServiceType serviceType) {
        this.serviceType = serviceType;
    }
}
