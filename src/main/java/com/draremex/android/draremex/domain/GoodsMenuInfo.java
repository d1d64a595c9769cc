/*
 * Carries goods data in three nested Parcelable levels: each DataEntity holds a category id and a
 * list of GoodsEntity, each GoodsEntity holds a list of SubjectsEntity, and each SubjectsEntity
 * holds one WatchRecord. GoodsMenuInfo itself is not Parcelable and only carries the list of
 * DataEntity. At each level writeToParcel writes the fields in a fixed order, and the protected
 * Parcel constructor reads them back in that same order. Nested lists go through writeTypedList
 * and come back through createTypedArrayList, using the child type's CREATOR. Adding or reordering
 * a field means changing both methods of that class together, or every later value is read
 * misaligned.
 */
package com.draremex.android.draremex.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class GoodsMenuInfo extends BaseInfo {

    /**
     * Null until setData is called; the list is stored and returned by reference, not copied.
     */
    private List<DataEntity> data;

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * Parcels as the typed goods list followed by categoryId; for example, two goods and category
     * 5 are written as a count of 2, then each GoodsEntity's fields in turn, then 5.
     */
    public static class DataEntity implements Parcelable{
        private List<GoodsEntity> goods;
        private int categoryId;

        public void setGoods(List<GoodsEntity> goods) {
            this.goods = goods;
        }

        public void setCategoryId(int categoryId) {
            this.categoryId = categoryId;
        }

        public List<GoodsEntity> getGoods() {
            return goods;
        }

        public int getCategoryId() {
            return categoryId;
        }

        @Override
        public int describeContents() {
            // Reports no special contents such as file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeTypedList writes the list size, or -1 for a null list, and then each element's
            // own writeToParcel output, so a null goods list comes back as null rather than empty.
            dest.writeTypedList(goods);
            dest.writeInt(categoryId);
        }

        public DataEntity() {
        }

        protected DataEntity(Parcel in) {
            // Must read in exactly the order writeToParcel wrote, goods list first and then
            // categoryId; createTypedArrayList returns null for the -1 size marker.
            this.goods = in.createTypedArrayList(GoodsEntity.CREATOR);
            this.categoryId = in.readInt();
        }

        /**
         * Required by the Parcelable contract; createFromParcel delegates to the protected Parcel
         * constructor, and newArray only allocates an array of null slots.
         */
        public static final Parcelable.Creator<DataEntity> CREATOR = new Parcelable.Creator<DataEntity>() {
            public DataEntity createFromParcel(Parcel source) {
                return new DataEntity(source);
            }

            public DataEntity[] newArray(int size) {
                return new DataEntity[size];
            }
        };

        /**
         * One goods entry with scalar fields and a nested subjects list; its parcel layout is its
         * eleven fields in declaration order, with old stored as a byte.
         */
        public static class GoodsEntity implements Parcelable{
            private boolean old;
            private int goodsId;
            private String goodsName;
            private String goodsImageUrl;
            private int own;
            /**
             * price and originalPrice are kept as strings, so this class does no numeric parsing
             * or rounding on them.
             */
            private String price;
            private String originalPrice;
            private int type;
            private String catalogNum;
            private int goodsKind;
            private List<SubjectsEntity> subjects;

            public void setOld(boolean old) {
                this.old = old;
            }

            public void setGoodsId(int goodsId) {
                this.goodsId = goodsId;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public void setGoodsImageUrl(String goodsImageUrl) {
                this.goodsImageUrl = goodsImageUrl;
            }

            public void setOwn(int own) {
                this.own = own;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setOriginalPrice(String originalPrice) {
                this.originalPrice = originalPrice;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setCatalogNum(String catalogNum) {
                this.catalogNum = catalogNum;
            }

            public void setGoodsKind(int goodsKind) {
                this.goodsKind = goodsKind;
            }

            public void setSubjects(List<SubjectsEntity> subjects) {
                this.subjects = subjects;
            }

            public boolean isOld() {
                return old;
            }

            public int getGoodsId() {
                return goodsId;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public String getGoodsImageUrl() {
                return goodsImageUrl;
            }

            public int getOwn() {
                return own;
            }

            public String getPrice() {
                return price;
            }

            public String getOriginalPrice() {
                return originalPrice;
            }

            public int getType() {
                return type;
            }

            public String getCatalogNum() {
                return catalogNum;
            }

            public int getGoodsKind() {
                return goodsKind;
            }

            public List<SubjectsEntity> getSubjects() {
                return subjects;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // old is encoded as 1 for true and 0 for false; the constructor treats any nonzero
                // byte as true.
                dest.writeByte(isOld() ? (byte) 1 : (byte) 0);
                dest.writeInt(this.goodsId);
                dest.writeString(this.goodsName);
                dest.writeString(this.goodsImageUrl);
                dest.writeInt(this.own);
                dest.writeString(this.price);
                dest.writeString(this.originalPrice);
                dest.writeInt(this.type);
                dest.writeString(this.catalogNum);
                dest.writeInt(this.goodsKind);
                // The subjects list goes last, so the constructor must read it after goodsKind; a
                // null list is written as size -1 and read back as null.
                dest.writeTypedList(subjects);
            }

            public GoodsEntity() {
            }

            /**
             * Reads the same eleven values in the same order as writeToParcel; reading one out of
             * order would shift every later field.
             */
            protected GoodsEntity(Parcel in) {
                this.old = in.readByte() != 0;
                this.goodsId = in.readInt();
                this.goodsName = in.readString();
                this.goodsImageUrl = in.readString();
                this.own = in.readInt();
                this.price = in.readString();
                this.originalPrice = in.readString();
                this.type = in.readInt();
                this.catalogNum = in.readString();
                this.goodsKind = in.readInt();
                this.subjects = in.createTypedArrayList(SubjectsEntity.CREATOR);
            }

            /**
             * DataEntity's Parcel constructor passes this creator to createTypedArrayList to
             * rebuild each element of the goods list.
             */
            public static final Parcelable.Creator<GoodsEntity> CREATOR = new Parcelable.Creator<GoodsEntity>() {
                public GoodsEntity createFromParcel(Parcel source) {
                    return new GoodsEntity(source);
                }

                public GoodsEntity[] newArray(int size) {
                    return new GoodsEntity[size];
                }
            };

            /**
             * One subject under a goods entry; it parcels seven scalar fields followed by a nested
             * WatchRecord written through writeParcelable.
             */
            public static class SubjectsEntity implements Parcelable{
                private int id;
                private int subjectId;
                private String subjectName;
                private String subjectImageUrl;

                private int moduleCount;
                /**
                 * Held as a long and moved with writeLong and readLong, so its full 64-bit range
                 * survives the parcel.
                 */
                private long lastUpdateTime;
                private int catelogType;

                /**
                 * May be null; the getter and setter pass the reference through unchanged.
                 */
                private WatchRecord watchRecord;

                public void setId(int id) {
                    this.id = id;
                }

                public void setSubjectId(int subjectId) {
                    this.subjectId = subjectId;
                }

                public void setSubjectName(String subjectName) {
                    this.subjectName = subjectName;
                }

                public void setSubjectImageUrl(String subjectImageUrl) {
                    this.subjectImageUrl = subjectImageUrl;
                }


                public void setModuleCount(int moduleCount) {
                    this.moduleCount = moduleCount;
                }

                public void setLastUpdateTime(long lastUpdateTime) {
                    this.lastUpdateTime = lastUpdateTime;
                }

                public void setCatelogType(int catelogType) {
                    this.catelogType = catelogType;
                }

                public int getId() {
                    return id;
                }

                public int getSubjectId() {
                    return subjectId;
                }

                public String getSubjectName() {
                    return subjectName;
                }

                public String getSubjectImageUrl() {
                    return subjectImageUrl;
                }


                public int getModuleCount() {
                    return moduleCount;
                }

                public long getLastUpdateTime() {
                    return lastUpdateTime;
                }

                public int getCatelogType() {
                    return catelogType;
                }

                public WatchRecord getWatchRecord() {
                    return watchRecord;
                }

                public void setWatchRecord(WatchRecord watchRecord) {
                    this.watchRecord = watchRecord;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeInt(this.id);
                    dest.writeInt(this.subjectId);
                    dest.writeString(this.subjectName);
                    dest.writeString(this.subjectImageUrl);

                    dest.writeInt(this.moduleCount);
                    dest.writeLong(this.lastUpdateTime);
                    dest.writeInt(this.catelogType);
                    // writeParcelable records the object's class name before its contents, or a
                    // null marker when watchRecord is null, so a missing record comes back as
                    // null.
                    dest.writeParcelable(this.watchRecord, flags);
                }

                public SubjectsEntity() {
                }

                protected SubjectsEntity(Parcel in) {
                    this.id = in.readInt();
                    this.subjectId = in.readInt();
                    this.subjectName = in.readString();
                    this.subjectImageUrl = in.readString();

                    this.moduleCount = in.readInt();
                    this.lastUpdateTime = in.readLong();
                    this.catelogType = in.readInt();
                    // The WatchRecord class loader lets readParcelable resolve the class name
                    // written by writeParcelable; this read must stay last to match the write
                    // order.
                    this.watchRecord = in.readParcelable(WatchRecord.class.getClassLoader());
                }

                /**
                 * GoodsEntity's Parcel constructor passes this creator to createTypedArrayList
                 * when it rebuilds the subjects list.
                 */
                public static final Parcelable.Creator<SubjectsEntity> CREATOR = new Parcelable.Creator<SubjectsEntity>() {
                    public SubjectsEntity createFromParcel(Parcel source) {
                        return new SubjectsEntity(source);
                    }

                    public SubjectsEntity[] newArray(int size) {
                        return new SubjectsEntity[size];
                    }
                };
            }
        }
    }
}
