/*
 * Holds static helpers for lower-case hex MD5 digests and for Base64 encoding and decoding of
 * bytes and UTF-8 strings. encryptParams and sigEncrypt both build a string and pass it to
 * string2MD5UTF8, so all hashing goes through that one method.
 */
package com.draremex.academy.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

import org.apache.commons.codec.binary.Base64;

public class EncryptUtils {

    /**
     * Public and non-final, so any caller can reassign it and change every later encryptParams
     * result.
     */
    public static String http_security_key = "YOUR_HTTP_SECURITY_KEY";

    /**
     * The key is appended after params before hashing, so the digest depends on that order;
     * putting the key first gives a different hash.
     */
    public static String encryptParams(String params) {
        return string2MD5UTF8(params + http_security_key);
    }

    // Returns the input unchanged if hashing fails
    public static String string2MD5UTF8(String str) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.reset();
            md5.update(str.getBytes("UTF-8"));
            byte[] md5Byte = md5.digest();

            StringBuffer hexValue = new StringBuffer();

            // Each byte is masked to 0..255 and written as exactly two hex digits, so the result
            // is always 32 characters. For example, byte 0x0A gives val 10, "a", padded to "0a",
            // and byte -1 gives val 255, "ff".
            for (int i = 0; i < md5Byte.length; i++) {
                int val = md5Byte[i] & 0xff;
                if (Integer.toHexString(val).length() == 1) {
                    hexValue.append("0").append(Integer.toHexString(val));
                } else {
                    hexValue.append(Integer.toHexString(val));
                }
            }

            str = hexValue.toString();
        } catch (Exception e) {
        }
        return str;
    }

    /**
     * Base64 编码
     */
    public static String encode(byte[] bytes) {
        String encodeStr = null;

        try {
            // Base64 output is ASCII, so reading it as UTF-8 gives the same characters; UTF-8 is a
            // required Java charset, so the null fallback is not reached in practice.
            encodeStr = new String(Base64.encodeBase64(bytes), "UTF-8");
        } catch (UnsupportedEncodingException e) {

        }

        return encodeStr;
    }

    /**
     * Base64 编码
     */
    public static String encode(String str) {
        String encodeStr = null;

        try {
            encodeStr = new String(Base64.encodeBase64(str.getBytes("UTF-8")), "UTF-8");
        } catch (UnsupportedEncodingException e) {

        }

        return encodeStr;
    }

    /**
     * Base64 解码
     */
    public static byte[] decode(String code) {
        byte[] bytes = null;

        try {
            bytes = Base64.decodeBase64(code.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {

        }

        return bytes;
    }

    /**
     * Base64 解码
     */
    public static String decodeString(String code) {
        String decodeStr = null;

        try {
            decodeStr = new String(Base64.decodeBase64(code.getBytes("UTF-8")), "UTF-8");
        } catch (UnsupportedEncodingException e) {

        }

        return decodeStr;
    }

    /**
     * MD5 (lower-case hex) of str, with salt appended first when it is not null; used to sign
     * media URLs.
     */
    public static String sigEncrypt(String str, String salt) {
        // An empty salt hashes the same text as a null salt.
        return string2MD5UTF8(salt == null ? str : str + salt);
    }

}
