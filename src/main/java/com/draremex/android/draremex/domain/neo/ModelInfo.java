/*
 * Groups ModuleListEntity records two levels deep: a list of DataEntity items, each pairing a year
 * string with its own list of modules. Only the innermost ModuleListEntity can be written to and
 * read from an Android Parcel. Its writeToParcel and Parcel constructor must handle the same seven
 * fields in the same order. isLive turns the numeric type into a yes/no answer.
 */
package com.draremex.android.draremex.domain.neo;

import android.os.Parcel;
import android.os.Parcelable;

import com.draremex.android.draremex.domain.BaseInfo;

import java.util.List;

public class ModelInfo extends BaseInfo {

    /**
     * Null until setData is called; setData keeps the caller's list reference, so later changes to
     * that list show through getData.
     */
    private List<DataEntity> data;

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * Not Parcelable, unlike its nested ModuleListEntity, so a whole DataEntity cannot be put into
     * a Parcel as it stands.
     */
    public static class DataEntity {

        private String year;
        private List<ModuleListEntity> moduleList;

        public void setYear(String year) {
            this.year = year;
        }

        public void setModuleList(List<ModuleListEntity> moduleList) {
            this.moduleList = moduleList;
        }

        public String getYear() {
            return year;
        }

        public List<ModuleListEntity> getModuleList() {
            return moduleList;
        }

        /**
         * Unset int fields stay 0 and unset strings stay null, and both pass through a parcel
         * round trip unchanged.
         */
        public static class ModuleListEntity implements Parcelable {
            /*progress (integer, optional): 进度 ,*/
            private int progress;
            /*id (integer, optional): id ,*/
            private int id;
            /*suitableDate (string, optional): 适合时间 ,*/
            private String suitableDate;
            /*goodsCatalogName (string, optional): 文件夹名称 ,*/
            private String goodsCatalogName;
            /*teachersName (string, optional): 讲师名称 ,*/
            private String teachersName;
            /*type (integer, optional): 0：录播  1：直播 ,*/
            private int type;
            /*classNum (integer, optional): 节数 ,*/
            private int classNum;

            public void setProgress(int progress) {
                this.progress = progress;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setSuitableDate(String suitableDate) {
                this.suitableDate = suitableDate;
            }

            public void setGoodsCatalogName(String goodsCatalogName) {
                this.goodsCatalogName = goodsCatalogName;
            }

            public void setTeachersName(String teachersName) {
                this.teachersName = teachersName;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setClassNum(int classNum) {
                this.classNum = classNum;
            }


            public int getProgress() {
                return progress;
            }

            public int getId() {
                return id;
            }

            public String getSuitableDate() {
                return suitableDate;
            }

            public String getGoodsCatalogName() {
                return goodsCatalogName;
            }

            public String getTeachersName() {
                return teachersName;
            }

            public int getType() {
                return type;
            }

            public int getClassNum() {
                return classNum;
            }

            /**
             * True only when type equals 1: type 0 gives false, and so does any other value such
             * as 2.
             */
            public boolean isLive() {
                return getType() == 1;
            }

            /**
             * Returns 0 because only ints and strings are written, never file descriptors.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes values by position with no names or tags, ints and strings interleaved. The
             * Parcel constructor below reads them back in exactly this order, so adding, removing
             * or reordering a field here needs the same change there.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.progress);
                dest.writeInt(this.id);
                dest.writeString(this.suitableDate);
                dest.writeString(this.goodsCatalogName);
                dest.writeString(this.teachersName);
                dest.writeInt(this.type);
                dest.writeInt(this.classNum);
            }

            public ModuleListEntity() {
            }

            /**
             * Reads the seven values in the order writeToParcel wrote them; a null string written
             * by writeString comes back as null from readString.
             */
            protected ModuleListEntity(Parcel in) {
                this.progress = in.readInt();
                this.id = in.readInt();
                this.suitableDate = in.readString();
                this.goodsCatalogName = in.readString();
                this.teachersName = in.readString();
                this.type = in.readInt();
                this.classNum = in.readInt();
            }

            /**
             * Android parceling looks up this public static CREATOR field to rebuild
             * ModuleListEntity objects; newArray only allocates an array of nulls of the given
             * size.
             */
            public static final Parcelable.Creator<ModuleListEntity> CREATOR = new Parcelable.Creator<ModuleListEntity>() {
                @Override
                public ModuleListEntity createFromParcel(Parcel source) {
                    return new ModuleListEntity(source);
                }

                @Override
                public ModuleListEntity[] newArray(int size) {
                    return new ModuleListEntity[size];
                }
            };
        }
    }
}
