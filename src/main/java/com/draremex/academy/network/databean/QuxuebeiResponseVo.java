/*
 * Carries a response made of a description, two integer status codes and a processing page link,
 * all set and read through plain accessors with no checks.
 */
package com.draremex.academy.network.databean;

import java.io.Serializable;

public class QuxuebeiResponseVo implements Serializable {
    private String funDesc;// 功能描述
    /**
     * Status codes whose values are not interpreted in this class; both read 0 if never set.
     */
    private int funStatus;
    private int payStatus;
    private String processingUrl;//处理中状态的页面链接

    public String getFunDesc() {
        return funDesc;
    }

    public void setFunDesc(String funDesc) {
        this.funDesc = funDesc;
    }

    public int getFunStatus() {
        return funStatus;
    }

    public void setFunStatus(int funStatus) {
        this.funStatus = funStatus;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public String getProcessingUrl() {
        return processingUrl;
    }

    public void setProcessingUrl(String processingUrl) {
        this.processingUrl = processingUrl;
    }
}
