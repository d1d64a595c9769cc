/*
 * Static facade that passes encode and decode calls to VideoJNI and returns its boolean result as
 * is.
 */
package com.draremex.app.android.DraremexAcademy.h4;

import android.content.Context;

public class Video {

	public static boolean encodeVideo(String url) {
		return VideoJNI.encodeVideo(url);
	}

	public static boolean decodeVideo(Context context, String urlmark2) {
		return VideoJNI.decodeVideo(context, urlmark2);
	}
	
	
}
