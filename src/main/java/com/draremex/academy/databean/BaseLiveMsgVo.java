/*
 * Abstract base for live-room message items. It holds the sender's uid, role, name and content.
 * Its protected helpers map roles from two live SDKs onto the three role strings user, admin and
 * spadmin, so subclasses can store one normalized role whatever the source. The role-mapping
 * helpers never return null, so a missing or unknown role always becomes user.
 */
package com.draremex.academy.databean;

import com.gensee.common.RoleType;
import com.gensee.entity.ChatMsg;
import com.zalrerex.sdk.module.ChatEntity;
import com.zalrerex.sdk.module.QuestionEntity;

import java.io.Serializable;

/**
 * <p>item显示基类</p>
 */
public abstract class BaseLiveMsgVo implements Serializable {

    /**
     * uid
     */
    protected String uid;

    /**
     * role
     */
    protected String role;

    /**
     * name
     */
    protected String name;

    /**
     * content
     */
    protected String content;

    /*=================================lc role 常量开始 =====================================================*/

    public static final String USER = "user";
    /**
     * The switches compare roles with String equality, so an SDK role must match these values
     * exactly, case included.
     */
    public static final String ADMIN = "admin";
    public static final String SP_ADMIN = "spadmin";

    /*=================================lc role 常量结束 =====================================================*/

    /**
     * 获取uid
     *
     * @return uid
     */
    public String getUid() {
        return uid;
    }

    /**
     * 设置uid
     *
     * @param uid String
     */
    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * 获取role
     *
     * @return role
     */
    public String getRole() {
        return role;
    }

    /**
     * 设置role
     *
     * @param role String
     */
    public void setRole(String role) {
        this.role = role;
    }

    /**
     * 获取name
     *
     * @return name
     */
    public String getName() {
        return name;
    }

    /**
     * 设置name
     *
     * @param name String
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * 获取content
     *
     * @return content
     */
    public String getContent() {
        return content;
    }

    /**
     * 设置content
     *
     * @param content String
     */
    public void setContent(String content) {
        this.content = content;
    }

    /**
     * 欢拓 role 根据实体类
     *
     * @param chatEntity 欢拓实体类
     * @return 角色
     */
    protected String getHtRole(ChatEntity chatEntity) {
        // A null entity or a null role gives USER.
        if (chatEntity == null || chatEntity.getRole() == null) {
            return USER;
        }
        String role = chatEntity.getRole();
        if (role == null) {
            return USER;
        }
        // Any string other than the two admin values, such as "Admin" or "teacher", falls through
        // to USER.
        switch (role) {
            case ADMIN:
                return ADMIN;
            case SP_ADMIN:
                return SP_ADMIN;
            default:
                return USER;
        }
    }

    /**
     * 欢拓 role 根据实体类
     *
     * @param questionEntity 欢拓实体类
     * @return 角色
     */
    protected String getHtRole(QuestionEntity questionEntity) {
        // Same mapping as the ChatEntity overload, applied to question entries.
        if (questionEntity == null || questionEntity.getRole() == null) {
            return USER;
        }
        String role = questionEntity.getRole();
        if (role == null) {
            return USER;
        }
        switch (role) {
            case ADMIN:
                return ADMIN;
            case SP_ADMIN:
                return SP_ADMIN;
            default:
                return USER;
        }
    }


    protected String getGsRole(ChatMsg chatMsg) {
        if (chatMsg == null) {
            return USER;
        }
        int role = chatMsg.getSenderRole();
        // Host is checked first, so a role that is both host and panelist maps to SP_ADMIN. A
        // panelist maps to ADMIN and everything else to USER.
        return RoleType.isHost(role) ? SP_ADMIN : RoleType.isPanelist(role) ? ADMIN : USER;
    }


}
