/*
 * Holds the pay user's account, owner, channel, service and session values as mutable public
 * static strings, so any code in the process reads and writes one shared copy without passing an
 * object.
 */
package unnamed;

/**
 * The current pay user's account, copied from {@link UserInfo2} when the user is set.
 */
public final class GlobalState {
    public static String accountNo;
    public static String ownerName;
    public static String ownerType;
    public static String ownerCode;
    public static String channelCode;
    public static String channelName;
    public static String ownerId;
    public static String serviceName;
    public static String serviceCode;
    public static String serviceId;
    public static String channelId;
    public static String cardCategory;
    public static String mobile;
    public static String userName;
    public static String certNo;
    public static String token;
    public static String signKey;
    public static String sessionId;
    public static String appId;
    public static String sessionFlag;
    public static String usrSysId;
    public static String vendorId;
    public static String freeMode;
    public static String cardMode;

    /**
     * Private constructor, so the class only serves as a holder of static fields; each field stays
     * null until assigned.
     */
    private GlobalState() {
    }
}
