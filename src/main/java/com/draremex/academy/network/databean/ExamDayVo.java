package com.draremex.academy.network.databean;

import java.io.Serializable;

/**
 * The question of the day of one date (date in epoch milliseconds as text): the question, the
 * user's statistic and answer, whether it was finished and answered correctly, and its subject.
 */
public class ExamDayVo implements Serializable {

    private String date;
    private ExamVo examVo;
    private ExamQuestionStatisticVo examQuestionStatisticVo;
    private String answer;
    private boolean correct;
    private boolean finished;
    private int subjectId;
    private String subjectName;
    private String subjectShortName;

    public String getDate() {
        return date;
    }

    public ExamVo getExamVo() {
        return examVo;
    }

    public ExamQuestionStatisticVo getExamQuestionStatisticVo() {
        return examQuestionStatisticVo;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public boolean isCorrect() {
        return correct;
    }

    public void setCorrect(boolean correct) {
        this.correct = correct;
    }

    public boolean isFinished() {
        return finished;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public String getSubjectShortName() {
        return subjectShortName;
    }
}
