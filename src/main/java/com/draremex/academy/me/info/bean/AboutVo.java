/*
 * Holds one author's profile as returned by the author-about request; AuthorModel copies the
 * response status code and message into it through the inherited setS and setM before posting it
 * to observers. The name, about and icon getters substitute a fallback when the stored text is
 * null or empty, so callers never receive null from them.
 */
package com.draremex.academy.me.info.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class AboutVo extends BaseSMVo implements Serializable {

    private String about;    //关于作者
    private boolean authorIsOnline;    //作者是否是线上作者
    private int diggCount;    //作者被点赞数
    private int followerCount;    //关注人数
    private String icon;    //头像
    private int id;    //作者id
    private boolean isFollow;    //是否关注
    private String name;    //昵称
    private int worksCount;    //作品数


    /**
     * Falls back to a fixed placeholder sentence when about is null or empty, so the profile view
     * always has text to show.
     */
    public String getAbout() {
        if (!TextUtils.isEmpty(about)) {
            return about;
        }
        return "此作者还没有添加简介~";
    } //关于作者

    public void setAbout(String about) {
        this.about = about;
    }

    public boolean isAuthorIsOnline() {
        return authorIsOnline;
    }

    public void setAuthorIsOnline(boolean authorIsOnline) {
        this.authorIsOnline = authorIsOnline;
    }

    public int getDiggCount() {
        return diggCount;
    }

    public void setDiggCount(int diggCount) {
        this.diggCount = diggCount;
    }

    public int getFollowerCount() {
        return followerCount;
    }

    public void setFollowerCount(int followerCount) {
        this.followerCount = followerCount;
    }

    /**
     * Returns an empty string instead of null, so callers can pass the result on without a null
     * check.
     */
    public String getIcon() {
        if (!TextUtils.isEmpty(icon)) {
            return icon;
        }
        return "";
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isIsFollow() {
        return isFollow;
    }

    public void setIsFollow(boolean isFollow) {
        this.isFollow = isFollow;
    }

    /**
     * Falls back to a fixed placeholder name for null or empty input.
     */
    public String getName() {
        if (!TextUtils.isEmpty(name)) {
            return name;
        }
        return "知途";
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getWorksCount() {
        return worksCount;
    }

    public void setWorksCount(int worksCount) {
        this.worksCount = worksCount;
    }

}
