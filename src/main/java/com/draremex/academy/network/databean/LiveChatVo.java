/*
 * Chat message of a live session, normalized from several chat sources into BaseLiveMsgVo's uid,
 * role, name and content fields plus a time. Each source constructor copies fields only when the
 * source object is non-null, so a null source yields an empty message. isSameChat treats two
 * messages as duplicates when time, content and uid all match. A per-message flag records whether
 * its flower animation has already been shown.
 */
package com.draremex.academy.network.databean;

import com.gensee.entity.ChatMsg;
import com.draremex.academy.duration.util.Ln;
import com.draremex.academy.error.ErrorReport;
import com.draremex.academy.main.AppContext;
import com.zalrerex.sdk.module.ChatEntity;

import com.draremex.app.android.DraremexAcademy.h4.R;
import unnamed.IChatMsg;

public class LiveChatVo extends BaseLiveMsgVo {
    long time;

    public LiveChatVo(String uid, String role, String name, long time, String content) {
        this.uid = uid;
        this.role = role;
        this.name = name;
        this.time = time;
        this.content = content;
    }

    /**
     * If the time string cannot be parsed, the failure is sent to ErrorReport and time stays 0
     * while the other fields are kept.
     */
    public LiveChatVo(ChatEntity dto) {
        if (dto != null) {
            this.uid = dto.getUid();
            this.name = dto.getNickname();
            this.content = dto.getMsg();
            this.role = getHtRole(dto);
            try {
                this.time = Long.parseLong(dto.getTime());
            } catch (NumberFormatException e) {
                ErrorReport.getInstance().errorReport(ErrorReport.ERROR_TYPE_LIVE, e.getMessage());
            }
        }
    }

    public LiveChatVo(ChatMsg dto) {
        if (dto != null) {
            long id;
            id = dto.getSenderId();
            // Sender ids above 1000000000 are reduced by that amount, e.g. 1000000123 becomes 123;
            // ids up to 1000000000 are kept as they are.
            if (id > 1000000000) {
                id = id - 1000000000;
            }
            this.uid = String.valueOf(id);
            this.name = dto.getSender();
            this.content = dto.getContent();
            this.role = getGsRole(dto);
            try {

                this.time = dto.getTimeStamp();
            } catch (NumberFormatException e) {
                ErrorReport.getInstance().errorReport(ErrorReport.ERROR_TYPE_LIVE, e.getMessage());
            }
        }
    }

    public LiveChatVo(IChatMsg dto) {
        if (dto != null) {
            uid = dto.getContent();
            name = dto.getAvatar();
            content = dto.getNickname();
            role = dto.getSender();
            try {
                time = dto.getTime();
            } catch (NumberFormatException e) {
                Ln.e(e);
            }
        }
    }

    /**
     * offset is unboxed, so it must not be null, and it is divided by 1000 with integer division
     * before being added, e.g. time 50 with offset 2999 gives 52.
     */
    public LiveChatVo(IChatMsg dto, Long offset) {
        if (dto != null) {
            uid = dto.getContent();
            name = dto.getAvatar();
            content = dto.getNickname();
            role = dto.getSender();
            try {
                time = dto.getTime() + (offset / 1000);
            } catch (NumberFormatException e) {
                Ln.e(e);
            }
        }
    }


    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    private boolean hasShowFlowerAnim;

    public void setHasShowFlowerAnim(boolean boo) {
        this.hasShowFlowerAnim = boo;
    }

    public boolean isHasShowFlowerAnim() {
        return hasShowFlowerAnim;
    }

    /**
     * 根据聊天内容，判断是否为送花
     */
    public static boolean isFlowerByContent(String string) {
        // Returns true only when the argument equals the localized R.string.flower text; a null
        // argument gives false.
        if (AppContext.getContext().getString(R.string.flower).equals(string)) {
            return true;
        }else {
            return false;
        }
    }

    public boolean isSameChat(LiveChatVo liveChatItemAfter) {
        // A null argument, or a null content or uid on this message, throws inside the try; the
        // exception is reported to ErrorReport and the method returns false.
        try {
            if (this.time == liveChatItemAfter.getTime()&& this.content.equals(liveChatItemAfter.getContent())
                && this.uid.equals(liveChatItemAfter.getUid())) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            ErrorReport.getInstance().errorReport(ErrorReport.ERROR_TYPE_LIVE, e.getMessage());
        }
        return false;
    }

}
