/*
 * Gathers the exam module's shared mode flags, type codes and helper routines. Launchers such as
 * doExam, doWrongExam and doSimulation set the static mode fields here and several globals in
 * Const, then start the matching exam screen with an outline id and title. The question list in
 * Const.mExamData is built by saveExamQuestionToList and numbered by setIndex. saveExamStatic then
 * gives it statistics, overlaying unsubmitted answers from Const.mLastRecordVo or
 * Const.mLastPaperRecordVo, so those records must be set first. Outline trees are turned into
 * TreeNode views, searched by id, and given done and correct counts by saveStatisticsToOutLine;
 * findNext reads Const.mNextOutlines, which doExam fills through saveCurrentLevelNode.
 */
package com.draremex.academy.test;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import androidx.fragment.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import com.growingio.android.sdk.agent.VdsAgent;
import com.draremex.academy.base.BaseActivity;
import com.draremex.academy.common.SharedConfig;
import com.draremex.academy.common.SharedSession;
import com.draremex.academy.utils.CustomDate;
import com.draremex.academy.network.databean.ExamDayVo;
import com.draremex.academy.network.databean.ExamMaterialVo;
import com.draremex.academy.network.databean.ExamProcessVo;
import com.draremex.academy.network.databean.ExamQuestionStatisticVo;
import com.draremex.academy.network.databean.ExamQuestionStatisticVo.DoState;
import com.draremex.academy.network.databean.ExamQuestionVo;
import com.draremex.academy.network.databean.ExamRecordAnswerVo;
import com.draremex.academy.network.databean.ExamRecordSaveVo;
import com.draremex.academy.network.databean.ExamVo;
import com.draremex.academy.network.databean.GoodsModuleVo;
import com.draremex.academy.network.databean.LzyResponse;
import com.draremex.academy.network.databean.ExamOutlineStatisticVo;
import com.draremex.academy.network.databean.ExamOutlineTreeVo;
import com.draremex.academy.network.databean.ExamPaperRecordVo;
import com.draremex.academy.network.databean.SubjectVo;
import com.draremex.academy.network.databean.TextImgVo;
import com.draremex.academy.main.AppContext;
import com.draremex.academy.network.HxJsonCallBack;
import com.draremex.academy.network.RequestExcutor;
import com.draremex.academy.network.requests.GetExamProcessRequest;
import com.draremex.academy.utils.CommonUtils;
import com.draremex.academy.utils.Const;
import com.draremex.academy.utils.DateUtil;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.NetWorkUtils;
import com.draremex.academy.utils.ToastAlone;
import com.draremex.academy.view.nodes.ExamReportThreeView.ExamReportHolder;
import com.draremex.academy.view.nodes.OutlineNodeHolder;
import com.draremex.academy.view.nodes.WrongCollectNodeHolder;
import com.draremex.academy.view.popwindow.ExamProgressPopWindow;
import com.draremex.app.android.DraremexAcademy.h4.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import com.unnamed.b.atv.model.TreeNode;

/**
 * The do-state codes NOT_DONE and DONE below reuse 101 and 102, the same numbers as CHAPTER and
 * RIGHT_CHALLENGE, so a bare int does not tell which set it comes from.
 */
public class CommonExam {

	/**
	 * 智能练习
	 */
	public static final int SMARTTEST = 200;
	
	/**
	 * 章节精练
	 */
	public static final int CHAPTER = 101;
	
	/**
	 * 连对挑战
	 */
	public static final int RIGHT_CHALLENGE = 102;
	
	/**
	 * 课后练习
	 */
	public static final int VOD_TEST = 103;
	
	/**
	 * 错题集
	 */
	public static final int WRONGLIST = 104;
	
	/**
	 * 收藏夹
	 */
	public static final int COLLECTION = 105;
	
	/**
	 * 试卷
	 */
	public static final int PAPER = 107;
	/**
	 * 每日一题
	 */
	public static final int DAY_EXAM = 109;
	
	/**
	 * 模拟测试
	 */
	public static final int SIMULATION_TEST = 1025;
	
	/**
	 * 真题
	 */
	public static final int TRUE_EXAM = 1023;
	
	/**
	 * 问答关联试题
	 */
	public static final int QA_RELATIVE_EXAM = 135;
	
	/**
	 * 未做
	 */
	public static final int NOT_DONE = 101;
	
	/**
	 * 已做
	 */
	public static final int DONE = 102;
	
	/**
	 * 用户是否为浏览模式
	 */
	public static boolean isBroswerMode;
	/**
	 * 用户做题类型
	 */
	public static int mExamType;
	/**
	 * isBroswerMode, mExamType and isPracticeMode are process-wide: the launchers below set them,
	 * and isNeedTitle, isSingleQuestionMode, isShowOutOfOutlineTag and getFeedBackState read them,
	 * so the most recent launch decides what those return.
	 */
	public static boolean isPracticeMode;
	
	public static final String QUESTION = "QUESTION";
	
	public enum ExamReportMode implements Serializable{
		/**错题解析*/
		WrongAnalysis(3),
		/**全部解析*/
		AllAnalysis(2);
		
		private ExamReportMode (int value){
			this.value = value;
		}
		public int value(){
			return value;
		}
		/**
		 * Overloads the compiler-generated valueOf(String) to map a stored code back: 2 gives
		 * AllAnalysis, 3 gives WrongAnalysis, and any other number gives null, which callers must
		 * handle.
		 */
		public static ExamReportMode valueOf(int value){
			switch (value) {
			case 2:
				return AllAnalysis;
			case 3:
				return WrongAnalysis;
			}
			return null;
		}
		
		/**
		 * Numeric code of the mode, set once by the constructor and returned by value().
		 */
		int value;
	}
	
	
	/**
	 * 试题类型
	 */
	public enum ExamQuestionType {
		
		/**
		 * 单选题
		 */
		SINGLE_CHOICE(1115),
		
		MULTI_CHOICE(1117),
		
		/**
		 * 配伍选择题
		 */
		PEI_WU_CHOICE(1169),
		
		SHORT_ANSWER(1127),
		
		UNCERTAIN_CHOICE(1119),
		
		/**
		 * A1
		 */
		A1(1283),
		/**
		 * A2型题
		 */
		A2(1285);
		
		/**
		 * The server's question-type id; valueOf(int) below maps it back to a constant.
		 */
		private int value;
		
		public int value() {
			return value;
		}
		
		private ExamQuestionType(int value) {
			this.value = value;
		}
		
		/**
		 * Reverse lookup of the ids declared above; ids that parseTypeIdToStr still names, such as
		 * 1121 or 1137, have no constant and return null here.
		 */
		public static ExamQuestionType valueOf(int value) {
			switch (value) {
			case 1115:
				return SINGLE_CHOICE;
			case 1117:
				return MULTI_CHOICE;
				
			case 1119:
				return UNCERTAIN_CHOICE;
			case 1127:
				return SHORT_ANSWER;
			case 1169:
				return PEI_WU_CHOICE;
			case 1283:
				return A1;
			case 1285:
				return A2;
			}
			return null;
		}
	}
	
