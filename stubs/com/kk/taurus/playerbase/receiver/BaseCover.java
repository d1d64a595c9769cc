package com.kk.taurus.playerbase.receiver;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

/**
 * Stand-in for PlayerBase's cover: a view drawn over the video (controller, loading, error...) that
 * receives the player's events and can ask the video view to pause, resume or seek. A cover belongs
 * to a {@link ReceiverGroup}; the video view given that group adds the cover views, lowest
 * {@link #getCoverLevel() level} first.
 */
public abstract class BaseCover {

    /** Request codes a cover sends to its video view. */
    public static final int CODE_REQUEST_PAUSE = -66001;
    public static final int CODE_REQUEST_RESUME = -66003;
    public static final int CODE_REQUEST_SEEK = -66005;
    public static final int CODE_REQUEST_REPLAY = -66014;
    public static final int CODE_REQUEST_NOTIFY_TIMER = -66015;
    public static final int CODE_REQUEST_RETRY = -66016;

    private static final int LEVEL_LOW = 0;
    private static final int LEVEL_MEDIUM = 1 << 8;
    private static final int LEVEL_HIGH = 1 << 16;

    /** The context the cover was made with, for subclasses. */
    protected final Context mContext;
    private final View view;
    private ReceiverGroup group;
    private String key;

    public BaseCover(Context context) {
        this.mContext = context;
        this.view = onCreateCoverView(context);
    }

    /** Builds the cover's view; called once, from the constructor. */
    public abstract View onCreateCoverView(Context context);

    public abstract void onPlayerEvent(int eventCode, Bundle bundle);

    public abstract void onErrorEvent(int eventCode, Bundle bundle);

    public abstract void onReceiverEvent(int eventCode, Bundle bundle);

    /** An event sent to this cover alone; answers with an optional bundle. */
    public Bundle onPrivateEvent(int eventCode, Bundle bundle) {
        return null;
    }

    public void onReceiverBind() {
    }

    public void onReceiverUnBind() {
    }

    public void onCoverAttachedToWindow() {
    }

    public void onCoverDetachedToWindow() {
    }

    /** Where the cover lies among the others; higher levels are drawn above lower ones. */
    public int getCoverLevel() {
        return levelLow(0);
    }

    protected final int levelLow(int priority) {
        return LEVEL_LOW + priority;
    }

    protected final int levelMedium(int priority) {
        return LEVEL_MEDIUM + priority;
    }

    protected final int levelHigh(int priority) {
        return LEVEL_HIGH + priority;
    }

    public final View getView() {
        return view;
    }

    public final Context getContext() {
        return mContext;
    }

    /** The key the cover was added under. */
    public Object getTag() {
        return key;
    }

    public final void setCoverVisibility(int visibility) {
        view.setVisibility(visibility);
    }

    protected final GroupValue getGroupValue() {
        return group.getGroupValues();
    }

    /** The play state of the video view drawing this cover, or {@code null} when there is none. */
    protected final PlayerStateGetter getPlayerStateGetter() {
        return group == null ? null : group.getPlayerStateGetter();
    }

    /** Sends an event to the other covers of the group and to the video view. */
    protected final void notifyReceiverEvent(int eventCode, Bundle bundle) {
        if (group != null) {
            group.dispatchReceiverEvent(this, eventCode, bundle);
        }
    }

    protected final void requestPause(Bundle bundle) {
        notifyReceiverEvent(CODE_REQUEST_PAUSE, bundle);
    }

    protected final void requestResume(Bundle bundle) {
        notifyReceiverEvent(CODE_REQUEST_RESUME, bundle);
    }

    /** Asks for a seek to the position, in milliseconds, under {@code int_data}. */
    protected final void requestSeek(Bundle bundle) {
        notifyReceiverEvent(CODE_REQUEST_SEEK, bundle);
    }

    /** Asks the video view to play its source again from the start. */
    protected final void requestReplay(Bundle bundle) {
        notifyReceiverEvent(CODE_REQUEST_REPLAY, bundle);
    }

    /** Asks the video view to try its source again after an error. */
    protected final void requestRetry(Bundle bundle) {
        notifyReceiverEvent(CODE_REQUEST_RETRY, bundle);
    }

    /** Asks the video view to send its timer updates to the covers. */
    protected final void requestNotifyTimer() {
        notifyReceiverEvent(CODE_REQUEST_NOTIFY_TIMER, null);
    }

    /** A view of the cover's view tree, by id. */
    protected final <T extends View> T findViewById(int id) {
        return view == null ? null : view.findViewById(id);
    }

    final void attachGroup(ReceiverGroup group, String key) {
        this.group = group;
        this.key = key;
    }
}
