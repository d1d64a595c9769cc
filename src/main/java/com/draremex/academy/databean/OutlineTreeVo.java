/*
 * Serializable node of an outline tree. Each node carries its id, name and parent id, exam id
 * lists with matching counts, an optional statistics object, and child nodes of the same type.
 * Trees are built by setting children, and the only link from a child back to its parent is the
 * parentId number. Several accessor pairs read and write the same field under two names.
 */
package com.draremex.academy.databean;

import java.io.Serializable;
import java.util.List;

public class OutlineTreeVo implements Serializable{
	private int outlineId;
	private String outlineName;

	/**
	 * Held as text and stored as given; nothing here computes it from the counts.
	 */
	private String rightRate;
	private int sequence;
	private int hierarchyId;
	private int parentId;
	private int initialId;
	private int status;
	private int examCount;
	/**
	 * Holds Integer ids, while the filter, done and correct id lists hold Long, so comparing ids
	 * across these lists needs a conversion.
	 */
	private List<Integer> examIds;
	/**
	 * Each count is its own field, and the setters never sync it with its list, so examFilterCount
	 * can differ from examFilterIds.size().
	 */
	private int examFilterCount; //可以做的题目数目
	private List<Long> examFilterIds;
	private int doneExamCount; //记录已经做了的题目数目
	private List<Long> doneExamIds; //记录已经做了的题目id
	private int correctExamCount; //记录已经做了的正确的题目数目
	private List<Long> correctExamIds; //记录做了的正确的题目id
	/**
	 * Null until set, so walking the tree needs a null check before iterating.
	 */
	private List<OutlineTreeVo> children;
	private OutlineStatisticVo outlineStatisticVo;

	public OutlineTreeVo() {
	}

	/**
	 * Sets only the id and the name; every other field keeps its default of 0 or null.
	 */
	public OutlineTreeVo(int outlineId, String outlineName) {
		this.outlineId = outlineId;
		this.outlineName = outlineName;
	}

	public int getParentId() {
		return parentId;
	}

	public void setParentId(int mParentId) {
		this.parentId = mParentId;
	}

	public int getInitialId() {
		return initialId;
	}

	public void setInitialId(int initialId) {
		this.initialId = initialId;
	}

	/**
	 * Alias of getOutlineId: both read outlineId, so setId and setOutlineId overwrite each other.
	 */
	public int getId() {
		return outlineId;
	}

	public void setId(int id) {
		this.outlineId = id;
	}

	/**
	 * Alias of getOutlineName over the same outlineName field.
	 */
	public String getName() {
		return outlineName;
	}

	public void setName(String name) {
		this.outlineName = name;
	}

	public int getSequence() {
		return sequence;
	}

	public void setSequence(int sequence) {
		this.sequence = sequence;
	}

	public int getHierarchyId() {
		return hierarchyId;
	}

	public void setHierarchyId(int hierarchyId) {
		this.hierarchyId = hierarchyId;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getExamCount() {
		return examCount;
	}

	public void setExamCount(int examCount) {
		this.examCount = examCount;
	}

	public List<Integer> getExamIds() {
		return examIds;
	}

	public void setExamIds(List<Integer> examIds) {
		this.examIds = examIds;
	}

	public int getExamFilterCount() {
		return examFilterCount;
	}

	public void setExamFilterCount(int examFilterCount) {
		this.examFilterCount = examFilterCount;
	}

	public List<Long> getExamFilterIds() {
		return examFilterIds;
	}

	public void setExamFilterIds(List<Long> examFilterIds) {
		this.examFilterIds = examFilterIds;
	}

	public int getDoneExamCount() {
		return doneExamCount;
	}

	public void setDoneExamCount(int doneExamCount) {
		this.doneExamCount = doneExamCount;
	}

	public List<Long> getDoneExamIds() {
		return doneExamIds;
	}

	public void setDoneExamIds(List<Long> doneExamIds) {
		this.doneExamIds = doneExamIds;
	}

	public int getCorrectExamCount() {
		return correctExamCount;
	}

	public void setCorrectExamCount(int correctExamCount) {
		this.correctExamCount = correctExamCount;
	}

	public List<Long> getCorrectExamIds() {
		return correctExamIds;
	}

	public void setCorrectExamIds(List<Long> correctExamIds) {
		this.correctExamIds = correctExamIds;
	}

	public String getRightRate() {
		return rightRate;
	}

	public void setRightRate(String rightRate) {
		this.rightRate = rightRate;
	}

	public List<OutlineTreeVo> getChildren() {
		return children;
	}

	public void setChildren(List<OutlineTreeVo> children) {
		this.children = children;
	}

	public OutlineStatisticVo getOutlineStatisticVo() {
		return outlineStatisticVo;
	}

	public void setOutlineStatisticVo(OutlineStatisticVo outlineStatisticVo) {
		this.outlineStatisticVo = outlineStatisticVo;
	}

	public int getOutlineId() {
		return outlineId;
	}

	public void setOutlineId(int outlineId) {
		this.outlineId = outlineId;
	}

	public String getOutlineName() {
		return outlineName;
	}

	public void setOutlineName(String outlineName) {
		this.outlineName = outlineName;
	}


	/**
	 * Recurses into the children and outlineStatisticVo, so printing a root prints its whole
	 * subtree; the label mExamTitle shows the outlineName value.
	 */
	@Override
	public String toString() {
		return "OutlineTreeVo{" +
				"outlineId=" + outlineId +
				", mExamTitle='" + outlineName + '\'' +
				", parentId=" + parentId +
				", examIds=" + examIds +
				", outlineStatisticVo=" + outlineStatisticVo +
				", children=" + children +
				'}';
	}
}