	/**
	 * Maps an exam-type code to its display name, falling back to "未知" for codes not listed;
	 * passing 101 or 102 from the do-state set yields the CHAPTER or RIGHT_CHALLENGE name because
	 * the numbers coincide.
	 */
	public static String getExamTypeName(int type){
		String typeName = "未知";
		switch (type) {
		case TRUE_EXAM:
			typeName = "历年真题";
			break;
		case SIMULATION_TEST:
			typeName = "模拟测试";
			break;
		case CHAPTER:
			typeName = "章节精练";
			break;
		case WRONGLIST:
			typeName = "错题集";
			break;
		case COLLECTION:
			typeName = "收藏夹";
			break;
		case RIGHT_CHALLENGE:
			typeName = "连对挑战";
			break;
		case VOD_TEST:
			typeName = "课后练习";
			break;
		case SMARTTEST:
			typeName = "快速智能练习";
			break;
		case DAY_EXAM:
			typeName = "每日一题";
			break;
		case QA_RELATIVE_EXAM:
			typeName = "问答关联试题";
			break;
		case PAPER:
			typeName = "试卷";
			break;
		}
		return typeName;
	}
	
	
	/**
	 * 返回第一道未做题目的序号
	 */
	public static int findExamFirstNotDoIndex(List<ExamQuestionVo> mExamData){
		// Scans in list order and returns numInExam of the first question whose statistic is
		// NOT_DONE, skipping nulls and questions without a statistic. A null list, or one with
		// everything done, gives 0, which is also the numInExam setIndex gives the first question,
		// so 0 alone does not mean nothing is left.
		if (mExamData != null) {
			for (ExamQuestionVo vo : mExamData) {
				if (vo != null && vo.getExamQuestionStatisticVo() != null
						&& vo.getExamQuestionStatisticVo().getDoState() == DoState.NOT_DONE) {
					return vo.getNumInExam();
				}
			}
		}
		return 0;
	}
	
	public static ExamRecordAnswerVo findExamRecordById(int id){
		// Looks up the saved answer for a question id in the last practice record; the first match
		// wins, and null means there is no record or no answer for that id.
		if (Const.mLastRecordVo == null) {
			return null;
		}
		List<ExamRecordAnswerVo>  answerVos = Const.mLastRecordVo.getExamRecordAnswerVos();
		if (!ListUtils.isEmpty(answerVos)) {
			for (ExamRecordAnswerVo vo : answerVos) {
				if (vo.getItemId() == id) {
					return vo;
				}
			}
		}
		return null;
	}
	
	public static ExamRecordAnswerVo findExamRecordByIdPaper(int id){
		// Paper counterpart of findExamRecordById, reading Const.mLastPaperRecordVo and skipping
		// null answers; saveNotCommitQuestionStatistics chooses between the two with
		// Const.isOeOrStExamType().
		if (Const.mLastPaperRecordVo == null) {
			return null;
		}
		List<ExamRecordAnswerVo>  answerVos = Const.mLastPaperRecordVo.getExamRecordAnswerVos();
		if (!ListUtils.isEmpty(answerVos)) {
			for (ExamRecordAnswerVo vo : answerVos) {
				if (vo != null && vo.getItemId() == id) {
					return vo;
				}
			}
		}
		return null;
	}
	
	public static ExamQuestionVo findQuestionByDate(List<ExamQuestionVo> experties ,CustomDate customDate){
		if (ListUtils.isEmpty(experties) || customDate == null) {
			return null;
		}
		for (ExamQuestionVo questionVo : experties) {
			if ( questionVo != null 
					&& questionVo.getExamQuestionStatisticVo() != null
					&& questionVo.getExamQuestionStatisticVo().getDayExamVo() != null) {
				ExamDayVo dayExamVo = questionVo.getExamQuestionStatisticVo().getDayExamVo();
				// The day's date string is parsed as epoch milliseconds, so a non-numeric value
				// throws NumberFormatException; Calendar then splits it in the device's default
				// time zone.
				Date date = new Date(Long.parseLong(dayExamVo.getDate()));
				Calendar cal = Calendar.getInstance();
				cal.setTime(date);
				int year = cal.get(Calendar.YEAR);
				// Calendar.MONTH counts from 0, so the +1 turns March into 3 before the comparison
				// with the CustomDate month.
				int month = cal.get(Calendar.MONTH) + 1;
				int day = cal.get(Calendar.DAY_OF_MONTH);
				if (year == customDate.getYear()
						&& month == customDate.getMonth()
						&& day == customDate.getDay()) {
					return questionVo;
				}
			}
		}
		return null;
	}
	
	public static boolean isSingleQuestionMode(){
		// Only the question-and-answer linked exam type counts as single-question mode.
		return mExamType == QA_RELATIVE_EXAM;
	}
	
	
	public static boolean isSingleChoice(int examQuestionTypeId) {
		// A1 and A2 questions are answered like plain single choice, so all three ids count here
		// and, through this method, in removeSubjectQuestion and containsObjectiveItems.
		return examQuestionTypeId == ExamQuestionType.SINGLE_CHOICE.value()
				|| examQuestionTypeId == ExamQuestionType.A1.value()
				|| examQuestionTypeId == ExamQuestionType.A2.value();
	}

	public static TreeNode getExamReportNode(ExamOutlineTreeVo vo) {
		// The given node itself gets no TreeNode; its children become the first visible level
		// under a fresh root.
		TreeNode n =  TreeNode.root();
		addExamReportChildren(n, vo);
		return n;
	}

	private static void addExamReportChildren(TreeNode n, ExamOutlineTreeVo vo) {
		// Recurses while a child has a non-null children list; every holder is built with the
		// application context from AppContext rather than an Activity.
		if (vo != null && vo.getChildren() != null){
			for (int i = 0; i < vo.getChildren().size(); i++) {
				ExamOutlineTreeVo outlineTreeVo = vo.getChildren().get(i);
				TreeNode node = new TreeNode(outlineTreeVo)
						.setViewHolder(new ExamReportHolder(AppContext.getContext()));
				if (outlineTreeVo.getChildren() != null) {
					addExamReportChildren(node, outlineTreeVo);
				}
				n.addChildren(node);
			}
		}
	}
	
	/**
	 * 章节精炼
	 */
	public static TreeNode getOutlineNode(ExamOutlineTreeVo vo,Activity context,List<Integer> ids) {
		// vo is passed twice because the top node travels unchanged to every OutlineNodeHolder,
		// while the second argument moves down with the recursion.
		TreeNode n =  TreeNode.root();
		addOutlineChildren(n, vo,vo,context,ids);
		return n;
	}
	
	private static void addOutlineChildren(TreeNode n, ExamOutlineTreeVo root,ExamOutlineTreeVo vo,Activity context,List<Integer> ids) {
		if (n == null || root == null || vo == null) {
			return;
		}
		List<ExamOutlineTreeVo> outlineTreeVos = vo.getChildren();
		if (ListUtils.isEmpty(outlineTreeVos)) {
			return;
		}
		for (ExamOutlineTreeVo v : outlineTreeVos) {
			TreeNode node = new TreeNode(v).setViewHolder(new OutlineNodeHolder(context,root,ids,true));
			List<ExamOutlineTreeVo> tVos = v.getChildren();
			// A child is expanded only when its own first child has children too, so the lowest
			// outline level never becomes nodes. For chapter, section, point, chapters get section
			// nodes but sections stay leaves and points are not shown. Only the first grandchild
			// is tested, so a deeper later branch does not cause expansion.
			if (ListUtils.isNotEmpty(tVos) && ListUtils.isNotEmpty(tVos.get(0).getChildren())) {
				addOutlineChildren(node, root,v,context,ids);
			}
			n.addChildren(node);
		}
	}
	
