/*
 * Stores one UserInfo as a JSON string in a private SharedPreferences file, using a preferences
 * handle and editor opened once in the static initializer and shared by every call. setUser
 * serializes with Gson and commits under KEY_USER_INFO, and getUser reads that key back and parses
 * it. The static initializer reads the context from BaseJetPackContanst, so that context must be
 * stored before this class is first touched.
 */
package com.draremex.academy.base.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.draremex.academy.base.entity.UserInfo;

import kotlin.jvm.internal.Intrinsics;

public final class SharedConfig {
    public static final SharedConfig INSTANCE = new SharedConfig();

    private static String SP_NAME = "hx_cache_user_info";
    private static String KEY_USER_INFO = "KEY_USER_INFO";
    /**
     * Opened once at class load; getUser reads from it and the editor below is taken from it.
     */
    private static SharedPreferences mSharedPreferences;
    /**
     * One editor reused for every setUser write instead of calling edit() each time.
     */
    private static SharedPreferences.Editor mEditor;

    static {
        SP_NAME = "hx_cache_user_info";
        KEY_USER_INFO = "KEY_USER_INFO";

        // If no context is stored yet, throwNpe raises a NullPointerException and class
        // initialization fails, making SharedConfig unusable.
        Context context = BaseJetPackContanst.INSTANCE.getContext();
        if (context == null) {
            Intrinsics.throwNpe();
        }

        // MODE_PRIVATE keeps the file readable only by this app's uid.
        SharedPreferences preferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        Intrinsics.checkExpressionValueIsNotNull(preferences, "BaseJetPackContanst.cont…ext.MODE_MULTI_PROCESS*/)");
        //从上下文获取 “hx_cache_user_info”文件中存储的内容


        mSharedPreferences = preferences;
        SharedPreferences current = mSharedPreferences;

        if (mSharedPreferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mSharedPreferences");
        }

        if (current != null) {
            preferences = mSharedPreferences;
            if(preferences == null){
                Intrinsics.throwUninitializedPropertyAccessException("mSharedPreferences");
            }

            SharedPreferences.Editor editor = preferences.edit();
            Intrinsics.checkExpressionValueIsNotNull(editor, "mSharedPreferences.edit()");
            mEditor = editor;
        }

    }

    private SharedConfig() {
    }


    public final  UserInfo getUser(){
        String strUser;
        SharedPreferences preferences = mSharedPreferences;
        if (mSharedPreferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mSharedPreferences");
        }

        // A null default lets a key that was never written fall into the empty branch below.
        strUser = preferences.getString(KEY_USER_INFO, null);
        // A missing key or an empty string gives a default-constructed UserInfo, so callers such
        // as SharedJetPackSession get an object instead of null in that case.
        if (TextUtils.isEmpty(strUser)) {
            return new UserInfo();
        } else {
            Gson gson = new Gson();
            Object user = gson.fromJson(strUser, UserInfo.class);
            Intrinsics.checkExpressionValueIsNotNull(user, "Gson().fromJson(strUser,UserInfo::class.java)");
            return (UserInfo)user;
        }

    }


    public final void setUser(UserInfo value){
        // Throws immediately on a null user, before anything is serialized or written.
        Intrinsics.checkParameterIsNotNull(value, "value");
        Gson gson = new Gson();
        String strUser = gson.toJson(value);
        SharedPreferences.Editor editor = mEditor;
        if (mEditor == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mEditor");
        }

        // commit writes synchronously on the calling thread; its boolean result is not checked
        // here.
        editor.putString(KEY_USER_INFO, strUser).commit();
    }
}
