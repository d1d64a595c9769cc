/*
 * Response holder that extends BaseInfo and carries two independent lists of ads, one shown at
 * start-up and one for courses. The two nested entry classes have the same five fields but are
 * separate types with no common parent, so code that handles one list cannot take the other
 * without a copy. Both lists are null until set, and each entry is Serializable so it can be
 * passed on alone.
 */
package com.draremex.android.draremex.domain;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of the ad request: the start-up ads and the course pop-up ads.
 */
public class StartUpAdInfo extends BaseInfo {
    /**
     * Null until set; callers check it before iterating.
     */
    private List<AppStartAdlistEntity> appStartAdlist;
    private List<AppCourseAdlistEntity> appCourseAdlist;

    public List<AppStartAdlistEntity> getAppStartAdlist() {
        return appStartAdlist;
    }

    public void setAppStartAdlist(List<AppStartAdlistEntity> appStartAdlist) {
        this.appStartAdlist = appStartAdlist;
    }

    public List<AppCourseAdlistEntity> getAppCourseAdlist() {
        return appCourseAdlist;
    }

    public void setAppCourseAdlist(List<AppCourseAdlistEntity> appCourseAdlist) {
        this.appCourseAdlist = appCourseAdlist;
    }

    /**
     * Start-up ad entry; its fields mirror AppCourseAdlistEntity field for field.
     */
    public static class AppStartAdlistEntity implements Serializable {
        private int id;
        /**
         * A second id beside id; the two are stored separately and nothing here ties them
         * together.
         */
        private int advertiseId;
        private String adImageUrl;
        /**
         * eventType and eventValue are a pair of free strings; this class does not check that a
         * value fits its type.
         */
        private String eventType;
        private String eventValue;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getAdvertiseId() {
            return advertiseId;
        }

        public void setAdvertiseId(int advertiseId) {
            this.advertiseId = advertiseId;
        }

        public String getAdImageUrl() {
            return adImageUrl;
        }

        public void setAdImageUrl(String adImageUrl) {
            this.adImageUrl = adImageUrl;
        }

        public String getEventType() {
            return eventType;
        }

        public void setEventType(String eventType) {
            this.eventType = eventType;
        }

        public String getEventValue() {
            return eventValue;
        }

        public void setEventValue(String eventValue) {
            this.eventValue = eventValue;
        }

    }
    /**
     * Course ad entry, a distinct type from AppStartAdlistEntity despite the identical fields.
     */
    public static class AppCourseAdlistEntity implements Serializable {
        private int id;
        private int advertiseId;
        private String adImageUrl;
        private String eventType;
        private String eventValue;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getAdvertiseId() {
            return advertiseId;
        }

        public void setAdvertiseId(int advertiseId) {
            this.advertiseId = advertiseId;
        }

        public String getAdImageUrl() {
            return adImageUrl;
        }

        public void setAdImageUrl(String adImageUrl) {
            this.adImageUrl = adImageUrl;
        }

        public String getEventType() {
            return eventType;
        }

        public void setEventType(String eventType) {
            this.eventType = eventType;
        }

        public String getEventValue() {
            return eventValue;
        }

        public void setEventValue(String eventValue) {
            this.eventValue = eventValue;
        }

    }
}
