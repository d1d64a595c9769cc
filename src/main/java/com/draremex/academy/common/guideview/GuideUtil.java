package com.draremex.academy.common.guideview;

import android.app.Activity;
import android.view.View;

/**
 * The app's one guide at a time. defaultConfigBuild starts a guide with a component (the standard
 * SimpleComponent when none is given); the setters configure the highlight and the component, and
 * show puts it over an activity. destroy takes a guide that is still shown away, e.g. when its page
 * closes.
 */
public class GuideUtil {

    private static final GuideUtil INSTANCE = new GuideUtil();

    private GuideBuilder builder;

    private GuideUtil() {
    }

    public static GuideUtil getInstance() {
        return INSTANCE;
    }

    /**
     * Starts a guide with the standard component.
     */
    public GuideUtil defaultConfigBuild() {
        return defaultConfigBuild(new SimpleComponent());
    }

    /**
     * Starts a guide with the given component; a guide still shown is taken away.
     */
    public GuideUtil defaultConfigBuild(Component component) {
        destroy();
        builder = new GuideBuilder().setComponent(component);
        return this;
    }

    public GuideUtil setTargetView(View view) {
        builder.setTargetView(view);
        return this;
    }

    /**
     * A second view to highlight together with the target.
     */
    public GuideUtil setOverTargetView(View view) {
        builder.setOverTargetView(view);
        return this;
    }

    /**
     * Corner radius in pixels of a rectangular highlight.
     */
    public GuideUtil setHighTargetCorner(int corner) {
        builder.setHighTargetCorner(corner);
        return this;
    }

    /**
     * GuideBuilder.GRAPH_STYLE_RECT or GRAPH_STYLE_CIRCLE.
     */
    public GuideUtil setHighTargetGraphStyle(int style) {
        builder.setHighTargetGraphStyle(style);
        return this;
    }

    /**
     * On which side of the target the component stands, one of Component's ANCHOR values.
     */
    public GuideUtil setAnchor(int anchor) {
        builder.getComponent().setAnchor(anchor);
        return this;
    }

    public GuideUtil loadRes(int arrowResId, int wordsResId, int btnResId) {
        builder.getComponent().loadRes(arrowResId, wordsResId, btnResId);
        return this;
    }

    public GuideUtil loadMargin(int arrowDpValue, int wordsDpValue, int btnDpValue) {
        builder.getComponent().loadMargin(arrowDpValue, wordsDpValue, btnDpValue);
        return this;
    }

    /**
     * Right padding in pixels of the component.
     */
    public GuideUtil loadOffSetRight(int offset) {
        builder.getComponent().loadOffset(offset);
        return this;
    }

    /**
     * Shows the guide; a tap anywhere, the component included, takes it away and tells the
     * listener.
     */
    public void show(Activity activity, GuideBuilder.OnVisibilityChangedListener listener) {
        if (builder != null) {
            builder.show(activity, listener);
        }
    }

    /**
     * Takes a guide that is still shown away.
     */
    public void destroy() {
        if (builder != null) {
            builder.dismiss();
            builder = null;
        }
    }
}
