/*
 * Serializable base for persisted entities, giving each subclass a uid column mapped through
 * ORMLite.
 */
package cn.dalmevia.android.downloader.domain;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * 数据库实体基类
 * */
public class BaseDBBean implements Serializable {

	@DatabaseField
	private String uid;

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

}
