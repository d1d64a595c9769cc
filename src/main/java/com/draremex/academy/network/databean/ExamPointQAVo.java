/*
 * Models a nested data set as a tree of plain beans. The root holds a date string, the fields m
 * and s, and a list of DataBean entries. Each DataBean holds per-outline counters, times and a
 * list of QaVosBean items. Each QaVosBean pairs a question, an answer and statistics, and may nest
 * more QaVosBean items under detail. No type here computes, checks or converts anything: every
 * method stores or returns one field, so all shaping of the data happens in the code that fills or
 * reads these objects, and the fields may be filled in any order.
 */
package com.draremex.academy.network.databean;

import java.io.Serializable;
import java.util.List;

/**
 * Every nested type also implements Serializable, so Java serialization of a root instance reaches
 * the whole tree. It succeeds only if each List held here is itself a serializable implementation,
 * such as ArrayList.
 */
public class ExamPointQAVo implements Serializable{

    /**
     * Kept as raw text: nothing here parses or validates it, so any format the filler supplies
     * comes back unchanged from getCurrServerDate.
     */
    private String currServerDate;
    /**
     * Plain carrier that stays null until setM runs; neither this class nor its nested types
     * consult it.
     */
    private String m;
    /**
     * Primitive, so it reads as 0 rather than null when never set, and a caller cannot tell an
     * absent value from a real 0 through getS.
     */
    private int s;

    /**
     * Null until setData runs, so callers iterating getData must handle null as well as an empty
     * list.
     */
    private List<DataBean> data;

    public String getCurrServerDate() {
        return currServerDate;
    }

    public void setCurrServerDate(String currServerDate) {
        this.currServerDate = currServerDate;
    }

    public String getM() {
        return m;
    }

    public void setM(String m) {
        this.m = m;
    }

    public int getS() {
        return s;
    }

