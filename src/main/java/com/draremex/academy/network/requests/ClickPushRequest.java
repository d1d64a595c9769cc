/*
 * A POST request reporting that a push message was clicked. The constructor takes the message id
 * and content id and fills in the user id, app version, OS version and device brand from
 * SharedSession and SystemUtils. The getters expose every field, including the fixed systemType.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.common.SharedSession;
import com.draremex.academy.network.URL;
import com.draremex.academy.utils.SystemUtils;

public class ClickPushRequest extends BaseRequest {

    private String msgId;
    private long customerId;
    /**
     * Every instance carries "2"; there is no setter, so only this initializer sets the value.
     */
    private String systemType = "2";
    private int contentId;
    private String appVersion;
    private String mobileKernel;
    private String mobileDevice;

    public ClickPushRequest(String msgId, int contentId) {
        this.msgId = msgId;
        this.contentId = contentId;
        // User id, OS version, device brand and app version are read once, here. A request built
        // before login or before a session change keeps the values from that moment.
        this.customerId = SharedSession.getInstance().getUid();
        this.mobileKernel = SystemUtils.getSystemVersion();
        this.mobileDevice = SystemUtils.getDeviceBrand();
        this.appVersion = SharedSession.getInstance().getVersionName();
    }

    public String getSystemType() {
        return systemType;
    }

    public String getMsgId() {
        return msgId;
    }

    public long getCustomerId() {
        return customerId;
    }

    public int getContentId() {
        return contentId;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getMobileDevice() {
        return mobileDevice;
    }

    public String getMobileKernel() {
        return mobileKernel;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.POST;
    }

    @Override
    public String getUrl() {
        return URL.CLICK_PUSH;
    }
}
