/*
 * Holds an apply id, two content strings and three Integer lack flags, read and written through
 * plain accessors; it is Serializable and performs no checks.
 */
package com.draremex.academy.network.databean;

import java.io.Serializable;

public class RefundUnSignTempVo implements Serializable {

    /**
     * These fields have package access, so code in the same package can read or change them
     * without going through the accessors.
     */
    Integer baseApplyId;
    String content;
    /**
     * Boxed Integers, so each can be null when absent; the class assigns no meaning to particular
     * values.
     */
    Integer lackAddress;
    Integer lackAutonym;
    Integer lackMobile;
    String protocolContent;

    public Integer getBaseApplyId() {
        return baseApplyId;
    }

    public void setBaseApplyId(Integer baseApplyId) {
        this.baseApplyId = baseApplyId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Integer getLackAddress() {
        return lackAddress;
    }

    public void setLackAddress(Integer lackAddress) {
        this.lackAddress = lackAddress;
    }

    public Integer getLackAutonym() {
        return lackAutonym;
    }

    public void setLackAutonym(Integer lackAutonym) {
        this.lackAutonym = lackAutonym;
    }

    public Integer getLackMobile() {
        return lackMobile;
    }

    public void setLackMobile(Integer lackMobile) {
        this.lackMobile = lackMobile;
    }

    public String getProtocolContent() {
        return protocolContent;
    }

    public void setProtocolContent(String protocolContent) {
        this.protocolContent = protocolContent;
    }
}
