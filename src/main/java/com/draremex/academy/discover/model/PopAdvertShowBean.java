/*
 * Bundles an advert, its position data and a bitmap so a popup advert can be shown from one
 * object. The bean keeps the Bitmap referenced, holding its memory for as long as the bean itself
 * is reachable.
 */
package com.draremex.academy.discover.model;

import android.graphics.Bitmap;

import com.draremex.academy.main.bean.AdNewVo;

public class PopAdvertShowBean {
    private AdNewVo advertBean;
    private AdNewVo.AdPositionBean adPos;
    private Bitmap resource;

    public AdNewVo getAdvertBean() {
        return advertBean;
    }

    public void setAdvertBean(AdNewVo advertBean) {
        this.advertBean = advertBean;
    }

    public AdNewVo.AdPositionBean getAdPos() {
        return adPos;
    }

    public void setAdPos(AdNewVo.AdPositionBean adPos) {
        this.adPos = adPos;
    }

    public Bitmap getResource() {
        return resource;
    }

    public void setResource(Bitmap resource) {
        this.resource = resource;
    }
}
