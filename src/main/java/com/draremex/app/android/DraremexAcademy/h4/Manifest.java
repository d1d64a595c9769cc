/*
 * Holds push-service permission name strings, each built from the application id.
 */
package com.draremex.app.android.DraremexAcademy.h4;

public final class Manifest {
	
	public static final class permission {

		// 接收 SDK 消息推送广播权限
		public static final String JPUSH_MESSAGE = "com.draremex.app.android.DraremexAcademy.h4.permission.JPUSH_MESSAGE";
		
		//个推
		public static final String h4="getui.permission.GetuiService."
                + "com.draremex.app.android.DraremexAcademy.h4"; 
	}
	
}
