package com.draremex.academy.main.bean;

import java.io.Serializable;

/**
 * A WeChat mini program a web page asks the app to share: the program and the card shown.
 */
public class MiniProgramBean implements Serializable {

    private MiniProgObjBean miniProgObj;
    private ShareMsgInfoBean shareMsgInfo;

    public MiniProgObjBean getMiniProgObj() {
        return miniProgObj;
    }

    public ShareMsgInfoBean getShareMsgInfo() {
        return shareMsgInfo;
    }

    /**
     * The program: its user name (original id), path, type, and the page for old WeChat versions.
     */
    public static class MiniProgObjBean implements Serializable {

        private String userName;
        private String path;
        private int miniProgramType;
        private String webpageUrl;

        public String getUserName() {
            return userName;
        }

        public String getPath() {
            return path;
        }

        public int getMiniProgramType() {
            return miniProgramType;
        }

        public String getWebpageUrl() {
            return webpageUrl;
        }
    }

    /**
     * The card: title, description, and thumbnail as a base64 data url.
     */
    public static class ShareMsgInfoBean implements Serializable {

        private String title;
        private String description;
        private String thumbData;

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getThumbData() {
            return thumbData;
        }
    }
}
