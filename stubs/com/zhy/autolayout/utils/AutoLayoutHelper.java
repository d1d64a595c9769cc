package com.zhy.autolayout.utils;

import android.view.ViewGroup;

/**
 * Stand-in for AutoLayout's AutoLayoutHelper (com.zhy.autolayout, not served by any registry). The
 * library rescales the px sizes its layouts' children declare, by the ratio of the screen to a
 * design size declared in the manifest. This stand-in reads no such sizes (see
 * {@link com.zhy.autolayout.AutoRelativeLayout}), so the children keep the sizes they have, as the
 * library's children do on a screen of the design size.
 */
public class AutoLayoutHelper {

    /**
     * @param host the layout whose children are rescaled
     */
    public AutoLayoutHelper(ViewGroup host) {
    }

    /**
     * Called before each measure of the host to rescale its children; here they stay as they are.
     */
    public void adjustChildren() {
    }
}
