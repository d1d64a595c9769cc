/*
 * Holds a list of subject entries along with the fields inherited from BaseInfo, and each entry
 * can be passed between Android components as a Parcelable. An entry is either built empty through
 * its public constructor and filled by setters, or rebuilt from a Parcel. In the second case
 * CREATOR calls the protected constructor, which reads the fields in the order writeToParcel wrote
 * them.
 */
package com.draremex.android.draremex.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SubjectInfo extends BaseInfo {

	private List<DataEntity> data;
	public void setData(List<DataEntity> data) {
		this.data = data;
	}

	public List<DataEntity> getData() {
		return data;
	}

	public static class DataEntity implements Parcelable {
		private int examNum;
		private String subjectName;
		private String subjectShortName;
		private int subjectId;
		private long updateDate;
		public void setExamNum(int examNum) {
			this.examNum = examNum;
		}
		public void setSubjectName(String subjectName) {
			this.subjectName = subjectName;
		}
		public void setSubjectShortName(String subjectShortName) {
			this.subjectShortName = subjectShortName;
		}
		public void setSubjectId(int subjectId) {
			this.subjectId = subjectId;
		}
		public void setUpdateDate(long updateDate) {
			this.updateDate = updateDate;
		}
		public int getExamNum() {
			return examNum;
		}
		public String getSubjectName() {
			return subjectName;
		}
		public String getSubjectShortName() {
			return subjectShortName;
		}
		public int getSubjectId() {
			return subjectId;
		}
		public long getUpdateDate() {
			return updateDate;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			// The order int, String, String, int, long must match DataEntity(Parcel) exactly. A
			// field added here has to be read back at the same position.
			dest.writeInt(this.examNum);
			dest.writeString(this.subjectName);
			dest.writeString(this.subjectShortName);
			dest.writeInt(this.subjectId);
			dest.writeLong(this.updateDate);
		}

		/**
		 * Empty constructor for building an entry through setters. Declaring the Parcel
		 * constructor removes the implicit default one, so this one must stay.
		 */
		public DataEntity() {
		}

		protected DataEntity(Parcel in) {
			this.examNum = in.readInt();
			this.subjectName = in.readString();
			this.subjectShortName = in.readString();
			this.subjectId = in.readInt();
			this.updateDate = in.readLong();
		}

		public static final Parcelable.Creator<DataEntity> CREATOR = new Parcelable.Creator<DataEntity>() {
			public DataEntity createFromParcel(Parcel source) {
				return new DataEntity(source);
			}

			public DataEntity[] newArray(int size) {
				return new DataEntity[size];
			}
		};
	}
}
