package com.gensee.media;

import com.gensee.entity.BroadCastMsg;
import com.gensee.entity.ChatMsg;
import com.gensee.entity.DocInfo;

import java.util.List;

/**
 * Stand-in for the Gensee SDK's player of recordings, and the listener of its playback. See
 * {@link VODPlayer}.
 */
public class GSOLPlayer {

    /** Listener of a recording's playback. */
    public interface OnOLPlayListener {
        void onInit(int result, boolean haveVideo, int duration, List<DocInfo> docInfos);

        void onPlayStop();

        void onPlayPause();

        void onPlayResume();

        void onPosition(int position);

        void onVideoSize(int position, int width, int height);

        void onSeek(int position);

        void onCaching(boolean isCaching);

        void onVideoStart();

        void onChat(List<ChatMsg> chatMsgs);

        void onDocInfo(List<DocInfo> docInfos);

        void onError(int errCode);

        void onAudioLevel(int level);

        void onBroadCastMsg(List<BroadCastMsg> msgs);

        void onChatCensor(String type, String id);

        void onLayoutSet(int layout, int position);

        void onPageSize(int position, int width, int height);

        void onRecordInfo(long startTime, long duration, long size);
    }
}
