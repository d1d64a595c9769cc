/*
 * Carries one question along three paths: a reply or the database fills its fields, genId derives
 * the key from four of the ids, and writeToParcel with the Parcel constructor moves the whole
 * object between components. The answer in progress lives in userChoice, which addUserChoice and
 * removeUserChoice grow and shrink, and the saved answer sits in examRecord. Both fields are
 * transient, so Java serialization of an Exam leaves them out, yet the Parcel path writes them
 * explicitly and they survive parceling.
 */
package com.draremex.android.draremex.domain;

import android.os.Parcelable;
import java.io.Serializable;
import com.draremex.android.draremex.domain.neo.QuestionAnalysisVO;

import java.util.List;

/**
 * One question of an exercise or paper; stored by lite-orm in the table Exam (id = categoryId + subjectId + outlineId + examQuestionId, see genId) and passed to the question pages as a Parcelable. The answer record rides along in memory only.
 */
public class Exam implements Parcelable, Serializable {
    /**
     * The database key built by genId; null until genId or setId runs, and the first value written
     * to a Parcel.
     */
    private String id;
    /**
     * genId joins this id with categoryId, subjectId and outlineId into id. If any of the four
     * changes after genId, id is stale until genId runs again.
     */
    private int examQuestionId;
    private int categoryId;
    private int subjectId;
    private int outlineId;
    /**
     * paperId and paperCategoryId are stored and parceled but take no part in genId.
     */
    private int paperId;
    private int paperCategoryId;
    private int questionTypeId;
    private String questionTypeName;
    private String title;
    private String analysis;
    /**
     * The structured analysis kept beside the plain analysis string. It is parceled through
     * writeSerializable with a cast, so the object held here must be Serializable at run time.
     */
    private QuestionAnalysisVO analysisVO;
    private String examResult;
    private String correctRate;
    private int hasdoneNum;
    private String scoringRules;
    private String isMaterial;
    private int materiaId;
    private String materialName;
    private String materialTypeNamee;
    private String materialIsPastPaper;
    private String materialPastPaperNo;
    private double score;
    private int sequence;
    private String isPastPaper;
    private String pastPaperNo;
    private String paperTitle;
    /**
     * An int flag, while isMaterial and isPastPaper are held as Strings.
     */
    private int isPaper;
    private String paperNameTitle;
    private String partTitle;
    private String subjectTitle;
    private long createAt;
    /**
     * Parceled as one byte: 1 for true, 0 for false.
     */
    private boolean select;
    /**
     * The question's options. Their entity type implements Serializable, so writeSerializable can
     * put the whole list into a Parcel.
     */
    private List<ExamOptionVosEntity> examOptionVos;
    /**
     * Holds the nested Exam.OutlineVosEntity. Inside Exam, that nested name shadows the top-level
     * class of the same simple name.
     */
    private List<OutlineVosEntity> outlineVos;
    /**
     * The saved answer for this question. Because it is transient, Java serialization of an Exam
     * drops it, but writeToParcel still writes it.
     */
    private transient ExamRecord examRecord;
    /**
     * The options picked so far, kept free of duplicates by addUserChoice. It is null until the
     * first add or setUserChoice, and like examRecord it is transient but parceled.
     */
    private transient List<String> userChoice;

    /**
     * Builds id from categoryId, subjectId, outlineId and examQuestionId, so all four must be set
     * before this call.
     */
    /** The analysis under the name the upload answer uses. */
    public void setAnalyze(String analyze) {
        // Writes the same field as setAnalysis, so the two setters overwrite each other and the
        // last call wins.
        this.analysis = analyze;
    }
    
    /** Adds an option to the answer being given; an option already chosen is not added twice. */
    public void addUserChoice(String optionName) {
        // Created lazily, so a question with no picks keeps a null list, and getUserChoice returns
        // null for it.
        if (userChoice == null) {
            userChoice = new java.util.ArrayList<>();
        }
        // contains compares with equals: adding "A" twice leaves ["A"], so the list acts as an
        // ordered set in pick order.
        if (!userChoice.contains(optionName)) {
            userChoice.add(optionName);
        }
    }
    
    /** Takes an option back out of the answer being given. */
    public void removeUserChoice(String optionName) {
        // Nothing to take from an answer never started. remove drops only the first equal entry,
        // which is the only one when every add went through addUserChoice. An option that is
        // absent is a no-op.
        if (userChoice != null) {
            userChoice.remove(optionName);
        }
    }
    
    public void genId() {
        // The leading empty string turns each + into string concatenation. For example, categoryId
        // 1, subjectId 2, outlineId 3 and examQuestionId 40 give "12340", not the sum 46.
        id = "" + categoryId + subjectId + outlineId + examQuestionId;
    }
    

    /**
     * Every field starts at its default here and is filled by setters afterwards.
     */
    public Exam() {
    }

