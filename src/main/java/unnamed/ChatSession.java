/*
 * Chat side of a live session: it registers listeners for chat, login, questions and broadcasts,
 * and sendMsg sends a text with a ResultCallback and a retry count. ChatSessionDefaults holds
 * static helpers for callers that leave out arguments.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public interface ChatSession {
   void addChatListener(ChatListener chatListener);

   void addLoginListener(LoginListener loginListener);

   void addQuestionListener(QuestionListener questionListener);

   void addBroadcastListener(BroadcastListener broadcastListener);

    final class ChatSessionDefaults {
        // falls back to a retry count of 1 when that argument was left out
        public static void sendMsgDefaults(ChatSession chatSession, String msg, ResultCallback callback, int retry, int mask, Object superMarker) {
            // A non-null superMarker is refused with an exception and nothing is sent.
            if(superMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: sendMsg");
            } else {
                // Example: mask 4 with retry 0 calls sendMsg(msg, callback, 1), while mask 0
                // passes retry through unchanged.
                if((mask & 4) != 0) {
                    retry = 1;
                }

                chatSession.sendMsg(msg, callback, retry);
            }
        }

        public static void sendMsg(ChatSession chatSession, String msg, ResultCallback<Object> callback, int retry) {
            Intrinsics.checkParameterIsNotNull(msg, "msg");
        }
    }
    void sendMsg(String msg, ResultCallback<Object> resp,  int retry);
}
