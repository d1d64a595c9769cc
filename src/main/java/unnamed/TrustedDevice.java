package unnamed;

/**
 * One device the account has signed in from, as the trusted-devices list shows it: the device's model
 * and the time of its first sign-in.
 */
public class TrustedDevice {

    public String deviceModel;

    public String firstTime;
}
