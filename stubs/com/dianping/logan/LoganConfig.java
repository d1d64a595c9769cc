/*
 * Stand-in for com.dianping.logan.LoganConfig (the settings of the Logan logging library, which no
 * registry reachable here serves). Only the members the sources call, written from the callers.
 */
package com.dianping.logan;

/** Where the encrypted logs go and the AES key and IV (16 bytes each) that encrypt them. */
public final class LoganConfig {

    final String cachePath;
    final String path;
    final byte[] encryptKey16;
    final byte[] encryptIv16;

    private LoganConfig(Builder builder) {
        this.cachePath = builder.cachePath;
        this.path = builder.path;
        this.encryptKey16 = builder.encryptKey16;
        this.encryptIv16 = builder.encryptIv16;
    }

    /** True when every setting the store needs is there. */
    boolean isValid() {
        return cachePath != null && path != null
                && encryptKey16 != null && encryptKey16.length == 16
                && encryptIv16 != null && encryptIv16.length == 16;
    }

    /** Builds a {@link LoganConfig}. */
    public static final class Builder {
        private String cachePath;
        private String path;
        private byte[] encryptKey16;
        private byte[] encryptIv16;

        /** Folder for the store's working files. */
        public Builder setCachePath(String cachePath) {
            this.cachePath = cachePath;
            return this;
        }

        /** Folder of the day files (one file per day, named by the day's start in epoch ms). */
        public Builder setPath(String path) {
            this.path = path;
            return this;
        }

        /** AES-128 key. */
        public Builder setEncryptKey16(byte[] key) {
            this.encryptKey16 = key;
            return this;
        }

        /** AES-CBC initialisation vector. */
        public Builder setEncryptIV16(byte[] iv) {
            this.encryptIv16 = iv;
            return this;
        }

        public LoganConfig build() {
            return new LoganConfig(this);
        }
    }
}
