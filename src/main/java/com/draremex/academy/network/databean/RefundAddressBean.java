package com.draremex.academy.network.databean;

import java.io.Serializable;

/**
 * Where to post the materials of a refund: receiver, phone and address.
 */
public class RefundAddressBean implements Serializable {

    private String receiver;
    private String tel;
    private String address;

    public String getReceiver() {
        return receiver;
    }

    public String getTel() {
        return tel;
    }

    public String getAddress() {
        return address;
    }
}
