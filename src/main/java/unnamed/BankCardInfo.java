/*
 * Holds one saved card as public strings. fromJson fills every field from a JSONObject, so none of
 * them stays null, and the values are neither checked nor converted.
 */
package unnamed;

import org.json.JSONObject;

/**
 * A bank card bound for quick pay, as kept in the saved card list.
 */
public class BankCardInfo {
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
    public String bankCardType;

    /**
     * Reads a card from its saved JSON object (keys as the field names, "usrsysid" for usrSysId);
     * a missing key leaves "".
     */
    public static BankCardInfo fromJson(JSONObject json) {
        // Each call builds a new object, and the JSON object is only read.
        BankCardInfo info = new BankCardInfo();
        // optString gives "" for a missing key and the text of a non-string value, such as "6" for
        // the number 6.
        info.accountNo = json.optString("accountNo");
        info.bankCode = json.optString("bankCode");
        info.bankName = json.optString("bankName");
        info.cardNo = json.optString("cardNo");
        info.cardNum = json.optString("cardNum");
        info.cardType = json.optString("cardType");
        info.cardKind = json.optString("cardKind");
        info.expDate = json.optString("expDate");
        info.mobile = json.optString("mobile");
        info.obfuscatedId = json.optString("obfuscatedId");
        info.payChannel = json.optString("payChannel");
        info.paymentMedium = json.optString("paymentMedium");
        info.requiredFactor = json.optString("requiredFactor");
        info.seed = json.optString("seed");
        info.token = json.optString("token");
        // Only the all-lower-case key is read, so a "usrSysId" key in the JSON leaves this field
        // "".
        info.usrSysId = json.optString("usrsysid");
        info.indexNum = json.optString("indexNum");
        info.savedTime = json.optString("savedTime");
        // Of the three card classes in this package, only this one has bankCardType.
        info.bankCardType = json.optString("bankCardType");
        return info;
    }
}