	public static TreeNode getWrongCollectNode(ExamOutlineTreeVo vo,FragmentActivity activity,List<Integer> ids) {
		// Same shape as getOutlineNode, with WrongCollectNodeHolder as the view; the same
		// first-child depth test in addWrongCollectChildren decides which levels expand.
		TreeNode n =  TreeNode.root();
		addWrongCollectChildren(n, vo,vo,activity,ids);
		return n;
	}
	
	private static void addWrongCollectChildren(TreeNode n, ExamOutlineTreeVo root,ExamOutlineTreeVo vo,FragmentActivity activity,List<Integer> ids) {
		if (n == null || root == null || vo == null) {
			return;
		}
		List<ExamOutlineTreeVo> outlineTreeVos = vo.getChildren();
		if (ListUtils.isEmpty(outlineTreeVos)) {
			return;
		}
		for (ExamOutlineTreeVo v : outlineTreeVos) {
			TreeNode node = new TreeNode(v).setViewHolder(new WrongCollectNodeHolder(activity,root,ids));
			List<ExamOutlineTreeVo> tVos = v.getChildren();
			if (ListUtils.isNotEmpty(tVos) && ListUtils.isNotEmpty(tVos.get(0).getChildren())) {
				addWrongCollectChildren(node, root,v,activity,ids);
			}
			n.addChildren(node);
		}
	}

	public static StringBuilder getExamIds(List<ExamQuestionVo> mExamData) {
		// Joins the question ids in list order, skipping null entries and adding a comma only
		// between ids: [12, null, 15] gives "12,15". A null or empty list gives an empty builder.
		StringBuilder examIds = new StringBuilder();
		if (!ListUtils.isEmpty(mExamData)) {
			for (int i = 0; i < mExamData.size(); i++) {
				ExamQuestionVo vo = mExamData.get(i);
				if (vo != null) {
					if (examIds.length() > 0) {
						examIds.append(",");
					}
					examIds.append(vo.getExamQuestionId());
				}
			}
		}
		return examIds;
	}
	
	/**
	 * 判断是否需要显示题目序号
	 */
	public static boolean isNeedTitle(){
		// Question numbers are hidden for the linked Q&A type, the daily question, and
		// RIGHT_CHALLENGE outside browse mode; in browse mode RIGHT_CHALLENGE shows them again.
		return !(mExamType == QA_RELATIVE_EXAM || mExamType == DAY_EXAM || (mExamType == RIGHT_CHALLENGE && !isBroswerMode));
	}

	public static boolean isDoNothing() {
		// The result is true when the done count from checkDoExamCount equals the number of saved
		// answers, and false on any difference. A record with 5 answers and 7 questions now done
		// returns false; with no record, any done question returns false. A null Const.mExamData
		// returns true.
		boolean isDownAnyExams = true;
		if (Const.mExamData != null) {
			// Paper-style types compare against Const.mLastPaperRecordVo and all others against
			// Const.mLastRecordVo; a record whose answer list is null is treated like no record.
			if (Const.isOeOrStExamType()) {
				if (Const.mLastPaperRecordVo != null
						&& Const.mLastPaperRecordVo.getExamRecordAnswerVos() != null) {
					if (Const.mLastPaperRecordVo.getExamRecordAnswerVos()
							.size() != checkDoExamCount()) {
						isDownAnyExams = false;
					}
				} else {
					if (checkDoExamCount() != 0) {
						isDownAnyExams = false;
					}
				}
			} else {
				if (Const.mLastRecordVo != null && Const.mLastRecordVo.getExamRecordAnswerVos() != null) {
					if (Const.mLastRecordVo.getExamRecordAnswerVos().size() != checkDoExamCount()) {
						isDownAnyExams = false;
					}
				}else{
					if (checkDoExamCount() != 0) {
						isDownAnyExams = false;
					}
				}
			}
		}
		return isDownAnyExams;
	}

	public static void calculateStaticsForPaperQuestion(ExamQuestionVo vo,
			ExamPaperRecordVo recordVo) {
		// Adds to the counts already stored instead of resetting them, so two calls with the same
		// record count every answer twice. Each answer whose itemId matches raises iDoneCount, and
		// each incorrect one also raises iDoneErrorCount. The question needs a statistic and the
		// record a non-null answer list.
		ExamQuestionStatisticVo statisticVo = vo.getExamQuestionStatisticVo();
		for (ExamRecordAnswerVo  recordAnswerVo : recordVo.getExamRecordAnswerVos()) {
			if (recordAnswerVo.getItemId() == vo.getExamQuestionId()) {
				statisticVo.setiDoneCount(statisticVo.getiDoneCount() + 1);
				if (!recordAnswerVo.isCorrect()) {
					statisticVo.setiDoneErrorCount(statisticVo.getiDoneErrorCount() + 1);
				}
				
			}
		}
	}

	public static String parseTypeIdToStr(int questionTypeId) {
		// Names more type ids than ExamQuestionType declares; any id not listed maps to "未知".
		switch (questionTypeId) {
		case 1113:
			return "其它";
		case 1115:
			return "单项选择题";
		case 1117:
			return "多项选择题";
		case 1119:
			return "不定项选择题";
		case 1121:
			return "问答题";
		case 1123:
			return "计算题";
		case 1125:
			return "综合题";
		case 1127:
			return "简答题";
		case 1129:
			return "计算问答题";
		case 1131:
			return "计算分析题";
		case 1133:
			return "案例分析题";
		case 1135:
			return "名词解释";
		case 1137:
			return "判断题";
		case 1139:
			return "填空题";
		case 1141:
			return "论述题";
		case 1143:
			return "材料分析题";
		case 1145:
			return "简析题";
		case 1147:
			return "完形填空题";
		case 1149:
			return "阅读理解题";
		case 1169:
			return "配伍选择题";
		case 1171:
			return "综合分析选择题";
		case 1185:
			return "综合分析题";
		case 1283:
			return "A1";
		case 1285:
			return "A2";
		}
		return "未知";
	}

	
	public static void doExam(Context context ,ExamOutlineTreeVo vo) {
		if(vo != null){
			// The network check comes first, so nothing is changed when offline.
			if (!NetWorkUtils.isNetworkConnected(context)) {
	    	   	ToastAlone.longToast(context.getString(R.string.error_net));
	    	   	return;
			}
			// The mode fields and a fresh answer collector are set before the exam-count check
			// below, so a node with no questions still leaves mExamType as CHAPTER and
			// Const.mExamRecordSave replaced.
			isBroswerMode = false;
			mExamType = CHAPTER;
			isPracticeMode = true;
			Const.mExamRecordSave = new ExamRecordSaveVo();
			// Without a statistic object the count is not checked and the exam starts.
			if(vo.getOutlineStatisticVo() != null && vo.getOutlineStatisticVo().getExamCount() <= 0){
				ToastAlone.shortToast("老师还未上传试题");
				return;
			}
			Const.mCurrentOutline =vo ;
			// The list is cleared before saveCurrentLevelNode because that method only appends;
			// without the clear, nodes from the previous launch would stay and findNext could step
			// to them.
			if (Const.mNextOutlines != null) {
				Const.mNextOutlines.clear();
			}
			// With the last record gone, saveNotCommitQuestionStatistics finds nothing to overlay
			// for this new session.
			Const.mLastRecordVo = null;
			CommonExam.saveCurrentLevelNode(Const.mOutlineTree, vo);
			Intent intent = new Intent(context, ExamActivity.class);
			intent.putExtra("BUSINESS_ID", vo.getOutlineId());
			intent.putExtra("EXAM_TITLE", vo.getOutlineName());
			context.startActivity(intent);
		}
	
	}
	
