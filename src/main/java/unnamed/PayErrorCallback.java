package unnamed;

/**
 * Called when paying for an order fails, so the screen that opened the pay dialog can react.
 */
public interface PayErrorCallback {
    void onPayError();
}
