package unnamed;

/**
 * One pay card in the pay-type list: its name, card number and whether it is chosen.
 */
public class PayTypeItem {
    public String name;
    public String cardNum;
    public boolean selected;
}
