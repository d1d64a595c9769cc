/*
 * Encrypts or decrypts a whole byte array in one doFinal call, building a new Cipher each time so
 * the static methods share no state.
 */
package unnamed;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Triple-DES (DESede, ECB, PKCS5 padding) with a 24-byte key.
 */
public final class DesCipher {
    /**
     * PKCS5 padding pads to whole 8-byte blocks: 10 bytes encrypt to 16.
     */
    private static final String TRANSFORMATION = "DESede/ECB/PKCS5Padding";

    private DesCipher() {
    }

    public static byte[] encrypt(byte[] data, byte[] key) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "DESede"));
        return cipher.doFinal(data);
    }

    public static byte[] decrypt(byte[] data, byte[] key) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "DESede"));
        return cipher.doFinal(data);
    }
}
