/*
 * Prefixes a cache file name with the session uid and category id, giving the form
 * "uid.categoryId.fileName", so each user and category has separate cache files.
 */
package com.draremex.academy.discover.util;

import com.draremex.academy.common.SharedSession;

/**
 * 文件缓存的名字带上用户相关的属性
 */
public class FileNameUtil {

    public static String getCacheFileName(String fileName){
        String newFileName = SharedSession.getInstance().getUid()+
                "."+SharedSession.getInstance().getCategoryId()+"."
                +fileName;
        return newFileName;
    }
}
