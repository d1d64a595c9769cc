/*
 * Abstract base for chat messages that holds the sender's uid, name, content and role. It gives
 * subclasses helpers that turn a sender role from ChatEntity, QuestionEntity or ChatMsg objects
 * into one of the role strings declared here. Each helper falls back to USER.
 */
package com.draremex.academy.network.databean;

import com.gensee.common.RoleType;
import com.gensee.entity.ChatMsg;
import com.zalrerex.sdk.module.ChatEntity;
import com.zalrerex.sdk.module.QuestionEntity;

import java.io.Serializable;

public abstract class BaseLiveMsgVo implements Serializable {

    /**
     * 公共角色
     */
    //学生
    public static final String USER = "user";
    //助理
    public static final String ASSISTANT = "assistant";
    //管理员
    public static final String ADMIN = "admin";
    //主持人
    public static final String SP_ADMIN = "spadmin";
    /**
     * 公共参数
     */
    protected String uid;
    protected String name;
    protected String content;
    protected String role;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Maps "spadmin" to SP_ADMIN and "admin" to ADMIN; a null entity, a null role and any other
     * string, including "assistant", give USER.
     */
    protected String getHtRole(ChatEntity chatEntity) {
        if (chatEntity != null && chatEntity.getRole() != null) {
            String role = chatEntity.getRole();
            if (role == null) {
                return BaseLiveMsgVo.USER;
            }
            String c;
            switch (role) {
                case "spadmin":
                 c = BaseLiveMsgVo.SP_ADMIN;
                 break;
                case "admin":
                c = BaseLiveMsgVo.ADMIN;
                 break;
                default:
                c = BaseLiveMsgVo.USER;
                break;
            }
            return c;
        } else {
            return BaseLiveMsgVo.USER;
        }
    }

    /**
     * Same mapping as the ChatEntity overload, applied to the sender of a QuestionEntity.
     */
    protected String getHtRole(QuestionEntity chatEntity) {
        if (chatEntity != null && chatEntity.getRole() != null) {
            String role = chatEntity.getRole();
            if (role == null) {
                return BaseLiveMsgVo.USER;
            }
            String c;
            switch (role) {
                case "spadmin":
                 c = BaseLiveMsgVo.SP_ADMIN;
                 break;
                case "admin":
                c = BaseLiveMsgVo.ADMIN;
                 break;
                default:
                c = BaseLiveMsgVo.USER;
                break;
            }
            return c;
        } else {
            return BaseLiveMsgVo.USER;
        }
    }


    /**
     * Host is tested first, so a role that is both host and panelist becomes SP_ADMIN. Panelist
     * alone gives ADMIN, and anything else, or a null message, gives USER.
     */
    protected String getGsRole(ChatMsg chatMsg) {
        if (chatMsg == null) {
            return BaseLiveMsgVo.USER;
        } else {
            int gsRole = chatMsg.getSenderRole();
            if (RoleType.isHost(gsRole)) {
                return BaseLiveMsgVo.SP_ADMIN;
            } else {
                return RoleType.isPanelist(gsRole) ? BaseLiveMsgVo.ADMIN : BaseLiveMsgVo.USER;
            }
        }
    }
}
