package com.draremex.academy.main.bean;

import java.io.Serializable;

/**
 * Content a web page asks the app to share to WeChat: of a type ("text" or "image") with the text
 * or the image as a base64 data url.
 */
public class ImgBean implements Serializable {

    private String contentType;
    private String content;

    public String getContentType() {
        return contentType;
    }

    public String getContent() {
        return content;
    }
}
