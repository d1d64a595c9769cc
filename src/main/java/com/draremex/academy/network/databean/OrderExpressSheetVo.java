package com.draremex.academy.network.databean;

import java.io.Serializable;

/**
 * The delivery of an order's materials: sheet code and the receiver's name, phone and address.
 */
public class OrderExpressSheetVo implements Serializable {

    private String sheetCode;
    private String receiver;
    private String mobile;
    private String address;

    public String getSheetCode() {
        return sheetCode;
    }

    public String getReceiver() {
        return receiver;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddress() {
        return address;
    }
}