    /**
     * Reads the values in exactly the order writeToParcel writes them. Parcel entries carry no
     * names, so moving or adding a field on one side only shifts every later read and scrambles
     * the object.
     */
    protected Exam(android.os.Parcel in) {
        id = in.readString();
        examQuestionId = in.readInt();
        categoryId = in.readInt();
        subjectId = in.readInt();
        outlineId = in.readInt();
        paperId = in.readInt();
        paperCategoryId = in.readInt();
        questionTypeId = in.readInt();
        questionTypeName = in.readString();
        title = in.readString();
        analysis = in.readString();
        analysisVO = (QuestionAnalysisVO) in.readSerializable();
        examResult = in.readString();
        correctRate = in.readString();
        hasdoneNum = in.readInt();
        scoringRules = in.readString();
        isMaterial = in.readString();
        materiaId = in.readInt();
        materialName = in.readString();
        materialTypeNamee = in.readString();
        materialIsPastPaper = in.readString();
        materialPastPaperNo = in.readString();
        score = in.readDouble();
        sequence = in.readInt();
        isPastPaper = in.readString();
        pastPaperNo = in.readString();
        paperTitle = in.readString();
        isPaper = in.readInt();
        paperNameTitle = in.readString();
        partTitle = in.readString();
        subjectTitle = in.readString();
        createAt = in.readLong();
        // Reverses the byte written for select; any non-zero byte means true.
        select = in.readByte() != 0;
        // Unchecked casts: the generic element types of these lists are erased, so they are not
        // checked when the object comes back.
        examOptionVos = (List<ExamOptionVosEntity>) in.readSerializable();
        outlineVos = (List<OutlineVosEntity>) in.readSerializable();
        // The transient answer record and choice list come back here, so an answer in progress
        // survives parceling even though Java serialization of an Exam would drop it.
        examRecord = (ExamRecord) in.readSerializable();
        userChoice = (List<String>) in.readSerializable();
    }

    @Override
    public int describeContents() {
        // None of the written values is a file descriptor, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        // The write order must mirror the Parcel constructor read by read. Primitives and strings
        // use typed writers, and nested objects and lists go through writeSerializable.
        dest.writeString(id);
        dest.writeInt(examQuestionId);
        dest.writeInt(categoryId);
        dest.writeInt(subjectId);
        dest.writeInt(outlineId);
        dest.writeInt(paperId);
        dest.writeInt(paperCategoryId);
        dest.writeInt(questionTypeId);
        dest.writeString(questionTypeName);
        dest.writeString(title);
        dest.writeString(analysis);
        dest.writeSerializable((java.io.Serializable) analysisVO);
        dest.writeString(examResult);
        dest.writeString(correctRate);
        dest.writeInt(hasdoneNum);
        dest.writeString(scoringRules);
        dest.writeString(isMaterial);
        dest.writeInt(materiaId);
        dest.writeString(materialName);
        dest.writeString(materialTypeNamee);
        dest.writeString(materialIsPastPaper);
        dest.writeString(materialPastPaperNo);
        dest.writeDouble(score);
        dest.writeInt(sequence);
        dest.writeString(isPastPaper);
        dest.writeString(pastPaperNo);
        dest.writeString(paperTitle);
        dest.writeInt(isPaper);
        dest.writeString(paperNameTitle);
        dest.writeString(partTitle);
        dest.writeString(subjectTitle);
        dest.writeLong(createAt);
        // Parcel has no boolean writer used here, so select goes out as the byte 1 or 0.
        dest.writeByte(select ? (byte) 1 : (byte) 0);
        dest.writeSerializable((java.io.Serializable) examOptionVos);
        dest.writeSerializable((java.io.Serializable) outlineVos);
        // The transient fields are written explicitly; writeSerializable runs Java serialization,
        // so the whole ExamRecord graph is copied into the Parcel.
        dest.writeSerializable((java.io.Serializable) examRecord);
        dest.writeSerializable((java.io.Serializable) userChoice);
    }

    /**
     * Lets Android rebuild an Exam from a Parcel; the platform looks for a public static field
     * with exactly this name.
     */
    public static final Creator<Exam> CREATOR = new Creator<Exam>() {
        @Override
        public Exam createFromParcel(android.os.Parcel source) {
            // Delegates to the protected constructor, which reads in writeToParcel's order.
            return new Exam(source);
        }

        @Override
        public Exam[] newArray(int size) {
            // Returns an array of nulls for the platform to fill.
            return new Exam[size];
        }
    };

    public String getId() {
        return id;
    }

    /**
     * Replaces whatever genId built, and a later genId call overwrites this value in turn.
     */
    public void setId(String id) {
        this.id = id;
    }

    public int getExamQuestionId() {
        return examQuestionId;
    }

