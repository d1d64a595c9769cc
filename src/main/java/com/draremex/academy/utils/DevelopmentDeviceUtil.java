/*
 * Checks a phone number against a fixed list of development numbers. On a match,
 * initDevelopmentDevice marks the app as a development device through Bugly, while isDevDevice
 * only reports whether the number matched.
 */
package com.draremex.academy.utils;

import android.content.Context;

import com.tencent.bugly.Bugly;

public class DevelopmentDeviceUtil {
    private DevelopmentDeviceUtil (){}
    
    private static final String[] developmentDeviceMobiles = {
        "13800000001", "13800000002", "13800000003", "13800000004", "13800000005",
        "13800000006", "13800000007", "13800000008", "13800000009", "13800000010",
        "13800000011", "13800000012"};
    
   public static void initDevelopmentDevice(Context context, String phoneNum) {
       // A null context or a null or empty number skips the lookup entirely, so the Bugly flag is
       // left untouched.
       if(context == null || phoneNum == null || phoneNum.length() <= 0) {
           return;
       }
       for(String str : developmentDeviceMobiles) {
           if(str.equals(phoneNum)) {
               Bugly.setIsDevelopmentDevice(context.getApplicationContext(), true);
               return;
           }
       }
   }
   
   public static boolean isDevDevice(Context context, String phoneNum) {
       boolean isDevDevice = false;
       // Returns false before the list is searched.
       if(context == null || phoneNum == null || phoneNum.length() <= 0) {
           return isDevDevice;
       }
       for(String str : developmentDeviceMobiles) {
           if(str.equals(phoneNum)) {
               isDevDevice = true;
           }
       }
       return isDevDevice;
   }
}
