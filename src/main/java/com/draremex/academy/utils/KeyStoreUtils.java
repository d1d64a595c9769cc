/*
 * Hashes the app's own signing certificate into an uppercase hex string and compares it with a
 * built-in colon-separated digest. checkApkSign calls getSign with the default algorithm, strips
 * the colons from the constant and compares the two strings. Both failures, an error while hashing
 * and a mismatch, are sent to ErrorReport.
 */
package com.draremex.academy.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;

import com.draremex.academy.error.ErrorReport;

import java.security.MessageDigest;

public class KeyStoreUtils {

    /**
     * Compared only after its colons are removed, so it must stay uppercase hex to match getSign's
     * output.
     */
    private static final String key_store_sha256 = "07:59:8F:76:94:A4:15:FD:48:AF:67:FA:74:08:A8:A0:DA:B1:B9:E5:70:F1:73:D1:04:B5:2D:68:4E:10:A4:F1";

    /**
     * 获取应用签名的摘要（十六进制大写）
     * @param context
     * @param sigHashAlgorithm 摘要算法，为空时使用 SHA256
     * @return 摘要字符串，出错时返回 null
     */
    public static String getSign(Context context, String sigHashAlgorithm) {
        try {
            @SuppressLint("PackageManagerGetSignatures")
            Signature[] sigs = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            // Only the first signature returned by the package manager is hashed.
            Signature sig = sigs[0];
            MessageDigest messageDigest;
            if (TextUtils.isEmpty(sigHashAlgorithm)) {
                messageDigest = MessageDigest.getInstance("SHA256");
            } else {
                messageDigest = MessageDigest.getInstance(sigHashAlgorithm);
            }
            messageDigest.update(sig.toByteArray());
            byte[] digest = messageDigest.digest();
            // Each digest byte becomes two characters, high nibble first. For example, 0x8F
            // becomes "8F". The & 0xf keeps the nibble correct even though >>> sign-extends
            // negative bytes.
            char str[] = new char[digest.length * 2];
            int k = 0;
            for (byte byte0 : digest) {
                int i = (byte0 >>> 4) & 0xf;
                str[k++] = hexDigits[i];
                i = byte0 & 0xf;
                str[k++] = hexDigits[i];
            }
            return new String(str);
        } catch (Exception e) {
            // Any failure, such as an unknown algorithm name, is reported and the method returns
            // null.
            ErrorReport.getInstance().errorReport(-1, "key_store error:"+e.getMessage());

        }
        return null;
    }

    /**
     * 校验APK签名是否与预置的SHA256一致。
     * @param context
     * @return
     */
    public static boolean checkApkSign(Context context) {
        String sign = getSign(context, null);
        // A null result from getSign never equals the constant, so it counts as a mismatch and is
        // reported with "null" in the message.
        boolean result = key_store_sha256.replaceAll(":", "").equals(sign);
        if(!result){
            ErrorReport.getInstance().errorReport(-1, "sign error,sign"+sign);
        }
        return result;
    }


    public final static char hexDigits[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

}
