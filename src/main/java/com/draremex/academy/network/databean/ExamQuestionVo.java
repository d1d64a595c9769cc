/*
 * Holds one exam question as a serializable bean: its identifiers (category, subject, outline,
 * question, paper), content (title pieces, options, material data), scoring fields and the user's
 * result and statistics. Apart from plain accessors, the code adds three things. Equality and
 * hashing use examQuestionId alone. genId builds a string id from four of the int ids.
 * TypeListComparator sorts groups of questions by the question number of each group's first item.
 * examStatus starts at LOAD rather than null, so it has a value before any setter runs.
 */
package com.draremex.academy.network.databean;

import java.io.Serializable;
import java.util.Comparator;
import java.util.List;

public class ExamQuestionVo implements Serializable {

	/**
	 * Four load states for a question; nothing in this class moves between them, so the value only
	 * changes through setExamStatus.
	 */
	public enum ExamStatus {
		NOTLOAD, LOADING, LOAD, LOADERROR
	}

	/**
	 * Defaults to LOAD, so getExamStatus never returns null unless null is passed to the setter.
	 */
	private ExamStatus examStatus = ExamStatus.LOAD;

	private double customerScore;
	private String comment;

	private int paperCategoryId;
	private int paperCategoryTypeId;
	private long questionRecordDetailId;

	public int getAnswerQuestionStatus() {
		return answerQuestionStatus;
	}

	public void setAnswerQuestionStatus(int answerQuestionStatus) {
		this.answerQuestionStatus = answerQuestionStatus;
	}

	private int answerQuestionStatus;

	public ExamStatus getExamStatus() {
		return examStatus;
	}

	public void setExamStatus(ExamStatus examStatus) {
		this.examStatus = examStatus;
	}

	public double getCustomerScore() {
		return customerScore;
	}

