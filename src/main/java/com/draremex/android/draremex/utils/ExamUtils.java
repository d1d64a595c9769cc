/*
 * Collects static helpers for the exam screens: string and id tests that classify question types,
 * LiteOrm lookups of answer records and hot patches, conversion of fetched ExamQuestion lists into
 * Exam objects, and building of the JSON upload bodies. The two upload builders read the shared
 * static list Consts.EXAM_DATA, so it must already hold the session's Exam objects, each with its
 * ExamRecord attached, before they run. getExamRecord and getExamRight turn each record into the
 * text fields that are sent. The QueryBuilder lookups return null, not an empty result, when no
 * row matches.
 */
package com.draremex.android.draremex.utils;

import android.content.Context;

import cn.dalmevia.android.common.utils.MyLog;
import cn.dalmevia.android.common.utils.SPUtils;

import com.google.gson.Gson;
import com.draremex.android.draremex.domain.DoExamInfo;
import com.draremex.android.draremex.domain.Exam;
import com.draremex.android.draremex.domain.ExamRecord;
import com.draremex.android.draremex.domain.HotPatch;
import com.draremex.android.draremex.domain.PaperCategoryWrap;
import com.draremex.android.draremex.domain.UploadExamRecord;
import com.draremex.android.draremex.domain.UploadExamRecordWrap;
import com.draremex.android.draremex.domain.UploadTrueExamRecordWrap;
import com.draremex.android.draremex.domain.neo.ExamQuestion;
import com.litesuits.http.data.Consts;
import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.assit.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class ExamUtils {

    /**是否单项选择题*/
    public static  boolean hasSingleExam(String typeStr){
        // Exact, case-sensitive match against the single choice label, which is the label
        // parseTypeIdToStr gives SINGLE_CHOICE (1115).
        return "单项选择题".equals(typeStr);
    }

    public static  boolean hasChoiceExam(String typeStr){
        // True only for the single, multiple and indefinite choice labels; other labels from
        // parseTypeIdToStr that also name a choice type, such as the matching and
        // comprehensive-analysis choice ones, give false.
        return "单项选择题".equals(typeStr) || "多项选择题".equals(typeStr) || "不定项选择题".equals(typeStr);
    }

    public static boolean isMaterial(String isMaterial){
        // The material flag arrives as text, and only the exact string "Yes" counts, so "yes",
        // "YES" or null all give false.
        return "Yes".equals(isMaterial);
    }

    public static boolean isSingleExam(String typeStr) {
        return hasSingleExam(typeStr);
    }

    public static String getId(Exam exam){
        // Concatenates the four ids as text with no separator; for example category 3, subject 12,
        // outline 5 and question 7 give "31257".
        return ""+exam.getCategoryId()+exam.getSubjectId()+exam.getOutlineId() +exam.getExamQuestionId();
    }

    public static boolean isUndefinExam(int typeId) {
        // 1119 is the id that parseTypeIdToStr maps to the indefinite choice label.
        return 1119 == typeId;
    }

    public static boolean isAnswerExam(String subjectName) {
        // Compares against the short answer label, the one parseTypeIdToStr gives SHORT_ANSWER
        // (1127).
        return "简答题".equals(subjectName);
    }

    public static boolean isNotMaster(Exam exam) {
        // A question counts as not mastered when it was never answered (no record) or its record
        // is ERROR; any other status gives false.
        return exam.getExamRecord() == null || exam.getExamRecord().getStatus() == ExamRecord.ExamRecordStatus.ERROR;
    }

    public static String getRecordId(Exam exam,Context context,long currentTime) {
        // Builds the record key that queryValidRecord expects from the exam id, the stored user id
        // and the given time, so passing the same time again yields the same key.
        return exam.getId() + SPUtils.getInstance(context).getUid() + currentTime;
    }

    /**
     * @param id 由{@link #getRecordId(Exam, Context, long)}获得
     */
    public static ExamRecord queryValidRecord(LiteOrm orm,String id){
        QueryBuilder qb = new QueryBuilder(ExamRecord.class);
        // Requires both the key and an isValid column equal to 0; the first matching row is
        // returned, or null when none match.
        qb.where("id=? and isValid=?",new Object[]{id,0});
        ArrayList<ExamRecord> list = orm.query(qb);
        if(list!=null&&list.size()>0){
            return list.get(0);
        }
        return null;
    }
    public static ExamRecord queryRecord(LiteOrm orm,String id){
        QueryBuilder qb = new QueryBuilder(ExamRecord.class);
        // Same lookup as queryValidRecord without the isValid filter, so it also finds rows that
        // queryValidRecord skips.
        qb.where("id=?",new Object[]{id});
        ArrayList<ExamRecord> list = orm.query(qb);
        if(list!=null&&list.size()>0){
            return list.get(0);
        }
        return null;
    }

    /**查询热更新补丁包，按补丁版本从高到低排序*/
    public static List<HotPatch> queryHotPatchs(LiteOrm orm, int appVersion){
        // Sorted by patchVersion descending and filtered to the given appVersion; an empty result
        // becomes null, so callers must null-check rather than iterate.
        QueryBuilder qb = new QueryBuilder(HotPatch.class)
                .appendOrderDescBy("patchVersion")
                ;
        qb.where("appVersion=?", new Object[]{appVersion});
        ArrayList<HotPatch> list = orm.query(qb);
        if(list!=null&&list.size()>0){
            return list;
        }
        return null;
    }
    /**查询补丁版本最高的热更新补丁包*/
    /** The version code as PackageUtils gives it (text). */
    public static HotPatch queryHotPatch(LiteOrm orm, String appVersion) {
        // Integer.parseInt throws NumberFormatException for null or non-integer text such as
        // "1.2", so the text must be a plain integer such as "25".
        return queryHotPatch(orm, Integer.parseInt(appVersion));
    }

    public static HotPatch queryHotPatch(LiteOrm orm,int appVersion){
        // limit(0, 1) combined with the descending sort keeps only the highest patchVersion; for
        // example patches 1, 3 and 2 for this app version yield patch 3.
        QueryBuilder qb = new QueryBuilder(HotPatch.class)
                .appendOrderDescBy("patchVersion")
                .limit(0, 1)
                ;
        qb.where("appVersion=?", new Object[]{appVersion});
        ArrayList<HotPatch> list = orm.query(qb);
        if(list!=null&&list.size()>0){
            return list.get(0);
        }
        return null;
    }

	/**
	 * Returns the user's selected options as stored on the record, or null when there is no
	 * record; both cases are logged.
	 */
	public static String getExamRecord(ExamRecord record) {
		if(record == null){
			MyLog.d("getExamRecord:null");
			return null;
		}
		String userChoiceOptionString = record.getUserChoiceOptionString();
		MyLog.d("getExamRecord:{}",userChoiceOptionString);
		return userChoiceOptionString;
	}
	public static String getExamRight(ExamRecord record) {
		if(record == null){
			return "false";
		}
		// Upload bodies expect text, so the result is the string "true" only for a RIGHT record
		// and "false" otherwise, including when the record is missing.
		return record.getStatus() == ExamRecord.ExamRecordStatus.RIGHT ? "true" : "false";
	}

    /***判断当前用户选项是否正确*/
	public static ExamRecord.ExamRecordStatus computerExamStatus(String userAnswer,String realyAnswer) {

		// Plain case-sensitive equals with no trimming or reordering: "AB" against "AB" is RIGHT,
		// while "BA" or "ab" against "AB" is ERROR; a null user answer is ERROR, and a null
		// correct answer with any user answer is also ERROR.
		return (userAnswer==null) ? ExamRecord.ExamRecordStatus.ERROR : userAnswer.equals(realyAnswer) ? ExamRecord.ExamRecordStatus.RIGHT : ExamRecord.ExamRecordStatus.ERROR;
	}


    public static ExamRecord queryDoErrorExamRecord(LiteOrm orm, String id) {
        QueryBuilder qb = new QueryBuilder(ExamRecord.class);
        // Selects the record by key only when its errorExam column is 1; the first match is
        // returned, or null.
        qb.where("id=? and errorExam=?", new Object[]{id, 1});
        ArrayList<ExamRecord> list = orm.query(qb);
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    public static boolean isPaperModel(int examModel) {
        return false;
    }

    public static DoExamInfo queryDoData(LiteOrm orm,ExamRecord record) {
        // DoExamInfo is looked up under the same id as the record, so record must not be null.
        return orm.queryById(record.getId(), DoExamInfo.class);
    }

    /**解析题目类型*/
    public static String parseTypeIdToStr(int typeId) {
        // Ids not listed in the switch fall through and keep this "unknown" label.
        String subjectName = "未知";
        switch (typeId) {
            // Example: 1117 matches MULTI_CHOICE and returns the multiple choice label; 1119
            // further down returns the indefinite choice label that hasChoiceExam accepts.
            case ExamQuestionType.SINGLE_CHOICE:
                subjectName = "单项选择题";
                break;
            case ExamQuestionType.MULTI_CHOICE:
                subjectName = "多项选择题";
                break;
            case ExamQuestionType.PEI_WU_CHOICE:
                subjectName = "配伍选择题";
                break;
            case ExamQuestionType.Q_AND_A:
                subjectName = "问答题";
                break;
            case ExamQuestionType.SHORT_ANSWER:
                subjectName = "简答题";
                break;
            case 1139:
                subjectName = "填空题";
                break;
            case 1137:
                subjectName = "判断题";
                break;
            case 1171:
                subjectName = "综合分析选择题";
                break;
            case 1185:
                subjectName = "综合分析题";
                break;
            case 1123:
                subjectName = "计算题";
                break;
            case 1135:
                subjectName = "名词解释";
                break;
            case 1141:
                subjectName = "论述题";
                break;
            case 1133:
                subjectName = "案例分析题";
                break;
            case 1145:
                subjectName = "简析题";
                break;
            case 1149:
                subjectName = "阅读理解题";
                break;
            case 1147:
                subjectName = "完形填空题";
                break;
            case 1143:
                subjectName = "材料分析题";
                break;
            case 1129:
                subjectName = "计算问答题";
                break;
            case 1131:
                subjectName = "计算分析题";
                break;
            case 1113:
                subjectName = "其它";
                break;
            case 1119:
                subjectName = "不定项选择题";
                break;
            case 1125:
                subjectName = "综合题";
                break;

        }
        return subjectName;
    }

    /**
     * Named ids for five question types; the remaining cases in parseTypeIdToStr use bare numbers.
     */
    public static class ExamQuestionType{
        public static final int SINGLE_CHOICE = 1115;

        public static final int MULTI_CHOICE = 1117;
        
        public static final int PEI_WU_CHOICE = 1169;
        public static final int SHORT_ANSWER = 1127;

        public static final int Q_AND_A = 1121;
    }

    public static List<Exam> classCast(List<ExamQuestion> questions) {
        // Builds one new Exam per question in input order; a null list gives null and an empty
        // list gives an empty list.
        if(questions == null)
            return null;
        List<Exam> list = new ArrayList<>();
        for(ExamQuestion question:questions){
            Exam exam = new Exam();
            exam.setCreateAt(question.getCreateDate());
            exam.setQuestionTypeId(question.getQuestionTypeId());
            exam.setQuestionTypeName(question.getQuestionTypeName());
            exam.setTitle(question.getTitle());
            exam.setAnalysis(question.getAnalysis());
            exam.setCategoryId(question.getCategoryId());
            exam.setSubjectId(question.getSubjectId());
            exam.setIsMaterial(question.getIsMaterial());
            exam.setExamResult(question.getExamResult());
            exam.setOutlineVos(question.getOutlineVos());
            // Options are rebuilt as Exam.ExamOptionVosEntity carrying only name and content, in
            // the same order; a null option list stays null.
            if(question.getExamQuestionOptions()==null)
                exam.setExamOptionVos(null);
            else {
                List<Exam.ExamOptionVosEntity> l = new ArrayList<>();
                for(ExamQuestion.ExamQuestionOption option:question.getExamQuestionOptions()){
                    Exam.ExamOptionVosEntity exovo = new Exam.ExamOptionVosEntity();
                    exovo.setOptionContent(option.getOptionContent());
                    exovo.setOptionName(option.getOptionName());
                    l.add(exovo);
                }
                exam.setExamOptionVos(l);
            }
            exam.setAnalysisVO(question.getAnalysisVO());

            // The question's own id becomes examQuestionId, which getId and both upload builders
            // read.
            exam.setExamQuestionId(question.getId());
            exam.setCategoryId(question.getCategoryId());
            exam.setSubjectId(question.getSubjectId());
            // parentId is stored as materiaId through an int cast; upload records for material
            // questions send it.
            exam.setMateriaId((int)question.getParentId());
            list.add(exam);
        }
        return list;
    }

    /**
     * Same conversion as classCast(List), plus stamping every Exam with the given subjectTitle.
     */
    public static List<Exam> classCast(List<ExamQuestion> questions,String subjectTitle) {
        if(questions == null)
            return null;
        List<Exam> list = new ArrayList<>();
        for(ExamQuestion question:questions){
            Exam exam = new Exam();
            exam.setCreateAt(question.getCreateDate());
            exam.setQuestionTypeId(question.getQuestionTypeId());
            exam.setQuestionTypeName(question.getQuestionTypeName());
            exam.setTitle(question.getTitle());
            exam.setAnalysis(question.getAnalysis());
            exam.setCategoryId(question.getCategoryId());
            exam.setSubjectId(question.getSubjectId());
            exam.setIsMaterial(question.getIsMaterial());
            exam.setExamResult(question.getExamResult());
            exam.setOutlineVos(question.getOutlineVos());
            if(question.getExamQuestionOptions()==null)
                exam.setExamOptionVos(null);
            else {
                List<Exam.ExamOptionVosEntity> l = new ArrayList<>();
                for(ExamQuestion.ExamQuestionOption option:question.getExamQuestionOptions()){
                    Exam.ExamOptionVosEntity exovo = new Exam.ExamOptionVosEntity();
                    exovo.setOptionContent(option.getOptionContent());
                    exovo.setOptionName(option.getOptionName());
                    l.add(exovo);
                }
                exam.setExamOptionVos(l);
            }
            exam.setAnalysisVO(question.getAnalysisVO());

            exam.setExamQuestionId(question.getId());
            exam.setCategoryId(question.getCategoryId());
            exam.setSubjectId(question.getSubjectId());
            exam.setSubjectTitle(subjectTitle);
            exam.setMateriaId((int)question.getParentId());
            list.add(exam);
        }
        return list;
    }

    public static String getUploadExamRecordWrapJson(int recordType,String uid,int outlineId) {
        // With nothing to upload, a null or empty Consts.EXAM_DATA returns null instead of JSON.
        if(Consts.EXAM_DATA == null || Consts.EXAM_DATA.size() <= 0)
            return null;

        List<UploadExamRecord> newList = new ArrayList<>();
        int trueCount = 0;
        for (Exam exam : Consts.EXAM_DATA) {
            boolean isMaterial = isMaterial(exam.getIsMaterial());
            // Material questions use the constructor that also carries materiaId; both forms send
            // the chosen options and the "true"/"false" correctness text.
            UploadExamRecord rd = isMaterial?  new UploadExamRecord(exam.getExamQuestionId(), "true",exam.getMateriaId(),getExamRecord(exam.getExamRecord()),getExamRight(exam.getExamRecord())) : new UploadExamRecord(exam.getExamQuestionId(), "false",getExamRecord(exam.getExamRecord()),getExamRight(exam.getExamRecord()));
            // Counts RIGHT records only; for example statuses RIGHT, ERROR and no record give
            // three entries and trueCount 1.
            trueCount = exam.getExamRecord()!=null  && exam.getExamRecord().getStatus()== ExamRecord.ExamRecordStatus.RIGHT ? trueCount+1 : trueCount;
            newList.add(rd);
        }
        // Category, subject and outline ids are taken from the first exam alone, so every entry is
        // reported under that exam's ids.
        UploadExamRecordWrap result = new UploadExamRecordWrap(
                Consts.EXAM_DATA.get(0).getCategoryId(),
                Consts.EXAM_DATA.get(0).getSubjectId(),
                Consts.EXAM_DATA.get(0).getOutlineId(),
                trueCount,newList,uid,outlineId);
        // recordType is stored as the wrap's text status before Gson serializes the whole object.
        result.setTextStatus(recordType);
        String json = new Gson().toJson(result);
        return json;
    }

    public static String getUploadTrueExamRecordWrapJson(int paperId,String uid,int recordType) {

        if(Consts.EXAM_DATA == null || Consts.EXAM_DATA.size() <= 0)
            return null;

        List<PaperCategoryWrap> paperCategoryWraps = new ArrayList<>();
        List<UploadExamRecord> newList = null;
        // -1 means no group has started yet, so the first exam always opens a group.
        int curPaperCategoryId = -1;
        // 按试卷分类分组，分类变化时开始新的一组
        for (Exam exam : Consts.EXAM_DATA) {
            // A new group opens whenever the category differs from the previous exam's, so only
            // adjacent exams merge: categories 5, 5, 7, 5 give three groups holding 2, 1 and 1
            // records.
            if(curPaperCategoryId == -1 || curPaperCategoryId!=exam.getPaperCategoryId()){
                curPaperCategoryId = exam.getPaperCategoryId();
                newList = new ArrayList<>();
                paperCategoryWraps.add(new PaperCategoryWrap(curPaperCategoryId,newList));
            }
            // With recordType 0, unanswered questions are skipped, but only after their group has
            // been opened, so a group can appear empty in the JSON.
            if(recordType==0 && exam.getExamRecord()==null)
                continue;
            UploadExamRecord rd = isMaterial(exam.getIsMaterial())
                    ?  new UploadExamRecord(exam.getExamQuestionId(),"true",exam.getMateriaId(),getExamRecord(exam.getExamRecord()))
                    : new UploadExamRecord(exam.getExamQuestionId(), "false",getExamRecord(exam.getExamRecord()));
            MyLog.d("getUploadTrueExamRecordWrapJson:{}", rd.toString());
            newList.add(rd);
        }
        // Subject and paper ids come from Consts, and the category id from the first exam.
        UploadTrueExamRecordWrap result = new UploadTrueExamRecordWrap(Consts.EXAM_DATA.get(0).getCategoryId(),Consts.SUBJECT_ID, Consts.PAPER_ID, 10, paperCategoryWraps,uid,recordType);
        String json = new Gson().toJson(result);
        MyLog.d("getUploadTrueExamRecordWrapJson:{}", json);
        return json;
    }
}
