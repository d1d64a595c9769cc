package unnamed;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Hex digests of text: mode 0 MD5, any other mode SHA-256, cut to at most length characters.
 */
public final class HashUtils {

    private HashUtils() {
    }

    public static String hash(String input, int length, int mode) {
        try {
            MessageDigest digest = MessageDigest.getInstance(mode == 0 ? "MD5" : "SHA-256");
            byte[] bytes = digest.digest((input == null ? "" : input).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : bytes) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.length() > length ? hex.substring(0, length) : hex.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
