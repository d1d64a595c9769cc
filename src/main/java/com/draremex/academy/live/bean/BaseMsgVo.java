/*
 * Immutable chat message holding sender name, content, uid, role and time as non-null strings;
 * isFlower compares the content with a localized string resource, and realContent turns the raw
 * content into display text through StringUtils.parseHxExpressText using the application context.
 */
package com.draremex.academy.live.bean;

import com.draremex.academy.main.AppContext;
import com.draremex.academy.utils.StringUtils;

import kotlin.jvm.internal.Intrinsics;
import unnamed.R;

public class BaseMsgVo {

    private final String name;

    private final String content;

    private final String uid;

    private final String role;

    private final String time;

    public BaseMsgVo(String name, String content, String uid, String role, String time) {
        // Every argument is checked before any field is set, so a null throws at once instead of
        // leaving a half-filled message.
        Intrinsics.checkParameterIsNotNull(name, "name");
        Intrinsics.checkParameterIsNotNull(content, "content");
        Intrinsics.checkParameterIsNotNull(uid, "uid");
        Intrinsics.checkParameterIsNotNull(role, "role");
        Intrinsics.checkParameterIsNotNull(time, "time");
        this.name = name;
        this.content = content;
        this.uid = uid;
        this.role = role;
        this.time = time;
    }

    public final String getContent() {
        return this.content;
    }

    public final String getName() {
        return this.name;
    }

    public final String getRole() {
        return this.role;
    }

    public final String getTime() {
        return this.time;
    }

    public final String getUid() {
        return this.uid;
    }

    /**
     * True only when content exactly equals the flower string of the current locale; any
     * difference in case or spacing gives false.
     */
    public final boolean isFlower() {
        return Intrinsics.areEqual(AppContext.getContext().getString(R.string.flower), this.content);
    }

    public final CharSequence realContent() {
        return StringUtils.parseHxExpressText(AppContext.getContext(), this.content);
    }
}
