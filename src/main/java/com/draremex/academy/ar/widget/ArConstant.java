/*
 * Holds the AR SDK key, the cloud access key and secret, and the server address; the private
 * constructor blocks instantiation.
 */
package com.draremex.academy.ar.widget;

public class ArConstant {

    public static final String EASYAR_SDK_KEY = "YOUR_EASYAR_SDK_KEY";

    public static final String OCKEY = "YOUR_OC_ACCESS_KEY";

    public static final String OCSCRET = "YOUR_OC_SECRET";

    public static final String SERVER_ADDRESS = "https://aroc-cn1.easyar.com/";

    private ArConstant() {

    }
}
