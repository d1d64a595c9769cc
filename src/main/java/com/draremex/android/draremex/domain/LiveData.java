/*
 * Pairs a Date with a list of Live.DataEntity values. Both are set in the constructor and can be
 * replaced through setters, and the references are stored as given, not copied.
 */
package com.draremex.android.draremex.domain;

import java.util.Date;
import java.util.List;

public class LiveData {
	private Date date;
	private List<Live.DataEntity> live;
	
	public LiveData(Date date, List<Live.DataEntity> live){
		this.date = date;
		this.live = live;
	}
	
	public Date getDate() {
		return date;
	}
	public List<Live.DataEntity> getLive() {
		return live;
	}
	public void setDate(Date date) {
		this.date = date;
	}
	public void setLive(List<Live.DataEntity> live) {
		this.live = live;
	}
	
	
}
