/*
 * Pairs an image auth code id with its picture string in one serializable bean; both strings are
 * stored and returned unchanged.
 */
package com.draremex.academy.databean;

import java.io.Serializable;

public class ImageCodeBean implements Serializable {
    private String picAuthCodeId;

    private String picture;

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
