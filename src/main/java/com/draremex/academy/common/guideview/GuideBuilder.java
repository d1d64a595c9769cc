package com.draremex.academy.common.guideview;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

/**
 * Collects what a guide needs (the views to highlight, how to draw their holes, the component shown
 * beside them) and shows it over an activity. The guide covers the whole window, dims everything
 * but the highlighted views, and goes away on a touch.
 */
public class GuideBuilder {

    /**
     * Told when the guide appears and when it goes away.
     */
    public interface OnVisibilityChangedListener {
        void onShown();

        void onDismiss();
    }

    /** The highlight is a rectangle with rounded corners. */
    public static final int GRAPH_STYLE_RECT = 0;
    /** The highlight is a circle around the target. */
    public static final int GRAPH_STYLE_CIRCLE = 1;

    private View targetView;
    private View overTargetView;
    private int highTargetCorner;
    private int highTargetGraphStyle = GRAPH_STYLE_RECT;
    private Component component;
    private MaskView maskView;

    public GuideBuilder setTargetView(View targetView) {
        this.targetView = targetView;
        return this;
    }

    public GuideBuilder setOverTargetView(View overTargetView) {
        this.overTargetView = overTargetView;
        return this;
    }

    public GuideBuilder setHighTargetCorner(int corner) {
        this.highTargetCorner = corner;
        return this;
    }

    public GuideBuilder setHighTargetGraphStyle(int style) {
        this.highTargetGraphStyle = style;
        return this;
    }

    public GuideBuilder setComponent(Component component) {
        this.component = component;
        return this;
    }

    public Component getComponent() {
        return component;
    }

    /**
     * Shows the guide over the activity's content. Does nothing when the activity is finishing or
     * the target is not laid out yet.
     */
    public void show(Activity activity, final OnVisibilityChangedListener listener) {
        if (activity == null || activity.isFinishing() || targetView == null) {
            return;
        }
        Rect target = windowRect(targetView);
        if (target.isEmpty()) {
            return;
        }
        final ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        dismiss();
        Rect over = overTargetView == null ? null : windowRect(overTargetView);
        maskView = new MaskView(activity, target, over, highTargetGraphStyle, highTargetCorner);
        final MaskView shown = maskView;
        if (component != null) {
            // A tap on the component (its button) closes the guide like a tap on the mask.
            component.setListener(new SimpleComponent.ComponentListener() {
                @Override
                public void onClick() {
                    removeMask(shown);
                    if (listener != null) {
                        listener.onDismiss();
                    }
                }
            });
            View view = component.getView(activity.getLayoutInflater());
            maskView.addComponent(view, component);
        }
        maskView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeMask(shown);
                if (listener != null) {
                    listener.onDismiss();
                }
            }
        });
        content.addView(maskView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (listener != null) {
            listener.onShown();
        }
    }

    /**
     * Takes the guide away, without telling the listener.
     */
    public void dismiss() {
        removeMask(maskView);
    }

    private void removeMask(MaskView mask) {
        if (mask != null && mask.getParent() instanceof ViewGroup) {
            ((ViewGroup) mask.getParent()).removeView(mask);
        }
        if (mask == maskView) {
            maskView = null;
        }
    }

    private static Rect windowRect(View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        return new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
    }
}
