/*
 * Static logging helpers over android.util.Log, switched by the public, mutable isDebug flag. The
 * one-argument overloads log under the fixed tag "downloader", while the int overload uses the tag
 * it is given.
 */
package cn.dalmevia.android.downloader.utils;

import android.util.Log;

public class Logs {
	public static boolean isDebug = true;
	private static final String TAG = "downloader";

	public static void d(String TAG, String msg) {

	}

	public static void d(String TAG, int msg) {
		if (isDebug)
			Log.d(TAG, msg + "");
	}

	public static void d(String msg) {
		if (isDebug)
			Log.d(TAG, msg);
	}

	public static void d(String msg, Object... argArray) {

	}

	public static void e(String msg) {
		if (isDebug)
			Log.e(TAG, msg);
	}

	public static void d(String tag, boolean msg) {
		if (isDebug)
			Log.e(TAG, msg + "");
	}

}