	public void setCustomerScore(double customerScore) {
		this.customerScore = customerScore;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public int getPaperCategoryTypeId() {
		return paperCategoryTypeId;
	}

	public void setPaperCategoryTypeId(int paperCategoryTypeId) {
		this.paperCategoryTypeId = paperCategoryTypeId;
	}

	public long getQuestionRecordDetailId() {
		return questionRecordDetailId;
	}

	public void setQuestionRecordDetailId(long questionRecordDetailId) {
		this.questionRecordDetailId = questionRecordDetailId;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public boolean isOutOfOutline() {
		return outOfOutline;
	}

	public void setOutOfOutline(boolean outOfOutline) {
		this.outOfOutline = outOfOutline;
	}

	private String subjectName;
	private String subjectShortName;

	public String getSubjectName() {
		return subjectName;
	}

	public void setSubjectName(String subjectName) {
		this.subjectName = subjectName;
	}

	public String getSubjectShortName() {
		return subjectShortName;
	}

	public void setSubjectShortName(String subjectShortName) {
		this.subjectShortName = subjectShortName;
	}

	private int isPaper;
	private String paperNameTitle;
	private String partTitle;
	private String subjectTitle;

	public ExamQuestionStatisticVo getExamQuestionStatisticVo() {
		return examQuestionStatisticVo;
	}

	public void setExamQuestionStatisticVo(ExamQuestionStatisticVo examQuestionStatisticVo) {
		this.examQuestionStatisticVo = examQuestionStatisticVo;
	}

	ExamQuestionStatisticVo examQuestionStatisticVo;

	public int getIsPaper() {
		return isPaper;
	}

	public void setIsPaper(int isPaper) {
		this.isPaper = isPaper;
	}

	public String getPaperNameTitle() {
		return paperNameTitle;
	}

	public void setPaperNameTitle(String paperNameTitle) {
		this.paperNameTitle = paperNameTitle;
	}

	public String getPartTitle() {
		return partTitle;
	}

	public void setPartTitle(String partTitle) {
		this.partTitle = partTitle;
	}

	public String getSubjectTitle() {
		return subjectTitle;
	}

	public void setSubjectTitle(String subjectTitle) {
		this.subjectTitle = subjectTitle;
	}


	public long getCreateAt() {
		return createAt;
	}

	public void setCreateAt(long createAt) {
		this.createAt = createAt;
	}

	private long createAt;

	public int getPaperCategoryId() {
		return paperCategoryId;
	}

	public void setPaperCategoryId(int paperCategoryId) {
		this.paperCategoryId = paperCategoryId;
	}

	/**
	 * numInExam is the value TypeListComparator reads from the first question of each group.
	 */
	public int getNumInExam() {
		return numInExam;
	}

	public void setNumInExam(int numInExam) {
		this.numInExam = numInExam;
	}

	public String getExamQuestionType() {
		return examQuestionType;
	}

	public void setExamQuestionType(String examQuestionType) {
		this.examQuestionType = examQuestionType;
	}

	public int getExamQuestionTypeId() {
		return examQuestionTypeId;
	}

	public void setExamQuestionTypeId(int examQuestionTypeId) {
		this.examQuestionTypeId = examQuestionTypeId;
	}

	public int getPaperId() {
		return paperId;
	}

	public void setPaperId(int paperId) {
		this.paperId = paperId;
	}

	public String getPaperTitle() {
		return paperTitle;
	}

	public void setPaperTitle(String paperTitle) {
		this.paperTitle = paperTitle;
	}

	public double getScore() {
		return score;
	}

	public void setScore(double score) {
		this.score = score;
	}

	public String getScoringRules() {
		return scoringRules;
	}

	public void setScoringRules(String scoringRules) {
		this.scoringRules = scoringRules;
	}

	public int getSequence() {
		return sequence;
	}

	public void setSequence(int sequence) {
		this.sequence = sequence;
	}

	/**
	 * 题号
	 */
	private int numInExam;
	private int paperId;
	private String paperTitle;
	/**
	 * 题型
	 */
	private String examQuestionType;
	/**
	 * 题型ID
	 */
	private int examQuestionTypeId;
	/**
	 * 分值
	 */
	private double score;
	/**
	 * 评分规则
	 */
	private String scoringRules;
	/**
	 * 排序
	 */
	private int sequence;

	/**
	 * Orders lists of questions by the numInExam of element 0 only; later elements are ignored.
	 * Each list must be non-null and non-empty, or get(0) throws. For example, a group whose first
	 * question is number 3 sorts before one starting at 5 (compare returns -1), and two groups
	 * both starting at 4 compare as 0, so their relative order is left to the sort.
	 */
	public static class TypeListComparator implements Comparator<List<ExamQuestionVo>> {
		@Override
		public int compare(List<ExamQuestionVo> lhs, List<ExamQuestionVo> rhs) {
			// Uses explicit less-than and equality checks instead of subtracting the two ints, so
			// values of opposite sign and large size cannot overflow into the wrong sign.
			if (lhs.get(0).getNumInExam() < rhs.get(0).getNumInExam()) {
				return -1;
			} else if (lhs.get(0).getNumInExam() == rhs.get(0).getNumInExam()) {
				return 0;
			}
			return 1;
		}
	}

	@Override
	public boolean equals(Object o) {
		// Any ExamQuestionVo, including subclasses, is equal when examQuestionId matches, whatever
		// its other fields hold. Null or any other type falls through to Object.equals, which is
		// identity and so yields false.
		if (o instanceof ExamQuestionVo) {
			return examQuestionId == ((ExamQuestionVo) o).getExamQuestionId();
		}
		return super.equals(o);
	}

	/**
	 * Uses examQuestionId alone, the same field equals compares, so equal questions share a hash.
	 */
	@Override
	public int hashCode() {
		int result = examQuestionId;
		return result;
	}

	public int getMaterialTypeId() {
		return MaterialTypeId;
	}

	public void setMaterialTypeId(int materialTypeId) {
		MaterialTypeId = materialTypeId;
	}

	public List<TextImgVo> getMaterialTitleArray() {
		return materialTitleArray;
	}

	public void setMaterialTitleArray(List<TextImgVo> materialTitleArray) {
		this.materialTitleArray = materialTitleArray;
	}

	public int getMaterialQuestionTypeId() {
		return materialQuestionTypeId;
	}

	public void setMaterialQuestionTypeId(int materialQuestionTypeId) {
		this.materialQuestionTypeId = materialQuestionTypeId;
	}

	public boolean isMaterial() {
		return isMaterial;
	}

	public void setIsMaterial(boolean isMaterial) {
		this.isMaterial = isMaterial;
	}

	public int getMateriaId() {
		return materiaId;
	}

	public void setMateriaId(int materiaId) {
		this.materiaId = materiaId;
	}

	public String getMaterialIsPastPaper() {
		return materialIsPastPaper;
	}

	public void setMaterialIsPastPaper(String materialIsPastPaper) {
		this.materialIsPastPaper = materialIsPastPaper;
	}

	public String getMaterialName() {
		return materialName;
	}

	public void setMaterialName(String materialName) {
		this.materialName = materialName;
	}

	public String getMaterialPastPaperNo() {
		return materialPastPaperNo;
	}

	public void setMaterialPastPaperNo(String materialPastPaperNo) {
		this.materialPastPaperNo = materialPastPaperNo;
	}

	public String getMaterialTypeNamee() {
		return materialTypeNamee;
	}

	public void setMaterialTypeNamee(String materialTypeNamee) {
		this.materialTypeNamee = materialTypeNamee;
	}

	/**
	 * 是否是材料题目
	 */
	private boolean isMaterial;
	/**
	 * 材料题目类型id
	 */
	private int materialQuestionTypeId;
	/**
	 * 试题材料id
	 */
	private int materiaId;
	/**
	 * 材料名称
	 */
	private String materialName;
	/**
	 * 标题数组
	 */
	private List<TextImgVo> materialTitleArray;
	/**
	 * 试题材料分类id
	 */
	private int MaterialTypeId;
	/**
	 * 材料分类名称
	 */
	private String materialTypeNamee;
	/**
	 * 材料题目是否是真题
	 */
	private String materialIsPastPaper;
	/**
	 * 材料题目期号
	 */
	private String materialPastPaperNo;
	/**
	 * id，由 categoryId + subjectId + outlineId + examQuestionId 拼成
	 */
	private String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * Concatenates categoryId, subjectId, outlineId and examQuestionId as decimal text with no
	 * separator; the leading "" makes + join strings instead of adding ints. For example, 1, 23, 4
	 * and 5 give "12345". The ids must be set first, and id is not refreshed when they change
	 * later, so genId has to run again.
	 */
	public void genId() {
		id = "" + categoryId + subjectId + outlineId + examQuestionId;
	}

	/**
	 * 标题列表
	 */
	private List<TextImgVo> titleArray;
	/**
	 * 题目id
	 */
	private int examQuestionId;
	/**
	 * 题目stem标题
	 */
	private String title;

	/**
	 * 是否是真题
	 */
	private boolean isPastPaper;

	public List<TextImgVo> getTitleArray() {
		return titleArray;
	}

	public void setTitleArray(List<TextImgVo> titleArray) {
		this.titleArray = titleArray;
	}

	public int getOutlineId() {
		return outlineId;
	}

	/**
	 * 目录id 章节目录id
	 */
	private int outlineId;

	public void setOutlineId(int outlineId) {
		this.outlineId = outlineId;
	}


	private String examResult;

	/**
	 * Changing the question id changes both equals and hashCode, so do not change it while the
	 * instance is a key in a HashMap or an element of a HashSet, or lookups will miss it.
	 */
	public void setExamQuestionId(int examQuestionId) {
		this.examQuestionId = examQuestionId;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setExamResult(String examResult) {
		this.examResult = examResult;
	}

	public void setCorrectRate(String correctRate) {
		this.correctRate = correctRate;
	}

	public void setHasdoneNum(int hasdoneNum) {
		this.hasdoneNum = hasdoneNum;
	}

	/**
	 * categoryId, subjectId, outlineId and examQuestionId feed genId; setting them does not update
	 * id by itself.
	 */
	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}

	public void setSubjectId(int subjectId) {
		this.subjectId = subjectId;
	}

	public void setOutlineVo(List<ExamOutlineVo> outlineVo) {
		this.outlineVo = outlineVo;
	}

	public void setOptionVos(List<ExamQuestionOptionVo> optionVos) {
		this.optionVos = optionVos;
	}

	/**
	 * equals reads this getter on the other object, so a subclass that overrides it changes how
	 * equality behaves.
	 */
	public int getExamQuestionId() {
		return examQuestionId;
	}

	public String getTitle() {
		return title;
	}

	public boolean isPastPaper() {
		return isPastPaper;
	}

	public void setIsPastPaper(boolean isPastPaper) {
		this.isPastPaper = isPastPaper;
	}


	public String getPastPaperNo() {
		return pastPaperNo;
	}

	public void setPastPaperNo(String pastPaperNo) {
		this.pastPaperNo = pastPaperNo;
	}

	/**
	 * 期号
	 */
	private String pastPaperNo;


	public String getExamResult() {
		return examResult;
	}

	public String getCorrectRate() {
		return correctRate;
	}

	public int getHasdoneNum() {
		return hasdoneNum;
	}

	public int getCategoryId() {
		return categoryId;
	}

	public int getSubjectId() {
		return subjectId;
	}

	public List<ExamOutlineVo> getOutlineVo() {
		return outlineVo;
	}

	public List<ExamQuestionOptionVo> getOptionVos() {
		return optionVos;
	}

	/**
	 * 正确率
	 */
	private String correctRate;
	/**
	 * 做题频率
	 */
	private int hasdoneNum;

	/**
	 * 分类id
	 */
	private int categoryId;
	/**
	 * 科目id 科目id
	 */
	private int subjectId;
	/**
	 * 章节目录
	 */
	private List<ExamOutlineVo> outlineVo;
	/**
	 * 选项列表
	 */
	private List<ExamQuestionOptionVo> optionVos;

	@Override
	public String toString() {
		// Prints only some fields; score, title, comment, correctRate, the paper fields and others
		// are omitted. Nested lists and objects print through their own toString.
		return "ExamQuestionVo{" +
				"examQuestionId=" + examQuestionId +
				", examQuestionType='" + examQuestionType + '\'' +
				", examQuestionTypeId=" + examQuestionTypeId +
				", numInExam=" + numInExam +
				", examQuestionStatisticVo=" + examQuestionStatisticVo +
				", isMaterial=" + isMaterial +
				", materiaId=" + materiaId +
				", materialName='" + materialName + '\'' +
				", materialTitleArray=" + materialTitleArray +
				", MaterialTypeId=" + MaterialTypeId +
				", materialTypeNamee='" + materialTypeNamee + '\'' +
				", materialIsPastPaper='" + materialIsPastPaper + '\'' +
				", materialPastPaperNo='" + materialPastPaperNo + '\'' +
				", materialQuestionTypeId=" + materialQuestionTypeId +
				", titleArray=" + titleArray +
				", isPastPaper='" + isPastPaper + '\'' +
				", pastPaperNo=" + pastPaperNo +
				", examResult='" + examResult + '\'' +
				", subjectId=" + subjectId +
				", outlineId=" + outlineId +
				", outlineVo=" + outlineVo +
				", optionVos=" + optionVos +
				", categoryId=" + categoryId +
				'}';
	}

	/*
	 * 解析
	 */
	public CharSequence getAnalysis() {
		return null;
	}

	int status;

	boolean outOfOutline;
}
