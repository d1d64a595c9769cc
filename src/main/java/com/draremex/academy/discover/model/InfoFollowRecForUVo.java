/*
 * Holds one recommended author and a list of that author's items, with no logic beyond getters and
 * setters.
 */
package com.draremex.academy.discover.model;

import java.io.Serializable;
import java.util.List;

/** An author recommended to follow, with some of the author's latest items, as the server sends it. */
public class InfoFollowRecForUVo implements Serializable {

    /**
     * Left at 0 when never set.
     */
    private int id;
    private String name;
    private String icon;
    private String about;
    /**
     * Stays false until set, so an author counts as not followed when the value is never filled
     * in.
     */
    private boolean hasFollow;
    /**
     * Null until set; the getter hands back this same list, not a copy, so callers must check for
     * null, and changes they make show here.
     */
    private List<InfoPageResponseListBean> infoPageResponseList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getAbout() {
        return about;
    }

    public void setAbout(String about) {
        this.about = about;
    }

    public boolean isHasFollow() {
        return hasFollow;
    }

    public void setHasFollow(boolean hasFollow) {
        this.hasFollow = hasFollow;
    }

    public List<InfoPageResponseListBean> getInfoPageResponseList() {
        return infoPageResponseList;
    }

    public void setInfoPageResponseList(List<InfoPageResponseListBean> infoPageResponseList) {
        this.infoPageResponseList = infoPageResponseList;
    }

    /** One of the author's items. */
    public static class InfoPageResponseListBean implements Serializable {

        /**
         * This nested class must be Serializable too, since the outer list holds it; otherwise
         * serializing the outer object throws NotSerializableException.
         */
        private int id;
        private String code;
        private String title;
        private String icon;
        /**
         * Like the other ints here, 0 when the value is never set.
         */
        private int pv;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public int getPv() {
            return pv;
        }

        public void setPv(int pv) {
            this.pv = pv;
        }
    }
}
