/*
 * Holds the detail of one exam question as the network layer hands it over: the question itself,
 * the user's submitted answer, statistics and explanation for the question, a related
 * question-and-answer object, a favorite flag and outline entries. The outer class is only
 * Serializable, while its three nested beans are also Parcelable. Each nested bean writes its
 * fields to a Parcel in a fixed order and rebuilds them in that same order through a protected
 * constructor, which its CREATOR calls. Setters store the references they are given, so a list
 * passed in stays shared with the caller.
 */
package com.draremex.academy.network.databean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;


/**
 * Since the top-level object is not Parcelable, passing it between Android components goes through
 * Java serialization. That needs qa, every ExamOutlineVo in outlines and all three nested beans to
 * be serializable as well.
 */
public class NewExamDetailVo implements Serializable {
    private int qaCount;
    private boolean favorite;
    private QuestionAnswerVo qa;
    private CustomerAnswerBean customerAnswer;
    private ExamAnalysisBean examAnalysis;
    /**
     * examMaterialId and examQuestionId here are separate from the fields of the same names inside
     * ExamQuestionBean. No setter keeps the two copies in step, so code that changes one must
     * change the other itself.
     */
    private int examMaterialId;
    private ExamQuestionBean examQuestion;
    private int examQuestionId;

    private List<ExamOutlineVo> outlines;

    public QuestionAnswerVo getQa() {
        return qa;
    }

    public void setQa(QuestionAnswerVo qa) {
        this.qa = qa;
    }

    public CustomerAnswerBean getCustomerAnswer() {
        return customerAnswer;
    }

    public void setCustomerAnswer(CustomerAnswerBean customerAnswer) {
        this.customerAnswer = customerAnswer;
    }

    public ExamAnalysisBean getExamAnalysis() {
        return examAnalysis;
    }

    public void setExamAnalysis(ExamAnalysisBean examAnalysis) {
        this.examAnalysis = examAnalysis;
    }

    public int getExamMaterialId() {
        return examMaterialId;
    }

    public void setExamMaterialId(int examMaterialId) {
        this.examMaterialId = examMaterialId;
    }

    public ExamQuestionBean getExamQuestion() {
        return examQuestion;
    }

    public void setExamQuestion(ExamQuestionBean examQuestion) {
        this.examQuestion = examQuestion;
    }

    public int getExamQuestionId() {
        return examQuestionId;
    }

