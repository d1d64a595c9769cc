/*
 * Holds a survey's status code and its url, and can go through an Android Parcel or Java
 * serialization.
 */
package com.draremex.academy.network.databean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class NpsInfoBean implements Parcelable,Serializable{
    /**
     * setStatus accepts any int without checking it against these four codes, and an unset status
     * reads 0, which equals STATUS_INIT.
     */
    public static final int STATUS_INIT = 0;
    public static final int STATUS_NONE = 1;
    public static final int STATUS_FINISHED = 2;
    public static final int STATUS_NOT_FINISH = 3;

    private int status;
    private String url;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as int then string, the order the Parcel constructor reads back; a null url is
        // carried as null by writeString and readString.
        dest.writeInt(this.status);
        dest.writeString(this.url);
    }

    public static final Creator<NpsInfoBean> CREATOR = new Creator<NpsInfoBean>() {
        @Override
        public NpsInfoBean createFromParcel(Parcel source) {
            return new NpsInfoBean(source);
        }

        @Override
        public NpsInfoBean[] newArray(int size) {
            return new NpsInfoBean[size];
        }
    };

    protected NpsInfoBean(Parcel in) {
        this.status = in.readInt();
        this.url = in.readString();
    }
}
