package unnamed;

/**
 * The saved pay coupon: its number and the number in hex.
 */
public class CouponInfo {
    public String couponNo;
    public String couponHexNo;
}
