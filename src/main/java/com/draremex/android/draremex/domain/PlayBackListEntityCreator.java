/*
 * Builds LiveInfo.DataBean.PlayBackListEntity instances for the Parcel framework through the
 * entity's protected Parcel constructor; newArray returns arrays of nulls of the requested size.
 */
package com.draremex.android.draremex.domain;

import android.os.Parcel;
import android.os.Parcelable;

final class PlayBackListEntityCreator implements Parcelable.Creator<LiveInfo.DataBean.PlayBackListEntity> {
    @Override
    public LiveInfo.DataBean.PlayBackListEntity createFromParcel(Parcel source) {
        return new LiveInfo.DataBean.PlayBackListEntity(source);
    }

    @Override
    public LiveInfo.DataBean.PlayBackListEntity[] newArray(int size) {
        return new LiveInfo.DataBean.PlayBackListEntity[size];
    }
}
