/*
 * Keeps the login flag and the user's profile in a named SharedConfigWithFileName store, reached
 * through a lazily created singleton. The profile is stored as Gson JSON: setUserInfo writes it
 * and getUserInfo reads it back, never returning null. refreshUserDetailInfo reads the stored
 * profile, overwrites it with the non-empty fields of a detail entity and saves it again, and
 * getRefreshUserDetailInfo turns the stored profile into a detail entity. clearUserInfo removes
 * both keys.
 */
package com.draremex.academy.common;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.draremex.academy.error.ErrorReport;
import com.draremex.academy.network.databean.UserDetailInfo;
import com.draremex.academy.network.databean.UserInfo;
import com.draremex.academy.utils.Ln;

public class UserCacheManager {

    private static UserCacheManager instance;

    private static final String SP_XML_FILE_NAME = "hx_cache_user_info";

    private static final String IS_LOGIN_KEY = "IS_LOGIN_KEY";

    private static final String USER_INFO_KEY = "KEY_USER_INFO";

    private UserCacheManager() {
    }

    /**
     * Checks once before locking and again inside the lock, so only the first callers pay for
     * synchronization and at most one instance is created by racing threads that enter the lock.
     */
    public static UserCacheManager getInstance() {
        if (instance == null) {
            synchronized (UserCacheManager.class) {
                if (instance == null) {
                    instance = new UserCacheManager();
                }
            }
        }
        return instance;
    }

    /**
     * 设置是否登陆
     */
    public void setLogin(boolean isLogin) {
        SharedConfigWithFileName.getInstance(SP_XML_FILE_NAME).putBoolean(IS_LOGIN_KEY, isLogin);
    }

    public boolean isLogin() {
        // Defaults to false when the key is absent, for example after clearUserInfo.
        return SharedConfigWithFileName.getInstance(SP_XML_FILE_NAME).getBoolean(IS_LOGIN_KEY, false);
    }

    /**
     * 保存用户登录信息
     * @param userInfo 用户登录返回信息
     */
    public void setUserInfo(UserInfo userInfo) {
        // A null argument is ignored and leaves the stored profile unchanged, so it cannot be used
        // to clear the profile.
        if (null != userInfo) {
            String userInfoJson = new Gson().toJson(userInfo);
            SharedConfigWithFileName.getInstance(SP_XML_FILE_NAME).putString(USER_INFO_KEY, userInfoJson);
        }
    }

    /**
     * 获取用户登录信息
     * @return 返回用户登录信息
     */
    public UserInfo getUserInfo() {
        String userInfoJson = SharedConfigWithFileName.getInstance(SP_XML_FILE_NAME).getString(USER_INFO_KEY);
        if (!TextUtils.isEmpty(userInfoJson)) {
            try {
                // fromJson returns null for JSON that holds only a null value; that case and any
                // parse failure fall through to an empty UserInfo.
                UserInfo userInfo = new Gson().fromJson(userInfoJson, UserInfo.class);
                if (null != userInfo) {
                    return userInfo;
                }
            } catch (Exception e) {
                // Parse errors are logged and reported, not rethrown, so callers always get a
                // usable object.
                Ln.e(e);
                ErrorReport.getInstance().errorReport(ErrorReport.ERROR_TYPE_TOOLS
                        , e.getMessage());
            }
        }
        return new UserInfo();
    }

    /**
     * 刷新获取用户信息，并保存
     * @param userDetailInfo 用户信息
     */
    public void refreshUserDetailInfo(UserDetailInfo.DataEntity userDetailInfo) {
        if (null != userDetailInfo) {
            // getUserInfo returns an empty UserInfo when nothing is stored, so a refresh before
            // any login builds a profile from the detail fields alone.
            UserInfo userInfo = getUserInfo();
            if (null != userInfo) {
                String nickName = userDetailInfo.getNickName();
                String description = userDetailInfo.getDescription();
                String headImageUrl = userDetailInfo.getHeadImageUrl();
                String avatar = userDetailInfo.getAvatar();
                String gendar = userDetailInfo.getGendar();
                String email = userDetailInfo.getEmail();
                String city = userDetailInfo.getCity();
                String province = userDetailInfo.getProvince();
                String mobile = userDetailInfo.getMobile();
                String birthday = userDetailInfo.getBirthday();

                // Only non-empty values overwrite, so a null or "" field in the detail keeps the
                // stored value; for example an empty email leaves the saved email in place.
                if (!TextUtils.isEmpty(mobile)) {
                    userInfo.setMobile(mobile);
                }
                if (!TextUtils.isEmpty(birthday)) {
                    userInfo.setBirthday(birthday);
                }
                if(!TextUtils.isEmpty(nickName)) {
                    userInfo.setNickName(nickName);
                }
                if(!TextUtils.isEmpty(avatar)) {
                    userInfo.setAvatar(avatar);
                }
                if(!TextUtils.isEmpty(headImageUrl)) {
                    userInfo.setHeadImageUrl(headImageUrl);
                }
                if(!TextUtils.isEmpty(gendar)) {
                    userInfo.setGendar(gendar);
                }
                if(!TextUtils.isEmpty(email)) {
                    userInfo.setEmail(email);
                }
                if(!TextUtils.isEmpty(description)) {
                    userInfo.setDescription(description);
                }
                if(!TextUtils.isEmpty(city)) {
                    userInfo.setCity(city);
                }
                if(!TextUtils.isEmpty(province)) {
                    userInfo.setProvince(province);
                }
                // The city and province ids are copied whatever their value, unlike the text
                // fields above.
                userInfo.setCityId(userDetailInfo.getCityId());
                userInfo.setProvinceId(userDetailInfo.getProvinceId());

                setUserInfo(userInfo);
            }
        }
    }

    public UserDetailInfo.DataEntity getRefreshUserDetailInfo() {
        UserInfo userInfo = getUserInfo();
        if (null != userInfo) {
            Gson gson = new Gson();
            String userInfoJson = gson.toJson(userInfo);
            if (!TextUtils.isEmpty(userInfoJson)) {
                // The JSON round trip copies each field whose JSON name matches between UserInfo
                // and DataEntity; fields with no matching name keep DataEntity's defaults.
                UserDetailInfo.DataEntity userDetailInfo = gson.fromJson(userInfoJson, UserDetailInfo.DataEntity.class);
                return userDetailInfo;
            }
        }
        return new UserDetailInfo.DataEntity();
    }

    /**
     * 清空用户信息
     */
    public void clearUserInfo() {
        // After both removals isLogin returns false and getUserInfo returns an empty UserInfo.
        SharedConfigWithFileName.getInstance(SP_XML_FILE_NAME).removeKey(IS_LOGIN_KEY);
        SharedConfigWithFileName.getInstance(SP_XML_FILE_NAME).removeKey(USER_INFO_KEY);
    }
}
