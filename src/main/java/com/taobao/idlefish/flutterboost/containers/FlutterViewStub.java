/*
 * Hosts a Flutter view inside a layered FrameLayout and covers moves between containers with a
 * bitmap snapshot. Children stack from bottom to top: the flutter container, a white placeholder,
 * an optional loading spinner and, when present, the snapshot ImageView. detachFlutterView covers
 * the view with a snapshot and queues its removal on the static main-thread handler.
 * attachFlutterView cancels queued removals before moving the view in. onContainerShown later
 * strips the covering layers. Snapshot bitmaps are recycled when the cover is removed or on
 * release.
 */
package com.taobao.idlefish.flutterboost.containers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.taobao.idlefish.flutterboost.BoostFlutterView;

import com.taobao.idlefish.flutterboost.Debuger;

public abstract class FlutterViewStub extends FrameLayout {

    /**
     * Holds the BoostFlutterView as its only child; captureSnapshot and detachFlutterView cast
     * child 0 to that type.
     */
    protected FrameLayout flutterContainer;
    /**
     * Not a child at construction; captureSnapshot or detachFlutterView add it on top, and its
     * getParent() is how the class tells whether a snapshot is showing.
     */
    protected ImageView  snapshotView;
    protected View placeholderView;
    protected View loadingView;

    /**
     * Bitmap shown in snapshotView; recycled and nulled by release, and by onContainerShown when
     * the snapshot view is attached.
     */
    protected Bitmap     snapshot;

    public FlutterViewStub(Context context) {
        super(context);

        // Added first so it sits under every later child, and each layer added afterwards draws on
        // top of it.
        flutterContainer =  new FrameLayout(context);
        flutterContainer.setBackgroundColor(Color.WHITE);
        this.addView(flutterContainer, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        snapshotView = new ImageView(context);
        snapshotView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        snapshotView.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        // createPlaceholderView and createLoadingView are overridable factories, and they are
        // called from here, during construction.
        placeholderView = createPlaceholderView();
        this.addView(placeholderView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));


        // The spinner layer is added only when a() on the flutter view returns false; otherwise
        // loadingView stays null and onContainerShown skips it.
        boolean isFirstFlutter = !getBoostFlutterView().a();

        if(isFirstFlutter) {
            loadingView = createLoadingView();
            this.addView(loadingView, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        }
    }

    protected abstract BoostFlutterView getBoostFlutterView();

    public void onContainerShown() {

        Debuger.log("onContainerShown");

        // After a short delay, remove the loading view, placeholder and snapshot and bring the flutter view to front
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // This runs 167 ms later on the main looper; a posted Runnable carries message
                // what 0, so removeMessages(175101) in attachFlutterView never cancels it.
                if(loadingView != null) {
                    FlutterViewStub.this.removeView(loadingView);
                    loadingView = null;
                }

                // remove placehold view
                if(placeholderView != null) {
                    FlutterViewStub.this.removeView(placeholderView);
                }

                // remove the snapshot
                if(snapshotView.getParent() == FlutterViewStub.this) {
                    FlutterViewStub.this.removeView(snapshotView);
                    // The ImageView is cleared before recycle so it never draws a recycled bitmap.
                    snapshotView.setImageBitmap(null);
                    if (snapshot != null && !snapshot.isRecycled()) {
                        snapshot.recycle();
                        snapshot = null;
                    }
                }

                // With the cover layers gone, d() is called on the flutter view, which then takes
                // focus and is redrawn.
                getBoostFlutterView().d();
                getBoostFlutterView().requestFocus();
                getBoostFlutterView().invalidate();
            }
        }, 167);
    }

    public void onShownComplete() {
    }

    /**
     * capture a snapshot of the attached flutter view and show it on top.
     */
    public void captureSnapshot() {
        // Skips when no flutter view is attached or a snapshot is already on top, so repeated
        // calls keep the first bitmap.
        if (flutterContainer.getChildCount() > 0 && snapshotView.getParent() == null) {
            BoostFlutterView rn = (BoostFlutterView) flutterContainer.getChildAt(0);
            snapshot = rn.getBitmap();
            if (snapshot != null && !snapshot.isRecycled()) {
                snapshotView.setImageBitmap(snapshot);
                // addView appends, putting the snapshot above the flutter container, the
                // placeholder and any loading view.
                addView(snapshotView);
            }
        }
    }

    public void attachFlutterView(BoostFlutterView rn) {
        // When the view is already hosted here nothing happens, and no pending detach is
        // cancelled.
        if (rn.getParent() != flutterContainer) {
            // cancel last detacher, ensure attach the flutter view
            mainHandler.removeMessages(175101);

            Debuger.log("attachFlutterView");

            // A view may have only one parent, and addView throws otherwise, so it is pulled out
            // of its previous container first.
            if (rn.getParent() != null) {
                ViewGroup group = ((ViewGroup) rn.getParent());
                group.removeView(rn);
            }

            flutterContainer.addView(rn,
                    new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
    }

    public void detachFlutterView() {

        // The snapshot is added before the removal is queued, so the cover is in place before the
        // flutter view leaves its container.
        if (flutterContainer.getChildCount() > 0) {
            final BoostFlutterView rn = (BoostFlutterView) flutterContainer.getChildAt(0);
            if (rn != null) {
                if (snapshotView.getParent() == null) {
                    snapshot = rn.getBitmap();
                    if (snapshot != null && !snapshot.isRecycled()) {
                        snapshotView.setImageBitmap(snapshot);
                        Debuger.log("snapshot view");
                        addView(snapshotView);
                    }
                }
                // Message.obj holds the removeView runnable instance, in order to cancel the removal if needed.
                Message message = new Message();
                // what 175101 lets attachFlutterView cancel this removal; because mainHandler is
                // static, that cancel also drops removals queued by any other instance.
                message.what = 175101;
                message.obj = new Runnable() {
                    @Override
                    public void run() {
                        // Checked again at run time: if the view was re-parented in the meantime,
                        // it is left where it is.
                        if (rn.getParent() != null && rn.getParent() == flutterContainer) {
                            Debuger.log("detachFlutterView");
                            flutterContainer.removeView(rn);
                        }
                    }
                };
                // Delivered 18 ms later through RunnableHandler.handleMessage, which runs
                // message.obj.
                mainHandler.sendMessageDelayed(message, 18);
            }
        }
    }

    public void release() {

        // Drops every layer, including the flutter container and the view inside it.
        this.removeAllViews();

        snapshotView.setImageBitmap(null);
        if (snapshot != null && !snapshot.isRecycled()) {
            snapshot.recycle();
            snapshot = null;
        }
    }

    /**
     * A plain white view, matching the flutter container background, that hides the container
     * until onContainerShown removes it.
     */
    protected View createPlaceholderView() {
        View placehold = new View(getContext());
        placehold.setBackgroundColor(Color.WHITE);
        return placehold;
    }

    protected View createLoadingView() {
        FrameLayout view = new FrameLayout(getContext());
        // Wrap-content and centered, so the ProgressBar sits in the middle of a full-size frame.
        LayoutParams params = new LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        view.addView(new ProgressBar(getContext()), params);
        return view;
    }

    public static class RunnableHandler extends Handler {

        RunnableHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Only a Runnable in obj is run; other messages get just the default handling.
            if(msg.obj instanceof Runnable) {
                ((Runnable) msg.obj).run();
            }
        }
    }

    /**
     * One handler on the main looper is shared by all instances, so every delayed step here runs
     * on the UI thread.
     */
    public static final Handler mainHandler = new RunnableHandler(Looper.getMainLooper());
}
