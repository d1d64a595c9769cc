/*
 * Maps the find-password reply: data holds a String key and an int captcha. The nested entity is
 * Parcelable, so it can go into an Intent or Bundle and be rebuilt through CREATOR.
 */
package com.draremex.android.draremex.domain;

import android.os.Parcelable;
import java.util.List;

/**
 * Answer of the find-password code request: the key the reset request sends back and the code.
 */
public class FindPassCodeInfo extends BaseInfo {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity implements Parcelable {
        private String key;
        private int captcha;


        /**
         * Empty constructor, so the entity can be filled by its setters.
         */
        public DataEntity() {
        }

        /**
         * Reads key, then captcha, the same order writeToParcel writes them. Swapping either side
         * breaks the round trip.
         */
        protected DataEntity(android.os.Parcel in) {
            key = in.readString();
            captcha = in.readInt();
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so no content flags are reported.
            return 0;
        }

        @Override
        public void writeToParcel(android.os.Parcel dest, int flags) {
            dest.writeString(key);
            dest.writeInt(captcha);
        }

        /**
         * Android finds the factory through this public static field. createFromParcel hands the
         * Parcel to the protected constructor, and newArray returns an array of nulls.
         */
        public static final Creator<DataEntity> CREATOR = new Creator<DataEntity>() {
            @Override
            public DataEntity createFromParcel(android.os.Parcel source) {
                return new DataEntity(source);
            }

            @Override
            public DataEntity[] newArray(int size) {
                return new DataEntity[size];
            }
        };

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public int getCaptcha() {
            return captcha;
        }

        public void setCaptcha(int captcha) {
            this.captcha = captcha;
        }

    }
}
