/*
 * Pairs a picture-verification-code id with its image, which is stored as a base64 string.
 */
package com.draremex.academy.network.databean;

import java.io.Serializable;

public class ImageCodeBean implements Serializable {
    /**
     * The id that belongs to the image in picture.
     */
    private String picAuthCodeId;
    private String picture;//base64 图片

    public String getPicAuthCodeId() {
        return picAuthCodeId;
    }

    public void setPicAuthCodeId(String picAuthCodeId) {
        this.picAuthCodeId = picAuthCodeId;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }
}
