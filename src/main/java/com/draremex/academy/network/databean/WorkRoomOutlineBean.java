/*
 * Describes a work room with its introduction, name, picture URL, recommend value, star rating, id
 * and list of VideoVo items, and can be passed as a Parcelable or as a Serializable. The Parcel
 * constructor and writeToParcel must handle the same fields in the same order: three strings, an
 * int, a double, an int, then the list.
 */
package com.draremex.academy.network.databean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WorkRoomOutlineBean implements Parcelable,Serializable {

    private String introduction;
    private String name;
    private String pictureUrl;
    private int recommend;
    private double star;
    private int workRoomId;
    private List<VideoVo> videoVoList;

    /**
     * Used when the bean is filled through setters; videoVoList stays null until setVideoVoList is
     * called.
     */
    public WorkRoomOutlineBean(){

    }
    /**
     * Reads fields in exactly the order writeToParcel writes them. Changing the order in only one
     * of the two shifts every later read; for example, reading star before recommend would read
     * the int's bytes as a double.
     */
    protected WorkRoomOutlineBean(Parcel in) {
        introduction = in.readString();
        name = in.readString();
        pictureUrl = in.readString();
        recommend = in.readInt();
        star = in.readDouble();
        workRoomId = in.readInt();
        // Starting from a new ArrayList means videoVoList is never null after unparcelling, and
        // passing VideoVo's class loader lets readList resolve the element class.
        videoVoList = new ArrayList<>();
        in.readList(videoVoList,VideoVo.class.getClassLoader());
    }

    /**
     * Android finds this static CREATOR by name to rebuild instances from a Parcel; newArray
     * returns an array filled with nulls.
     */
    public static final Creator<WorkRoomOutlineBean> CREATOR = new Creator<WorkRoomOutlineBean>() {
        @Override
        public WorkRoomOutlineBean createFromParcel(Parcel in) {
            return new WorkRoomOutlineBean(in);
        }

        @Override
        public WorkRoomOutlineBean[] newArray(int size) {
            return new WorkRoomOutlineBean[size];
        }
    };

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public int getRecommend() {
        return recommend;
    }

    public void setRecommend(int recommend) {
        this.recommend = recommend;
    }

    public double getStar() {
        return star;
    }

    public void setStar(double star) {
        this.star = star;
    }

    public int getWorkRoomId() {
        return workRoomId;
    }

    public void setWorkRoomId(int workRoomId) {
        this.workRoomId = workRoomId;
    }

    public List<VideoVo> getVideoVoList() {
        return videoVoList;
    }

    public void setVideoVoList(List<VideoVo> videoVoList) {
        this.videoVoList = videoVoList;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(introduction);
        dest.writeString(name);
        dest.writeString(pictureUrl);
        dest.writeInt(recommend);
        dest.writeDouble(star);
        dest.writeInt(workRoomId);
        // writeList writes each element through Parcel.writeValue, so every element must be a type
        // a Parcel can write, or writing fails with a runtime exception.
        dest.writeList(videoVoList);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