    public void setExamQuestionId(int examQuestionId) {
        this.examQuestionId = examQuestionId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public int getOutlineId() {
        return outlineId;
    }

    public void setOutlineId(int outlineId) {
        this.outlineId = outlineId;
    }

    public int getPaperId() {
        return paperId;
    }

    public void setPaperId(int paperId) {
        this.paperId = paperId;
    }

    public int getPaperCategoryId() {
        return paperCategoryId;
    }

    public void setPaperCategoryId(int paperCategoryId) {
        this.paperCategoryId = paperCategoryId;
    }

    public int getQuestionTypeId() {
        return questionTypeId;
    }

    public void setQuestionTypeId(int questionTypeId) {
        this.questionTypeId = questionTypeId;
    }

    public String getQuestionTypeName() {
        return questionTypeName;
    }

    public void setQuestionTypeName(String questionTypeName) {
        this.questionTypeName = questionTypeName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAnalysis() {
        return analysis;
    }

    public void setAnalysis(String analysis) {
        this.analysis = analysis;
    }

    public QuestionAnalysisVO getAnalysisVO() {
        return analysisVO;
    }

    public void setAnalysisVO(QuestionAnalysisVO analysisVO) {
        this.analysisVO = analysisVO;
    }

    public String getExamResult() {
        return examResult;
    }

    public void setExamResult(String examResult) {
        this.examResult = examResult;
    }

    public String getCorrectRate() {
        return correctRate;
    }

    public void setCorrectRate(String correctRate) {
        this.correctRate = correctRate;
    }

    public int getHasdoneNum() {
        return hasdoneNum;
    }

    public void setHasdoneNum(int hasdoneNum) {
        this.hasdoneNum = hasdoneNum;
    }

    public String getScoringRules() {
        return scoringRules;
    }

    public void setScoringRules(String scoringRules) {
        this.scoringRules = scoringRules;
    }

    public String getIsMaterial() {
        return isMaterial;
    }

    public void setIsMaterial(String isMaterial) {
        this.isMaterial = isMaterial;
    }

    public int getMateriaId() {
        return materiaId;
    }

    public void setMateriaId(int materiaId) {
        this.materiaId = materiaId;
    }

    public String getMaterialName() {
        return materialName;
    }

    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }

    public String getMaterialTypeNamee() {
        return materialTypeNamee;
    }

    public void setMaterialTypeNamee(String materialTypeNamee) {
        this.materialTypeNamee = materialTypeNamee;
    }

    public String getMaterialIsPastPaper() {
        return materialIsPastPaper;
    }

    public void setMaterialIsPastPaper(String materialIsPastPaper) {
        this.materialIsPastPaper = materialIsPastPaper;
    }

    public String getMaterialPastPaperNo() {
        return materialPastPaperNo;
    }

    public void setMaterialPastPaperNo(String materialPastPaperNo) {
        this.materialPastPaperNo = materialPastPaperNo;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public String getIsPastPaper() {
        return isPastPaper;
    }

    public void setIsPastPaper(String isPastPaper) {
        this.isPastPaper = isPastPaper;
    }

    public String getPastPaperNo() {
        return pastPaperNo;
    }

    public void setPastPaperNo(String pastPaperNo) {
        this.pastPaperNo = pastPaperNo;
    }

    public String getPaperTitle() {
        return paperTitle;
    }

    public void setPaperTitle(String paperTitle) {
        this.paperTitle = paperTitle;
    }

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

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public List<ExamOptionVosEntity> getExamOptionVos() {
        return examOptionVos;
    }

    public void setExamOptionVos(List<ExamOptionVosEntity> examOptionVos) {
        this.examOptionVos = examOptionVos;
    }

    public List<OutlineVosEntity> getOutlineVos() {
        return outlineVos;
    }

    public void setOutlineVos(List<OutlineVosEntity> outlineVos) {
        this.outlineVos = outlineVos;
    }

    public ExamRecord getExamRecord() {
        return examRecord;
    }

    public void setExamRecord(ExamRecord examRecord) {
        this.examRecord = examRecord;
    }

    /**
     * May return null when nothing was picked yet. The returned list is the live field, so changes
     * made through it also change what addUserChoice checks for duplicates.
     */
    public List<String> getUserChoice() {
        return userChoice;
    }

    /**
     * Stores the list as given, without the duplicate check that addUserChoice applies.
     */
    public void setUserChoice(List<String> userChoice) {
        this.userChoice = userChoice;
    }

    /**
     * One answer option: its letter and its text.
     */
    public static class ExamOptionVosEntity implements Serializable {
        private String optionName;
        private String optionContent;

        public String getOptionName() {
            return optionName;
        }

        public void setOptionName(String optionName) {
            this.optionName = optionName;
        }

        public String getOptionContent() {
            return optionContent;
        }

        public void setOptionContent(String optionContent) {
            this.optionContent = optionContent;
        }

    }
    /**
     * A knowledge point the question belongs to (the fields of the top-level OutlineVosEntity) with the report's figures: score, years asked and importance stars.
     */
    public static class OutlineVosEntity extends com.draremex.android.draremex.domain.OutlineVosEntity {
        /**
         * Declared in the nested subclass. The extends clause names the top-level class with its
         * full package name because both classes share the simple name OutlineVosEntity.
         */
        private double score;
        private int yearCount;
        private int starLevel;

        public double getScore() {
            return score;
        }

        public void setScore(double score) {
            this.score = score;
        }

        public int getYearCount() {
            return yearCount;
        }

        public void setYearCount(int yearCount) {
            this.yearCount = yearCount;
        }

        public int getStarLevel() {
            return starLevel;
        }

        public void setStarLevel(int starLevel) {
            this.starLevel = starLevel;
        }

    }
}
