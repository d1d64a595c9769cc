/*
 * Node of an exam outline tree, carrying its place in the hierarchy, exam id lists with matching
 * counts for all, filtered, done and correct exams, a rate string and nested statistics. Nodes
 * link downward only through the children list; parentId and initialId are plain ids, not
 * references. Two accessor pairs reach each of outlineId and outlineName, so either name reads and
 * writes the same field.
 */
package com.draremex.academy.network.databean;

import java.io.Serializable;
import java.util.List;

/**
 * @desc 习题大纲树型结构
 */

public class ExamOutlineTreeVo implements Serializable {

    private int outlineId;  //大纲id
    private int sequence;   //大纲排序
    private String outlineName; //大纲名称
    private int hierarchyId;    //大纲层级
    private int parentId;   //上级大纲id
    private int initialId;  //最初大纲id
    private int status;   //大纲状态
    /**
     * Set apart from examIds, and no method here derives one from the other, so a caller that
     * changes the list must also change the count; the same holds for the filter, done and correct
     * count and list pairs.
     */
    private int examCount; //习题数量
    /**
     * Holds Integer ids, while the filtered, done and correct lists hold Long ids, so matching an
     * id across these lists needs a conversion.
     */
    private List<Integer> examIds;  //习题ID集合

    private int examFilterCount; //筛选习题数量
    private List<Long> examFilterIds;  //筛选习题ID集合

    private int doneExamCount; //已做习题数量
    private List<Long> doneExamIds;  //已做习题ID集合

    private int correctExamCount; //已做正确习题数量
    private List<Long> correctExamIds;  //已做正确习题ID集合

    /**
     * Kept as a string and never computed here from the done and correct counts.
     */
    private String rightRate;   //做题正确率
    private ExamOutlineStatisticVo outlineStatisticVo;  //大纲做题信息
    /**
     * Child nodes of the same type; toString walks into them, so its output grows with the whole
     * subtree.
     */
    private List<ExamOutlineTreeVo> children;   //子大纲

    public ExamOutlineTreeVo() {}

    /**
     * Sets only id and name; every other number stays 0, and every list and the statistics stay
     * null.
     */
    public ExamOutlineTreeVo(int outlineId,String outlineName){
        this.outlineId = outlineId;
        this.outlineName = outlineName;
    }

    /**
     * Reads the same field as getOutlineId, so both getters always agree.
     */
    public int getId() {
        return outlineId;
    }

    public void setId(int id) {
        this.outlineId = id;
    }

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

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public int getInitialId() {
        return initialId;
    }

    public void setInitialId(int initialId) {
        this.initialId = initialId;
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

    public List<ExamOutlineTreeVo> getChildren() {
        return children;
    }

    public void setChildren(List<ExamOutlineTreeVo> children) {
        this.children = children;
    }

    public ExamOutlineStatisticVo getOutlineStatisticVo() {
        return outlineStatisticVo;
    }

    public void setOutlineStatisticVo(ExamOutlineStatisticVo outlineStatisticVo) {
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

    @Override
    public String toString() {
        // Labels the name as mExamTitle and leaves out the counts, the rate and the hierarchy
        // fields; the statistics part prints through that object's own toString.
        return "ExamOutlineTreeVo{" +
                "outlineId=" + outlineId +
                ", mExamTitle='" + outlineName + '\'' +
                ", parentId=" + parentId +
                ", examIds=" + examIds +
                ", outlineStatisticVo=" + outlineStatisticVo +
                ", children=" + children +
                '}';
    }
}
