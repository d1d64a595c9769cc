/*
 * Server-side description of a live replay download that can pass through an Android Parcel or
 * Java serialization. It holds size, ids, delivery way, offline package MD5 and url, record start
 * and end times as strings, a remember join url and token, total time and webcast id.
 * writeToParcel and the Parcel constructor must handle the fields in exactly the same order, and
 * CREATOR connects that constructor to the Parcelable machinery.
 */
package com.draremex.academy.network.databean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class LiveDownloadBean implements Parcelable ,Serializable{
    private long    fileSize;
    private long    id;
    private  long liveId;
    private int liveWay;
    private String offlinePackageMd5;
    private String offlinePackageUrl;
    private String recordEndTime;
    private  String externalRecordId;
    private String recordStartTime;
    private String rememberJoinUrl;
    private String rememberToken;
    private long totalTime;
    private long webcastId;

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getLiveId() {
        return liveId;
    }

    public void setLiveId(long liveId) {
        this.liveId = liveId;
    }

    public int getLiveWay() {
        return liveWay;
    }

    public void setLiveWay(int liveWay) {
        this.liveWay = liveWay;
    }

    public String getOfflinePackageMd5() {
        return offlinePackageMd5;
    }

    public void setOfflinePackageMd5(String offlinePackageMd5) {
        this.offlinePackageMd5 = offlinePackageMd5;
    }

    public String getOfflinePackageUrl() {
        return offlinePackageUrl;
    }

    public void setOfflinePackageUrl(String offlinePackageUrl) {
        this.offlinePackageUrl = offlinePackageUrl;
    }

    public String getRecordEndTime() {
        return recordEndTime;
    }

    public void setRecordEndTime(String recordEndTime) {
        this.recordEndTime = recordEndTime;
    }

    public String getExternalRecordId() {
        return externalRecordId;
    }

    public void setExternalRecordId(String externalRecordId) {
        this.externalRecordId = externalRecordId;
    }

    public String getRecordStartTime() {
        return recordStartTime;
    }

    public void setRecordStartTime(String recordStartTime) {
        this.recordStartTime = recordStartTime;
    }

    public String getRememberJoinUrl() {
        return rememberJoinUrl;
    }

    public void setRememberJoinUrl(String rememberJoinUrl) {
        this.rememberJoinUrl = rememberJoinUrl;
    }

    public String getRememberToken() {
        return rememberToken;
    }

    public void setRememberToken(String rememberToken) {
        this.rememberToken = rememberToken;
    }

    public long getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(long totalTime) {
        this.totalTime = totalTime;
    }

    public long getWebcastId() {
        return webcastId;
    }

    public void setWebcastId(long webcastId) {
        this.webcastId = webcastId;
    }

    /**
     * Leaves every field at 0 or null; values can then be filled through the setters.
     */
    public LiveDownloadBean() {

    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes three longs, one int, seven strings and two longs in this order. A new field must be
     * added at the same position here and in the Parcel constructor, or every later field would be
     * read from the wrong bytes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.fileSize);
        dest.writeLong(this.id);
        dest.writeLong(this.liveId);
        dest.writeInt(this.liveWay);
        // writeString accepts null and readString gives it back as null, so unset strings survive
        // the round trip.
        dest.writeString(this.offlinePackageMd5);
        dest.writeString(this.offlinePackageUrl);
        dest.writeString(this.recordEndTime);
        dest.writeString(this.externalRecordId);
        dest.writeString(this.recordStartTime);
        dest.writeString(this.rememberJoinUrl);
        dest.writeString(this.rememberToken);
        dest.writeLong(this.totalTime);
        dest.writeLong(this.webcastId);
    }

    /**
     * Reads in exactly the order writeToParcel wrote. Being protected, it is reached from outside
     * the package and its subclasses only through CREATOR.
     */
    protected LiveDownloadBean(Parcel in) {
        this.fileSize = in.readLong();
        this.id=in.readLong();
        this.liveId=in.readLong();
        this.liveWay=in.readInt();
        this.offlinePackageMd5=in.readString();
        this.offlinePackageUrl=in.readString();
        this.recordEndTime=in.readString();
        this.externalRecordId = in.readString();
        this.recordStartTime =in.readString();
        this.rememberJoinUrl=in.readString();
        this.rememberToken=in.readString();
        this.totalTime=in.readLong();
        this.webcastId=in.readLong();
    }

    /**
     * Parcelable requires this public static CREATOR. createFromParcel rebuilds one bean from the
     * parcel, and newArray returns an array of the given size with every slot null.
     */
    public static final Creator<LiveDownloadBean> CREATOR = new Creator<LiveDownloadBean>() {
        @Override
        public LiveDownloadBean createFromParcel(Parcel source) {
            return new LiveDownloadBean(source);
        }

        @Override
        public LiveDownloadBean[] newArray(int size) {
            return new LiveDownloadBean[size];
        }
    };
}
