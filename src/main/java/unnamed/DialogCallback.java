package unnamed;

/**
 * Told when the user presses a dialog's button.
 */
public interface DialogCallback {
    void onConfirm();
}
