/*
 * A flat outline entry that can be passed both as a Parcelable and through Java serialization. For
 * a Parcel, writeToParcel writes the eight fields in declaration order and the protected Parcel
 * constructor reads them back in that same order. Serializable uses default field serialization,
 * since no custom hooks are defined. Any new field must go into both writeToParcel and the Parcel
 * constructor at the same position.
 */
package com.draremex.android.draremex.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class OutlineVosEntity implements Parcelable, Serializable {

	private int outlineId;
	private String name;
	private int sequence;
	private int parentId;
	private int initialId;
	/**
	 * outlineVos is a String, not a list, and writeString lets a null value come back as null.
	 */
	private String outlineVos;
	private int categoryId;
	private int subjectId;
	
	public void setOutlineId(int outlineId) {
		this.outlineId = outlineId;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setSequence(int sequence) {
		this.sequence = sequence;
	}
	public void setParentId(int parentId) {
		this.parentId = parentId;
	}
	public void setInitialId(int initialId) {
		this.initialId = initialId;
	}
	public void setOutlineVos(String outlineVos) {
		this.outlineVos = outlineVos;
	}
	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}
	public void setSubjectId(int subjectId) {
		this.subjectId = subjectId;
	}
	public int getOutlineId() {
		return outlineId;
	}
	public String getName() {
		return name;
	}
	public int getSequence() {
		return sequence;
	}
	public int getParentId() {
		return parentId;
	}
	public int getInitialId() {
		return initialId;
	}
	public String getOutlineVos() {
		return outlineVos;
	}
	public int getCategoryId() {
		return categoryId;
	}
	public int getSubjectId() {
		return subjectId;
	}
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.outlineId);
		dest.writeString(this.name);
		dest.writeInt(this.sequence);
		dest.writeInt(this.parentId);
		dest.writeInt(this.initialId);
		dest.writeString(this.outlineVos);
		dest.writeInt(this.categoryId);
		dest.writeInt(this.subjectId);
	}

	public OutlineVosEntity() {
	}

	/**
	 * Mirrors writeToParcel exactly, with ints and strings in the same sequence; a mismatch would
	 * shift every later value.
	 */
	protected OutlineVosEntity(Parcel in) {
		this.outlineId = in.readInt();
		this.name = in.readString();
		this.sequence = in.readInt();
		this.parentId = in.readInt();
		this.initialId = in.readInt();
		this.outlineVos = in.readString();
		this.categoryId = in.readInt();
		this.subjectId = in.readInt();
	}

	/**
	 * Required by the Parcelable contract; createFromParcel delegates to the Parcel constructor,
	 * and newArray allocates null slots.
	 */
	public static final Parcelable.Creator<OutlineVosEntity> CREATOR = new Parcelable.Creator<OutlineVosEntity>() {
		public OutlineVosEntity createFromParcel(Parcel source) {
			return new OutlineVosEntity(source);
		}

		public OutlineVosEntity[] newArray(int size) {
			return new OutlineVosEntity[size];
		}
	};
}
