package com.google.protobuf.jpush;

import java.nio.charset.Charset;

/**
 * Stand-in for JPush's shaded copy of protobuf's {@code ByteString} (protobuf is not on the class
 * path): an unchangeable run of bytes, made from a string's UTF-8 bytes.
 */
public final class ByteString {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final byte[] bytes;

    private ByteString(byte[] bytes) {
        this.bytes = bytes;
    }

    public static ByteString copyFromUtf8(String text) {
        return new ByteString(text.getBytes(UTF_8));
    }

    public byte[] toByteArray() {
        return bytes.clone();
    }
}
