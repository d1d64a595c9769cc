/*
 * Holds one video-watching record: a numeric id, start and end positions, a duration, a watch
 * timestamp, a sync flag and a string key. The from method builds a record from a server
 * watch-record entry and derives its key. The record can be sent between Android components as a
 * Parcel and is mapped to the VideoRecord table through the LiteOrm annotations.
 */
package com.draremex.android.draremex.domain.neo;

import android.os.Parcel;
import android.os.Parcelable;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

@Table("VideoRecord")
public class VideoRecord implements Parcelable,Serializable {
    private  long id;
    private int duration;
    private int end;
    private int start;
    private long watchTime;
    /**
     * Defaults to 0. setNotSync changes it to 1.
     */
    private int sync = 0;
    /**
     * The application assigns this key, not the ORM, so genId or setInnerId must run before the
     * record is saved.
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    private String innerId;

    /**
     * Joins the decimal text of id and watchTime with no separator. For example, id 12 and
     * watchTime 345 give "12345".
     */
    public void genId(){
        setInnerId(""+id+watchTime);
    }

    /**
     * The parameter order differs from the field order: start comes before end, and duration comes
     * after both.
     */
    public VideoRecord(long id, int start, int end, int duration, long watchTime) {
        this.duration = duration;
        this.end = end;
        this.id = id;
        this.start = start;
        this.watchTime = watchTime;
    }

    public VideoRecord() {

    }

    /**
     * Reads the fields in exactly the order that writeToParcel writes them: id, duration, end,
     * start, watchTime, innerId.
     */
    protected VideoRecord(Parcel in) {
        id = in.readLong();
        duration = in.readInt();
        end = in.readInt();
        start = in.readInt();
        watchTime = in.readLong();
        innerId = in.readString();
    }

    public static final Creator<VideoRecord> CREATOR = new VideoRecordCreator();

    public int getSync() {
        return sync;
    }

    public static Creator<VideoRecord> getCREATOR() {
        return CREATOR;
    }

    public void setSync(int sync) {
        this.sync = sync;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getEnd() {
        return end;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getInnerId() {
        return innerId;
    }

    public void setInnerId(String innerId) {
        this.innerId = innerId;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public long getWatchTime() {
        return watchTime;
    }

    public void setWatchTime(long watchTime) {
        this.watchTime = watchTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeInt(duration);
        dest.writeInt(end);
        dest.writeInt(start);
        dest.writeLong(watchTime);
        dest.writeString(innerId);
    }

    public void setNotSync() {
        setSync(1);
    }

    /**
     * Stores userId as id and the entry's watch date as watchTime, then derives innerId from those
     * two values.
     */
    public static VideoRecord from(long userId ,VideoListInfo.DataEntity.LastWarchRecordEntity videoRecord) {
        VideoRecord record = null;
        record = new VideoRecord(userId, videoRecord.getWatchStart(), videoRecord.getWatchEnd(), videoRecord.getWatchDuration(), videoRecord.getWatchDate());
        record.genId();
        return record;
    }
}
