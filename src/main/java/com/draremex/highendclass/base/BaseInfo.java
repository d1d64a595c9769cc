/*
 * Carries a kind, title, enabled flag and timestamp that can be passed between Android components
 * as a Parcelable or stored with Java serialization. writeToParcel and the Parcel constructor must
 * handle the fields in the same order, or values are read into the wrong fields.
 */
package com.draremex.highendclass.base;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class BaseInfo implements Parcelable, Serializable {
    private int kind;
    private String title;
    private boolean enabled;
    private long timestamp;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.kind);
        dest.writeString(this.title);
        // The flag travels as one byte, 1 or 0. The constructor reads any nonzero byte as true.
        dest.writeByte(this.enabled ? (byte) 1 : (byte) 0);
        dest.writeLong(this.timestamp);
    }

    protected BaseInfo(Parcel in) {
        this.kind = in.readInt();
        this.title = in.readString();
        this.enabled = in.readByte() != 0;
        this.timestamp = in.readLong();
    }

    public static final Parcelable.Creator<BaseInfo> CREATOR = new Parcelable.Creator<BaseInfo>() {
        @Override
        public BaseInfo createFromParcel(Parcel source) {
            return new BaseInfo(source);
        }

        @Override
        public BaseInfo[] newArray(int size) {
            return new BaseInfo[size];
        }
    };
}
