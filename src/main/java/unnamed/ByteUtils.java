/*
 * Static helpers that convert between byte arrays, hex strings and big-endian 4-byte integers, and
 * that join, split, pad and length-prefix byte arrays. prefixWithLength and readLengthPrefixed
 * form a pair: the first writes a length from intToBytes ahead of the data, and the second reads
 * it back with bytesToInt before taking that many bytes. The helpers keep no state.
 */
package unnamed;

import java.math.BigInteger;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public class ByteUtils {

    /**
     * Sums the non-null lengths first so the buffer is allocated exactly. Null entries are skipped
     * in both passes, so {{1,2}, null, {3}} gives {1,2,3}. A null outer array throws.
     */
    public static final byte[] concatenate(byte[][] array) {
        byte[] result = null;
        int length = 0;

        for (int i = 0; i < array.length; i++) {
            if (array[i] != null) {
                length += array[i].length;
            }
        }

        ByteBuffer byteBuffer = ByteBuffer.allocate(length);

        for (int i = 0; i < array.length; i++) {
            if (array[i] != null) {
                byteBuffer.put(array[i]);
            }
        }
        ((Buffer) byteBuffer).flip();

        // array() returns the whole backing array, and that array was sized to exactly the bytes
        // written, so the result is complete whatever the buffer position.
        result = byteBuffer.array();
        ((Buffer) byteBuffer).clear();

        return result;
    }

    // Splits the data into blocks of 100 bytes; the last block holds the remainder.
    public static final byte[][] splitIntoBlocks(byte[] data) {
        // This is the ceiling of length/100: 250 bytes give 3 blocks of 100, 100 and 50, and empty
        // input gives an empty outer array.
        int blocks = (data.length % 100 == 0) ? (data.length / 100) : (data.length / 100 + 1);
        byte[][] array = new byte[blocks][];

        ByteBuffer byteBuffer = ByteBuffer.wrap(data);
        for (int i = 0; i < blocks; i++) {
            array[i] = new byte[((i == blocks - 1) && (data.length % 100 != 0)) ? (data.length % 100) : 100];
            byteBuffer.get(array[i]);
        }
        ((Buffer) byteBuffer).clear();

        return array;
    }

    /**
     * Returns -1 for any non-hex character, and hexToBytes checks for that value.
     */
    public static byte hexDigitValue(char ch) {
        if (ch >= '0' && ch <= '9')
            return (byte) (ch - '0');
        else if (ch >= 'a' && ch <= 'f')
            return (byte) (ch - 'a' + 0xa);
        else if (ch >= 'A' && ch <= 'F')
            return (byte) (ch - 'A' + 0xA);
        else
            return -1;
    }

    public static byte[] bigIntegerHexToBytes(String theInput) {
        // The leading "10" keeps leading zero bytes that BigInteger would drop. For "00ff",
        // 0x1000ff becomes {0x10,0x00,0xff}, and removing the first byte leaves {0x00,0xff}. This
        // holds for even-length input, and non-hex text throws NumberFormatException.
        BigInteger trial = new BigInteger("10" + theInput, 16);
        byte[] arr = trial.toByteArray();
        byte[] result = new byte[arr.length - 1];

        for (int i = 0; i < result.length; i++) {
            result[i] = arr[i + 1];
        }

        return result;
    }

    /**
     * Returns null for null input, an odd length or any non-hex character, instead of throwing.
     */
    public static byte[] hexToBytes(String hex) {
        byte result[];

        if (hex == null) {
            return null;
        } else if (hex.length() % 2 != 0) {
            return null;
        } else {
            result = new byte[hex.length() / 2];

            for (int i = 0; i < hex.length() / 2; i++) {
                char c1 = hex.charAt(i * 2);
                char c2 = hex.charAt(i * 2 + 1);
                byte b1 = hexDigitValue(c1);
                byte b2 = hexDigitValue(c2);

                if (b1 < 0 || b2 < 0)
                    return null;

                // The high digit fills the upper nibble: "1F" gives (1 << 4) + 15 = 31.
                result[i] = (byte) ((b1 << 4) + b2);
            }
        }

        return result;
    }

    public static String bytesToHex(byte[] a) {

        StringBuilder sb = new StringBuilder();

        for (byte b : a) {
            // The mask undoes sign extension, so byte -1 becomes 255 and prints as "ff". A single
            // digit is padded, so 10 prints as "0a".
            int value = (int) b & 0xFF;

            String hexString = Integer.toHexString(value);
            if (hexString.length() < 2) {
                hexString = "0" + hexString;
            }

            sb.append(hexString);
        }

        return sb.toString();
    }

    /**
     * Works like bytesToHex, except every byte, the last included, is followed by a space: {1, 2}
     * gives "01 02 ".
     */
    public static String bytesToSpacedHex(byte[] a) {

        StringBuilder sb = new StringBuilder();

        for (byte b : a) {
            int value = (int) b & 0xFF;

            String hexString = Integer.toHexString(value);
            if (hexString.length() < 2) {
                hexString = "0" + hexString;
            }

            sb.append(hexString);
            sb.append(" ");
        }

        return sb.toString();
    }

    /**
     * Gives 4 + data.length bytes: {7, 8, 9} becomes 00 00 00 03 07 08 09.
     */
    public static final byte[] prefixWithLength(byte[] data) {
        int length = data.length;
        byte[] result = null;
        ByteBuffer byteBuffer = ByteBuffer.allocate(length + 4);

        byteBuffer.put(intToBytes(length));
        byteBuffer.put(data);
        ((Buffer) byteBuffer).flip();

        result = byteBuffer.array();
        ((Buffer) byteBuffer).clear();

        return result;
    }

    public static byte[] intToBytes(int d) {
        byte[] result = new byte[4];

        // The bytes are big-endian. The byte cast keeps only the low 8 bits of each shifted value,
        // so 258 gives 00 00 01 02.
        result[0] = (byte) ((d & 0xFF000000) >> 24);
        result[1] = (byte) ((d & 0xFF0000) >> 16);
        result[2] = (byte) ((d & 0xFF00) >> 8);
        result[3] = (byte) (d & 0xFF);

        return result;
    }

    /**
     * Advances the buffer by 4 plus the length. A length of zero or less returns null, not an
     * empty array, and too few remaining bytes throw BufferUnderflowException.
     */
    public static final byte[] readLengthPrefixed(ByteBuffer inputStream) {
        byte[] data = null;

        data = new byte[4];

        inputStream.get(data);
        int length = bytesToInt(data);

        if (length > 0) {
            data = new byte[length];

            inputStream.get(data);
        } else {
            data = null;
        }

        return data;
    }

    public static int bytesToInt(byte[] d) {

        // This is the inverse of intToBytes. Each shifted byte is masked so its sign bits do not
        // spill into higher bytes, and only the first four bytes are read.
        int result = ((d[3] & 0xFF) | ((d[2] << 8) & 0xFF00)
                | ((d[1] << 16) & 0xFF0000) | ((d[0] << 24) & 0xFF000000));

        return result;
    }

    /**
     * An array whose length is already a multiple of 8, empty included, is returned as is.
     * Otherwise a zero-filled copy rounded up is returned, e.g. 13 bytes become 16.
     */
    public static byte[] padToEightBytes(byte[] inputBytes) {
        byte[] result = inputBytes;

        if (inputBytes.length % 8 != 0) {
            result = new byte[8 * ((inputBytes.length / 8) + 1)];
            System.arraycopy(inputBytes, 0, result, 0, inputBytes.length);
        }

        return result;
    }

}
