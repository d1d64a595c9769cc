/*
 * Stores the access and refresh tokens in a private SharedPreferences file. getInstance builds one
 * shared object on first use from BaseJetPackContanst's context. Token setters and removals commit
 * synchronously, and getters return "" when a token is absent or empty.
 */
package com.draremex.academy.base.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class JetpackSharedConfig {

    private static JetpackSharedConfig mInstance;

    private static final String SP_NAME = "draremex_accounting_life_sp_name_cache";

    private static final String ACCESS_TOKEN = "ACCESS_TOKEN";
    private static final String  REFRESH_TOKEN = "REFRESH_TOKEN";

    private SharedPreferences mSharedPreferences;
    private SharedPreferences.Editor mEditor;

    /**
     * With a null context both fields stay null, and any later token call then throws
     * NullPointerException.
     */
    public JetpackSharedConfig(Context context){
        if(context == null){
            return;
        }
        mSharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        if(mSharedPreferences != null) {
            mEditor = mSharedPreferences.edit();
        }
    }

    /**
     * The first call fixes the context for all later calls, because the object is cached and never
     * rebuilt.
     */
    public static JetpackSharedConfig getInstance() {
        if(mInstance == null){
            mInstance = new JetpackSharedConfig(BaseJetPackContanst.INSTANCE.getContext());
        }
        return mInstance;
    }
    public void setAccessToken(String accessToken) {
     // commit() writes to disk before returning, so a read right after sees the new token.
     mEditor.putString(ACCESS_TOKEN, accessToken).commit();
    }

    public void setRefreshToken(String refreshToken){
        mEditor.putString(REFRESH_TOKEN, refreshToken).commit();

    }

    public String getAccessToken(){
        String access = mSharedPreferences.getString(ACCESS_TOKEN, null);
        // Callers get "" for both a missing key and an empty stored string, never null.
        return  TextUtils.isEmpty(access)?"":access;
    }

    public String getRefreshToken(){
        String refresh = mSharedPreferences.getString(REFRESH_TOKEN, null);
        return  TextUtils.isEmpty(refresh)?"":refresh;
    }

    public void removeAccessToken() {
        removeKey(ACCESS_TOKEN);
    }

    public void removeRefreshToken(){
      removeKey(REFRESH_TOKEN);
    }

    /**
     * The same editor serves all writes; commit() applies this removal at once.
     */
    private void removeKey(String key) {
        mEditor.remove(key).commit();
    }
}
