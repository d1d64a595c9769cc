/*
 * Carries one live-broadcast entry and its list of recorded playbacks. Both can be passed between
 * Android components through a Parcel or stored with Java serialization. The outer class and the
 * nested PlaybacksBean each pair a writeToParcel method with a protected Parcel constructor that
 * reads the same fields in the same order. Each also exposes a CREATOR that the platform calls to
 * rebuild instances. The outer parcel writes the playback list last through writeTypedList, which
 * calls PlaybacksBean.writeToParcel for each element, and reading it back uses
 * PlaybacksBean.CREATOR per element. Apart from that, the class has plain getters and setters with
 * no checks on values.
 */
package com.draremex.academy.network.databean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * Implements both Parcelable and Serializable, so an instance can be sent either way. The parcel
 * path uses the hand-written methods below, while Serializable uses default field serialization,
 * which skips the static CREATOR.
 */
public class PlayInfoVo implements Parcelable, Serializable {
    /**
     * The Android runtime looks up this factory by its exact public static name to recreate
     * instances. createFromParcel goes through the protected Parcel constructor, and newArray only
     * allocates an empty array of the requested size.
     */
    public static final Creator<PlayInfoVo> CREATOR = new Creator<PlayInfoVo>() {
        @Override
        public PlayInfoVo createFromParcel(Parcel in) {
            return new PlayInfoVo(in);
        }

        @Override
        public PlayInfoVo[] newArray(int size) {
            return new PlayInfoVo[size];
        }
    };

    private int businessStatus;
    private int categoryId;
    private String customerToken;
    private String customerUrl;
    private String externalId;
    private int externalType;
    private String externalUserId;
    private int interactiveMode;
    private String liveEndTime;
    private int liveId;
    private String liveName;
    private String liveStartTime;
    private int liveType;
    //直播状态 0：待直播，1：直播中，2：已结束 3暂停
    private int originStatus;
    private int playbackStatus;
    private String registerPlace;
    private String speakerName;
    private int subjectId;
    private int type;
    private int webcastId;

    /**
     * Nested recordings for this broadcast, possibly null. The list is both parcelled and
     * Java-serialized, so PlaybacksBean has to stay both Parcelable and Serializable.
     */
    private List<PlaybacksBean> playbacks;

    public int getBusinessStatus() {
        return businessStatus;
    }

    public void setBusinessStatus(int businessStatus) {
        this.businessStatus = businessStatus;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getCustomerToken() {
        return customerToken;
    }

    public void setCustomerToken(String customerToken) {
        this.customerToken = customerToken;
    }

    public String getCustomerUrl() {
        return customerUrl;
    }

    public void setCustomerUrl(String customerUrl) {
        this.customerUrl = customerUrl;
    }

    public String getExternalId() {
        return externalId;
    }

    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }

    public int getExternalType() {
        return externalType;
    }

    public void setExternalType(int externalType) {
        this.externalType = externalType;
    }

    public String getExternalUserId() {
        return externalUserId;
    }

    public void setExternalUserId(String externalUserId) {
        this.externalUserId = externalUserId;
    }

    public int getInteractiveMode() {
        return interactiveMode;
    }

    public void setInteractiveMode(int interactiveMode) {
        this.interactiveMode = interactiveMode;
    }

    public String getLiveEndTime() {
        return liveEndTime;
    }

    public void setLiveEndTime(String liveEndTime) {
        this.liveEndTime = liveEndTime;
    }

    public int getLiveId() {
        return liveId;
    }

    public void setLiveId(int liveId) {
        this.liveId = liveId;
    }

    public String getLiveName() {
        return liveName;
    }

    public void setLiveName(String liveName) {
        this.liveName = liveName;
    }

    public String getLiveStartTime() {
        return liveStartTime;
    }

    public void setLiveStartTime(String liveStartTime) {
        this.liveStartTime = liveStartTime;
    }

