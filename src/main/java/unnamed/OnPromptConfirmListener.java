package unnamed;

/**
 * Told when the user confirms a prompt dialog.
 */
public interface OnPromptConfirmListener {
    void onConfirm();
}
