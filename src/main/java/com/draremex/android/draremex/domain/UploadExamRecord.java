/*
 * Describes one answered question for upload: an item id, a material marker, an optional parent
 * id, the chosen answer and an optional correctness marker. Four constructors cover the
 * combinations of with or without parentId and isCorrect. equals and hashCode compare all five
 * fields, so two records are equal only when every field matches.
 */
package com.draremex.android.draremex.domain;

public class UploadExamRecord {
	public UploadExamRecord(int itemId, String isMaterial, int parentId, String answer) {
		super();
		this.itemId = itemId;
		this.isMaterial = isMaterial;
		this.parentId = parentId;
		this.answer = answer;
	}
	
	public UploadExamRecord(int itemId, String isMaterial, int parentId, String answer, String isCorrect) {
		super();
		this.itemId = itemId;
		this.isMaterial = isMaterial;
		this.parentId = parentId;
		this.answer = answer;
		this.isCorrect = isCorrect;
	}
	
	/**
	 * Leaves parentId at 0 and isCorrect null. equals then matches such a record only against
	 * another with parentId 0 and a null isCorrect.
	 */
	public UploadExamRecord(int itemId, String isMaterial, String answer) {
		super();
		this.itemId = itemId;
		this.isMaterial = isMaterial;
		this.answer = answer;
	}
	
	public UploadExamRecord(int itemId, String isMaterial, String answer, String isCorrect) {
		super();
		this.itemId = itemId;
		this.isMaterial = isMaterial;
		this.answer = answer;
		this.isCorrect = isCorrect;
	}
	
	
	
	private int itemId;
	private String isMaterial;
	private int parentId;
	private String answer; //考生选择答案
	private String isCorrect;
	
	public String getAnswer() {
		return answer;
	}
	
	public void setAnswer(String answer) {
		this.answer = answer;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		UploadExamRecord that = (UploadExamRecord) o;

		if (itemId != that.itemId) return false;
		if (parentId != that.parentId) return false;
		// String fields are compared null-safely: two nulls count as equal, but a null and a
		// non-null do not.
		if (isMaterial != null ? !isMaterial.equals(that.isMaterial) : that.isMaterial != null) return false;
		if (answer != null ? !answer.equals(that.answer) : that.answer != null) return false;
		return !(isCorrect != null ? !isCorrect.equals(that.isCorrect) : that.isCorrect != null);

	}

	@Override
	public int hashCode() {
		// Uses the same five fields as equals, so equal records get equal hashes. For example,
		// itemId 1, parentId 0 and all strings null give 1, 31, 961, 29791, then 923521.
		int result = itemId;
		result = 31 * result + (isMaterial != null ? isMaterial.hashCode() : 0);
		result = 31 * result + parentId;
		result = 31 * result + (answer != null ? answer.hashCode() : 0);
		result = 31 * result + (isCorrect != null ? isCorrect.hashCode() : 0);
		return result;
	}

	@Override
	public String toString() {
		final StringBuffer sb = new StringBuffer("UploadExamRecord{");
		sb.append("answer='").append(answer).append('\'');
		sb.append(", itemId=").append(itemId);
		sb.append(", isMaterial='").append(isMaterial).append('\'');
		sb.append(", parentId=").append(parentId);
		sb.append(", isCorrect='").append(isCorrect).append('\'');
		sb.append('}');
		return sb.toString();
	}
}
