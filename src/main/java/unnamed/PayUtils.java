package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.TextView;

import java.util.List;

/**
 * Helpers of the NFC pay screen: pay mode, seed state, the bound cards and the prompt dialog.
 */
public final class PayUtils {

    private PayUtils() {
    }

    /**
     * SE mode needs a secure element holding the pay seed; this build pays through host card
     * emulation only, so it is never in SE mode.
     */
    public static boolean isSeMode(Context context) {
        return false;
    }

    /**
     * Whether the pay seed is on this device, as the saved NFC state records it.
     */
    public static boolean isSeedInstalled(Context context, boolean checkCard) {
        return NfcStatePrefs.isSeedDownloaded(context) && (!checkCard || !getCardList(context).isEmpty());
    }

    /**
     * The bank cards bound on this device.
     */
    public static List<BankCardInfo> getCardList(Context context) {
        return PayUtils2.loadBindCards(context);
    }

    /**
     * A dialog with a title, a message aligned by contentAlign (a Gravity) and shifted by offset
     * pixels, and one confirm button that tells the listener.
     */
    public static void showPromptDialog(Context context, String title, String message, int contentAlign, float offset,
                                        boolean cancelable, final OnPromptConfirmListener listener) {
        TextView content = new TextView(context);
        content.setText(message);
        content.setGravity(contentAlign == 0 ? Gravity.CENTER : contentAlign);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        content.setPadding(pad, pad + (int) offset, pad, pad);
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(content)
                .setCancelable(cancelable)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (listener != null) {
                            listener.onConfirm();
                        }
                    }
                })
                .show();
    }
}
