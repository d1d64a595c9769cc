/*
 * Same shape as UnionpayPreResponseVo except formData is an open map of string keys to string
 * values instead of a typed object, so any form fields pass through unchanged.
 */
package com.draremex.academy.network.databean;

import java.io.Serializable;
import java.util.Map;

public class UnionpayPreResultVo implements Serializable {
    private String actionType;
    private String directContent;
    /**
     * Map itself is not Serializable; serializing this object works only when the supplied map
     * implementation is, as HashMap is.
     */
    private Map<String,String> formData;
    private String transNo;

    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public String getDirectContent() {
        return directContent;
    }

    public void setDirectContent(String directContent) {
        this.directContent = directContent;
    }

    public Map<String,String> getFormData() {
        return formData;
    }

    public void setFormData(Map<String,String> formData) {
        this.formData = formData;
    }

    public String getTransNo() {
        return transNo;
    }

    public void setTransNo(String transNo) {
        this.transNo = transNo;
    }
}
