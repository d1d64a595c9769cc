/*
 * Holds only public String fields and no methods, so callers read and set each value directly,
 * from mobile and certNo to token, signKey and sessionId, and any field a response leaves out
 * stays null.
 */
package unnamed;

/**
 * The paying user's account as the pay server returns it.
 */
public class UserInfo2 {
    public String accountNo;
    public String ownerName;
    public String ownerType;
    public String ownerCode;
    public String channelCode;
    public String channelName;
    public String ownerId;
    public String serviceName;
    public String serviceCode;
    public String serviceId;
    public String channelId;
    public String cardCategory;
    public String mobile;
    public String userName;
    public String certNo;
    public String token;
    public String signKey;
    public String sessionId;
    public String appId;
    public String sessionFlag;
    public String usrSysId;
    public String vendorId;
    public String freeMode;
    public String cardMode;
    public String seedStatus;
}
