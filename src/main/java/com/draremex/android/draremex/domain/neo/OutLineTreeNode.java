package com.draremex.android.draremex.domain.neo;

import java.util.Date;
import java.util.List;

/**
 * One node of an outline tree. children holds further nodes of this same type, so nesting depth is
 * not fixed. The counts and the ID lists are separate fields, and nothing here keeps, for example,
 * examCount equal to the size of examIds.
 */
public class OutLineTreeNode {

    //*id (integer, optional): id ,
    private int id;
    //*name (string, optional): 名称 ,
    private String name;
    //*sequence (integer, optional): 排序 ,
    private int sequence;
    //*hierarchyId (integer, optional): 层级id ,
    private int hierarchyId;
    //*parentId (integer, optional): 父层级id ,
    private int parentId;
    //*initialId (integer, optional): 初始id ,
    private int initialId;
    //*status (string, optional): 状态 ,
    private String status;

    //*examCount (integer, optional): 题数 ,
    private int examCount;
    //*examIds (Array[integer], optional): 题ids ,
    private List<Long> examIds;
    //*examFilterCount (integer, optional): 经过精简处理的题数 ,
    private int examFilterCount;
    //*examFilterIds (Array[integer], optional): 经过精简处理的题ids ,
    private List<Long> examFilterIds;
    //*doneExamCount (integer, optional): 已做题数 ,
    private int doneExamCount;
    //*doneExamIds (Array[integer], optional): 已做过的题 ,
    private List<Long> doneExamIds;
    //*correctExamCount (integer, optional): 正确题数 ,
    private int correctExamCount;
    //*rightRate (string, optional): 正确率 ,
    private String rightRate;

    //*examReportInfo (OutLineReportInfo, optional): 简报 ,
    private ExamReportInfo examReportInfo;
    //*correctExamIds (Array[integer], optional): 正确的题 ,
    private List<Long> correctExamIds;

    //*children (Array[OutLineTreeNode], optional): 子节点
    private List<OutLineTreeNode> children;

    //*id (integer, optional): id ,
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    //*name (string, optional): 名称 ,
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    //*sequence (integer, optional): 排序 ,
    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    //*hierarchyId (integer, optional): 层级id ,
    public int getHierarchyId() {
        return hierarchyId;
    }

    public void setHierarchyId(int hierarchyId) {
        this.hierarchyId = hierarchyId;
    }

    //*parentId (integer, optional): 父层级id ,
    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    //*initialId (integer, optional): 初始id ,
    public int getInitialId() {
        return initialId;
    }

    public void setInitialId(int initialId) {
        this.initialId = initialId;
    }

    //*status (string, optional): 状态
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    //*examCount (integer, optional): 题数 ,
    public int getExamCount() {
        return examCount;
    }

    public void setExamCount(int examCount) {
        this.examCount = examCount;
    }

    //*examIds (Array[integer], optional): 题ids ,
    public List<Long> getExamIds() {
        return examIds;
    }

    /**
     * Keeps the caller's list itself, so later changes to that list show through getExamIds.
     */
    public void setExamIds(List<Long> examIds) {
        this.examIds = examIds;
    }

    //*        examFilterCount (integer, optional): 经过精简处理的题数 ,
    public int getExamFilterCount() {
        return examFilterCount;
    }

    public void setExamFilterCount(int examFilterCount) {
        this.examFilterCount = examFilterCount;
    }

    //*examFilterIds (Array[integer], optional): 经过精简处理的题ids ,
    public List<Long> getExamFilterIds() {
        return examFilterIds;
    }

    public void setExamFilterIds(List<Long> examFilterIds) {
        this.examFilterIds = examFilterIds;
    }

    //*doneExamCount (integer, optional): 已做题数 ,
    public int getDoneExamCount() {
        return doneExamCount;
    }

    public void setDoneExamCount(int doneExamCount) {
        this.doneExamCount = doneExamCount;
    }

    //*doneExamIds (Array[integer], optional): 已做过的题 ,
    public List<Long> getDoneExamIds() {
        return doneExamIds;
    }

    public void setDoneExamIds(List<Long> doneExamIds) {
        this.doneExamIds = doneExamIds;
    }

    //*correctExamCount (integer, optional): 正确题数 ,
    public int getCorrectExamCount() {
        return correctExamCount;
    }

    public void setCorrectExamCount(int correctExamCount) {
        this.correctExamCount = correctExamCount;
    }

    //*correctExamIds (Array[integer], optional): 正确的题 ,
    public List<Long> getCorrectExamIds() {
        return correctExamIds;
    }

    public void setCorrectExamIds(List<Long> correctExamIds) {
        this.correctExamIds = correctExamIds;
    }

    //*rightRate (string, optional): 正确率 ,
    public String getRightRate() {
        return rightRate;
    }

    /**
     * rightRate is stored as given. Nothing here derives it from correctExamCount and
     * doneExamCount.
     */
    public void setRightRate(String rightRate) {
        this.rightRate = rightRate;
    }

    //*examReportInfo (OutLineReportInfo, optional): 简报
    public ExamReportInfo getExamReportInfo() {
        return examReportInfo;
    }

    public void setExamReportInfo(ExamReportInfo examReportInfo) {
        this.examReportInfo = examReportInfo;
    }

    //*children (Array[OutLineTreeNode], optional): 子节点
    public List<OutLineTreeNode> getChildren() {
        return children;
    }

    /**
     * A leaf may have children null or empty, so code walking the tree must handle both.
     */
    public void setChildren(List<OutLineTreeNode> children) {
        this.children = children;
    }

    /**
     * Per-node report summary. outlineInitialId is a long here while the node's initialId is an
     * int. takeTime is a Date and stays null when not set.
     */
    public static class ExamReportInfo {
        //*outlineInitialId (integer, optional): 大纲id ,
        private long outlineInitialId;
        //*correctNum (integer, optional): 正确数 ,
        private int correctNum;
        //*wrongNum (integer, optional): 错误数
        private int wrongNum;
        //*totalNum (integer, optional): 总题数 ,
        private int totalNum;
        //*rightRate (string, optional): 正确率 ,
        private String rightRate;
        //*isHaveVadio (boolean, optional): 是否有视频 ,
        private boolean isHaveVadio;
        //*score (string, optional): 分数 ,
        private String score;
        //*takeTime (string, optional): 做题时间
        private Date takeTime;

        public long getOutlineInitialId() {
            return outlineInitialId;
        }

        public void setOutlineInitialId(long outlineInitialId) {
            this.outlineInitialId = outlineInitialId;
        }

        public int getCorrectNum() {
            return correctNum;
        }

        public void setCorrectNum(int correctNum) {
            this.correctNum = correctNum;
        }

        public int getWrongNum() {
            return wrongNum;
        }

        public void setWrongNum(int wrongNum) {
            this.wrongNum = wrongNum;
        }

        public int getTotalNum() {
            return totalNum;
        }

        public void setTotalNum(int totalNum) {
            this.totalNum = totalNum;
        }

        public String getRightRate() {
            return rightRate;
        }

        public void setRightRate(String rightRate) {
            this.rightRate = rightRate;
        }

        public boolean isHaveVadio() {
            return isHaveVadio;
        }

        /**
         * Because the setter drops the "is" of the field, bean introspection sees the property as
         * haveVadio, not isHaveVadio.
         */
        public void setHaveVadio(boolean haveVadio) {
            isHaveVadio = haveVadio;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public Date getTakeTime() {
            return takeTime;
        }

        public void setTakeTime(Date takeTime) {
            this.takeTime = takeTime;
        }
    }

}
