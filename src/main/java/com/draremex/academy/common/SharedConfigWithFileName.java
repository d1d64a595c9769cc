/*
 * Wraps one SharedPreferences file opened in private mode and offers typed get and put calls on
 * it. A single lazily created instance serves all callers, and it takes its Context from
 * BaseContanst.
 */
package com.draremex.academy.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.draremex.academy.base.BaseContanst;

public class SharedConfigWithFileName {
	private SharedPreferences mSharedPreferences;
	private SharedPreferences.Editor mEditor;
	private static SharedConfigWithFileName mInstance;

	private SharedConfigWithFileName(Context context,String fileName) {
		if (context == null)
			return;
		mSharedPreferences = context.getSharedPreferences(fileName,Context.MODE_PRIVATE);
		if (mSharedPreferences != null)
			mEditor = mSharedPreferences.edit();
	}

	public static SharedConfigWithFileName getInstance(String fileName) {
		if (mInstance == null) {
			mInstance = new SharedConfigWithFileName(BaseContanst.getInstance()
					.getContext(),fileName);
		}
		return mInstance;
	}

	public boolean getBoolean(String key, boolean defValue) {
		return mSharedPreferences.getBoolean(key, defValue);
	}

	/**
	 * putBoolean, putString, putInt and removeKey use commit, so the value is on disk when they
	 * return. putLong uses apply, which writes in the background.
	 */
	public void putBoolean(String key, boolean defValue) {
		mEditor.putBoolean(key, defValue).commit();
	}

	public void putString(String key, String value) {
		mEditor.putString(key, value).commit();
	}

	public void putInt(String key, int value) {
		mEditor.putInt(key, value).commit();
	}

	public void putLong(String key, long value) {
		mEditor.putLong(key, value).apply();
	}

	/**
	 * An absent key reads as an empty string here, and as 0 from getInt and getLong.
	 */
	public String getString(String key) {
		return mSharedPreferences.getString(key, "");
	}

	public int getInt(String key) {
		return mSharedPreferences.getInt(key, 0);
	}

	public long getLong(String key) {
		return mSharedPreferences.getLong(key, 0L);
	}

	public void removeKey(String key) {
		mEditor.remove(key).commit();
	}
}
