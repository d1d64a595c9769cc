/*
 * Models a video play-info response as a four-level tree. The outer bean carries category,
 * subject, exam year, catalog id and last watch point, plus one play-info bean with the audio url,
 * default CDN, duration, id, name and a list of lines. Each line has a CDN, a domain and a list of
 * qualities, and each quality is a label and a url. Every level implements Parcelable and
 * Serializable, and each writeToParcel and Parcel constructor pair must write and read the same
 * fields in the same order, handing nested levels to their own CREATOR.
 */
package com.draremex.academy.network.databean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VideoInfoVo implements Parcelable, Serializable {

    private int categoryId;
    private String examYear;
    private int goodsCatalogVideoId;
    private int lastWatchPoint;
    private int subjectId;
    private VideoPlayInfoDtoBean videoPlayInfoDto;

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getExamYear() {
        return examYear;
    }

    public void setExamYear(String examYear) {
        this.examYear = examYear;
    }

    public int getGoodsCatalogVideoId() {
        return goodsCatalogVideoId;
    }

    public void setGoodsCatalogVideoId(int goodsCatalogVideoId) {
        this.goodsCatalogVideoId = goodsCatalogVideoId;
    }

    public int getLastWatchPoint() {
        return lastWatchPoint;
    }

    public void setLastWatchPoint(int lastWatchPoint) {
        this.lastWatchPoint = lastWatchPoint;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public VideoPlayInfoDtoBean getVideoPlayInfoDto() {
        return videoPlayInfoDto;
    }

    public void setVideoPlayInfoDto(VideoPlayInfoDtoBean videoPlayInfoDto) {
        this.videoPlayInfoDto = videoPlayInfoDto;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here is a wire format shared with the Parcel constructor below. A new field must
     * be added at the same position in both, or every later value is read into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.categoryId);
        dest.writeString(this.examYear);
        dest.writeInt(this.goodsCatalogVideoId);
        dest.writeInt(this.lastWatchPoint);
        dest.writeInt(this.subjectId);
        // writeParcelable records the nested bean's class name before its contents so the reader
        // can find its CREATOR; a null bean comes back as null.
        dest.writeParcelable(this.videoPlayInfoDto, flags);
    }

    /**
     * Public no-arg constructor for building the bean empty and filling it through the setters.
     */
    public VideoInfoVo() {
    }

    protected VideoInfoVo(Parcel in) {
        this.categoryId = in.readInt();
        this.examYear = in.readString();
        this.goodsCatalogVideoId = in.readInt();
        this.lastWatchPoint = in.readInt();
        this.subjectId = in.readInt();
        // The nested type's class loader is passed so its class and CREATOR can be resolved while
        // unparceling.
        this.videoPlayInfoDto = in.readParcelable(VideoPlayInfoDtoBean.class.getClassLoader());
    }

    /**
     * Static CREATOR required by the Parcelable contract; Android looks it up by name to rebuild
     * instances, and newArray only allocates an empty typed array.
     */
    public static final Parcelable.Creator<VideoInfoVo> CREATOR = new Parcelable.Creator<VideoInfoVo>() {
        @Override
        public VideoInfoVo createFromParcel(Parcel source) {
            return new VideoInfoVo(source);
        }

        @Override
        public VideoInfoVo[] newArray(int size) {
            return new VideoInfoVo[size];
        }
    };

    /**
     * Static nested, so it holds no reference to an outer VideoInfoVo and can be parceled or
     * serialized on its own.
     */
    public static class VideoPlayInfoDtoBean implements Parcelable, Serializable {

        private String audioUrl;
        private String defaultCdn;
        private int duration;
        private int videoId;
        private String videoName;
        private List<LinesBean> lines;

        public String getAudioUrl() {
            return audioUrl;
        }

        public void setAudioUrl(String audioUrl) {
            this.audioUrl = audioUrl;
        }

        public String getDefaultCdn() {
            return defaultCdn;
        }

        public void setDefaultCdn(String defaultCdn) {
            this.defaultCdn = defaultCdn;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public int getVideoId() {
            return videoId;
        }

        public void setVideoId(int videoId) {
            this.videoId = videoId;
        }

        public String getVideoName() {
            return videoName;
        }

        public void setVideoName(String videoName) {
            this.videoName = videoName;
        }

        public List<LinesBean> getLines() {
            return lines;
        }

        public void setLines(List<LinesBean> lines) {
            this.lines = lines;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.audioUrl);
            dest.writeString(this.defaultCdn);
            dest.writeInt(this.duration);
            dest.writeInt(this.videoId);
            dest.writeString(this.videoName);
            // writeList writes the size and then each element with a type marker, so every
            // LinesBean is marshalled through its own writeToParcel.
            dest.writeList(this.lines);
        }

        public VideoPlayInfoDtoBean() {
        }

        protected VideoPlayInfoDtoBean(Parcel in) {
            this.audioUrl = in.readString();
            this.defaultCdn = in.readString();
            this.duration = in.readInt();
            this.videoId = in.readInt();
            this.videoName = in.readString();
            // The list is created before readList fills it, so lines is never null after
            // unparceling, even when the sender's list was.
            this.lines = new ArrayList<LinesBean>();
            in.readList(this.lines, LinesBean.class.getClassLoader());
        }

        /**
         * Same contract as the outer CREATOR, rebuilding this level through its protected Parcel
         * constructor.
         */
        public static final Creator<VideoPlayInfoDtoBean> CREATOR = new Creator<VideoPlayInfoDtoBean>() {
            @Override
            public VideoPlayInfoDtoBean createFromParcel(Parcel source) {
                return new VideoPlayInfoDtoBean(source);
            }

            @Override
            public VideoPlayInfoDtoBean[] newArray(int size) {
                return new VideoPlayInfoDtoBean[size];
            }
        };

        /**
         * Pairs a cdn and a domain string with a list of qualities; parceled in the order cdn,
         * domain, qualities.
         */
        public static class LinesBean implements Parcelable, Serializable {

            private String cdn;
            private String domain;
            private List<QualitiesBean> qualities;

            public String getCdn() {
                return cdn;
            }

            public void setCdn(String cdn) {
                this.cdn = cdn;
            }

            public String getDomain() {
                return domain;
            }

            public void setDomain(String domain) {
                this.domain = domain;
            }

            public List<QualitiesBean> getQualities() {
                return qualities;
            }

            public void setQualities(List<QualitiesBean> qualities) {
                this.qualities = qualities;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.cdn);
                dest.writeString(this.domain);
                // Uses the same list scheme as lines above, so each QualitiesBean travels through
                // its own writeToParcel.
                dest.writeList(this.qualities);
            }

            public LinesBean() {
            }

            protected LinesBean(Parcel in) {
                this.cdn = in.readString();
                this.domain = in.readString();
                // As with lines, qualities is created first, so it is never null after
                // unparceling.
                this.qualities = new ArrayList<QualitiesBean>();
                in.readList(this.qualities, QualitiesBean.class.getClassLoader());
            }

            public static final Parcelable.Creator<LinesBean> CREATOR = new Parcelable.Creator<LinesBean>() {
                @Override
                public LinesBean createFromParcel(Parcel source) {
                    return new LinesBean(source);
                }

                @Override
                public LinesBean[] newArray(int size) {
                    return new LinesBean[size];
                }
            };

            /**
             * Leaf of the tree: two strings with no nested parcelables, written and read in the
             * order quality then url.
             */
            public static class QualitiesBean implements Parcelable, Serializable {

                private String quality;
                private String url;

                public String getQuality() {
                    return quality;
                }

                public void setQuality(String quality) {
                    this.quality = quality;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                /**
                 * Returns 0 like every level here, since none of these beans holds a file
                 * descriptor.
                 */
                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.quality);
                    dest.writeString(this.url);
                }

                public QualitiesBean() {
                }

                protected QualitiesBean(Parcel in) {
                    this.quality = in.readString();
                    this.url = in.readString();
                }

                public static final Parcelable.Creator<QualitiesBean> CREATOR = new Parcelable.Creator<QualitiesBean>() {
                    @Override
                    public QualitiesBean createFromParcel(Parcel source) {
                        return new QualitiesBean(source);
                    }

                    @Override
                    public QualitiesBean[] newArray(int size) {
                        return new QualitiesBean[size];
                    }
                };
            }
        }
    }
}