	public static void doExam(Context context ,int businessId,String title) {
		// Wraps a bare id and title in an outline object; the count check in doExam applies only
		// if that object carries a statistic.
		ExamOutlineTreeVo vo = new ExamOutlineTreeVo(businessId, title);
		doExam(context, vo);
	}

	public static void doWrongExam(Context context, ExamOutlineTreeVo examChallenge) {
		// Defaults to answering mode rather than browse mode.
		doWrongExam(context, examChallenge, false);
	}

	public static void doWrongExam(Context context, ExamOutlineTreeVo vo,boolean isBroswerMode) {
		if(vo != null){
			if (!NetWorkUtils.isNetworkConnected(context)) {
	    	   	ToastAlone.longToast(context.getString(R.string.error_net));
	    	   	return;
			}
			// Unlike doExam, this leaves Const.mNextOutlines and Const.mCurrentOutline untouched,
			// so findNext keeps whatever the last chapter launch stored.
			CommonExam.isBroswerMode = isBroswerMode;
			mExamType = WRONGLIST;
			isPracticeMode = true;
			Const.mExamRecordSave = new ExamRecordSaveVo();
			Const.mLastRecordVo = null;
			Intent intent = new Intent(context, WrongExamActivity.class);
			intent.putExtra("BUSINESS_ID", vo.getOutlineId());
			intent.putExtra("EXAM_TITLE", vo.getOutlineName());
			context.startActivity(intent);
		}
	}
	
	public static void doCollectExam(Context context, ExamOutlineTreeVo examChallenge) {
		doCollectExam(context, examChallenge, false);
	}

	public static void doCollectExam(Context context, ExamOutlineTreeVo vo,boolean isBroswerMode) {
		if(vo != null){
			if (!NetWorkUtils.isNetworkConnected(context)) {
	    	   	ToastAlone.longToast(context.getString(R.string.error_net));
	    	   	return;
			}
			CommonExam.isBroswerMode = isBroswerMode;
			mExamType = COLLECTION;
			isPracticeMode = true;
			Const.mExamRecordSave = new ExamRecordSaveVo();
			Const.mLastRecordVo = null;
			Intent intent = new Intent(context, CollectExamActivity.class);
			intent.putExtra("BUSINESS_ID", vo.getOutlineId());
			intent.putExtra("EXAM_TITLE", vo.getOutlineName());
			context.startActivity(intent);
		}
	}
	
	public static void doSmartTest(Object object) {
		if(object != null){
			mExamType = SMARTTEST;
			isPracticeMode = true;
			isBroswerMode = false;
			// Here an offline device only gets a toast; the launch still goes ahead.
			if (!NetWorkUtils.isNetworkConnected(AppContext.getContext())) {
				ToastAlone.longToast(AppContext.getContext().getString(R.string.error_net));
			}
			Const.mExamRecordSave = new ExamRecordSaveVo();
			// A TestFragment starts the screen for a result with request code NEED_REFRESH so the
			// fragment receives the return; an Activity just starts it; any other object only has
			// the mode fields changed and nothing is launched.
			if(object instanceof TestFragment){
				((TestFragment)object).startActivityForResult(new Intent(((TestFragment)object).getContext(), ExamActivity.class), TestFragment.NEED_REFRESH);
			}else if(object instanceof Activity){
				((Activity)object).startActivity(new Intent(((Activity)object), ExamActivity.class));
			}
		}
	}
	
	public static void doVodTest(FragmentActivity activity, int vodId,int subjectId, String title) {
		// A null activity, a vodId of 0 or an empty title makes the call do nothing, with no
		// toast; subjectId is passed on unchecked.
		if(activity != null && vodId != 0 && !TextUtils.isEmpty(title)){
			mExamType = VOD_TEST;
			isPracticeMode = true;
			isBroswerMode = false;
			Const.mExamRecordSave = new ExamRecordSaveVo();
			Intent intent = new Intent(activity, VodTestExamActivity.class);
			intent.putExtra("BUSINESS_ID", vodId );
			intent.putExtra("EXAM_TITLE", title);
			intent.putExtra("SUBJECT_ID", subjectId);
			activity.startActivity(intent);
		}
	}  
	
	public static void doTrueExam(Context context, int outlineId, String title, boolean isPracticeMode) {
		if(context != null){
			isBroswerMode = false;
			CommonExam.isPracticeMode = isPracticeMode;
			mExamType = TRUE_EXAM;
			// Both paper globals are cleared, so saveNotCommitQuestionStatistics and isDoNothing
			// see no paper record until a new one is stored; unlike the practice launchers,
			// Const.mExamRecordSave is left as it was.
			Const.mCurPaperVo = null;
			Const.mLastPaperRecordVo = null;
			Intent intent = new Intent(context, PaperExamActivity.class);
			intent.putExtra("BUSINESS_ID", outlineId);
			intent.putExtra("EXAM_TITLE", title);
			context.startActivity(intent);
		}
	}
	
	public static void doSimulation(Context context, int businessId, String title) {
		if(context != null){
			isBroswerMode = false;
			// Same steps as doTrueExam, except that practice mode is always off for a simulation
			// test.
			isPracticeMode = false;
			mExamType = SIMULATION_TEST;
			Const.mCurPaperVo = null;
			Const.mLastPaperRecordVo = null;
			Intent intent = new Intent(context, PaperExamActivity.class);
			intent.putExtra("BUSINESS_ID", businessId);
			intent.putExtra("EXAM_TITLE", title);
			context.startActivity(intent);
		}
	}
	
	
	public static void setIndex(boolean containBigQuestion){
		// Each non-null question's numInExam becomes its list position, counting from 0; null
		// entries still use up a position, so the numbers can skip.
		if (!ListUtils.isEmpty(Const.mExamData)) {
			for(int i = 0; i < Const.mExamData.size(); i++){
				ExamQuestionVo vo = Const.mExamData.get(i);
				if (vo != null) {
					vo.setNumInExam(i);
					List<TextImgVo>textVo = vo.getTitleArray();
					
					if(textVo == null){
						continue;
					}
					// The first "text" part of each title gets a 1-based number prefix unless it
					// already has a '.' at index 1, 2 or 3. Position 4 with "Which..." becomes
					// "5.Which...", and a second call sees '.' at index 1 and leaves it. Text that
					// already has a '.' there, such as "A.b", is also left as is.
					if(containBigQuestion){
						for(int j = 0; j < textVo.size(); j++){
							TextImgVo temp= textVo.get(j);
							if("text".equals(temp.getType())){
								String tempText = temp.getContent();
								if(tempText.indexOf('.') != 1 && tempText.indexOf('.') != 2 && tempText.indexOf('.') != 3){
									temp.setContent(vo.getNumInExam()+1 + "." + temp.getContent());
								}
								break;
							}
						}
					}
				}
			}
		}
	}
	