    public void setExamQuestionId(int examQuestionId) {
        this.examQuestionId = examQuestionId;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public int getQaCount() {
        return qaCount;
    }

    public void setQaCount(int qaCount) {
        this.qaCount = qaCount;
    }

    public List<ExamOutlineVo> getOutlines() {
        return outlines;
    }

    public void setOutlines(List<ExamOutlineVo> outlines) {
        this.outlines = outlines;
    }

    /**
     * The user's own answer to the question: a plain-text form, a list of text/image parts, a
     * score, an int time value and a comment. Its only constructor takes a Parcel, so the class
     * has no no-argument constructor.
     */
    public static class CustomerAnswerBean implements Parcelable,Serializable {
        private String comment;
        private String customerAnswer;
        private double customerScore;
        private int doneTime;
        private List<TextImgVo> customerAnswerArray;

        public List<TextImgVo> getCustomerAnswerArray() {
            return customerAnswerArray;
        }

        public void setCustomerAnswerArray(List<TextImgVo> customerAnswerArray) {
            this.customerAnswerArray = customerAnswerArray;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public String getCustomerAnswer() {
            return customerAnswer;
        }

        public void setCustomerAnswer(String customerAnswer) {
            this.customerAnswer = customerAnswer;
        }

        public double getCustomerScore() {
            return customerScore;
        }

        public void setCustomerScore(double customerScore) {
            this.customerScore = customerScore;
        }

        public int getDoneTime() {
            return doneTime;
        }

        public void setDoneTime(int doneTime) {
            this.doneTime = doneTime;
        }

        /**
         * Returns 0 because no field holds a file descriptor, which is the only case the
         * Parcelable contract marks through this bitmask.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes two strings, a double, an int and then the list. The constructor below must read
         * the same types in this same order, because a Parcel stores no field names and any
         * mismatch shifts every later value. writeList passes each element to Parcel.writeValue,
         * so TextImgVo items must be of a kind it accepts, such as Parcelable or Serializable.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.comment);
            dest.writeString(this.customerAnswer);
            dest.writeDouble(this.customerScore);
            dest.writeInt(this.doneTime);
            dest.writeList(this.customerAnswerArray);
        }

        /**
         * The list is created empty before readList fills it. If customerAnswerArray was null when
         * written, writeList stored a length of -1 and readList adds nothing, so it comes back as
         * an empty list rather than null. Null strings, in contrast, come back as null.
         */
        protected CustomerAnswerBean(Parcel in) {
            this.comment = in.readString();
            this.customerAnswer = in.readString();
            this.customerScore = in.readDouble();
            this.doneTime = in.readInt();
            this.customerAnswerArray = new ArrayList<TextImgVo>();
            in.readList(this.customerAnswerArray, TextImgVo.class.getClassLoader());
        }

        /**
         * The Android framework finds this field by the exact name CREATOR when it rebuilds an
         * instance from a Parcel. newArray supplies correctly typed arrays when several instances
         * are read at once.
         */
        public static final Parcelable.Creator<CustomerAnswerBean> CREATOR = new Parcelable.Creator<CustomerAnswerBean>() {
            @Override
            public CustomerAnswerBean createFromParcel(Parcel source) {
                return new CustomerAnswerBean(source);
            }

            @Override
            public CustomerAnswerBean[] newArray(int size) {
                return new CustomerAnswerBean[size];
            }
        };
    }

    /**
     * Statistics across users for this question, plus the explanation parts and a video list.
     * doneCorrectRate is kept as a String, and nothing in this class parses it.
     */
    public static class ExamAnalysisBean implements Parcelable,Serializable {
        private int customerDoneCount;
        private int customerErrorCount;
        private int difficultyLevel;
        private String doneCorrectRate;
        private int doneCustomerCount;
        private String easyErrorAnswer;
        /**
         * analysisArray has a getter but no setter; within this class only the Parcel constructor
         * assigns it.
         */
        private List<TextImgVo> analysisArray;
        private List<VideoVo> videoVoList;

        public List<TextImgVo> getAnalysisArray() {
            return analysisArray;
        }

        public int getCustomerDoneCount() {
            return customerDoneCount;
        }

        public void setCustomerDoneCount(int customerDoneCount) {
            this.customerDoneCount = customerDoneCount;
        }

        public int getCustomerErrorCount() {
            return customerErrorCount;
        }

        public void setCustomerErrorCount(int customerErrorCount) {
            this.customerErrorCount = customerErrorCount;
        }

        public int getDifficultyLevel() {
            return difficultyLevel;
        }

        public void setDifficultyLevel(int difficultyLevel) {
            this.difficultyLevel = difficultyLevel;
        }

        public String getDoneCorrectRate() {
            return doneCorrectRate;
        }

        public void setDoneCorrectRate(String doneCorrectRate) {
            this.doneCorrectRate = doneCorrectRate;
        }

        public int getDoneCustomerCount() {
            return doneCustomerCount;
        }

        public void setDoneCustomerCount(int doneCustomerCount) {
            this.doneCustomerCount = doneCustomerCount;
        }

        public String getEasyErrorAnswer() {
            return easyErrorAnswer;
        }

        public void setEasyErrorAnswer(String easyErrorAnswer) {
            this.easyErrorAnswer = easyErrorAnswer;
        }

        public List<VideoVo> getVideoVoList() {
            return videoVoList;
        }

        public void setVideoVoList(List<VideoVo> videoVoList) {
            this.videoVoList = videoVoList;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Same ordering rule as CustomerAnswerBean: six scalar fields, then analysisArray, then
         * videoVoList, each matched one for one by the constructor below.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.customerDoneCount);
            dest.writeInt(this.customerErrorCount);
            dest.writeInt(this.difficultyLevel);
            dest.writeString(this.doneCorrectRate);
            dest.writeInt(this.doneCustomerCount);
            dest.writeString(this.easyErrorAnswer);
            dest.writeList(this.analysisArray);
            dest.writeList(this.videoVoList);
        }

        /**
         * Each list gets the class loader of its own element type so that readList can resolve
         * those elements. Swapping, for example, the first two readInt calls would not fail; it
         * would quietly exchange customerDoneCount and customerErrorCount, because the Parcel
         * cannot tell one int from another.
         */
        protected ExamAnalysisBean(Parcel in) {
            this.customerDoneCount = in.readInt();
            this.customerErrorCount = in.readInt();
            this.difficultyLevel = in.readInt();
            this.doneCorrectRate = in.readString();
            this.doneCustomerCount = in.readInt();
            this.easyErrorAnswer = in.readString();
            this.analysisArray = new ArrayList<TextImgVo>();
            in.readList(this.analysisArray, TextImgVo.class.getClassLoader());
            this.videoVoList = new ArrayList<VideoVo>();
            in.readList(this.videoVoList, VideoVo.class.getClassLoader());
        }

        /**
         * Required by the Parcelable contract under this exact name; createFromParcel simply
         * forwards to the protected constructor.
         */
        public static final Parcelable.Creator<ExamAnalysisBean> CREATOR = new Parcelable.Creator<ExamAnalysisBean>() {
            @Override
            public ExamAnalysisBean createFromParcel(Parcel source) {
                return new ExamAnalysisBean(source);
            }

            @Override
            public ExamAnalysisBean[] newArray(int size) {
                return new ExamAnalysisBean[size];
            }
        };
    }

    /**
     * The question itself: stem and material parts, the option list, the reference answer both as
     * a string and as parts, material and question type ids, and a past-paper flag with its
     * number.
     */
    public static class ExamQuestionBean implements Parcelable,Serializable {
        /**
         * None of the four lists has a setter; within this class only the Parcel constructor
         * assigns them.
         */
        private List<TextImgVo> examAnswerArray;
        private List<TextImgVo> examMaterialTitleArray;
        private List<TextImgVo> examQuestionTitleArray;
        private List<ExamQuestionOptionVo> options;

        private String examAnswer;
        private int examMaterialId;
        private int examMaterialTypeId;
        private int examQuestionId;
        private int examQuestionTypeId;
        private boolean isPastPaper;
        private String pastPaperNo;

        public List<ExamQuestionOptionVo> getOptions() {
            return options;
        }

        public List<TextImgVo> getExamAnswerArray() {
            return examAnswerArray;
        }

        public List<TextImgVo> getExamMaterialTitleArray() {
            return examMaterialTitleArray;
        }

        public List<TextImgVo> getExamQuestionTitleArray() {
            return examQuestionTitleArray;
        }

        public String getExamAnswer() {
            return examAnswer;
        }

        public void setExamAnswer(String examAnswer) {
            this.examAnswer = examAnswer;
        }

        public int getExamMaterialId() {
            return examMaterialId;
        }

        public void setExamMaterialId(int examMaterialId) {
            this.examMaterialId = examMaterialId;
        }

        public int getExamMaterialTypeId() {
            return examMaterialTypeId;
        }

        public void setExamMaterialTypeId(int examMaterialTypeId) {
            this.examMaterialTypeId = examMaterialTypeId;
        }

        public int getExamQuestionId() {
            return examQuestionId;
        }

        public void setExamQuestionId(int examQuestionId) {
            this.examQuestionId = examQuestionId;
        }

        public int getExamQuestionTypeId() {
            return examQuestionTypeId;
        }

        public void setExamQuestionTypeId(int examQuestionTypeId) {
            this.examQuestionTypeId = examQuestionTypeId;
        }

        public boolean isIsPastPaper() {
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


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.examAnswer);
            dest.writeInt(this.examMaterialId);
            dest.writeInt(this.examMaterialTypeId);
            dest.writeInt(this.examQuestionId);
            dest.writeInt(this.examQuestionTypeId);
            // A Parcel has no boolean write here, so the flag is stored as a byte, 1 or 0. The
            // constructor maps any nonzero byte back to true.
            dest.writeByte(this.isPastPaper ? (byte) 1 : (byte) 0);
            dest.writeString(this.pastPaperNo);
            dest.writeList(this.examAnswerArray);
            dest.writeList(this.examMaterialTitleArray);
            dest.writeList(this.examQuestionTitleArray);
            dest.writeList(this.options);
        }

        /**
         * Reads the seven scalars and then the four lists, matching writeToParcel. Three of the
         * lists share the element type TextImgVo, so reading them in the wrong order would not
         * fail. It would, for example, put the answer parts into examQuestionTitleArray. As in the
         * other beans, a list that was null when written comes back empty.
         */
        protected ExamQuestionBean(Parcel in) {
            this.examAnswer = in.readString();
            this.examMaterialId = in.readInt();
            this.examMaterialTypeId = in.readInt();
            this.examQuestionId = in.readInt();
            this.examQuestionTypeId = in.readInt();
            this.isPastPaper = in.readByte() != 0;
            this.pastPaperNo = in.readString();
            this.examAnswerArray = new ArrayList<TextImgVo>();
            in.readList(this.examAnswerArray, TextImgVo.class.getClassLoader());
            this.examMaterialTitleArray = new ArrayList<TextImgVo>();
            in.readList(this.examMaterialTitleArray, TextImgVo.class.getClassLoader());
            this.examQuestionTitleArray = new ArrayList<TextImgVo>();
            in.readList(this.examQuestionTitleArray, TextImgVo.class.getClassLoader());
            this.options = new ArrayList<ExamQuestionOptionVo>();
            in.readList(this.options, ExamQuestionOptionVo.class.getClassLoader());
        }

        /**
         * Framework entry point for unparceling, looked up by the name CREATOR.
         */
        public static final Creator<ExamQuestionBean> CREATOR = new Creator<ExamQuestionBean>() {
            @Override
            public ExamQuestionBean createFromParcel(Parcel source) {
                return new ExamQuestionBean(source);
            }

            @Override
            public ExamQuestionBean[] newArray(int size) {
                return new ExamQuestionBean[size];
            }
        };
    }

}
