/*
 * Live list filter made of a subject list, whose entries carry a checked flag, and a watch status.
 * getSelectedSubjectIds builds a comma-separated id string from the checked subjects.
 */
package com.draremex.academy.network.databean;

import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class LiveFilterEntity {
	private List<SubjectVo> subjects;
	private int watchStatus;


	public LiveFilterEntity() {
		super();
	}



	public LiveFilterEntity(List<SubjectVo> subjects, int watchStatus) {
		super();
		this.subjects = subjects;
		this.watchStatus = watchStatus;
	}

	/**选中的科目ID，多个以逗号','分割*/
    public String getSelectedSubjectIds(){
		// Returns null when there are no subjects at all and an empty string when none is checked.
		// For example, subjects 4 (checked), 9 and 12 (checked) give "4,12".
		if(ListUtils.isEmpty(subjects)){
			return null;
		}

		List<SubjectVo> selectedSubjects = getSelectedSubjects();
		if(selectedSubjects == null){
			return "";
		}

		String ids="";
		for(SubjectVo s:selectedSubjects){
			// The first id goes in without a leading comma while ids is still blank.
			if(StringUtils.isBlank(ids)){
			    ids=ids+String.valueOf(s.getSubjectId());
			}else{
				ids=ids+","+s.getSubjectId();
			}
		}

		return ids;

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
	 * Builds a new list on each call, skipping null and unchecked entries; it is empty, never
	 * null, when there are no subjects.
	 */
	public List<SubjectVo> getSelectedSubjects(){
		List<SubjectVo> list = new ArrayList<SubjectVo>();
		if(ListUtils.isEmpty(subjects)){
			return list;
		}
		int count=0;
		for(SubjectVo s:subjects){
			if(s == null || !s.isChecked()){
				continue;
			}
			
			list.add(s);
			count++;
		}
		if(count == subjects.size()){
			return list;
		}
		return list;
	}
}
