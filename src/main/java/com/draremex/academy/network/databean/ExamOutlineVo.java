/*
 * Outline node with paging, star level, year count, score, category and subject ids, a display
 * flag and nested children. Identity comes from six int fields in equals and hashCode. The name is
 * stored twice, in outlineName and name, and the getters prefer outlineName and fall back to name.
 */
package com.draremex.academy.network.databean;

import java.io.Serializable;
import java.util.List;

public class ExamOutlineVo implements Serializable {

    private int outlineId;
    private String outlineName;
    /**
     * Second copy of the name, read only when outlineName is null.
     */
    private String name;
    private int sequence;
    private int parentId;
    private int initialId;
    private int status;
    private int pageStartNo;
    private int pageEndNo;
    private int starLevel;
    private int yearCount;
    private double score;
    private int categoryId;
    private int subjectId;
    /** 是否显示解析/视频 **/
    private int showOutlinePage;

    private List<ExamOutlineVo> children;

    /**
     * Compares only outlineId, sequence, parentId, initialId, categoryId and subjectId; two nodes
     * that differ only in name, status, pages, score or children are equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj == null || getClass() != obj.getClass()) {
            return false;
        } else {
            ExamOutlineVo outlineVo = (ExamOutlineVo) obj;
            if (outlineId != outlineVo.outlineId) {
                return false;
            } else if (sequence != outlineVo.sequence) {
                return false;
            } else if (parentId != outlineVo.parentId) {
                return false;
            } else if (initialId != outlineVo.initialId) {
                return false;
            } else if (categoryId != outlineVo.categoryId) {
                return false;
            } else if (subjectId != outlineVo.subjectId) {
                return false;
            }
        }
        return true;
    }

    /**
     * Mixes the same six fields as equals with multiplier 31, so equal objects get equal hashes;
     * for outlineId 1 and the rest 0 the result is 28629151. Large ids wrap around in int
     * arithmetic without error.
     */
    @Override
    public int hashCode() {
        int result = outlineId;
        result = 31 * result + sequence;
        result = 31 * result + parentId;
        result = 31 * result + initialId;
        result = 31 * result + categoryId;
        result = 31 * result + subjectId;
        return result;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getPageEndNo() {
        return pageEndNo;
    }

    public void setPageEndNo(int pageEndNo) {
        this.pageEndNo = pageEndNo;
    }

    public int getPageStartNo() {
        return pageStartNo;
    }

    public void setPageStartNo(int pageStartNo) {
        this.pageStartNo = pageStartNo;
    }

    /**
     * If outlineName is set it wins; otherwise name is returned, which may itself be null.
     */
    public String getName() {
        return outlineName != null ? outlineName : name;
    }

    /**
     * Writes both copies, so the two getters agree afterwards.
     */
    public void setName(String name) {
        this.name = name;
        this.outlineName = name;
    }

    public void setOutlineId(int outlineId) {
        this.outlineId = outlineId;
    }

    /**
     * Writes only outlineName, and name keeps its old value. Both getters return the new value
     * unless it is null, in which case both fall back to name.
     */
    public void setOutlineName(String outlineName) {
        this.outlineName = outlineName;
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

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public int getOutlineId() {
        return outlineId;
    }

    public String getOutlineName() {
        // Gives the same result as getName in every case: outlineName when non-null, else name,
        // and null when both are null.
        return outlineName == null && name != null ? name : outlineName;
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

    public int getCategoryId() {
        return categoryId;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public int getStarLevel() {
        return starLevel;
    }

    public void setStarLevel(int starLevel) {
        this.starLevel = starLevel;
    }

    public int getYearCount() {
        return yearCount;
    }

    public void setYearCount(int yearCount) {
        this.yearCount = yearCount;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public List<ExamOutlineVo> getChildren() {
        return children;
    }

    public void setChildren(List<ExamOutlineVo> children) {
        this.children = children;
    }

    public int getShowOutlinePage() {
        return showOutlinePage;
    }

    public void setShowOutlinePage(int showOutlinePage) {
        this.showOutlinePage = showOutlinePage;
    }

    /**
     * True only for the exact value 1.
     */
    public boolean isHasAnalysisOrVideo() {
        // 是否显示解析/视频, 1:有 , 0:没有
        return showOutlinePage == 1;
    }
}
