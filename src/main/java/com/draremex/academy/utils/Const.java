/*
 * Holds app-wide static state that screens share instead of passing objects: the current daily
 * question, the outline and chapter lists, the current paper and its questions, saved results and
 * reports, and display settings such as night mode, text size and selected page. The fields are
 * plain public statics, so a reader sees whatever was last assigned; AnswerSheetView, for example,
 * builds its grid from mExamData. The helper methods read exam type and mode flags kept in
 * CommonExam.
 */
package com.draremex.academy.utils;

import com.draremex.academy.network.databean.ExamQuestionVo;
import com.draremex.academy.network.databean.ExamRecordSaveVo;
import com.draremex.academy.network.databean.ExamRecordVo;
import com.draremex.academy.network.databean.ExamOutlineTreeVo;
import com.draremex.academy.network.databean.ExamPaperCategoryVo;
import com.draremex.academy.network.databean.ExamPaperRecordVo;
import com.draremex.academy.network.databean.ExamPaperReportVo;
import com.draremex.academy.network.databean.ExamPaperResultSaveVo;
import com.draremex.academy.network.databean.ExamPaperEntity;
import com.draremex.academy.network.databean.ExamReportVo;
import com.draremex.academy.test.CommonExam;

import java.util.List;

public class Const {
	public static final int PAGE_TAB_LINE_ROUND_RADIUS = 6;
	public static String mExamDifficulty = "111";

	/**
	 * 每日一题 当前获取到的试题
	 */
	public static ExamQuestionVo mTodayExam;
	/**
	 * 当前课程大纲
	 */
	public static ExamOutlineTreeVo mOutlineTree;

	/**
	 * 当前课程大纲父章节
	 */
	public static ExamOutlineTreeVo mCurrentOutline;
	/**
	 * 下一章节列表
	 */
	public static List<ExamOutlineTreeVo> mNextOutlines;

	public static List<ExamPaperCategoryVo> mPaperCategoryVos;

	public static ExamPaperRecordVo mLastPaperRecordVo;

	public static ExamRecordVo mLastRecordVo;

	/**
	 * Oe或St的考试类型
	 */
	public static boolean isOeOrStExamType() {
		// True only when the shared CommonExam.mExamType is 1023 or 1025.
		return CommonExam.mExamType != 0 &&
				(CommonExam.mExamType == 1023 ||
						 CommonExam.mExamType == 1025);
	}
	/**
	 * 进入同一示例页面的Oe或St的考试类型
	 */
	public static boolean isOeOrStExamType(int examType) {
		// Same test applied to a type the caller passes in, rather than to the shared CommonExam
		// value.
		return examType == 1023 || examType == 1025;
	}
	/**
	 * 检测当前考试是否是Oe或St的考试，进而判断是否进入了考试
	 */
	public static boolean isDuringOeStExam() {
		// Reads only the browse and practice flags: it returns true when both are false, whatever
		// the exam type is.
		return (!CommonExam.isBroswerMode) && (!CommonExam.isPracticeMode);
	}
	/**
	 * 是否显示OE ST的提示页面
	 */
	public static boolean isOeStTipPageEnabled(){
		//现在不显示该页面
		return false;
	}

	public static ExamRecordSaveVo mExamRecordSave;

	public static ExamPaperResultSaveVo mPaperResultSave;
	/**
	 * 当前试卷
	 */
	public static ExamPaperEntity mCurPaperVo;
	/**
	 * 当前试卷的试题
	 */
	public static List<ExamQuestionVo> mExamData;

	public static List<ExamQuestionVo> mWrongExamData;

	public static ExamReportVo mExamReport;
	public static ExamPaperReportVo mPaperReport;

	/** 夜间模式 */
	public static boolean isNightMode = false;

	/** 当前题目文字大小模式 */
	public static int mExamTextMode = 0;
	/** 当前Fragment index, -1表示在答题卡页面 */
	public static int mSelectedPage = -1;
	public static float mOriginBrightNess;
	
	public static String getAppKey() {
		return "YOUR_APP_KEY";
	}
}
