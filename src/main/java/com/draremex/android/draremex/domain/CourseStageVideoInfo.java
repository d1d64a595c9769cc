/*
 * Groups videos by chapter: each DataEntity holds a chapter name, an outline id, finished and
 * total counts, and a list of VideosEntity items. Only the video items and their exam points are
 * Parcelable and Serializable. A single video can therefore be handed through a Parcel, while the
 * chapter wrapper cannot. VideosEntity parcels its fields in a fixed order that differs from the
 * entries in CourseModuleInfo, so neither parcel format can be read with the other's CREATOR.
 */
package com.draremex.android.draremex.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class CourseStageVideoInfo extends BaseInfo {

    /**
     * Null until setData runs; the getter returns the stored list itself.
     */
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    /**
     * Chapter-level wrapper. finishedNum and total are stored as given and never recomputed from
     * the videos list, so nothing in this class keeps them in step with it.
     */
    public static class DataEntity {

        private String chapterName;
        private int finishedNum;
        private int outlineId;
        private int total;

        private List<VideosEntity> videos;

        public String getChapterName() {
            return chapterName;
        }

        public int getFinishedNum() {
            return finishedNum;
        }

        public int getOutlineId() {
            return outlineId;
        }

        public int getTotal() {
            return total;
        }

        public List<VideosEntity> getVideos() {
            return videos;
        }

        public void setChapterName(String chapterName) {
            this.chapterName = chapterName;
        }

        public void setFinishedNum(int finishedNum) {
            this.finishedNum = finishedNum;
        }

        public void setOutlineId(int outlineId) {
            this.outlineId = outlineId;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setVideos(List<VideosEntity> videos) {
            this.videos = videos;
        }

        /**
         * A video item carrying playback fields, exam points and a finished flag. It also holds
         * editModel, selected and position values, which travel with it through a parcel.
         */
        public static class VideosEntity implements Parcelable,Serializable {
            private int position;
            public boolean isEditModel() {
                return editModel;
            }

            public void setEditModel(boolean editModel) {
                this.editModel = editModel;
            }

            private boolean editModel;

            public int getPosition() {
                return position;
            }

            public void setPosition(int position) {
                this.position = position;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }

            private boolean selected;
            private int videoId;
            private boolean finished;
            private int duration;
            private int end;
            private int id;
            private String videoName;
            private String videoUrl;
            private String watchStatus;
            private int watchedTimes;
            private List<ExamPointsEntity> examPoints;

            /**
             * Parcel order here begins with position, then the editModel and selected bytes, and
             * places finished just before examPoints. writeToParcel follows the same sequence, and
             * the two must change together or later fields are read from the wrong offset.
             */
            protected VideosEntity(Parcel in) {
                position = in.readInt();
                editModel = in.readByte() != 0;
                selected = in.readByte() != 0;
                videoId = in.readInt();
                id = in.readInt();
                videoName = in.readString();
                watchStatus = in.readString();
                end = in.readInt();
                duration = in.readInt();
                videoUrl = in.readString();
                watchedTimes = in.readInt();
                // finished is read after watchedTimes and before the list, mirroring
                // writeToParcel.
                finished = in.readByte() != 0;
                // A list written as null by writeTypedList is rebuilt as null, so getExamPoints
                // may return null after a round trip.
                examPoints = in.createTypedArrayList(ExamPointsEntity.CREATOR);
            }

            /**
             * Rebuilds items from a parcel through the protected constructor; newArray returns an
             * array filled with nulls.
             */
            public static final Creator<VideosEntity> CREATOR = new Creator<VideosEntity>() {
                @Override
                public VideosEntity createFromParcel(Parcel in) {
                    return new VideosEntity(in);
                }

                @Override
                public VideosEntity[] newArray(int size) {
                    return new VideosEntity[size];
                }
            };

            /**
             * Lets an item be built empty and filled through setters; position starts at 0 and the
             * flags start false.
             */
            public VideosEntity() {
            }

            public int getDuration() {
                return duration;
            }

            public int getEnd() {
                return end;
            }

            public List<ExamPointsEntity> getExamPoints() {
                return examPoints;
            }

            /**
             * Reads the same finished field as isFinished, so the two always agree.
             */
            public boolean getFinished() {
                return finished;
            }

            public int getId() {
                return id;
            }

            public int getVideoId() {
                return videoId;
            }

            public String getVideoName() {
                return videoName;
            }

            public String getVideoUrl() {
                return videoUrl;
            }

            public String getWatchStatus() {
                return watchStatus;
            }

            public int getWatchedTimes() {
                return watchedTimes;
            }

            public boolean isFinished() {
                return finished;
            }

            public void setDuration(int duration) {
                this.duration = duration;
            }

            public void setEnd(int end) {
                this.end = end;
            }

            public void setExamPoints(List<ExamPointsEntity> examPoints) {
                this.examPoints = examPoints;
            }

            public void setFinished(boolean finished) {
                this.finished = finished;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setVideoId(int videoId) {
                this.videoId = videoId;
            }

            public void setVideoName(String videoName) {
                this.videoName = videoName;
            }

            public void setVideoUrl(String videoUrl) {
                this.videoUrl = videoUrl;
            }

            public void setWatchStatus(String watchStatus) {
                this.watchStatus = watchStatus;
            }

            public void setWatchedTimes(int watchedTimes) {
                this.watchedTimes = watchedTimes;
            }

            @Override
            public int describeContents() {
                // Zero because the parcel carries no file descriptors.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Writes in the same order the Parcel constructor reads. Each boolean goes out as
                // one byte, 1 or 0, and is decoded back by a nonzero test.
                dest.writeInt(position);
                dest.writeByte((byte) (editModel ? 1 : 0));
                dest.writeByte((byte) (selected ? 1 : 0));
                dest.writeInt(videoId);
                dest.writeInt(id);
                dest.writeString(videoName);
                dest.writeString(watchStatus);
                dest.writeInt(end);
                dest.writeInt(duration);
                dest.writeString(videoUrl);
                dest.writeInt(watchedTimes);
                dest.writeByte((byte) (finished ? 1 : 0));
                // Each exam point is written through the nested ExamPointsEntity.writeToParcel, so
                // its own order applies inside the list.
                dest.writeTypedList(examPoints);
            }

            /**
             * A separate type from the exam-point class nested in CourseModuleInfo, with its own
             * CREATOR. The two cannot be assigned to each other, even though both parcel a name
             * and then a position.
             */
            public static class ExamPointsEntity implements Parcelable,Serializable {
                private String pointName;
                private int pointPosition;

                /**
                 * Reads pointName and then pointPosition, the order writeToParcel uses.
                 */
                protected ExamPointsEntity(Parcel in) {
                    pointName = in.readString();
                    pointPosition = in.readInt();
                }

                public static final Creator<ExamPointsEntity> CREATOR = new Creator<ExamPointsEntity>() {
                    @Override
                    public ExamPointsEntity createFromParcel(Parcel in) {
                        return new ExamPointsEntity(in);
                    }

                    @Override
                    public ExamPointsEntity[] newArray(int size) {
                        return new ExamPointsEntity[size];
                    }
                };

                /**
                 * Lets points be built through the setters; pointName starts null and
                 * pointPosition starts at 0.
                 */
                public ExamPointsEntity() {
                }

                public String getPointName() {
                    return pointName;
                }

                public int getPointPosition() {
                    return pointPosition;
                }

                public void setPointName(String pointName) {
                    this.pointName = pointName;
                }

                public void setPointPosition(int pointPosition) {
                    this.pointPosition = pointPosition;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(pointName);
                    dest.writeInt(pointPosition);
                }
            }
        }
    }
}
