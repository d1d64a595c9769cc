/*
 * Carries the homework count and a video id. It can be passed between Android components as a
 * Parcel or as a Serializable object. The parcel is written and read field by field in the same
 * order.
 */
package com.draremex.academy.network.databean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * DES: 后台获取的作业个数
 */
public class HomeWorkNumBean implements Parcelable, Serializable {

    private int homeworkNum;
    private long videoId;

    public int getHomeworkNum() {
        return homeworkNum;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is homeworkNum and then videoId. The Parcel constructor must read the fields
        // in exactly this order, or the values will be misread.
        dest.writeInt(this.homeworkNum);
        dest.writeLong(this.videoId);
    }

    public HomeWorkNumBean() {
    }

    /**
     * Reads the fields back in the order writeToParcel wrote them, an int followed by a long.
     */
    protected HomeWorkNumBean(Parcel in) {
        this.homeworkNum = in.readInt();
        this.videoId = in.readLong();
    }

    /**
     * Android uses CREATOR to rebuild instances from a Parcel and to create typed arrays of this
     * class.
     */
    public static final Creator<HomeWorkNumBean> CREATOR = new Creator<HomeWorkNumBean>() {
        @Override
        public HomeWorkNumBean createFromParcel(Parcel source) {
            return new HomeWorkNumBean(source);
        }

        @Override
        public HomeWorkNumBean[] newArray(int size) {
            return new HomeWorkNumBean[size];
        }
    };
}
