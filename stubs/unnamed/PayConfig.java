package unnamed;

/**
 * Stand-in for the ChinaUMS quick-pay SDK's terminal settings sent with each request: POS id,
 * mobile app id and SDK version (no merchant terminal in this build, so the ids are empty).
 */
public final class PayConfig {
    public static String posId = "";
    public static String mobileAppId = "";
    public static String version = "1.0";

    private PayConfig() {
    }
}