    public int getLiveType() {
        return liveType;
    }

    public void setLiveType(int liveType) {
        this.liveType = liveType;
    }

    public int getOriginStatus() {
        return originStatus;
    }

    public void setOriginStatus(int originStatus) {
        this.originStatus = originStatus;
    }

    public int getPlaybackStatus() {
        return playbackStatus;
    }

    public void setPlaybackStatus(int playbackStatus) {
        this.playbackStatus = playbackStatus;
    }

    public String getRegisterPlace() {
        return registerPlace;
    }

    public void setRegisterPlace(String registerPlace) {
        this.registerPlace = registerPlace;
    }

    public String getSpeakerName() {
        return speakerName;
    }

    public void setSpeakerName(String speakerName) {
        this.speakerName = speakerName;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getWebcastId() {
        return webcastId;
    }

    public void setWebcastId(int webcastId) {
        this.webcastId = webcastId;
    }

    public List<PlaybacksBean> getPlaybacks() {
        return playbacks;
    }

    public void setPlaybacks(List<PlaybacksBean> playbacks) {
        this.playbacks = playbacks;
    }

    /**
     * Leaves every int at zero and every String and the list at null, for callers that fill the
     * fields through setters.
     */
    public PlayInfoVo() {
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.businessStatus);
        dest.writeInt(this.categoryId);
        // writeString accepts null and readString gives it back as null, so unset text fields
        // survive the round trip.
        dest.writeString(this.customerToken);
        dest.writeString(this.customerUrl);
        dest.writeString(this.externalId);
        dest.writeInt(this.externalType);
        dest.writeString(this.externalUserId);
        dest.writeInt(this.interactiveMode);
        dest.writeString(this.liveEndTime);
        dest.writeInt(this.liveId);
        dest.writeString(this.liveName);
        dest.writeString(this.liveStartTime);
        dest.writeInt(this.liveType);
        dest.writeInt(this.originStatus);
        dest.writeInt(this.playbackStatus);
        dest.writeString(this.registerPlace);
        dest.writeString(this.speakerName);
        dest.writeInt(this.subjectId);
        dest.writeInt(this.type);
        dest.writeInt(this.webcastId);
        // Written last. writeTypedList records the element count, or a null marker, and then calls
        // writeToParcel on each PlaybacksBean, which is why the nested class must be Parcelable.
        dest.writeTypedList(this.playbacks);
    }

    /**
     * Reached through CREATOR. It consumes values in the order writeToParcel produced them, ints
     * with readInt and text with readString.
     */
    protected PlayInfoVo(Parcel in) {
        this.businessStatus = in.readInt();
        this.categoryId = in.readInt();
        this.customerToken = in.readString();
        this.customerUrl = in.readString();
        this.externalId = in.readString();
        this.externalType = in.readInt();
        this.externalUserId = in.readString();
        this.interactiveMode = in.readInt();
        this.liveEndTime = in.readString();
        this.liveId = in.readInt();
        this.liveName = in.readString();
        this.liveStartTime = in.readString();
        this.liveType = in.readInt();
        this.originStatus = in.readInt();
        this.playbackStatus = in.readInt();
        this.registerPlace = in.readString();
        this.speakerName = in.readString();
        this.subjectId = in.readInt();
        this.type = in.readInt();
        this.webcastId = in.readInt();
        // createTypedArrayList reads the count written by writeTypedList and builds each element
        // with PlaybacksBean.CREATOR, returning null when a null list was written.
        this.playbacks = in.createTypedArrayList(PlaybacksBean.CREATOR);
    }

    /**
     * Static so its CREATOR and Parcel constructor can build instances without an outer
     * PlayInfoVo, as createTypedArrayList requires. It is Serializable because the outer class
     * serializes the list that holds these.
     */
    public static class PlaybacksBean implements Parcelable,Serializable {
        public static final Creator<PlaybacksBean> CREATOR = new Creator<PlaybacksBean>() {
            @Override
            public PlaybacksBean createFromParcel(Parcel in) {
                return new PlaybacksBean(in);
            }

            @Override
            public PlaybacksBean[] newArray(int size) {
                return new PlaybacksBean[size];
            }
        };

