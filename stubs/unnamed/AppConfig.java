package unnamed;

/**
 * Stand-in for the ChinaUMS quick-pay SDK's app settings: the merchant app key the app was given
 * (none in this build, so empty).
 */
public final class AppConfig {
    public static final Settings settings = new Settings();

    private AppConfig() {
    }

    /**
     * The SDK settings of this app.
     */
    public static class Settings {
        public String key = "";
    }
}
