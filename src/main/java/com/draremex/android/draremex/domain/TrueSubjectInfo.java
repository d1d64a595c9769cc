/*
 * Holds a list of paper entries along with the fields inherited from BaseInfo. Each entry is
 * flagged with whether the paper has already been done and carries scores, counts and timing.
 * Entries are Parcelable: writeToParcel and the protected Parcel constructor walk the twelve
 * fields in one shared order. CREATOR, also returned by getCREATOR, rebuilds entries or arrays
 * from a Parcel.
 */
package com.draremex.android.draremex.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TrueSubjectInfo extends BaseInfo {

	private List<DataEntity> data;

	public void setData(List<DataEntity> data) {
		this.data = data;
	}

	public List<DataEntity> getData() {
		return data;
	}

	public static class DataEntity implements Parcelable {

		/** 是否已做过 */
		private boolean hasDone;

		private int paperId;
		private int categoryId;
		private int subjectId;
		private String title;
		private int examquestionNum;
		/**
		 * score and correctRate are doubles and travel as doubles in the parcel, while avgScore is
		 * a String.
		 */
		private double score;
		private String avgScore;
		private int adviseAnswerTime;
		private int testCusNum;
		private double correctRate;
		private int hasdoneNum;

		/**
		 * Static accessor that returns the same CREATOR instance declared at the bottom of the
		 * class.
		 */
		public static Creator<DataEntity> getCREATOR() {
			return CREATOR;
		}

		public boolean isHasDone() {
			return hasDone;
		}

		public void setHasDone(boolean hasDone) {
			this.hasDone = hasDone;
		}

		public String getAvgScore() {
			return avgScore;
		}

		public void setAvgScore(String avgScore) {
			this.avgScore = avgScore;
		}

		public void setPaperId(int paperId) {
			this.paperId = paperId;
		}

		public void setCategoryId(int categoryId) {
			this.categoryId = categoryId;
		}

		public void setSubjectId(int subjectId) {
			this.subjectId = subjectId;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public void setExamquestionNum(int examquestionNum) {
			this.examquestionNum = examquestionNum;
		}

		public void setScore(double score) {
			this.score = score;
		}

		public void setAdviseAnswerTime(int adviseAnswerTime) {
			this.adviseAnswerTime = adviseAnswerTime;
		}

		public void setTestCusNum(int testCusNum) {
			this.testCusNum = testCusNum;
		}

		public void setCorrectRate(double correctRate) {
			this.correctRate = correctRate;
		}

		public void setHasdoneNum(int hasdoneNum) {
			this.hasdoneNum = hasdoneNum;
		}

		public int getPaperId() {
			return paperId;
		}

		public int getCategoryId() {
			return categoryId;
		}

		public int getSubjectId() {
			return subjectId;
		}

		public String getTitle() {
			return title;
		}

		public int getExamquestionNum() {
			return examquestionNum;
		}

		public double getScore() {
			return score;
		}

		public int getAdviseAnswerTime() {
			return adviseAnswerTime;
		}

		public int getTestCusNum() {
			return testCusNum;
		}

		public double getCorrectRate() {
			return correctRate;
		}

		public int getHasdoneNum() {
			return hasdoneNum;
		}

		/**
		 * No-arg constructor for building entries through setters. It is needed because declaring
		 * the Parcel constructor suppresses the implicit default one.
		 */
		public DataEntity() {
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			// The boolean is stored as one byte, 1 for true and 0 for false, because Parcel has no
			// boolean write on older API levels. The read side treats any non-zero byte as true.
			dest.writeByte(hasDone ? (byte) 1 : (byte) 0);
			// The remaining writes are int, int, int, String, int, double, String, int, int,
			// double, int. DataEntity(Parcel) must read the same types in the same order, or every
			// following field is filled from the wrong bytes.
			dest.writeInt(this.paperId);
			dest.writeInt(this.categoryId);
			dest.writeInt(this.subjectId);
			dest.writeString(this.title);
			dest.writeInt(this.examquestionNum);
			dest.writeDouble(this.score);
			dest.writeString(this.avgScore);
			dest.writeInt(this.adviseAnswerTime);
			dest.writeInt(this.testCusNum);
			dest.writeDouble(this.correctRate);
			dest.writeInt(this.hasdoneNum);
		}

		protected DataEntity(Parcel in) {
			// hasDone is read first because it was written first. For example, a written 1 gives
			// true and a written 0 gives false.
			this.hasDone = in.readByte() != 0;
			this.paperId = in.readInt();
			this.categoryId = in.readInt();
			this.subjectId = in.readInt();
			this.title = in.readString();
			this.examquestionNum = in.readInt();
			this.score = in.readDouble();
			this.avgScore = in.readString();
			this.adviseAnswerTime = in.readInt();
			this.testCusNum = in.readInt();
			this.correctRate = in.readDouble();
			this.hasdoneNum = in.readInt();
		}

		public static final Creator<DataEntity> CREATOR = new Creator<DataEntity>() {
			public DataEntity createFromParcel(Parcel source) {
				return new DataEntity(source);
			}

			public DataEntity[] newArray(int size) {
				return new DataEntity[size];
			}
		};
	}
}
