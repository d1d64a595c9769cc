/*
 * Builds download locations for video and audio. Each path is a type folder, then a per-user
 * subfolder named by the uid from SharedSession, then the file name, all resolved through
 * FileUtils.getDstDir.
 */
package com.draremex.academy.utils;

import com.draremex.academy.common.SharedSession;

import java.io.File;

public class DownLoadPathUtil {
    
    private DownLoadPathUtil(){}

    public static File getDownloadVideoFolder(){
        String folderName = "DownloadRecord";
        return FileUtils.getDstDir(folderName);
    }

    public static File getDownloadVideoPath(String fileName){
        // The uid level keeps the downloads of different logged-in accounts in separate folders.
        File path = FileUtils.getDstDir(getDownloadVideoFolder(),
                SharedSession.getInstance().getUidStr());
        return FileUtils.getDstDir(path, fileName);
    }

    public static File getDownloadAudioFolder(){
        String folderName = "DownloadAudio";
        return FileUtils.getDstDir(folderName);
    }

    public static File getDownloadAudioPath(String fileName){
        File path = FileUtils.getDstDir(getDownloadAudioFolder(),
                SharedSession.getInstance().getUidStr());
        return FileUtils.getDstDir(path, fileName);
    }
}
