package com.chinaums.pppay.model;

import java.io.Serializable;

/**
 * Stand-in for the ChinaUMS quick-pay SDK's payment card (seed) of the user.
 */
public class SeedItemInfo implements Serializable {

    public String seed;
    public String obfuscatedId;
    public String bankCode;
    public String bankName;
    public String cardNum;
    public String cardType;
    public String display;
    public String expDate;
    public String indexNum;
    public String payChannel;
    public String paymentMedium;
    public String requiredFactor;
    public String amount;
}
