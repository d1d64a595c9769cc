package com.draremex.academy.main.bean;

import java.io.Serializable;

/**
 * A web page a web page asks the app to share to WeChat: the scene (chat or moments), title,
 * description, thumbnail and url.
 */
public class WebPageBean implements Serializable {

    private int scene;
    private String title;
    private String description;
    private String thumbImage;
    private String webUrl;

    public int getScene() {
        return scene;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getThumbImage() {
        return thumbImage;
    }

    public String getWebUrl() {
        return webUrl;
    }
}
