package unnamed;

/**
 * A discount on paying with one card: the amount taken off.
 */
public class Discount {
    public String amount;
}
