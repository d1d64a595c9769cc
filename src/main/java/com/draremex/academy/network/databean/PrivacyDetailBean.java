/*
 * Holds a name, a purpose and an explanation as three strings and moves them through a Parcel.
 * writeToParcel and the Parcel constructor must handle the three fields in the same order, and
 * CREATOR links the platform to that constructor.
 */
package com.draremex.academy.network.databean;

import android.os.Parcel;
import android.os.Parcelable;

public class PrivacyDetailBean implements Parcelable {
    /**
     * Rebuilds instances through the public Parcel constructor; newArray only allocates.
     */
    public static final Creator<PrivacyDetailBean> CREATOR = new Creator<PrivacyDetailBean>() {
        @Override
        public PrivacyDetailBean createFromParcel(Parcel source) {
            return new PrivacyDetailBean(source);
        }

        @Override
        public PrivacyDetailBean[] newArray(int size) {
            return new PrivacyDetailBean[size];
        }
    };
    private String name;
    private String purpose;
    private String explain;

    public PrivacyDetailBean() {
    }

    /**
     * Stores the three strings exactly as given, nulls included.
     */
    public PrivacyDetailBean(String name, String purpose, String explain) {
        this.name = name;
        this.purpose = purpose;
        this.explain = explain;
    }

    /**
     * Reads name, purpose and explain in the order writeToParcel wrote them, so a change to one
     * method must be repeated in the other.
     */
    public PrivacyDetailBean(Parcel parcel){
        this.name = parcel.readString();
        this.purpose = parcel.readString();
        this.explain = parcel.readString();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPurpose() {
        return purpose;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(purpose);
        dest.writeString(explain);
    }
}
