/*
 * Extends VodDownLoadEntity from the com.gensee download package with two independent flags,
 * editModel and selected. Both default to false and have plain accessors.
 */
package com.draremex.android.draremex.domain;

import com.gensee.download.VodDownLoadEntity;

public class LiveDownloadWrap extends VodDownLoadEntity {

	private boolean editModel;
	private boolean selected;

	public boolean isEditModel() {
		return editModel;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setEditModel(boolean editModel) {
		this.editModel = editModel;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

}
