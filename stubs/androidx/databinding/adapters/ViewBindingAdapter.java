/*
 * Stand-in for androidx.databinding.adapters.ViewBindingAdapter of the AndroidX data-binding
 * runtime (androidx.databinding:databinding-adapters, which the registries reachable here do not
 * serve). Only the members the generated binding classes in the sources call.
 */
package androidx.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

/** Binding setters for plain views. */
public class ViewBindingAdapter {

    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }
}
