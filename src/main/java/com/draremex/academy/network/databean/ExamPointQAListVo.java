/*
 * Models a list response of exam outline points, each with its question-and-answer entries, plus
 * the server's current date string. DataBean is one point: outline, subject and category ids,
 * start and end times, counts, difficulty, mastery, star level and two status ints. DataBean
 * orders by start time through TimeUtils.getSecondByString, while its equality stays
 * identity-based. QaVosBean and its nested beans mirror one question with its answer, statistics,
 * content fragments and detail list.
 */
package com.draremex.academy.network.databean;

import com.draremex.academy.utils.TimeUtils;

import java.io.Serializable;
import java.util.List;

public class ExamPointQAListVo implements Serializable{

    /**
     * Kept as the raw string from the response; nothing here parses it.
     */
    private String currServerDate;
    private String m;
    private int s;
    /**
     * Null until setData runs; the setter stores the given list reference.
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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Implements the raw Comparable, so compareTo takes Object and the compiler does not check
     * what is compared against.
     */
    public static class DataBean implements Serializable,Comparable{

        private int abilityValue;
        private int categoryId;
        private String difficulty;
        /**
         * Times are kept as strings; of the two, only startTime is read by compareTo.
         */
        private String endTime;
        private int examCount;
        private boolean master;
        private String outlineDetail;
        private int outlineId;
        private String outlineName;
        private int questionCount;
        private String startTime;
        private int subjectId;
        /**
         * Holds QuestionAnswerVo entries, a separate type from the QaVosBean declared below.
         */
        private List<QuestionAnswerVo> qaVos;

        /**
         * Starts at 0 for each new bean; within this class only its accessors touch it.
         */
        private int pointStutas = 0;
        /**
         * Starts at -1 rather than 0, so on a fresh bean it differs from pointStutas until a
         * caller sets it.
         */
        private int prePointStutas = -1;

        /**
         * Defaults to 0 until set.
         */
        private int starLevel;

        public int getStarLevel() {
            return starLevel;
        }

        public void setStarLevel(int starLevel) {
            this.starLevel = starLevel;
        }

        public  int  getPrePointStutas(){
            return  prePointStutas;
        }

        public  void  setPrePointStutas(int prePointStutas){
            this.prePointStutas = prePointStutas;
        }

        public int getPointStutas() {


            return pointStutas;
        }

        public void setPointStutas(int pointStutas) {
            this.pointStutas = pointStutas;
        }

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

        /**
         * Exposed as isMaster, so bean tools see the property master.
         */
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

        public List<QuestionAnswerVo> getQaVos() {
            return qaVos;
        }

        /**
         * Stores the caller's list reference without copying.
         */
        public void setQaVos(List<QuestionAnswerVo> qaVos) {
            this.qaVos = qaVos;
        }


        /**
         * Orders by start time, earliest first: both times go through TimeUtils.getSecondByString
         * and the larger value sorts later. For example, if this bean's time converts to 100 and
         * the other's to 200, the result is -1 and this bean sorts first; equal conversions give
         * 0.
         */
        @Override
        public int compareTo(Object o) {
            // Any argument that is not a DataBean throws ClassCastException here.
            final DataBean other = (DataBean)o;
            // Each branch converts both strings again, so one comparison may call the conversion
            // up to four times.
            if (TimeUtils.getSecondByString(other.getStartTime()) > TimeUtils.getSecondByString(getStartTime())){
                return -1;
            } else if (TimeUtils.getSecondByString(other.getStartTime()) < TimeUtils.getSecondByString(getStartTime())){
                return 1;
            } else {
                return 0;
            }
        }

        @Override
        public boolean equals(Object obj) {
            // Equality is object identity from Object. Two beans with the same start time compare
            // as 0 but are not equal, so a sorted set or map keyed by this ordering keeps only one
            // of them.
            return super.equals(obj);
        }

        @Override
        public int hashCode() {
            // Stays consistent with equals by also using the identity hash.
            return super.hashCode();
        }

        /**
         * A plain bean that, unlike DataBean, does not implement Serializable. It groups one
         * question, its answer, its statistics and a detail list.
         */
        public static class QaVosBean {

            private AnswerVoBean answerVo;
            private QaStatisticsVoBean qaStatisticsVo;
            private QuestionVoBean questionVo;
            /**
             * Holds QuestionAnswerVo entries, the same element type as DataBean.qaVos.
             */
            private List<QuestionAnswerVo> detail;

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

            public List<QuestionAnswerVo> getDetail() {
                return detail;
            }

            public void setDetail(List<QuestionAnswerVo> detail) {
                this.detail = detail;
            }

            /**
             * Describes the question side: ids, source, subject and outline names, creation date,
             * text and flags.
             */
            public static class QuestionVoBean {

                private int categoryId;
                private String createDate;
                private int furtherQuestionCount;
                /**
                 * Boolean fields named with an is prefix get accessors such as isIsAnswered and
                 * setIsAnswered, so bean tools read the property as isAnswered, matching the
                 * field. The same pattern repeats for the other is fields in this class.
                 */
                private boolean isAnswered;
                private boolean isEssence;
                private boolean isFurtherQuestion;
                private boolean isMyQuestion;
                private boolean isRead;
                private String outlineName;
                /**
                 * Plain question text, held alongside questionContentArray, which is a list of
                 * content and type pairs.
                 */
                private String questionContent;
                private int questionCreateBy;
                private int questionId;
                private int questionSourceId;
                private int questionSourceType;
                /**
                 * Text name kept next to the numeric questionSourceType; nothing here keeps the
                 * two in step.
                 */
                private String questionSourceTypeName;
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
                 * One content fragment: a content string paired with a type string, neither
                 * checked here.
                 */
                public static class QuestionContentArrayBean {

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
             * Counters and flags for a question's favourites, supports and answers still awaited.
             */
            public static class QaStatisticsVoBean {

                private int favoriteCustomerCount;
                /**
                 * Its accessor isIsFavorite keeps the bean property name isFavorite, and
                 * isSupported follows the same pattern.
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
             * Describes the answer: its author's id, name and avatar string, its date, type code,
             * id, score and content.
             */
            public static class AnswerVoBean {

                private String answerContent;
                private int answerCreateBy;
                private String answerCreateByAvatar;
                private String answerCreateByName;
                /**
                 * A date kept as a string, like createDate in QuestionVoBean.
                 */
                private String answerCreateDate;
                private int answerCreateType;
                private int answerId;
                /**
                 * An int score with no range check here.
                 */
                private int answerScore;
                /**
                 * Parallels questionContentArray, using the same content and type shape in its own
                 * class.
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
                 * Has the same two string fields as QuestionContentArrayBean but is a separate
                 * type, so a list of one cannot be assigned to a field typed with the other.
                 */
                public static class AnswerContentArrayBean {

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
