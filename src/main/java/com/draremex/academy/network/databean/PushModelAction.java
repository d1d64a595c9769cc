package com.draremex.academy.network.databean;

import java.io.Serializable;

/**
 * What a push does when opened: its type and url, and the jump inside the app it describes.
 */
public class PushModelAction implements Serializable {

    private String type;
    private String url;
    private JumpBean jump;

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public JumpBean getJump() {
        return jump;
    }

    /**
     * A jump inside the app: of a type, with a value (an id or a page).
     */
    public static class JumpBean implements Serializable {

        private String type;
        private String value;

        public String getType() {
            return type;
        }

        public String getValue() {
            return value;
        }
    }
}
