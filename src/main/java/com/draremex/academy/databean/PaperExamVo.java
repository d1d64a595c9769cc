/*
 * Holds one exam paper as loaded for answering: the paper entity, its categories with their exams,
 * and the user's saved record. PaperRecordVo keeps progress, answers, a report and a status code,
 * and the nested PaperStatus enum turns that code into a named stage. PaperCategoryVo groups the
 * exams of one section with its score, description and scoring rule.
 */
package com.draremex.academy.databean;

import java.util.List;
import com.draremex.academy.network.databean.ExamVo;
import com.draremex.academy.network.databean.ExamRecordAnswerVo;
import com.draremex.academy.network.databean.ExamPaperEntity;

public class PaperExamVo {
	private ExamPaperEntity paperVo;
	private List<PaperCategoryVo> paperCategoryVos;
	private PaperRecordVo paperRecordVo;

	public ExamPaperEntity getPaperVo() {
		return paperVo;
	}

	public void setPaperVo(ExamPaperEntity paperVo) {
		this.paperVo = paperVo;
	}

	public List<PaperCategoryVo> getPaperCategoryVos() {
		return paperCategoryVos;
	}

	public void setPaperCategoryVos(List<PaperCategoryVo> paperCategoryVos) {
		this.paperCategoryVos = paperCategoryVos;
	}

    public PaperRecordVo getPaperRecordVo() {
        return paperRecordVo;
    }

    public void setPaperRecordVo(PaperRecordVo paperRecordVo) {
        this.paperRecordVo = paperRecordVo;
    }

    /**
     * Static nested, so it can be created without a PaperExamVo; PaperReportVo also reuses its
     * PaperStatus enum.
     */
    public static class PaperRecordVo {
	    /** 试卷当前做到的位置 */
	    private int currPageNo;

	    /** 试卷用户所有做题的详细记录 */
	    private List<ExamRecordAnswerVo> examRecordAnswerVos;

	    /** 试卷维度统计数据 */
	    private PaperReportVo paperReportVo;

	    /** 试卷保存的时间长度 */
	    private int doneTime;

	    /**
	     * 试卷是否需要批阅
	     */
	    private boolean needCorrected;

	    /** 试卷的状态值, 见 PaperStatus */
	    private int status;
	    /**
	     * 试卷状态
	     */
	    private PaperStatus mPaperStatus;

	    public int getCurrPageNo() {
            return currPageNo;
        }

        public void setCurrPageNo(int currPageNo) {
            this.currPageNo = currPageNo;
        }

        public int getDoneTime() {
            return doneTime;
        }

        public void setDoneTime(int doneTime) {
            this.doneTime = doneTime;
        }

        public List<ExamRecordAnswerVo> getExamRecordAnswerVos() {
            return examRecordAnswerVos;
        }

        public void setExamRecordAnswerVos(List<ExamRecordAnswerVo> examRecordAnswerVos) {
            this.examRecordAnswerVos = examRecordAnswerVos;
        }

        public boolean isNeedCorrected() {
            return needCorrected;
        }

        public void setNeedCorrected(boolean needCorrected) {
            this.needCorrected = needCorrected;
        }

        public PaperReportVo getPaperReportVo() {
            return paperReportVo;
        }

        public void setPaperReportVo(PaperReportVo paperReportVo) {
            this.paperReportVo = paperReportVo;
        }

        public int getStatus() {
            return status;
        }

        /**
         * Stores the raw code and its enum form together; a code outside 0 to 4, such as
         * setStatus(7), stores null for the enum.
         */
        public void setStatus(int status) {
            this.status = status;
            mPaperStatus = PaperStatus.valueOf(status);
        }

        /**
         * Recomputes the stage from status on every call, so the result matches status even when
         * status was assigned without setStatus.
         */
        public PaperStatus getPaperStatus() {
            return PaperStatus.valueOf(status);
        }

        /**
         * Prints only the page, the answers and the report; doneTime, needCorrected and status are
         * left out.
         */
        @Override
        public String toString() {
            return "PaperRecordVo{" +
                    "currPageNo=" + currPageNo +
                    ", examRecordAnswerVos=" + examRecordAnswerVos +
                    ", paperReportVo=" + paperReportVo +
                    '}';
        }

        /**
         * Stages a paper passes through, each with a fixed int code.
         */
        public enum PaperStatus{
        /* 未开始做题 */
        UNDONE(0),
        /* 完成做题  待反馈*/
        TO_FEEDBACK(1),
        /* 点击反馈 待感知 */
        TO_SENSOR(2),
        /* 感知失败 */
        SENSOR_FAILED(3),
        /* 反馈成功 */
        FEEDBACK(4);


        /**
         * Set by the constructor. valueOf matches on literal cases rather than on this field, so
         * changing a code here needs the same change in valueOf.
         */
        private int value;

        PaperStatus(int i) {
            value = i;
        }

        /**
         * Overloads the built-in valueOf(String) with a lookup by code: 2 gives TO_SENSOR, and any
         * code without a case, such as -1 or 5, gives null, so callers must check for null.
         */
        public static PaperStatus valueOf(int i) {
            PaperStatus status;
            switch (i) {
                case 0:
                    status = UNDONE;
                    break;
                case 1:
                    status = TO_FEEDBACK;
                    break;
                case 2:
                    status = TO_SENSOR;
                    break;
                case 3:
                    status = SENSOR_FAILED;
                    break;
                case 4:
                    status = FEEDBACK;
                    break;
                default:
                    status = null;
                    break;
            }
            return status;
        }
    }
}


/**
 * Static nested section of a paper; a paper holds a list of these in paperCategoryVos.
 */
public static class PaperCategoryVo {
	//分类标题
	private String title;
	//总分
    private float score;
    //分类描述
    private String description;
    //计分规则
    private String scoringRule;
	//此分类下试题
	private List<ExamVo> examVos;
	//此分类id
	private int paperCategoryId;

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public List<ExamVo> getExamVos() {
		return examVos;
	}

	public void setExamVos(List<ExamVo> examVos) {
		this.examVos = examVos;
	}

	public int getPaperCategoryId() {
		return paperCategoryId;
	}

	public void setPaperCategoryId(int paperCategoryId) {
		this.paperCategoryId = paperCategoryId;
	}

	/**
	 * A float, unlike the int scores in PaperReportVo, so a fractional section total such as 2.5
	 * is kept.
	 */
	public float getScore() {
		return score;
	}

	public void setScore(float score) {
		this.score = score;
	}

	public String getScoringRule() {
		return scoringRule;
	}

	public void setScoringRule(String scoringRule) {
		this.scoringRule = scoringRule;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

    /**
     * Prints all six fields, including the full exam list, which can be long for a large section.
     */
    @Override
    public String toString() {
        return "PaperCategoryVo{" +
                "description='" + description + '\'' +
                ", examVos=" + examVos +
                ", paperCategoryId=" + paperCategoryId +
                ", score=" + score +
                ", scoringRule='" + scoringRule + '\'' +
                ", title='" + title + '\'' +
                '}';
    }
}
}
