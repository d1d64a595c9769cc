package com.gensee.player;

/**
 * Stand-in for the Gensee live SDK's listener of a live room's questions and answers. The stand-in
 * {@link Player} reaches no live server, so it never calls it.
 */
public interface OnQaListener {

    void onQa(String questionId, String question, String questionOwner, String answerId, String answer,
            String answerOwner, int time, int index, long ownerId, boolean isFoe);

    void onQaMute(boolean isMute);

    void onRoomMute(boolean isMute);
}
