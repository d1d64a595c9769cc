/*
 * Chat message model built directly or from one of two SDK message types, ChatEntity or ChatMsg.
 * Either way it copies sender, text, role and timestamp into the inherited fields. isSameChat then
 * treats two messages as duplicates when time, content and uid all match.
 */
package com.draremex.academy.databean;

import com.gensee.entity.ChatMsg;
import com.draremex.academy.error.ErrorReport;
import com.zalrerex.sdk.module.ChatEntity;

public class LiveChatVo extends BaseLiveMsgVo {

    /**
     * Package-private timestamp; a null source object or an unparsable time string leaves it at 0.
     */
    long time;

    /**
     * Local flag only; no constructor sets it, so it starts false.
     */
    private boolean hasShowFlowerAnim;

    public LiveChatVo(String uid, String role, String name, long time, String content) {
        this.uid = uid;
        this.role = role;
        this.name = name;
        this.time = time;
        this.content = content;
    }

    public LiveChatVo(ChatEntity chatEntity) {
        if (null != chatEntity) {
            this.uid = chatEntity.getUid();
            this.name = chatEntity.getNickname();
            this.content = chatEntity.getMsg();
            this.role = getHtRole(chatEntity);
            try {
                // A non-numeric time string is reported, and the message is kept with time 0
                // instead of failing construction.
                this.time = Long.parseLong(chatEntity.getTime());
            } catch (NumberFormatException e) {
                ErrorReport.getInstance().errorReport(ErrorReport.ERROR_TYPE_LIVE, e.getMessage());
            }
        }

    }

    public LiveChatVo(ChatMsg chatMsg) {
        if (null != chatMsg) {

            // Example: sender id 1000012345 gives uid "12345", while exactly 1000000000 is kept
            // unchanged because the test is strictly greater.
            long senderId = chatMsg.getSenderId();
            // sender ids above this offset carry a prefix that is stripped off
            this.uid = senderId > 1000000000L ? String.valueOf(senderId - 1000000000L) : String.valueOf(senderId);
            this.name = chatMsg.getSender();
            this.content = chatMsg.getContent();
            this.role = getGsRole(chatMsg);
            try {
                this.time = chatMsg.getTimeStamp();
            } catch (NumberFormatException e) {
                ErrorReport.getInstance().errorReport(ErrorReport.ERROR_TYPE_LIVE, e.getMessage());
            }
        }

    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setHasShowFlowerAnim(boolean hasShowFlowerAnim) {
        this.hasShowFlowerAnim = hasShowFlowerAnim;
    }

    public boolean isHasShowFlowerAnim() {
        return hasShowFlowerAnim;
    }

    /**
     * Any exception is reported and the result stays false, for example a null argument, a null
     * content or a null uid.
     */
    public boolean isSameChat(LiveChatVo liveChatVo) {
        boolean ischat = false;
        try {
            ischat = time == liveChatVo.getTime() && content.equals(liveChatVo.getContent()) && uid.equals(liveChatVo.getUid());
        } catch (Exception e) {
            ErrorReport.getInstance().errorReport(ErrorReport.ERROR_TYPE_LIVE, e.getMessage());
        }
        return ischat;
    }

}
