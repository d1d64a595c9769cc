package com.kk.taurus.playerbase.record;

/**
 * Stand-in for PlayerBase's play-record keeper, which remembers where each source stopped so that it
 * can resume there. The stand-in players never play, so there is nothing to record: the calls only
 * keep the configuration.
 */
public class PlayRecordManager {

    private static Config config;

    public static void setConfig(Config newConfig) {
        config = newConfig;
    }

    public static void start() {
    }

    public static void reportPlayFinished() {
    }

    /** How many records are kept. */
    public static class Config {

        private final int limit;

        private Config(int limit) {
            this.limit = limit;
        }

        public static class Builder {

            private int limit;

            public Builder setLimit(int limit) {
                this.limit = limit;
                return this;
            }

            public Config build() {
                return new Config(limit);
            }
        }
    }
}
