package unnamed;

/**
 * Stand-in for the barcode-scanner helpers' decode result handed to the capture screen: the text
 * a code decoded to.
 */
public final class ScanResult {
    private final String text;

    public ScanResult(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
