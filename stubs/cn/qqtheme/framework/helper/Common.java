package cn.qqtheme.framework.helper;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

/**
 * Stand-in for the picker library's Common helper (cn.qqtheme.framework, not served by any
 * registry): background drawables for list rows.
 */
public final class Common {

    private Common() {
    }

    /**
     * A background of the normal colour that turns to the pressed colour while pressed.
     */
    public static StateListDrawable toStateListDrawable(int normalColor, int pressedColor) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(pressedColor));
        drawable.addState(new int[]{}, new ColorDrawable(normalColor));
        return drawable;
    }

    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }
}
