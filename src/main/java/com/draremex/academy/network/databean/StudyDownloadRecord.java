package com.draremex.academy.network.databean;

import java.io.Serializable;

/**
 * A download the user started, reported to the server: type, url, media id and the goods
 * module it belongs to.
 */
public class StudyDownloadRecord implements Serializable {

    private String downloadType;
    private String downloadUrl;
    private String mediaId;
    private String goodsModuleId;

    public void setDownloadType(String downloadType) {
        this.downloadType = downloadType;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public void setGoodsModuleId(String goodsModuleId) {
        this.goodsModuleId = goodsModuleId;
    }
}
