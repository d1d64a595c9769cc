package com.draremex.android.draremex.utils;

/**
 * 用于推送
 */
public class PushConsts {
    
    
    /**
     * 上传日志
     */
    public static final int PUSH_UPLOAD_LOG = 1;
    
}
