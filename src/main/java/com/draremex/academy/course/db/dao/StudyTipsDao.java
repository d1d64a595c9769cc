package com.draremex.academy.course.db.dao;

import com.draremex.academy.course.vo.StudyTipsEntity;

import java.util.List;

/**
 * The study-tips switches (STUDY_TIPS table): one row per user, category, business line (subject)
 * and stage, saying whether the tips of that stage are on. Called off the main thread.
 */
public interface StudyTipsDao {

    /**
     * 某业务线学习提示列表
     */
    List<StudyTipsEntity> getStudyTipsById(long userId, long categoryId, long subjectId);

    /**
     * 业务线下某条tips, null when none is stored
     */
    StudyTipsEntity getStudyTipsById(long userId, long categoryId, long subjectId, long stageId);

    /**
     * 插入或更新(同一用户、专业、业务线、阶段只保留一条)
     */
    void insert(StudyTipsEntity info);
}
