package com.draremex.academy.network.databean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * An advert of a category at one position of the app (banner, pop-up, player, ...): its image, the
 * page or route it opens (contentUrl, type and the JSON param), and, stored locally, whether it was
 * shown as an alert and how often the user closed it. id is derived from the category and advert
 * ids by generateId, so the stored state of one advert is found again.
 */
@DatabaseTable(tableName = "AdVo")
public class AdVo implements Serializable {

    @DatabaseField(id = true)
    private long id;

    @DatabaseField
    private int adId;

    @DatabaseField
    private int categoryId;

    @DatabaseField
    private int position;

    @DatabaseField
    private int type;

    @DatabaseField
    private String imgUrl;

    @DatabaseField
    private String contentUrl;

    @DatabaseField
    private String param;

    @DatabaseField
    private boolean alert;

    @DatabaseField
    private int closeTimes;

    /**
     * Sets id from the category id (high 32 bits) and the advert id (low 32 bits).
     */
    public void generateId() {
        id = ((long) categoryId << 32) | (adId & 0xFFFFFFFFL);
    }

    public long getId() {
        return id;
    }

    public int getAdId() {
        return adId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public int getPosition() {
        return position;
    }

    public int getType() {
        return type;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public String getParam() {
        return param;
    }

    public boolean isAlert() {
        return alert;
    }

    public void setAlert(boolean alert) {
        this.alert = alert;
    }

    public int getCloseTimes() {
        return closeTimes;
    }

    public void setCloseTimes(int closeTimes) {
        this.closeTimes = closeTimes;
    }
}
