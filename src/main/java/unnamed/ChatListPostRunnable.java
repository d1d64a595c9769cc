/*
 * Runs on the core's Handler to give the full chat list to the chat listener, if one is set, and
 * then enables chat position tracking.
 */
package unnamed;

final class ChatListPostRunnable implements Runnable {
   final ReplayEventListener eventListener;

   @Override
   public final void run() {
      ChatListener chatListener = this.eventListener.core.getChatListListener();
      if(chatListener != null) {
         chatListener.onChatList(this.eventListener.core.getChatItems());
      }

      this.eventListener.core.setChatEnabled(true);
   }

   ChatListPostRunnable(ReplayEventListener listener) {
      this.eventListener = listener;
   }
}
