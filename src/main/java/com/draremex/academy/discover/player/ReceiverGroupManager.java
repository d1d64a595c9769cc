package com.draremex.academy.discover.player;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.draremex.academy.discover.player.cover.BaseCompleteCover;
import com.draremex.academy.discover.player.cover.BaseControllerCover;
import com.draremex.academy.discover.player.cover.BaseErrorCover;
import com.draremex.academy.discover.player.cover.BaseGestureCover;
import com.draremex.academy.discover.player.cover.BaseLoadingCover;
import com.kk.taurus.playerbase.receiver.ReceiverGroup;

/**
 * Builds the cover groups of the full-screen video player: loading, controller, gesture,
 * completion and error covers, each under the key the player screens look it up by.
 */
public class ReceiverGroupManager {

    private static ReceiverGroupManager sInstance;

    private ReceiverGroupManager() {
    }

    public static ReceiverGroupManager get() {
        if (sInstance == null) {
            sInstance = new ReceiverGroupManager();
        }
        return sInstance;
    }

    /**
     * The covers of the plain video player; the error cover asks through {@code fragmentManager}
     * before playing over a mobile network.
     */
    public ReceiverGroup getBasePlayerReceiverGroup(Context context, FragmentManager fragmentManager) {
        ReceiverGroup receiverGroup = new ReceiverGroup();
        receiverGroup.addReceiver("loading_cover", new BaseLoadingCover(context));
        receiverGroup.addReceiver("controller_cover", new BaseControllerCover(context));
        receiverGroup.addReceiver("gesture_cover", new BaseGestureCover(context));
        receiverGroup.addReceiver("complete_cover", new BaseCompleteCover(context));
        receiverGroup.addReceiver("error_cover", new BaseErrorCover(context, fragmentManager));
        return receiverGroup;
    }
}
