package com.draremex.academy.network.databean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of the replies to a comment.
 */
public class VideoReplyVo implements Serializable {

    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    /**
     * One reply: author, text, time, likes (diggState 1 when the user liked it), whom it answers (replyType 1 is the comment itself), and the paging cursor (score).
     */
    public static class ItemsBean implements Serializable {

        private long commentId;
        private long userId;
        private String nickname;
        private String icon;
        private String content;
        private long releaseTime;
        private int diggs;
        private int diggState;
        private boolean author;
        private boolean top;
        private int replyType;
        private long toUserId;
        private String toUserNickname;
        private Long score;

        public long getCommentId() {
            return commentId;
        }

        public void setCommentId(long commentId) {
            this.commentId = commentId;
        }

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public long getReleaseTime() {
            return releaseTime;
        }

        public void setReleaseTime(long releaseTime) {
            this.releaseTime = releaseTime;
        }

        public int getDiggs() {
            return diggs;
        }

        public void setDiggs(int diggs) {
            this.diggs = diggs;
        }

        public int getDiggState() {
            return diggState;
        }

        public void setDiggState(int diggState) {
            this.diggState = diggState;
        }

        public boolean isAuthor() {
            return author;
        }

        public boolean isTop() {
            return top;
        }

        public int getReplyType() {
            return replyType;
        }

        public void setReplyType(int replyType) {
            this.replyType = replyType;
        }

        public long getToUserId() {
            return toUserId;
        }

        public String getToUserNickname() {
            return toUserNickname;
        }

        public void setToUserNickname(String toUserNickname) {
            this.toUserNickname = toUserNickname;
        }

        public Long getScore() {
            return score;
        }

        /**
         * A reply is the one of its commentId, so a page of replies replaces the same reply already
         * listed (e.g. the user's own, added when sent) instead of listing it twice.
         */
        @Override
        public boolean equals(Object o) {
            return o instanceof ItemsBean ? commentId == ((ItemsBean) o).commentId : super.equals(o);
        }

        @Override
        public int hashCode() {
            return (int) (commentId ^ (commentId >>> 32));
        }
    }
}
