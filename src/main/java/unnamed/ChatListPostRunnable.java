package unnamed;

final class ChatListPostRunnable implements Runnable {
   final ReplayEventListener this$0;

   /**
    * The full chat list is handed over before chat is enabled. The timer's position callbacks
    * therefore start only after the list has been delivered.
    */
   @Override
   public final void run() {
      ChatListener chatListener = this.this$0.core.getChatListListener();
      if(chatListener != null) {
         chatListener.onChatList(this.this$0.core.getChatItems());
      }

      this.this$0.core.setChatEnabled(true);
   }

   ChatListPostRunnable(ReplayEventListener listener) {
      this.this$0 = listener;
   }
}
