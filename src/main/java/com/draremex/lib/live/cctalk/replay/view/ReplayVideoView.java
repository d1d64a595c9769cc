package com.draremex.lib.live.cctalk.replay.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bokecc.sdk.mobile.live.replay.DWReplayPlayer;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ReplayController;

/**
 * Shows the replay video: a TextureView whose surface is handed to the replay handler, and the
 * replay player that initPlayer gives the handler.
 */
public final class ReplayVideoView extends FrameLayout implements TextureView.SurfaceTextureListener {
    private Context mContext;
    private TextureView textureView;
    private Surface surface;
    private ReplayController coreHandler;

    // Default-argument constructor: bit 2 defaults attrs to null, bit 4 defaults defStyleAttr to 0
    public ReplayVideoView(Context context, AttributeSet attrs, int defStyleAttr, int defaultMask, DefaultConstructorMarker marker) {
        this(context, (defaultMask & 2) != 0 ? null : attrs, (defaultMask & 4) != 0 ? 0 : defStyleAttr);
    }

    public ReplayVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        mContext = context;
        textureView = new TextureView(context);
        textureView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        textureView.setSurfaceTextureListener(this);
        addView(textureView);
    }

    public final void setReplayCoreHandler(ReplayController replayCoreHandler) {
        Intrinsics.checkParameterIsNotNull(replayCoreHandler, "replayCoreHandler");
        this.coreHandler = replayCoreHandler;
    }

    /**
     * Creates the replay player and gives it to the handler set before; without a handler nothing
     * happens.
     */
    public final void initPlayer() {
        if (coreHandler != null) {
            coreHandler.setPlayer(new DWReplayPlayer(mContext));
        }
    }

    /** The video surface, or null while the TextureView has none yet. */
    public final Surface getSurface() {
        return surface;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        surface = new Surface(surfaceTexture);
        if (coreHandler != null) {
            coreHandler.setSurface(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        if (surface != null) {
            surface.release();
        }
        surface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
