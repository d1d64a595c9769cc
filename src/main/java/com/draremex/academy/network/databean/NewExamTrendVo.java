/*
 * Holds one point of a trend series, a long date, an int number and a double value, and can be
 * passed as an Android Parcel or through Java serialization.
 */
package com.draremex.academy.network.databean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class NewExamTrendVo implements Parcelable,Serializable{
    private long date;
    private int no;
    private double number;

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public int getNo() {
        return no;
    }

    public void setNo(int no) {
        this.no = no;
    }

    public double getNumber() {
        return number;
    }

    public void setNumber(double number) {
        this.number = number;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as long, int, double in that order; the Parcel constructor must read the same
        // types in the same order, or every value after a mismatch comes back garbled.
        dest.writeLong(this.date);
        dest.writeInt(this.no);
        dest.writeDouble(this.number);
    }

    public static final Creator<NewExamTrendVo> CREATOR = new Creator<NewExamTrendVo>() {
        @Override
        public NewExamTrendVo createFromParcel(Parcel source) {
            return new NewExamTrendVo(source);
        }

        @Override
        public NewExamTrendVo[] newArray(int size) {
            return new NewExamTrendVo[size];
        }
    };

    protected NewExamTrendVo(Parcel in) {
        this.date = in.readLong();
        this.no = in.readInt();
        this.number = in.readDouble();
    }
}
