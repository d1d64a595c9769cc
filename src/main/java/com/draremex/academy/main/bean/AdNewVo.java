/*
 * Models one ad entry for an app slot: its display window, weight, display-type code, image URL
 * and landing parameter, plus a nested AdPositionBean that describes the slot. Both classes
 * implement Serializable, and the nested class needs it too because Java serialization follows the
 * outer instance's reference to it. Every field is plain mutable state, and no accessor validates
 * anything.
 */
package com.draremex.academy.main.bean;

import java.io.Serializable;

public class AdNewVo implements Serializable {

    /**
     * Under JavaBeans naming, the isNps()/setNps() pair exposes a property called nps, not isNps;
     * the same holds for isDisplay below.
     */
    private boolean isNps;

    /**
     * 是否展示
     */
    private boolean isDisplay;

    /**
     * 展示开始 End 时间
     */
    private String displayStartTime;
    /**
     * Start and end times are kept as raw strings, so nothing here parses or checks them; any
     * comparison with the current time must parse them first.
     */
    private String displayEndTime;

    /**
     * 广告 Id
     */
    private int id;

    /**
     * 广告名字
     */
    private String name;

    /**
     * 广告位标识 Code
     */
    private String positionCode;

    /**
     * 广告权重
     */
    private int displayWeight;

    /**
     * 广告展现类型
     */
    private String displayTypeCode;

    /**
     * app 需要调用接口上报
     */
    private boolean reportToChishui;

    /**
     * 播放图片 url
     */
    private String imgUrl;

    /**
     * 落地页跳转参数
     */
    private String landPageParam;

    /**
     * 广告位
     */
    private AdPositionBean adPosition;

    public boolean isNps() {
        return isNps;
    }

    public void setNps(boolean nps) {
        isNps = nps;
    }

    public boolean isDisplay() {
        return isDisplay;
    }

    public void setDisplay(boolean display) {
        isDisplay = display;
    }

    public String getDisplayStartTime() {
        return displayStartTime;
    }

    public void setDisplayStartTime(String displayStartTime) {
        this.displayStartTime = displayStartTime;
    }

    public String getDisplayEndTime() {
        return displayEndTime;
    }

    public void setDisplayEndTime(String displayEndTime) {
        this.displayEndTime = displayEndTime;
    }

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

    public String getPositionCode() {
        return positionCode;
    }

    /**
     * Sets only this outer code; the nested AdPositionBean keeps its own positionCode, which this
     * setter leaves untouched, so the two can differ.
     */
    public void setPositionCode(String positionCode) {
        this.positionCode = positionCode;
    }

    /**
     * Weight is a plain int with no range check and reads 0 until set.
     */
    public int getDisplayWeight() {
        return displayWeight;
    }

    public void setDisplayWeight(int displayWeight) {
        this.displayWeight = displayWeight;
    }

    public String getDisplayTypeCode() {
        return displayTypeCode;
    }

    /**
     * Unchecked string; AdAboutConstant defines the display-frequency values onetimes and
     * everytimes, but this setter accepts any text.
     */
    public void setDisplayTypeCode(String displayTypeCode) {
        this.displayTypeCode = displayTypeCode;
    }

    public boolean isReportToChishui() {
        return reportToChishui;
    }

    public void setReportToChishui(boolean reportToChishui) {
        this.reportToChishui = reportToChishui;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getLandPageParam() {
        return landPageParam;
    }

    /**
     * Stored as given; nothing in this bean parses the landing parameter.
     */
    public void setLandPageParam(String landPageParam) {
        this.landPageParam = landPageParam;
    }

    public AdPositionBean getAdPosition() {
        return adPosition;
    }

    /**
     * Stores the reference as passed, so later changes to that AdPositionBean show through this
     * ad; the field stays null until set.
     */
    public void setAdPosition(AdPositionBean adPosition) {
        this.adPosition = adPosition;
    }

    /**
     * Static nested class, so it can be created and serialized without an AdNewVo instance.
     */
    public static class AdPositionBean implements Serializable {
        /**
         * Slot id, separate from the outer ad's id field.
         */
        private int id;

        /**
         * 广告位Code
         */
        private String positionCode;

        /**
         * 广告位名字
         */
        private String positionName;

        /**
         * 发布平台标识Code
         */
        private String publishTerminalCode;

        /**
         * 发布应用平台名字
         */
        private String publishTerminalName;

        /**
         * 广告类型
         */
        private String advertTypeValue;
        /**
         * 广告类型名字
         */
        private String advertTypeName;

        /**
         * 广告尺寸长度
         */
        private int advertSizeLength;

        /**
         * 广告尺寸宽度
         */
        private int advertSizeWidth;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getPositionCode() {
            return positionCode;
        }

        public void setPositionCode(String positionCode) {
            this.positionCode = positionCode;
        }

        public String getPositionName() {
            return positionName;
        }

        public void setPositionName(String positionName) {
            this.positionName = positionName;
        }

        public String getPublishTerminalCode() {
            return publishTerminalCode;
        }

        public void setPublishTerminalCode(String publishTerminalCode) {
            this.publishTerminalCode = publishTerminalCode;
        }

        public String getPublishTerminalName() {
            return publishTerminalName;
        }

        public void setPublishTerminalName(String publishTerminalName) {
            this.publishTerminalName = publishTerminalName;
        }

        public String getAdvertTypeValue() {
            return advertTypeValue;
        }

        public void setAdvertTypeValue(String advertTypeValue) {
            this.advertTypeValue = advertTypeValue;
        }

        public String getAdvertTypeName() {
            return advertTypeName;
        }

        public void setAdvertTypeName(String advertTypeName) {
            this.advertTypeName = advertTypeName;
        }

        public int getAdvertSizeLength() {
            return advertSizeLength;
        }

        /**
         * Length and width are plain ints with no bound enforced here; both read 0 until set.
         */
        public void setAdvertSizeLength(int advertSizeLength) {
            this.advertSizeLength = advertSizeLength;
        }

        public int getAdvertSizeWidth() {
            return advertSizeWidth;
        }

        public void setAdvertSizeWidth(int advertSizeWidth) {
            this.advertSizeWidth = advertSizeWidth;
        }
    }
}
