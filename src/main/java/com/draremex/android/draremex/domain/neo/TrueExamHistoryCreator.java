/*
 * Rebuilds TrueExamHistory objects from a Parcel through its protected constructor, and allocates
 * empty TrueExamHistory arrays on request.
 */
package com.draremex.android.draremex.domain.neo;

import android.os.Parcel;
import android.os.Parcelable;

final class TrueExamHistoryCreator implements Parcelable.Creator<TrueExamHistory> {
    @Override
    public TrueExamHistory createFromParcel(Parcel source) {
        return new TrueExamHistory(source);
    }

    @Override
    public TrueExamHistory[] newArray(int size) {
        return new TrueExamHistory[size];
    }
}