	public static void setIndex(){
		// Numbers the questions without touching their titles.
		setIndex(false);
	}
	
	public static ExamOutlineTreeVo findNext() {
		// Returns the entry right after the current outline, or null when the list is empty, the
		// current outline is unset, or it is missing from the list or last in it.
		if (ListUtils.isEmpty(Const.mNextOutlines)
				|| Const.mCurrentOutline == null) {
			return null;
		}
		int currentId = Const.mCurrentOutline.getOutlineId();
		int size = Const.mNextOutlines.size();
		for (int i = 0; i < size; i++) {
			ExamOutlineTreeVo outlineTreeVo = Const.mNextOutlines.get(i);
			if (outlineTreeVo != null && outlineTreeVo.getOutlineId() == currentId) {
				// size >= i + 2 means i + 1 is a valid index: with size 3, a match at i = 1
				// returns entry 2, while a match at i = 2 does not and the loop keeps looking for
				// a later duplicate of the id.
				if (size >= i + 1 + 1) {
					return Const.mNextOutlines.get(i + 1);
				}
			}
		}
		return null;
	}
	
	/**
	 * Measures depth below vo by following only the first child at each level: a leaf gives 0, and
	 * chapter, section, point gives 2 for the chapter. Deeper sibling branches are not seen.
	 */
	public static int calculateDescendingLevel(ExamOutlineTreeVo vo){
		return calculateDescendingLevel(vo, 0);
	}
	
	private static int calculateDescendingLevel(ExamOutlineTreeVo vo,int level){
		// A null node yields 0, and since that value replaces the running level, a null first
		// child partway down makes the whole result 0.
		if (vo == null) {
			level = 0;
		}else{
			if (ListUtils.isNotEmpty(vo.getChildren())) {
				level = calculateDescendingLevel(vo.getChildren().get(0),level+1);
			}else{
				return level;
			}
		}
		return level;
	}
	
	public static int calculateAscendLevel(ExamOutlineTreeVo prarent,ExamOutlineTreeVo children){
		// Counts how many ancestors of children can be found in the prarent tree by following
		// parentId, stopping at a missing parent or one with id 0 or less. A point under section
		// 20, under chapter 10, under a root with id 0 gives 2. children must be non-null.
		return calculateAscendLevel(prarent, children, 0);
	}
	private static int calculateAscendLevel(ExamOutlineTreeVo prarent,ExamOutlineTreeVo children,int level){
		ExamOutlineTreeVo temp = findOutlineById(prarent, children.getParentId());
		if (temp == null ||temp!=null && temp.getOutlineId() <=0) {
			return level;
		}else{
			return calculateAscendLevel(prarent, temp,level+1);
		}
	}
	
	/**
	 * 统计大纲节点的做题数和正确率，并更新子节点和父节点
	 */
	public static void saveStatisticsToOutLine(ExamOutlineTreeVo vo){
		// An empty question list returns before anything is reset, so the outline keeps its
		// earlier figures; a node without exam ids returns before its children and parents are
		// visited. The outline's statistic object must be non-null.
		if (ListUtils.isEmpty(Const.mExamData)) {
			return;
		}else if(vo != null){
			if (ListUtils.isEmpty(vo.getExamIds())) {
				return;
			}
			ExamOutlineStatisticVo statisticVo = vo.getOutlineStatisticVo();
			// The counts restart from zero on each call, so repeated calls give the same figures
			// instead of piling up.
			statisticVo.setCorrectExamCount(0);
			statisticVo.setDoneExamCount(0);
			statisticVo.setCorrectRate(0f);
			/**
			 * 遍历做过的id,然后算出来正确的题目数量
			 */
			for (int i = 0; i < vo.getExamIds().size(); i++) {
				for (int j = 0; j < Const.mExamData.size(); j++) {
					if (Const.mExamData.get(j) != null && vo.getExamIds().get(i) == Const.mExamData.get(j).getExamQuestionId()) {
						ExamQuestionStatisticVo statistic = Const.mExamData.get(j).getExamQuestionStatisticVo();
						if (statistic == null || statistic.getDoState() == DoState.NOT_DONE) {
							continue;//没做不算
						}else{
							if (statistic.getDoState() != DoState.NOT_DONE) {
								statisticVo.setDoneExamCount(statisticVo.getDoneExamCount() + 1);
								if (statistic.getDoState() == DoState.CORRECT) {
									statisticVo.setCorrectExamCount(statisticVo.getCorrectExamCount() + 1);
									// The denominator is the number of objective questions in all
									// of Const.mExamData, not this node's id count: 4 correct ids
									// with 8 objective questions loaded gives 0.5. The rate is
									// recomputed on each correct answer and stays 0 when none are
									// correct. The done count also includes short answers marked
									// DONE.
									statisticVo.setCorrectRate((float) statisticVo.getCorrectExamCount() / removeSubjectQuestion(Const.mExamData).size());
								}
							}
						}
					}
				}
			}
			if (ListUtils.isNotEmpty(vo.getChildren())) {//child计算完成才能计算parent
				// Each child's recursion also calls saveStatisticsToParent, so the ancestor chain
				// is recounted once for every visited descendant as well as once for this node.
				for (ExamOutlineTreeVo outlineTreeVo : vo.getChildren()) {
					saveStatisticsToOutLine(outlineTreeVo);
				}
			}
			// Climbs from this node's parent; each ancestor is recounted from its own exam ids,
			// not summed from its children.
			saveStatisticsToParent(findOutlineById(Const.mOutlineTree, vo.getParentId()));
		}
	}
	
	private static void saveStatisticsToParent(ExamOutlineTreeVo vo){
		if (ListUtils.isEmpty(Const.mExamData)) {
			return;
		}else if(vo != null){
			if (ListUtils.isEmpty(vo.getExamIds())) {
				return;
			}
			// Same counting as saveStatisticsToOutLine, for one ancestor at a time; the climb
			// continues by parentId until findOutlineById returns null, and an ancestor with no
			// exam ids ends it.
			ExamOutlineStatisticVo statisticVo = vo.getOutlineStatisticVo();
			statisticVo.setCorrectExamCount(0);
			statisticVo.setDoneExamCount(0);
			statisticVo.setCorrectRate(0f);
			/**
			 * 遍历做过的id,然后算出来正确的题目数量
			 */
			for (int i = 0; i < vo.getExamIds().size(); i++) {
				for (int j = 0; j < Const.mExamData.size(); j++) {
					if (Const.mExamData.get(j) != null && vo.getExamIds().get(i) == Const.mExamData.get(j).getExamQuestionId()) {
						ExamQuestionStatisticVo statistic = Const.mExamData.get(j).getExamQuestionStatisticVo();
						if (statistic == null || statistic.getDoState() == DoState.NOT_DONE) {
							continue;//没做不算
						}else{
							if (statistic.getDoState() != DoState.NOT_DONE) {
								statisticVo.setDoneExamCount(statisticVo.getDoneExamCount() + 1);
								if (statistic.getDoState() == DoState.CORRECT) {
									statisticVo.setCorrectExamCount(statisticVo.getCorrectExamCount() + 1);
									// This pass stores the same fraction with the same denominator: 3
									// correct of 10 objective stores 0.3.
									statisticVo.setCorrectRate((float) statisticVo.getCorrectExamCount() / removeSubjectQuestion(Const.mExamData).size());
								}
							}
						}
					}
				}
			}
			ExamOutlineTreeVo tempVo = findOutlineById(Const.mOutlineTree, vo.getParentId()); 
			if (tempVo != null) {
				saveStatisticsToParent(tempVo);
			}
		}
	}
	
