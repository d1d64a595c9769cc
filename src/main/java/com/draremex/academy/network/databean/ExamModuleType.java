/*
 * Fixed set of exam module kinds, each binding a numeric type code to a description text through
 * the constructor; the codes run 100 to 107, then 109, 200 and 201.
 */
package com.draremex.academy.network.databean;

public enum ExamModuleType {
    FreeDomPractice(100,"自由练习"),
    ChapterPractice(101,"章节练习"),
    PartnerChallenge(102,"连队挑战"),
    FollowPractice(103,"随堂练习"),
    ErrorBook(104,"错题本"),
    CollectBook(105,"收藏夹"),
    ExamSuggest(106,"做题建议"),
    ExamPaper(107,"试卷"),
    DayExam(109,"每日一题"),
    IntelligentPractice(200,"智能练习"),
    IntelligentPaper(201,"智能组卷");
    private int type;
    private String descripe;

    public int getType() {
        return type;
    }

    /**
     * Each constant is a single shared instance, so a setter call changes the value for every user
     * of that constant.
     */
    public void setType(int type) {
        this.type = type;
    }

    public String getDescripe() {
        return descripe;
    }

    public void setDescripe(String descripe) {
        this.descripe = descripe;
    }

    ExamModuleType(int type, String descripe) {
        this.type = type;
        this.descripe = descripe;
    }
}
