/*
 * Rebuilds VideoRecord objects from a Parcel through the protected Parcel constructor and makes
 * empty arrays of them, serving as VideoRecord.CREATOR.
 */
package com.draremex.android.draremex.domain.neo;

import android.os.Parcel;
import android.os.Parcelable;

final class VideoRecordCreator implements Parcelable.Creator<VideoRecord> {
    @Override
    public VideoRecord createFromParcel(Parcel in) {
        return new VideoRecord(in);
    }

    @Override
    public VideoRecord[] newArray(int size) {
        return new VideoRecord[size];
    }
}