	/**
	 * 根据id找出对应的outline
	 * @param vo
	 * @param outlineId
	 * @return
	 */
	public static ExamOutlineTreeVo findOutlineById(ExamOutlineTreeVo vo, int outlineId){
		// Depth-first search in child order. A node whose children list is null is rejected before
		// its id is compared, so only nodes with a children list, even an empty one, can be found.
		if (vo == null || vo.getChildren() == null) {
			return null;
		}
		if (vo.getOutlineId() == outlineId) {
			return vo;
		}
		for (ExamOutlineTreeVo temp : vo.getChildren()) {
			ExamOutlineTreeVo temp2 = findOutlineById(temp, outlineId);
			if (temp2 != null) {
				return temp2;
			}
		}
		return null;
	}
	
	public static void saveCurrentLevelNode(ExamOutlineTreeVo parentVo,ExamOutlineTreeVo childrentNode){
		// Appends to Const.mNextOutlines, in tree order, every node whose first-child depth equals
		// that of childrentNode and which has at least one exam; deeper nodes are searched and
		// shallower ones skipped. Choosing a section of depth 1 from the whole tree walks each
		// chapter (depth 2) and collects the sections with questions from all chapters. Nothing is
		// cleared here, so callers clear the list first.
		if (parentVo == null || childrentNode == null) {
			return;
		}
		if (Const.mNextOutlines == null) {
			Const.mNextOutlines = new ArrayList<ExamOutlineTreeVo>();
		}
		if (!ListUtils.isEmpty(parentVo.getChildren())) {
			int otherLevel = calculateDescendingLevel(childrentNode);
			for (int i = 0; i < parentVo.getChildren().size(); i++) {
				ExamOutlineTreeVo vo = parentVo.getChildren().get(i);
				int currentLevel = calculateDescendingLevel(vo);
				if (currentLevel == otherLevel && vo != null && vo.getOutlineStatisticVo()!=null 
						&& vo.getOutlineStatisticVo().getExamCount() > 0) {
					Const.mNextOutlines.add(vo);
				}else if(currentLevel > otherLevel){
					saveCurrentLevelNode(vo, childrentNode);
				}
			}
		}
	}
	
	/**
	 * 去掉大题的id
	 * @param mExamData
	 * @return
	 */
	public static List<ExamQuestionVo> removeSubjectQuestion(List<ExamQuestionVo> mExamData){
		// Keeps only the objective types (single choice, A1, A2, multiple, PEI_WU and uncertain
		// choice) in their original order; nulls and every other type, SHORT_ANSWER included, are
		// dropped. The input list is not changed.
		List<ExamQuestionVo> result = new ArrayList<ExamQuestionVo>();
		if (!ListUtils.isEmpty(mExamData)) {
			for (int i = 0; i < mExamData.size(); i++) {
				ExamQuestionVo vo = mExamData.get(i);
				if (vo != null) {
					int type = vo.getExamQuestionTypeId();
					if (isSingleChoice(type) || type == ExamQuestionType.MULTI_CHOICE.value() || 
							type == ExamQuestionType.PEI_WU_CHOICE.value() || 
							type == ExamQuestionType.UNCERTAIN_CHOICE.value()) {
						result.add(vo);
					}
				}
			}
		}
		return result;
	}
	
	public static void saveExamQuestion(ExamVo examVo ){
		// Appends to the shared Const.mExamData, and does nothing if that list is null.
		saveExamQuestionToList(examVo, Const.mExamData);
	}
	
	public static void saveExamQuestionToList(ExamVo examVo,List<ExamQuestionVo> list){
		if (list == null) {
			return;
		}
		// An ExamVo with neither part adds a single null entry. A non-material ExamVo adds its
		// question as returned; a material adds each non-null sub-question in order, or nothing if
		// it has none.
		if(examVo != null && (examVo.getExamMaterialVo() != null || examVo.getExamQuestionVo() != null)){
			if (!examVo.isMaterial()) {
				list.add(examVo.getExamQuestionVo());
			}else{
				ExamMaterialVo vo = examVo.getExamMaterialVo();
				if (vo != null) {
					List<ExamQuestionVo> questionVos = vo.getExamQuestionVos();
					if (questionVos != null) {
						int length = questionVos.size();
						for (int j = 0; j < length; j++) {
					        ExamQuestionVo examQuestionVo = questionVos.get(j);
						        if (examQuestionVo != null) {
						        	// Each sub-question copies the material's id, title, title
						        	// parts, type name and type id, so every flat list entry
						        	// carries its material's data with it.
						        	examQuestionVo.setMateriaId(vo.getExamMaterialId());
						        	examQuestionVo.setMaterialName(vo.getTitle());
									examQuestionVo.setMaterialTitleArray(vo.getTitleArray());
									examQuestionVo.setMaterialTypeNamee(vo.getExamMaterialType());
									examQuestionVo.setMaterialTypeId(vo.getExamMaterialTypeId());
						        	// Sub-questions of A1 and A2 materials become ordinary
						        	// questions that take the material's type name and id, so
						        	// isSingleChoice treats them as single choice; sub-questions
						        	// of any other material type keep their own type and are
						        	// flagged as material.
						        	if (vo.getExamMaterialTypeId() != ExamQuestionType.A1.value() && vo.getExamMaterialTypeId() != ExamQuestionType.A2.value()) {
										examQuestionVo.setIsMaterial(true);
									}else{
										examQuestionVo.setIsMaterial(false);
										examQuestionVo.setExamQuestionType(vo.getExamMaterialType());
										examQuestionVo.setExamQuestionTypeId(vo.getExamMaterialTypeId());
									}
						        	examQuestionVo.setCreateAt(System.currentTimeMillis());
						        	examQuestionVo.genId();
						        	examQuestionVo.setMaterialQuestionTypeId(vo.getExamMaterialTypeId());
					        		list.add(examQuestionVo);
						        	}
				                }
						}
					}
				}
			}else{
				list.add(null);
		}
	}
	

	public static void saveNotCommitQuestionStatistics(ExamQuestionVo vo) {
		if (vo != null) {
			// Lays a saved but unsubmitted answer from the last record over the question's
			// statistic. Paper-style types read the paper record and all others the practice
			// record; with no record, or no answer for this id, the question is left untouched.
			ExamRecordAnswerVo answerVo = null;
			boolean isRecordNull = false;
			if (Const.isOeOrStExamType()) {
				answerVo = findExamRecordByIdPaper(vo.getExamQuestionId());
				isRecordNull = Const.mLastPaperRecordVo == null;
			}else{
				answerVo = findExamRecordById(vo.getExamQuestionId());
				isRecordNull = Const.mLastRecordVo == null ;
			}
			if (answerVo == null || isRecordNull) {
				return;// 做过为空的时候
			}
			if (vo.getExamQuestionStatisticVo() == null) {
				vo.setExamQuestionStatisticVo(new ExamQuestionStatisticVo());
			}
			ExamQuestionStatisticVo statisticVo = vo.getExamQuestionStatisticVo();
			// The state changes only when the answer has text or images: objective questions
			// become CORRECT or WRONG from isCorrect, and short answers become DONE whatever
			// isCorrect says.
			if (!TextUtils.isEmpty(answerVo.getAnswer()) || !ListUtils.isEmpty(answerVo.getAnswerImgs())) {
				statisticVo.setLastResult(answerVo.getAnswer());
				if (!isSubjective(vo)) {
					statisticVo.setDoState(answerVo.isCorrect() ? DoState.CORRECT : DoState.WRONG);
				}else{
					statisticVo.setDoState(DoState.DONE);
				}
				
			} 
			// Images are copied whenever present, even when the text answer is empty.
			if (ListUtils.isNotEmpty(answerVo.getAnswerImgs())) {
				statisticVo.setAnswerImgs(answerVo.getAnswerImgs());
			}
		}

		
	}
	
