/*
 * Builds LiveListBean instances for the Parcel framework by calling the bean's protected Parcel
 * constructor, which is reachable only because both classes share this package.
 */
package com.draremex.android.draremex.domain;

import android.os.Parcel;
import android.os.Parcelable;

final class LiveListBeanCreator implements Parcelable.Creator<LiveInfo.DataBean.LiveListBean> {
    @Override
    public LiveInfo.DataBean.LiveListBean createFromParcel(Parcel source) {
        return new LiveInfo.DataBean.LiveListBean(source);
    }

    @Override
    public LiveInfo.DataBean.LiveListBean[] newArray(int size) {
        return new LiveInfo.DataBean.LiveListBean[size];
    }
}
