/*
 * Read-only view of one chat message: sender, nickname, avatar, content, time and a selected flag,
 * for which ChatMessageDefaults supplies false.
 */
package unnamed;

public interface IChatMsg {
    ChatMessageInstances INSTANCES = ChatMessageInstances.INSTANCE;

    boolean isSelected();

    String getSender();

    String getNickname();

    String getAvatar();

    String getContent();

    long getTime();

    final class ChatMessageDefaults {
        public static boolean isSelectedDefault(IChatMsg chatMessage) {
            return false;
        }
    }

    final class ChatMessageInstances {
        /**
         * The one shared instance behind the INSTANCES constant.
         */
        static final ChatMessageInstances INSTANCE = new ChatMessageInstances();

        private ChatMessageInstances() {
        }
    }
}
