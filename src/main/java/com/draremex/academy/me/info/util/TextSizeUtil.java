/*
 * Formats a count for display. Values below 10000 are shown as they are, with zero and negatives
 * clamped to 0. From 10000 up, the count becomes tens of thousands with one decimal place and a
 * "w" suffix. The TextView variant and the String variant repeat the same arithmetic, so a change
 * to one must be made to both.
 */
package com.draremex.academy.me.info.util;

import android.widget.TextView;

public class TextSizeUtil {
    public static void setTextLimitSize(TextView textView, int size) {
        try {
            if (size < 10000) {
                if (size <= 0) {
                    size = 0;
                }
                textView.setText(String.valueOf(size));
            } else {
                // Rounding looks only at the hundreds digit. 15678 gives w=1, q=5 and b=6, so q
                // becomes 6 and the result is "1.6w". 19950 gives q=9, which rounds up to 10 and
                // carries into w, giving "2.0w".
                int w = size / 10000;
                int ws = size % 10000;
                int q = ws / 1000;
                int qs = ws % 1000;
                int b = qs / 100;
                if (b >= 5) {
                    q = q + 1;
                }
                // 进位到下一个万
                if (q >= 10) {
                    w = w + 1;
                    q = 0;
                }
                textView.setText(w + "." + q + "w");
            }
        } catch (Exception e) {
            e.printStackTrace();
            textView.setText(String.valueOf(size));
        }
    }

    public static String getLimitSize(int size) {
        try {
            if (size < 10000) {
                if (size <= 0) {
                    size = 0;
                }
                return String.valueOf(size);
            } else {
                int w = size / 10000;
                int ws = size % 10000;
                int q = ws / 1000;
                int qs = ws % 1000;
                int b = qs / 100;
                if (b >= 5) {
                    q = q + 1;
                }
                // 进位到下一个万
                if (q >= 10) {
                    w = w + 1;
                    q = 0;
                }
                return w + "." + q + "w";
            }
        } catch (Exception e) {
            e.printStackTrace();
            return String.valueOf(size);
        }
    }
}
