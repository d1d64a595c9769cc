/*
 * Runs on the presenter's handler, handing the collected chat items to the chat list listener if
 * one is set, then turning on chat auto-sync.
 */
package unnamed;

final class ChatListNotifier implements Runnable {
	private final ReplayListener replayListener;

	ChatListNotifier(ReplayListener replayListener) {
		this.replayListener = replayListener;
	}

	@Override
	public final void run() {
		ChatListener listener = replayListener.presenter.getChatListListener();
		if(listener != null) {
			listener.onChatList(replayListener.presenter.getChatItems());
		}

		replayListener.presenter.setChatSyncEnabled(true);
	}
}
