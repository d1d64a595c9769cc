/*
 * Uploads one local file to an FTP server with Apache Commons Net, using connection settings held
 * in static fields. ftpUpload passes those defaults to inner, which connects, logs in, ensures the
 * remote folder exists, stores the file in binary passive mode and then disconnects. Failures show
 * only as a false return, with IOExceptions logged.
 */
package com.draremex.android.draremex.utils;

import cn.dalmevia.android.common.utils.MyLog;

import java.io.FileInputStream;
import java.io.IOException;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPReply;

public class FtpUtils {
    /**
     * Defaults that ftpUpload reads at call time; they are public and mutable, so a change applies
     * to every later upload.
     */
    public static String url = "ftp.host.example";
    public static int port = 21;
    public static String username = "ftp_user";
    public static String password = "<FTP_PASSWORD>";
    public static String remotePath = "draremexLog/";



    /**
     * ftp上传方法
     *
     * @param filePath  需要上传的文件路径（包括文件名）
     * @param filename  上传文件名（不包含文件路径）
     * @param ftpRemote 上传的哪个文件夹下
     * @return 是否上传成功
     */
    public static boolean ftpUpload(String filePath, String filename, String ftpRemote) {
        return inner(url, port, username, password, ftpRemote, filePath, filename);
    }

    /**
     * Returns true only if the login, the change into the remote folder and the store all succeed
     * without an IOException.
     */
    public static boolean inner(String url, int port, String username, String password, String remoteFtpPath, String filePath, String filename) {
        boolean result = false;
        FTPClient ftp = new FTPClient();
        int reply;
        try {
            ftp.connect(url, port);// 连接FTP服务器
            boolean loginResult = ftp.login(username, password);// 登录
            reply = ftp.getReplyCode();
            if (!loginResult || !FTPReply.isPositiveCompletion(reply)) {
                return result;
            }
            // The result of makeDirectory is ignored because the folder may already exist;
            // changeWorkingDirectory below decides whether the upload goes on.
            ftp.makeDirectory(remoteFtpPath);
            if (!ftp.changeWorkingDirectory(remoteFtpPath)) {
                return result;
            }
            // 上传文件
            ftp.setBufferSize(1024);
            // Binary type sends the bytes unchanged instead of converting line endings, and
            // passive mode has the client open the data connection.
            ftp.setFileType(FTPClient.BINARY_FILE_TYPE);
            ftp.enterLocalPassiveMode();
            FileInputStream input = new FileInputStream(filePath);
            try {
                result = ftp.storeFile(filename, input);
            } finally {
                input.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            MyLog.d("FTP客户端出错:{}",e);
        } finally {
            try {
                // Runs on every path, including early returns and a failed connect, so a
                // disconnect is always attempted.
                ftp.disconnect();
            } catch (IOException e) {
                e.printStackTrace();
                MyLog.d("关闭FTP连接发生异常：{}",e);
            }
        }
        return result;
    }
}
