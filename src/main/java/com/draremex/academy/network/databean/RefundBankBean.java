/*
 * Carries the refund account in both directions. The account fields and the update flag each have
 * a getter and a setter, while goodsId and orderNo can only be written, so their values only
 * travel outward with the object.
 */
package com.draremex.academy.network.databean;

import java.io.Serializable;

/**
 * The bank account a refund goes to (holder, bank, branch, card number), for goods of an order, and
 * whether the user may still change it.
 */
public class RefundBankBean implements Serializable {

    private String accountName;
    private String bankName;
    private String openBankName;
    private String bankCardNo;
    /**
     * Defaults to false, so a bean built in the app hides the option to change the account until
     * this is set.
     */
    private boolean showUpdateBankInfo;
    /**
     * Has no getter, and an id that is never set stays 0.
     */
    private int goodsId;
    private String orderNo;

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getOpenBankName() {
        return openBankName;
    }

    public void setOpenBankName(String openBankName) {
        this.openBankName = openBankName;
    }

    public String getBankCardNo() {
        return bankCardNo;
    }

    public void setBankCardNo(String bankCardNo) {
        this.bankCardNo = bankCardNo;
    }

    public boolean isShowUpdateBankInfo() {
        return showUpdateBankInfo;
    }

    public void setShowUpdateBankInfo(boolean showUpdateBankInfo) {
        this.showUpdateBankInfo = showUpdateBankInfo;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
