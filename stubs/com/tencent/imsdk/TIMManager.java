package com.tencent.imsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Tencent IM SDK's entry point. The IM service cannot be had, so this is a local
 * one: {@link #init} keeps the app id, {@link #login} signs the user in on this device when the
 * SDK was started and a user id and signature are given (the signature is not checked), groups
 * are joined through {@link TIMGroupManager} and messages sent through {@link TIMConversation}.
 * The user is alone in every room, so the registered message listeners receive nothing. Answers
 * come through the callbacks on the main thread, as the SDK gives them.
 */
public class TIMManager {

    static final int ERR_NOT_INITIALISED = 1;
    static final int ERR_INVALID_ACCOUNT = 2;
    static final int ERR_NOT_LOGGED_IN = 3;
    static final int ERR_NOT_IN_GROUP = 4;

    private static TIMManager instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<TIMMessageListener> messageListeners = new ArrayList<>();
    private TIMSdkConfig sdkConfig;
    private TIMUserConfig userConfig;
    private String loginUser;

    public static synchronized TIMManager getInstance() {
        if (instance == null) {
            instance = new TIMManager();
        }
        return instance;
    }

    /**
     * Starts the SDK with the app's settings; answers whether they name an app id.
     */
    public boolean init(Context context, TIMSdkConfig config) {
        if (config == null || config.getSdkAppId() <= 0) {
            return false;
        }
        sdkConfig = config;
        return true;
    }

    public void setUserConfig(TIMUserConfig config) {
        this.userConfig = config;
    }

    public void addMessageListener(TIMMessageListener listener) {
        if (listener != null && !messageListeners.contains(listener)) {
            messageListeners.add(listener);
        }
    }

    public void removeMessageListener(TIMMessageListener listener) {
        messageListeners.remove(listener);
    }

    public void login(String identifier, String userSig, TIMCallBack callback) {
        if (sdkConfig == null) {
            error(callback, ERR_NOT_INITIALISED, "sdk not initialised");
            return;
        }
        if (TextUtils.isEmpty(identifier) || TextUtils.isEmpty(userSig)) {
            error(callback, ERR_INVALID_ACCOUNT, "user id or signature missing");
            return;
        }
        loginUser = identifier;
        mainHandler.post(() -> {
            if (userConfig != null && userConfig.getConnectionListener() != null) {
                userConfig.getConnectionListener().onConnected();
            }
            if (callback != null) {
                callback.onSuccess();
            }
        });
    }

    /**
     * Signs the user out, leaving the groups joined; a null callback is allowed.
     */
    public void logout(TIMCallBack callback) {
        loginUser = null;
        TIMGroupManager.getInstance().leaveAll();
        if (callback != null) {
            mainHandler.post(callback::onSuccess);
        }
    }

    public TIMConversation getConversation(TIMConversationType type, String peer) {
        return new TIMConversation(type, peer);
    }

    String getLoginUser() {
        return loginUser;
    }

    void post(Runnable answer) {
        mainHandler.post(answer);
    }

    void error(TIMCallBack callback, int code, String desc) {
        if (callback != null) {
            mainHandler.post(() -> callback.onError(code, desc));
        }
    }
}
