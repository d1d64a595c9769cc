package com.chinaums.pppay.net.action;

import com.chinaums.pppay.model.SeedItemInfo;
import com.chinaums.pppay.net.base.BaseResponse;

import java.util.ArrayList;

/**
 * Stand-in for the ChinaUMS quick-pay SDK's request for a payment code and token, and its response.
 * The SDK's server is not reached, so no response is ever made.
 */
public class GetStrCodeAndTokenAction {

    /** The request's parameters. */
    public static class a {
        public String a;
        public String c;
        public String d;
        public String e;
        public String f;
        public String i;
        public String j;
        public String k;
        public String l;
        public String m;
        public String o;
        public String F;
    }

    /** The server's response. */
    public static class Response extends BaseResponse {
        public String a;
        public String c;
        public String d;
        public String e;
        public String g;
        public String token;
        public String strCode;
        public String timestamp;
        public SeedItemInfo h;
        public ArrayList<SeedItemInfo> i;
    }
}
