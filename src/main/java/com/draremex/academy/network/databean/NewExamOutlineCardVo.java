/*
 * Models the answer card of one exam record: its title, module value, record id, total time and
 * the questions grouped by type id. Each group, ExamTypeQuestionVosBean, is Parcelable and holds
 * its questions as plain Serializable beans, which in turn hold answer parts made of content and
 * type strings. When a group is parceled, its question list goes through Parcel.writeList, so each
 * question and its answer parts travel by Java serialization rather than by field-by-field Parcel
 * writes.
 */
package com.draremex.academy.network.databean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NewExamOutlineCardVo implements Serializable {


    private int module;
    /**
     * recordId is a String here, while NewExamPaperVo has a field of the same name stored as a
     * long, so a value cannot be assigned directly from one to the other.
     */
    private String recordId;
    private int takeTotalTime;
    private String title;
    private List<ExamTypeQuestionVosBean> examTypeQuestionVos;

    public int getModule() {
        return module;
    }

    public void setModule(int module) {
        this.module = module;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public int getTakeTotalTime() {
        return takeTotalTime;
    }

    public void setTakeTotalTime(int takeTotalTime) {
        this.takeTotalTime = takeTotalTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<ExamTypeQuestionVosBean> getExamTypeQuestionVos() {
        return examTypeQuestionVos;
    }

    public void setExamTypeQuestionVos(List<ExamTypeQuestionVosBean> examTypeQuestionVos) {
        this.examTypeQuestionVos = examTypeQuestionVos;
    }

    /**
     * One group of questions that share typeId. Being Serializable as well as Parcelable lets the
     * outer card, which is only Serializable, serialize its list of groups.
     */
    public static class ExamTypeQuestionVosBean implements Parcelable,Serializable{

        private int typeId;
        private List<ExamQuestionVosBean> examQuestionVos;


        public int getTypeId() {
            return typeId;
        }

        public void setTypeId(int typeId) {
            this.typeId = typeId;
        }

        public List<ExamQuestionVosBean> getExamQuestionVos() {
            return examQuestionVos;
        }

        public void setExamQuestionVos(List<ExamQuestionVosBean> examQuestionVos) {
            this.examQuestionVos = examQuestionVos;
        }

        /**
         * One question's state on the card. Its ids and type fields are Strings, unlike the int
         * ids in NewExamDetailVo, while doneTime and materialId are ints. It is not Parcelable, so
         * the enclosing group's writeList uses Java serialization for it. That in turn requires
         * answerArray and its AnswerArrayBean elements to be Serializable too.
         */
        public static class ExamQuestionVosBean implements Serializable{

            private int answerQuestionStatus;
            private String customerAnswer;
            private int doneTime;
            private String examQuestionId;
            private String examQuestionType;
            private String examQuestionTypeId;
            private int materialId;
            private String questionRecordDetailId;
            private List<AnswerArrayBean> answerArray;

            public int getAnswerQuestionStatus() {
                return answerQuestionStatus;
            }

            public void setAnswerQuestionStatus(int answerQuestionStatus) {
                this.answerQuestionStatus = answerQuestionStatus;
            }

            public String getCustomerAnswer() {
                return customerAnswer;
            }

            public void setCustomerAnswer(String customerAnswer) {
                this.customerAnswer = customerAnswer;
            }

            public int getDoneTime() {
                return doneTime;
            }

            public void setDoneTime(int doneTime) {
                this.doneTime = doneTime;
            }

            public String getExamQuestionId() {
                return examQuestionId;
            }

            public void setExamQuestionId(String examQuestionId) {
                this.examQuestionId = examQuestionId;
            }

            public String getExamQuestionType() {
                return examQuestionType;
            }

            public void setExamQuestionType(String examQuestionType) {
                this.examQuestionType = examQuestionType;
            }

            public String getExamQuestionTypeId() {
                return examQuestionTypeId;
            }

            public void setExamQuestionTypeId(String examQuestionTypeId) {
                this.examQuestionTypeId = examQuestionTypeId;
            }

            public int getMaterialId() {
                return materialId;
            }

            public void setMaterialId(int materialId) {
                this.materialId = materialId;
            }

            public String getQuestionRecordDetailId() {
                return questionRecordDetailId;
            }

            public void setQuestionRecordDetailId(String questionRecordDetailId) {
                this.questionRecordDetailId = questionRecordDetailId;
            }

            public List<AnswerArrayBean> getAnswerArray() {
                return answerArray;
            }

            public void setAnswerArray(List<AnswerArrayBean> answerArray) {
                this.answerArray = answerArray;
            }

            /**
             * One piece of a submitted answer, held as a content string and a type string; nothing
             * here limits which type values appear.
             */
            public static class AnswerArrayBean implements Serializable{

                private String content;
                private String type;

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }
            }
        }

        /**
         * Returns 0 since nothing here holds a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes typeId and then the list. A null list is written as a length of -1 and comes back
         * from the constructor as an empty list.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.typeId);
            dest.writeList(this.examQuestionVos);
        }

        /**
         * The typeId int must be read before the list, mirroring writeToParcel. The
         * ExamQuestionVosBean class loader is passed so that the elements can be resolved when
         * they are read back.
         */
        protected ExamTypeQuestionVosBean(Parcel in) {
            this.typeId = in.readInt();
            this.examQuestionVos = new ArrayList<ExamQuestionVosBean>();
            in.readList(this.examQuestionVos, ExamQuestionVosBean.class.getClassLoader());
        }

        /**
         * Looked up by the framework under this exact name to rebuild groups from a Parcel.
         */
        public static final Creator<ExamTypeQuestionVosBean> CREATOR = new Creator<ExamTypeQuestionVosBean>() {
            @Override
            public ExamTypeQuestionVosBean createFromParcel(Parcel source) {
                return new ExamTypeQuestionVosBean(source);
            }

            @Override
            public ExamTypeQuestionVosBean[] newArray(int size) {
                return new ExamTypeQuestionVosBean[size];
            }
        };
    }
}
