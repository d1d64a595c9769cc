/*
 * Plain holder of connection settings for a log upload and a show flag, with each field read and
 * written only through its getter and setter.
 */
package com.draremex.android.draremex.domain;

import java.util.List;

/**
 * Where the user's log is uploaded (FTP server) and whether the upload button shows.
 */
public class LogFtpInfo {
    private String host;
    /**
     * Zero until set; no range check is made.
     */
    private int port;
    private String username;
    private String password;
    /**
     * False by default, so the button stays hidden unless a caller sets it.
     */
    private boolean showSendButton;

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public boolean isShowSendButton() {
        return showSendButton;
    }

    public void setShowSendButton(boolean showSendButton) {
        this.showSendButton = showSendButton;
    }

}
