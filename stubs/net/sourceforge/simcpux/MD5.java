/*
 * Stand-in for net.sourceforge.simcpux.MD5, the MD5 helper of the WeChat Pay sample code (served by no
 * registry). Only the member the sources call, written from the callers.
 */
package net.sourceforge.simcpux;

import java.security.MessageDigest;

/**
 * MD5 digest as lower-case hex (the app upper-cases it for the WeChat pay sign).
 */
public final class MD5 {

    private MD5() {
    }

    /** Hex MD5 of the bytes, or null when the digest is unavailable. */
    public static String getMessageDigest(byte[] buffer) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(buffer);
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