        private String externalId;
        private String externalRecordId;
        private String externalUserId;
        private int id;
        private String recordEndTime;
        private String recordStartTime;
        private String rememberJoinUrl;
        private String rememberToken;
        private int totalTime;
        private int webcastId;
        /**
         * The only long field here. It is written and read with writeLong and readLong, so its
         * value is not limited to int range.
         */
        private long fileSize;
        private String offlinePackageUrl;

        public long getFileSize() {
            return fileSize;
        }

        public void setFileSize(long fileSize) {
            this.fileSize = fileSize;
        }

        public String getOfflinePackageUrl() {
            return offlinePackageUrl;
        }

        public void setOfflinePackageUrl(String offlinePackageUrl) {
            this.offlinePackageUrl = offlinePackageUrl;
        }


        public String getExternalId() {
            return externalId;
        }

        public void setExternalId(String externalId) {
            this.externalId = externalId;
        }

        public String getExternalRecordId() {
            return externalRecordId;
        }

        public void setExternalRecordId(String externalRecordId) {
            this.externalRecordId = externalRecordId;
        }

        public String getExternalUserId() {
            return externalUserId;
        }

        public void setExternalUserId(String externalUserId) {
            this.externalUserId = externalUserId;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getRecordEndTime() {
            return recordEndTime;
        }

        public void setRecordEndTime(String recordEndTime) {
            this.recordEndTime = recordEndTime;
        }

        public String getRecordStartTime() {
            return recordStartTime;
        }

        public void setRecordStartTime(String recordStartTime) {
            this.recordStartTime = recordStartTime;
        }

        public String getRememberJoinUrl() {
            return rememberJoinUrl;
        }

        public void setRememberJoinUrl(String rememberJoinUrl) {
            this.rememberJoinUrl = rememberJoinUrl;
        }

        public String getRememberToken() {
            return rememberToken;
        }

        public void setRememberToken(String rememberToken) {
            this.rememberToken = rememberToken;
        }

        public int getTotalTime() {
            return totalTime;
        }

        public void setTotalTime(int totalTime) {
            this.totalTime = totalTime;
        }

        public int getWebcastId() {
            return webcastId;
        }

        public void setWebcastId(int webcastId) {
            this.webcastId = webcastId;
        }

        public PlaybacksBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.externalId);
            dest.writeString(this.externalRecordId);
            dest.writeString(this.externalUserId);
            dest.writeInt(this.id);
            dest.writeString(this.recordEndTime);
            dest.writeString(this.recordStartTime);
            dest.writeString(this.rememberJoinUrl);
            dest.writeString(this.rememberToken);
            dest.writeInt(this.totalTime);
            dest.writeInt(this.webcastId);
            dest.writeString(this.offlinePackageUrl);
            // Written after the String, so the reader must call readLong only after reading
            // offlinePackageUrl; swapping the two would misread both.
            dest.writeLong(this.fileSize);
        }

        /**
         * Mirror of writeToParcel above, reading twelve values in the same order; any mismatch
         * shifts every field that follows it.
         */
        protected PlaybacksBean(Parcel in) {
            this.externalId = in.readString();
            this.externalRecordId = in.readString();
            this.externalUserId = in.readString();
            this.id = in.readInt();
            this.recordEndTime = in.readString();
            this.recordStartTime = in.readString();
            this.rememberJoinUrl = in.readString();
            this.rememberToken = in.readString();
            this.totalTime = in.readInt();
            this.webcastId = in.readInt();
            this.offlinePackageUrl = in.readString();
            this.fileSize = in.readLong();
        }
    }
}
