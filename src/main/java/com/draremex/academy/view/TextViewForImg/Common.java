/*
 * Turns a string into the lowercase hex form of its MD5 digest, which the HTTP image getter and
 * the click handler use as the cached image's file name.
 */
package com.draremex.academy.view.TextViewForImg;

import java.security.MessageDigest;

public class Common {

    public static String md5(String strObj) {
        String resultString = null;
        char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
        byte[] strTemp = strObj.getBytes();
        try {
            MessageDigest mdTemp = MessageDigest.getInstance("MD5");
            mdTemp.update(strTemp);
            byte[] md = mdTemp.digest();
            int j = md.length;
            char str[] = new char[j * 2];
            int k = 0;
            // An MD5 digest is 16 bytes, so each byte becomes two hex chars from its high and low
            // nibble; byte 0xA3 gives "a3".
            for (int i = 0; i < 16; i++) {
                byte byte0 = md[i];
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            resultString = new String(str);

        } catch (Exception ex) {
        }
        return resultString;
    }
}