    public void setS(int s) {
        this.s = s;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it are seen by
     * every other holder of this object.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Keeps the caller's list by reference, so later changes the caller makes to that list show
     * through getData.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One entry of data: identifiers, counters, text fields and the qaVos list for that entry. The
     * numeric fields are primitives, so missing values read as 0, and master reads as false.
     */
    public static class DataBean implements Serializable{

        private int abilityValue;
        private int categoryId;
        /**
         * Held as text, not as a number, so any ordering or comparison of difficulty values must
         * be done by the caller.
         */
        private String difficulty;
        /**
         * endTime and startTime are both plain strings, and no check here keeps startTime before
         * endTime.
         */
        private String endTime;
        /**
         * examCount and questionCount are independent fields. Nothing ties questionCount to the
         * size of qaVos, so the two can disagree.
         */
        private int examCount;
        private boolean master;
        private String outlineDetail;
        private int outlineId;
        private String outlineName;
        private int questionCount;
        private String startTime;
        private int subjectId;
        /**
         * Null until setQaVos runs, and each element may itself nest more elements under detail.
         */
        private List<QaVosBean> qaVos;

        public int getAbilityValue() {
            return abilityValue;
        }

        public void setAbilityValue(int abilityValue) {
            this.abilityValue = abilityValue;
        }

        public int getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(int categoryId) {
            this.categoryId = categoryId;
        }

        public String getDifficulty() {
            return difficulty;
        }

        public void setDifficulty(String difficulty) {
            this.difficulty = difficulty;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public int getExamCount() {
            return examCount;
        }

        public void setExamCount(int examCount) {
            this.examCount = examCount;
        }

        public boolean isMaster() {
            return master;
        }

        public void setMaster(boolean master) {
            this.master = master;
        }

        public String getOutlineDetail() {
            return outlineDetail;
        }

        public void setOutlineDetail(String outlineDetail) {
            this.outlineDetail = outlineDetail;
        }

        public int getOutlineId() {
            return outlineId;
        }

        public void setOutlineId(int outlineId) {
            this.outlineId = outlineId;
        }

        public String getOutlineName() {
            return outlineName;
        }

        public void setOutlineName(String outlineName) {
            this.outlineName = outlineName;
        }

        public int getQuestionCount() {
            return questionCount;
        }

        public void setQuestionCount(int questionCount) {
            this.questionCount = questionCount;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public int getSubjectId() {
            return subjectId;
        }

        public void setSubjectId(int subjectId) {
            this.subjectId = subjectId;
        }

        public List<QaVosBean> getQaVos() {
            return qaVos;
        }

        public void setQaVos(List<QaVosBean> qaVos) {
            this.qaVos = qaVos;
        }

        /**
         * A node of a recursive tree: detail holds child nodes of the same type, so a reader that
         * wants every item must walk detail at every level, and nothing here limits the depth. Any
         * of the three parts may be null when it was not supplied.
         */
        public static class QaVosBean implements Serializable{

            private AnswerVoBean answerVo;
            private QaStatisticsVoBean qaStatisticsVo;
            private QuestionVoBean questionVo;
            /**
             * Self-referencing list; a node whose detail is null or empty is a leaf.
             */
            private List<QaVosBean> detail;

            public AnswerVoBean getAnswerVo() {
                return answerVo;
            }

            public void setAnswerVo(AnswerVoBean answerVo) {
                this.answerVo = answerVo;
            }

            public QaStatisticsVoBean getQaStatisticsVo() {
                return qaStatisticsVo;
            }

            public void setQaStatisticsVo(QaStatisticsVoBean qaStatisticsVo) {
                this.qaStatisticsVo = qaStatisticsVo;
            }

            public QuestionVoBean getQuestionVo() {
                return questionVo;
            }

            public void setQuestionVo(QuestionVoBean questionVo) {
                this.questionVo = questionVo;
            }

            public List<QaVosBean> getDetail() {
                return detail;
            }

            public void setDetail(List<QaVosBean> detail) {
                this.detail = detail;
            }

            /**
             * Answer data for a node: author id, name and avatar text, a date string, an int type
             * and an int score. The answer text is held twice, as the single answerContent string
             * and as the answerContentArray pieces, and nothing here keeps the two in step.
             */
            public static class AnswerVoBean implements Serializable{

                private String answerContent;
                /**
                 * An int id, while answerCreateByName and answerCreateByAvatar are text. Nothing
                 * here checks that the three describe the same author.
                 */
                private int answerCreateBy;
                private String answerCreateByAvatar;
                private String answerCreateByName;
                /**
                 * Date kept as text, like the other time fields in this file.
                 */
                private String answerCreateDate;
                private int answerCreateType;
                private int answerId;
                private int answerScore;
                /**
                 * Ordered pieces of the answer. Each piece pairs content with a type string, and
                 * the list order is the only ordering information kept.
                 */
                private List<AnswerContentArrayBean> answerContentArray;

                public String getAnswerContent() {
                    return answerContent;
                }

                public void setAnswerContent(String answerContent) {
                    this.answerContent = answerContent;
                }

                public int getAnswerCreateBy() {
                    return answerCreateBy;
                }

                public void setAnswerCreateBy(int answerCreateBy) {
                    this.answerCreateBy = answerCreateBy;
                }

                public String getAnswerCreateByAvatar() {
                    return answerCreateByAvatar;
                }

                public void setAnswerCreateByAvatar(String answerCreateByAvatar) {
                    this.answerCreateByAvatar = answerCreateByAvatar;
                }

                public String getAnswerCreateByName() {
                    return answerCreateByName;
                }

                public void setAnswerCreateByName(String answerCreateByName) {
                    this.answerCreateByName = answerCreateByName;
                }

                public String getAnswerCreateDate() {
                    return answerCreateDate;
                }

                public void setAnswerCreateDate(String answerCreateDate) {
                    this.answerCreateDate = answerCreateDate;
                }

                public int getAnswerCreateType() {
                    return answerCreateType;
                }

                public void setAnswerCreateType(int answerCreateType) {
                    this.answerCreateType = answerCreateType;
                }

                public int getAnswerId() {
                    return answerId;
                }

                public void setAnswerId(int answerId) {
                    this.answerId = answerId;
                }

                public int getAnswerScore() {
                    return answerScore;
                }

                public void setAnswerScore(int answerScore) {
                    this.answerScore = answerScore;
                }

                public List<AnswerContentArrayBean> getAnswerContentArray() {
                    return answerContentArray;
                }

                public void setAnswerContentArray(List<AnswerContentArrayBean> answerContentArray) {
                    this.answerContentArray = answerContentArray;
                }

                /**
                 * Same shape as QuestionContentArrayBean but a separate type, so one cannot be
                 * assigned to the other even though both hold only content and type.
                 */
                public static class AnswerContentArrayBean implements Serializable{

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
             * Counters and flags for a node. The counts are plain ints with no lower bound, and
             * the flags default to false.
             */
            public static class QaStatisticsVoBean implements Serializable{

                private int favoriteCustomerCount;
                /**
                 * A boolean field named isFavorite yields the accessors isIsFavorite and
                 * setIsFavorite, so JavaBeans introspection sees a property named isFavorite, not
                 * favorite. The same holds for isSupported.
                 */
                private boolean isFavorite;
                private boolean isSupported;
                private int supportCustomerCount;
                private int waitForAnswerCount;

                public int getFavoriteCustomerCount() {
                    return favoriteCustomerCount;
                }

                public void setFavoriteCustomerCount(int favoriteCustomerCount) {
                    this.favoriteCustomerCount = favoriteCustomerCount;
                }

                public boolean isIsFavorite() {
                    return isFavorite;
                }

                public void setIsFavorite(boolean isFavorite) {
                    this.isFavorite = isFavorite;
                }

                public boolean isIsSupported() {
                    return isSupported;
                }

                public void setIsSupported(boolean isSupported) {
                    this.isSupported = isSupported;
                }

                public int getSupportCustomerCount() {
                    return supportCustomerCount;
                }

                public void setSupportCustomerCount(int supportCustomerCount) {
                    this.supportCustomerCount = supportCustomerCount;
                }

                public int getWaitForAnswerCount() {
                    return waitForAnswerCount;
                }

                public void setWaitForAnswerCount(int waitForAnswerCount) {
                    this.waitForAnswerCount = waitForAnswerCount;
                }
            }

            /**
             * Question data for a node: ids, flags, subject and outline names, a creation date
             * string, and the question text held both as questionContent and as
             * questionContentArray pieces.
             */
            public static class QuestionVoBean implements Serializable{

                private int categoryId;
                private String createDate;
                /**
                 * Stored as given, not derived from the detail list of the owning node, so the two
                 * can differ.
                 */
                private int furtherQuestionCount;
                /**
                 * Each flag here uses the isIsX accessor pattern, so bean tools see properties
                 * named isAnswered, isEssence, isFurtherQuestion, isMyQuestion and isRead.
                 */
                private boolean isAnswered;
                private boolean isEssence;
                private boolean isFurtherQuestion;
                private boolean isMyQuestion;
                private boolean isRead;
                private String outlineName;
                private String questionContent;
                private int questionCreateBy;
                private int questionId;
                /**
                 * questionSourceType and questionSourceTypeName are set separately, and this class
                 * has no mapping between the int and the text.
                 */
                private int questionSourceId;
                private int questionSourceType;
                private String questionSourceTypeName;
                /**
                 * subjectId and categoryId repeat the fields of the same name on DataBean, but
                 * nothing here keeps them equal to the enclosing entry's values.
                 */
                private int subjectId;
                private String subjectName;

                private List<QuestionContentArrayBean> questionContentArray;

                public int getCategoryId() {
                    return categoryId;
                }

                public void setCategoryId(int categoryId) {
                    this.categoryId = categoryId;
                }

                public String getCreateDate() {
                    return createDate;
                }

                public void setCreateDate(String createDate) {
                    this.createDate = createDate;
                }

                public int getFurtherQuestionCount() {
                    return furtherQuestionCount;
                }

                public void setFurtherQuestionCount(int furtherQuestionCount) {
                    this.furtherQuestionCount = furtherQuestionCount;
                }

                public boolean isIsAnswered() {
                    return isAnswered;
                }

                public void setIsAnswered(boolean isAnswered) {
                    this.isAnswered = isAnswered;
                }

                public boolean isIsEssence() {
                    return isEssence;
                }

                public void setIsEssence(boolean isEssence) {
                    this.isEssence = isEssence;
                }

                public boolean isIsFurtherQuestion() {
                    return isFurtherQuestion;
                }

                public void setIsFurtherQuestion(boolean isFurtherQuestion) {
                    this.isFurtherQuestion = isFurtherQuestion;
                }

                public boolean isIsMyQuestion() {
                    return isMyQuestion;
                }

                public void setIsMyQuestion(boolean isMyQuestion) {
                    this.isMyQuestion = isMyQuestion;
                }

                public boolean isIsRead() {
                    return isRead;
                }

                public void setIsRead(boolean isRead) {
                    this.isRead = isRead;
                }

                public String getOutlineName() {
                    return outlineName;
                }

                public void setOutlineName(String outlineName) {
                    this.outlineName = outlineName;
                }

                public String getQuestionContent() {
                    return questionContent;
                }

                public void setQuestionContent(String questionContent) {
                    this.questionContent = questionContent;
                }

                public int getQuestionCreateBy() {
                    return questionCreateBy;
                }

                public void setQuestionCreateBy(int questionCreateBy) {
                    this.questionCreateBy = questionCreateBy;
                }

                public int getQuestionId() {
                    return questionId;
                }

                public void setQuestionId(int questionId) {
                    this.questionId = questionId;
                }

                public int getQuestionSourceId() {
                    return questionSourceId;
                }

                public void setQuestionSourceId(int questionSourceId) {
                    this.questionSourceId = questionSourceId;
                }

                public int getQuestionSourceType() {
                    return questionSourceType;
                }

                public void setQuestionSourceType(int questionSourceType) {
                    this.questionSourceType = questionSourceType;
                }

                public String getQuestionSourceTypeName() {
                    return questionSourceTypeName;
                }

                public void setQuestionSourceTypeName(String questionSourceTypeName) {
                    this.questionSourceTypeName = questionSourceTypeName;
                }

                public int getSubjectId() {
                    return subjectId;
                }

                public void setSubjectId(int subjectId) {
                    this.subjectId = subjectId;
                }

                public String getSubjectName() {
                    return subjectName;
                }

                public void setSubjectName(String subjectName) {
                    this.subjectName = subjectName;
                }

                public List<QuestionContentArrayBean> getQuestionContentArray() {
                    return questionContentArray;
                }

                public void setQuestionContentArray(List<QuestionContentArrayBean> questionContentArray) {
                    this.questionContentArray = questionContentArray;
                }

                /**
                 * Pieces are kept in list order. The type string says how to read the content, and
                 * nothing here constrains its values.
                 */
                public static class QuestionContentArrayBean implements Serializable{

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
        }
    }
}
