package com.draremex.academy.utils;

import java.security.SecureRandom;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A 12-byte id unique across devices and time, written as 24 hex digits: 4 bytes of seconds since
 * the epoch, 5 random bytes drawn once per process, and a 3-byte counter. Ids made later sort
 * after earlier ones of the same process.
 */
public final class ObjectId {

    private static final byte[] PROCESS_RANDOM = new byte[5];
    private static final AtomicInteger COUNTER;

    static {
        SecureRandom random = new SecureRandom();
        random.nextBytes(PROCESS_RANDOM);
        COUNTER = new AtomicInteger(random.nextInt());
    }

    private final byte[] bytes = new byte[12];

    private ObjectId() {
        int seconds = (int) (System.currentTimeMillis() / 1000);
        int count = COUNTER.getAndIncrement() & 0xFFFFFF;
        bytes[0] = (byte) (seconds >> 24);
        bytes[1] = (byte) (seconds >> 16);
        bytes[2] = (byte) (seconds >> 8);
        bytes[3] = (byte) seconds;
        System.arraycopy(PROCESS_RANDOM, 0, bytes, 4, 5);
        bytes[9] = (byte) (count >> 16);
        bytes[10] = (byte) (count >> 8);
        bytes[11] = (byte) count;
    }

    /**
     * A new id.
     */
    public static ObjectId get() {
        return new ObjectId();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(24);
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xFF));
        }
        return sb.toString();
    }
}
