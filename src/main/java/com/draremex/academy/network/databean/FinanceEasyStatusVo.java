/*
 * Stores a description string and two int status codes as given, with no checks. The ints default
 * to 0 and the string to null until they are set.
 */
package com.draremex.academy.network.databean;

import java.io.Serializable;

public class FinanceEasyStatusVo implements Serializable {
    private String easyDesc;
    private int easyStatus;
    private int payStatus;

    public String getEasyDesc() {
        return easyDesc;
    }

    public void setEasyDesc(String easyDesc) {
        this.easyDesc = easyDesc;
    }

    public int getEasyStatus() {
        return easyStatus;
    }

    public void setEasyStatus(int easyStatus) {
        this.easyStatus = easyStatus;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }
}
