/*
 * Native encode and decode entry points, implemented in a native library and called through Video.
 */
package com.draremex.app.android.DraremexAcademy.h4;

import android.content.Context;

public class VideoJNI {

	public static final native boolean encodeVideo(String absolutePath);

	public static final native boolean decodeVideo(Context context, String urlmark2);
	
}