	public static boolean isSubjective(ExamQuestionVo vo) {
		return vo != null && vo.getExamQuestionTypeId() == ExamQuestionType.SHORT_ANSWER.value();
	}

	public static void saveExamStatic(List<ExamQuestionStatisticVo> content) {
		// A null or empty content returns at once, leaving questions without a statistic as they
		// are.
		if(ListUtils.isEmpty(content) || Const.mExamData == null){
			return ;
		}
		for(int i = 0; i < Const.mExamData.size(); i++){
			ExamQuestionVo vo = Const.mExamData.get(i);
			if(vo != null){
				for(int j = 0; j < content.size(); j++){
					ExamQuestionStatisticVo statisticVo = content.get(j);
					// Matches by question id. A matched statistic is removed from content so it is
					// used only once; this changes the caller's list, and a later question with
					// the same id gets a fresh statistic instead. The local overlay runs straight
					// after, so an unsubmitted answer wins over the server state.
					if(vo.getExamQuestionId() == statisticVo.getExamQuestionId()){
						vo.setExamQuestionStatisticVo(statisticVo);
						saveNotCommitQuestionStatistics(vo);
						content.remove(j);
						break;
					}
				}
				// Each non-null question ends up with a statistic, a new empty one if the server
				// sent none.
				if (vo.getExamQuestionStatisticVo() == null) {
					vo.setExamQuestionStatisticVo(new ExamQuestionStatisticVo());
				}
			}
		}
	}

	public static List<ExamQuestionVo> removeNotDoneExam(List<ExamQuestionVo> mExamData, int index) {
		// Keeps answered questions plus the one whose numInExam equals index, whatever its state;
		// unanswered ones and nulls are dropped. With numInExam 0 to 4, questions 1 and 3 done and
		// index 4, the result holds 1, 3 and 4.
		List<ExamQuestionVo> result = new ArrayList<ExamQuestionVo>();
		if (mExamData != null) {
			for (int i = 0; i <= mExamData.size() - 1; i++) {
				ExamQuestionVo vo = mExamData.get(i);
				if (vo != null) {
					if (vo.getNumInExam() == index) {//为本身不能去掉
						result.add(vo);
					}else{
						ExamQuestionStatisticVo statisticVo = vo.getExamQuestionStatisticVo();
						if (statisticVo != null && statisticVo.getDoState() != DoState.NOT_DONE) {
							result.add(vo);
						}
					}
				}
			}
		}
		return result;
	}
	
	public static int checkNotDoExamCount(List<ExamQuestionVo> mExamData){
		// Counts questions whose statistic is missing or NOT_DONE; null entries are not counted at
		// all.
		int notDoCount = 0;
		if (mExamData != null) {
			for (int i = 0; i < mExamData.size(); i++) {
				if (mExamData.get(i) != null) {
					ExamQuestionStatisticVo statisticVo = mExamData.get(i).getExamQuestionStatisticVo();
					if (statisticVo == null || statisticVo.getDoState() == DoState.NOT_DONE) {
						notDoCount ++ ;
					}
				}
			}
		}
		return notDoCount;
	}
	
	public static int checkDoExamCount(){
		if (ListUtils.isEmpty(Const.mExamData)) {
			return 0;
		}else{
			// The done count is the list size minus the not-done count, so null entries count as
			// done: 10 entries with 1 null and 3 not done gives 6.
			int notDoCount = checkNotDoExamCount(Const.mExamData);
			return Const.mExamData.size() - notDoCount;
		}
	}
	
	public static void popExamProgressWindow(final  BaseActivity mContext,final View view,ExamOutlineTreeVo vo){
		// Returns without a request when nothing in this outline has been done; vo's statistic
		// must be non-null.
		if (vo == null || vo.getOutlineStatisticVo().getDoneExamCount() <= 0) {
			return;
		}
		mContext.showProgressDialog();
		// The subject id comes from the session's subject list at the configured index, so that
		// index must be inside the list; Const.mExamDifficulty is sent as it stands.
		RequestExcutor.execute(mContext, new GetExamProcessRequest(SharedSession.getInstance().getCategoryId()
				, SharedSession.getInstance().getExamSubjects()
				.get(SharedConfig.getInstance().getExamSubjectIndex()).getSubjectId(), vo.getOutlineId(),
				Const.mExamDifficulty), new HxJsonCallBack<List<ExamProcessVo>>(
				mContext) {
			@Override
			public void onSuccess(LzyResponse<List<ExamProcessVo>> response) {
				// The dialog is closed on success and on failure alike; a failed request shows
				// nothing further here.
				mContext.closeProgressDialog();
				ExamProgressPopWindow examProgressPopWindow = new ExamProgressPopWindow(
						mContext, response.data);
				// When the window is a PopupWindow the call goes through VdsAgent.showAtLocation,
				// otherwise showAtLocation is called directly; either way it is centred with no
				// offset, using the given view as its anchor.
				if (!(examProgressPopWindow instanceof PopupWindow)) {
					examProgressPopWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
				} else {
					VdsAgent.showAtLocation((PopupWindow) examProgressPopWindow, view, Gravity.CENTER, 0, 0);
				}
			}

			@Override
			public void onFail(Throwable e) {
				mContext.closeProgressDialog();
			}
		});
	}
	
	public static int calculateRightRate(List<ExamQuestionVo> mExamData){
		int result = 0;
		if (!ListUtils.isEmpty(mExamData)) {
			int total = 0;
			int rightCount = 0;
			int wrongCount = 0;
			// The rate is correct answers over all objective questions, answered or not, given to
			// CommonUtils.convertRate as a fraction: 6 correct of 8 objective passes 0.75. An
			// empty list, or one with no objective questions, returns 0.
			total = CommonExam.removeSubjectQuestion(mExamData).size();
			for (int i = 0; i < mExamData.size(); i++) {
				ExamQuestionVo vo = mExamData.get(i);
				if (vo != null) {
					ExamQuestionStatisticVo statisticVo = vo.getExamQuestionStatisticVo();
					if (statisticVo != null && statisticVo.getDoState() != DoState.NOT_DONE) {
						if (statisticVo.getDoState() == DoState.CORRECT) {
							rightCount ++ ;
						}else if(statisticVo.getDoState() == DoState.WRONG){
							wrongCount ++ ;
						}
					}
				}
			}
			if (total > 0) {
				result = CommonUtils.convertRate((float) rightCount/total);
			}
		}
		return result;
	}

