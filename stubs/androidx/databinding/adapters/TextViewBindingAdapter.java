/*
 * Stand-in for androidx.databinding.adapters.TextViewBindingAdapter of the AndroidX data-binding runtime
 * (androidx.databinding:databinding-runtime/-adapters, which the registries reachable here do not
 * serve; databinding-common, which is served, brings CallbackRegistry, Observable and @Bindable).
 * Only the members the sources and the generated binding classes in them call.
 */
package androidx.databinding.adapters;

import android.text.Spanned;
import android.widget.TextView;

/** Sets a bound text, leaving the view alone when the text is unchanged (keeps the cursor). */
public class TextViewBindingAdapter {

    public static void setText(TextView view, CharSequence text) {
        CharSequence oldText = view.getText();
        if (text == oldText || (text == null && oldText.length() == 0)) {
            return;
        }
        if (text instanceof Spanned) {
            if (text.equals(oldText)) {
                return;
            }
        } else if (text != null && oldText != null && text.toString().contentEquals(oldText)) {
            return;
        }
        view.setText(text);
    }
}
