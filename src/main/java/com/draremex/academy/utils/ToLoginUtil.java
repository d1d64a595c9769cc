/*
 * Opens the login screen through an implicit intent matched by action and default category.
 */
package com.draremex.academy.utils;

import android.content.Intent;

import com.draremex.academy.base.BaseContanst;

public class ToLoginUtil {


    public static void  navigateToLoginActivity(){
        Intent intent = new Intent();
        intent.setAction("com.draremex.LoginActivity");
        intent.addCategory("android.intent.category.DEFAULT");
        // Needed because the activity is started from a non-activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BaseContanst.getInstance().getContext().startActivity(intent);
    }
}
