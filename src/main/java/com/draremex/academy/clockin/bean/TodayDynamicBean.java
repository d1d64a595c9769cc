/*
 * Holds one record of ten fields (ids, a name, a head image, like, duration and punch card counts,
 * a creation time) and makes it Parcelable so it can travel between Android components.
 * writeToParcel and the Parcel constructor form a pair: CREATOR calls the constructor, which reads
 * the fields back in exactly the order they were written. Everything else is plain getters and
 * setters.
 */
package com.draremex.academy.clockin.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TodayDynamicBean implements Parcelable {

    private int canLike;
    private long createDate;
    private int customerId;
    private int dayId;
    private int duration;
    private String headImg;
    private int id;
    private int likeNum;
    private String name;
    private int punchCardNum;

    /**
     * Leaves every field at its default, for code that fills the object through setters.
     */
    public TodayDynamicBean() {
    }

    /**
     * Reads in the same order writeToParcel writes; adding or moving a field on one side only
     * would shift every later read, e.g. a long read where an int was written.
     */
    protected TodayDynamicBean(Parcel in) {
        canLike = in.readInt();
        createDate = in.readLong();
        customerId = in.readInt();
        dayId = in.readInt();
        duration = in.readInt();
        headImg = in.readString();
        id = in.readInt();
        likeNum = in.readInt();
        name = in.readString();
        punchCardNum = in.readInt();
    }
    @Override
    public int describeContents() {
        // 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(canLike);
        dest.writeLong(createDate);
        dest.writeInt(customerId);
        dest.writeInt(dayId);
        dest.writeInt(duration);
        dest.writeString(headImg);
        dest.writeInt(id);
        dest.writeInt(likeNum);
        dest.writeString(name);
        dest.writeInt(punchCardNum);

    }

    /**
     * Android looks up this public static CREATOR field to rebuild instances; createFromParcel
     * delegates to the Parcel constructor and newArray only allocates an array of nulls.
     */
    public static final Creator<TodayDynamicBean> CREATOR = new Creator<TodayDynamicBean>() {
        @Override
        public TodayDynamicBean createFromParcel(Parcel in) {
            return new TodayDynamicBean(in);
        }

        @Override
        public TodayDynamicBean[] newArray(int size) {
            return new TodayDynamicBean[size];
        }
    };

    public int getCanLike() {
        return canLike;
    }

    public void setCanLike(int canLike) {
        this.canLike = canLike;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public int getDayId() {
        return dayId;
    }

    public void setDayId(int dayId) {
        this.dayId = dayId;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPunchCardNum() {
        return punchCardNum;
    }

    public void setPunchCardNum(int punchCardNum) {
        this.punchCardNum = punchCardNum;
    }

}
