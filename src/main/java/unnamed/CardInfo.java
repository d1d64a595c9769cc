/*
 * Has the same public string fields as BindCardInfo. Nothing here fills or checks them, so each
 * one is null until set.
 */
package unnamed;

/**
 * Card details a bind-card request fills in.
 */
public class CardInfo {
    public String accountNo;
    public String bankCode;
    public String bankName;
    public String cardNo;
    public String cardNum;
    public String cardType;
    public String cardKind;
    public String expDate;
    public String mobile;
    public String obfuscatedId;
    public String payChannel;
    public String paymentMedium;
    public String requiredFactor;
    public String seed;
    public String token;
    public String usrSysId;
    public String indexNum;
    public String savedTime;
}
