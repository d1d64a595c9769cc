/*
 * Filter state for a live list, holding subject options with their checked flags plus a
 * watch-status value. Helpers collect the checked subjects and join their ids into a
 * comma-separated string.
 */
package com.draremex.academy.databean;

import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import com.draremex.academy.network.databean.SubjectVo;

public class LiveFilterEntity {


    private List<SubjectVo> subjects;

    private int watchStatus;

    /**
     * Returns null when ListUtils.isEmpty reports no subjects and an empty string when none are
     * checked. Otherwise it joins the checked ids with commas, so checked ids 3 and 8 give "3,8".
     */
    public String getSelectedSubjectIds() {
        if (ListUtils.isEmpty(subjects)) {
            return null;
        } else {
            String subjectIds="";
            List<SubjectVo> selectedSubjectList = getSelectedSubjects();
            if (selectedSubjectList != null) {
                for (SubjectVo subjectVo : selectedSubjectList) {
                    // The comma separator is skipped only while nothing has been appended yet.
                    if (StringUtils.isBlank(subjectIds)) {
                        subjectIds += String.valueOf(subjectVo.getSubjectId());
                    } else {
                        subjectIds += "," + subjectVo.getSubjectId();
                    }
                }
            }
            return subjectIds;
        }
    }

    public LiveFilterEntity() {
    }

    public LiveFilterEntity(List<SubjectVo> subjects, int watchStatus) {
        this.subjects = subjects;
        this.watchStatus = watchStatus;
    }

    public List<SubjectVo> getSubjects() {
        return subjects;
    }

    public void setSubjects(List<SubjectVo> subjects) {
        this.subjects = subjects;
    }

    public int getWatchStatus() {
        return watchStatus;
    }

    public void setWatchStatus(int watchStatus) {
        this.watchStatus = watchStatus;
    }


    /**
     * Builds a new list on each call, skipping null entries and unchecked subjects, so it never
     * returns null.
     */
    public List<SubjectVo> getSelectedSubjects() {
        List<SubjectVo> subjectVoList = new ArrayList<>();
        if (!ListUtils.isEmpty(subjects)) {
            for (SubjectVo subject : subjects) {
                if (null != subject && subject.isChecked()) {
                    subjectVoList.add(subject);
                }
            }
        }
        return subjectVoList;
    }

}
