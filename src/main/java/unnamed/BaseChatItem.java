/*
 * Read-only fields shared by chat list items: id, title, avatar URL, description and label.
 */
package unnamed;

public interface BaseChatItem {
    String getId();

    String getTitle();

    String getAvatarUrl();

    String getDesc();

   String getLabel();
}