	public static List<ExamQuestionVo> findExamsByDifficulty(List<ExamQuestionVo> mExamData, String string) {
		List<ExamQuestionVo> result = new ArrayList<ExamQuestionVo>();
		if (!ListUtils.isEmpty(mExamData)) {
			for (int i = 0; i < mExamData.size(); i++) {
				ExamQuestionVo vo = mExamData.get(i);
				if (vo != null && vo.getExamQuestionStatisticVo() != null) {
					// The hardLevel string is parsed as a float: below 3 is "易", from 3 up to but
					// not including 5 is "中", and 5 and up is "难", so 2.5, 3 and 5 fall into each
					// band in turn. Any other label gives an empty list, and a non-numeric level
					// throws NumberFormatException.
					switch (string) {
					case "易":
						float f = Float.parseFloat(vo.getExamQuestionStatisticVo().getHardLevel());
						if (f < 3) {
							result.add(vo);
						}
						break;
					case "中":
						f = Float.parseFloat(vo.getExamQuestionStatisticVo().getHardLevel());
						if (f < 5 && f >= 3) {
							result.add(vo);
						}
						break;
					case "难":
						f = Float.parseFloat(vo.getExamQuestionStatisticVo().getHardLevel());
						if (f >= 5) {
							result.add(vo);
						}
						break;
					}
				}
			}
		}
		return result;
	}

	public static boolean containsSubjectiveItems(List<ExamQuestionVo> mExamData) {
		if (!ListUtils.isEmpty(mExamData)) {
			for (ExamQuestionVo vo : mExamData) {
				if (vo != null) {
					// Only SHORT_ANSWER counts as subjective, the same test as isSubjective.
					if (vo.getExamQuestionTypeId() == ExamQuestionType.SHORT_ANSWER.value()) {
						return true;
					}
				}
			}
		}
		return false;
	}
	
	public static boolean containsObjectiveItems(List<ExamQuestionVo> mExamData) {
		if (mExamData != null) {
			for (ExamQuestionVo question : mExamData) {
				if (question != null) {
					int type = question.getExamQuestionTypeId();
					// Uses the same objective set as removeSubjectQuestion; a null list returns
					// false.
					if (isSingleChoice(type) || type == ExamQuestionType.MULTI_CHOICE.value() ||
							type == ExamQuestionType.UNCERTAIN_CHOICE.value() || type == ExamQuestionType.PEI_WU_CHOICE.value()) {
						return true;
					}
				}
			}
		}
		return false;
	}

	public static Boolean getFeedBackState() {
		// Three-valued result: null unless in browse mode on a simulation test whose report exists
		// and needs correction. In that case TO_FEEDBACK, TO_SENSOR and SENSOR_FAILED give false,
		// FEEDBACK gives true, and any other status stays null.
		Boolean state = null ;
		if (isBroswerMode && mExamType != 0 && Const.mPaperReport != null
				&& mExamType == SIMULATION_TEST && Const.mPaperReport.isNeedCorrected()) {
			switch (Const.mPaperReport.getPaperStatus()) {
			case TO_FEEDBACK:
			case TO_SENSOR:
			case SENSOR_FAILED:
				 state = false ;
				break;
			case FEEDBACK:
				state = true ;
				break;
			}
		}
		return state;
	}

	/**
	 * Each day's question is its plain question or the material's first sub-question. A finished,
	 * wrong short answer gets a null state. A missing statistic is replaced with a new one that is
	 * linked back to its ExamDayVo.
	 */
	public static List<ExamQuestionVo> getExamsFromDayExamVo(List<ExamDayVo> data) {
		List<ExamQuestionVo> questionVos = new ArrayList<ExamQuestionVo>();
		if (data != null) {
			for (int i = 0;i < data.size(); i++) {
				ExamDayVo vo = data.get(i);
				if (vo != null) {
					int start = questionVos.size();
					ExamVo examVo = vo.getExamVo();
					if (examVo != null
							&& (examVo.getExamMaterialVo() != null || examVo
									.getExamQuestionVo() != null)) {
						ExamQuestionVo questionVo = examVo.getExamQuestionVo();
						if (questionVo == null
								&& examVo.getExamMaterialVo() != null
								&& !ListUtils.isEmpty(examVo.getExamMaterialVo()
										.getExamQuestionVos())) {
							questionVo = examVo.getExamMaterialVo()
									.getExamQuestionVos().get(0);
						}
						// A material with no sub-questions is skipped entirely, including the
						// today check below.
						if (questionVo == null) {
							continue;
						}
						ExamQuestionStatisticVo examQuestionStatisticVo = vo
								.getExamQuestionStatisticVo();
						if (examQuestionStatisticVo == null) {
							examQuestionStatisticVo = new ExamQuestionStatisticVo();
						}
						questionVo.setExamQuestionStatisticVo(examQuestionStatisticVo);
						examQuestionStatisticVo.setDayExamVo(vo);
						DoState tempState = null ;
						if (vo.isFinished()) {
							if (vo.isCorrect()) {
								tempState = DoState.CORRECT;
							}else{
								if (questionVo.getExamQuestionTypeId() != CommonExam.ExamQuestionType.SHORT_ANSWER.value()) {
									tempState =  DoState.WRONG;
								}
							}
						}else{
							// Unfinished days are NOT_DONE. The state is set on the chosen
							// question before the whole ExamVo is appended, so for a material only
							// the first sub-question gets this day's statistic here.
							tempState = DoState.NOT_DONE;
						}
						questionVo.getExamQuestionStatisticVo().setDoState(tempState);
						saveExamQuestionToList(examVo, questionVos);
					} else {
						// An ExamVo with no parts still goes through saveExamQuestionToList, which
						// adds a null entry for this day.
						saveExamQuestionToList(examVo, questionVos);
					}
					// The full date is compared with the server date. The match takes the first
					// list entry added for this day.
					CustomDate dayDate = DateUtil.date2CustomDate(new Date(Long.parseLong(vo.getDate())));
					CustomDate serverDay = DateUtil.date2CustomDate(SharedSession.getInstance().getServerDate());
					if (DateUtil.isSameDay(dayDate, serverDay)) {
						// A day that added nothing leaves start equal to the size, so
						// Const.mTodayExam is not taken from it; when several days match, the last
						// one wins.
						if (start < questionVos.size()) {
							Const.mTodayExam = questionVos.get(start);
						}
					}
				}
				
			}
		}
		return questionVos;
	}
	
	public static boolean isShowOutOfOutlineTag(){
		// Every exam type except VOD_TEST shows the out-of-outline tag.
		return mExamType != VOD_TEST;
	}

	public static void setYearTag(SubjectVo subjectVo) {
		// The tag marks the first module of each run of equal suitableDate values, so only grouped
		// input gets one tag per year: 2020, 2020, 2021, 2020 give true, false, true, true.
		// Because year starts at 0, the first module is tagged unless its year is 0, and a
		// non-numeric suitableDate throws NumberFormatException.
		if (subjectVo != null && subjectVo.getModules() != null) {
			int year = 0;
			for (GoodsModuleVo module : subjectVo.getModules()) {
				if (Integer.parseInt(module.getSuitableDate()) != year) {
					year = Integer.parseInt(module.getSuitableDate());
					module.setNeedShowTag(true);
				}else{
					module.setNeedShowTag(false);
				}
			}
		}
	}
}
