package com.draremex.academy.utils;

import android.text.TextUtils;
import android.widget.EditText;

/**
 * Shows a phone number as it is typed in groups, "138 1234 5678".
 */
public class PhoneTabUtils {

    private PhoneTabUtils() {
    }

    /**
     * Called from onTextChanged with the new text and where the change started; rewrites the text
     * with a space after the 3rd and the 7th digit and keeps the cursor after the typed digit.
     * Text that already is in groups is left alone, so the rewrite does not repeat itself.
     */
    public static void setPhoneTab(EditText editText, CharSequence s, int start) {
        if (editText == null || TextUtils.isEmpty(s)) {
            return;
        }
        String digits = s.toString().replace(" ", "");
        StringBuilder grouped = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i == 3 || i == 7) {
                grouped.append(' ');
            }
            grouped.append(digits.charAt(i));
        }
        String text = grouped.toString();
        if (text.equals(s.toString())) {
            return;
        }
        int cursor = editText.getSelectionStart();
        int digitsBeforeCursor = 0;
        for (int i = 0; i < Math.min(cursor, s.length()); i++) {
            if (s.charAt(i) != ' ') {
                digitsBeforeCursor++;
            }
        }
        int newCursor = 0;
        int seen = 0;
        while (newCursor < text.length() && seen < digitsBeforeCursor) {
            if (text.charAt(newCursor) != ' ') {
                seen++;
            }
            newCursor++;
        }
        editText.setText(text);
        editText.setSelection(Math.min(newCursor, text.length()));
    }
}
