/*
 * Source-only int annotation that restricts annotated values to the three follow-list display
 * modes. Because retention is SOURCE, the restriction is a lint check only; at runtime any int
 * passes.
 */
package com.draremex.academy.discover.model;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({FollowShowType.TYPE_SHOW_FOLLOW,
        FollowShowType.TYPE_SHOW_REC_AUTHOR,
        FollowShowType.TYPE_SHOW_EMPTY})
@Retention(RetentionPolicy.SOURCE)
public @interface FollowShowType {
    /**
     * 关注列表中正常的订阅内容
     */
    int TYPE_SHOW_FOLLOW = 0;
    /**
     * 关注列表完全无内容时 展示推荐作者
     */
    int TYPE_SHOW_REC_AUTHOR = 1;
    /**
     * 关注列表完全无内容时 展示空白页面点击前往推荐
     */
    int TYPE_SHOW_EMPTY = 2;
}
