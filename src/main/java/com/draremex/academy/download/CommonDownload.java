/*
 * Static helpers for the download feature: per-user database and folder paths, timestamped
 * database backups, moving old mp4 files, selection checks over LiveDownload lists, stopping or
 * wiping all downloads, measuring and deleting the app cache, and formatting watch-time and
 * exam-season labels. Most paths include SharedSession's current uid, so the results follow
 * whichever user is signed in. Database files sit in the app's internal files directory, while
 * download folders come from FileUtils.getDstDir and DownLoadPathUtil.
 */
package com.draremex.academy.download;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.widget.TextView;

import com.draremex.academy.common.SharedSession;
import com.draremex.academy.database.DBController;
import com.draremex.academy.download.downloader.Downloader;
import com.draremex.academy.main.AppContext;
import com.draremex.academy.network.databean.LiveDownload;
import com.draremex.academy.network.databean.VideoDownload;
import com.draremex.academy.network.databean.VideoVo;
import com.draremex.academy.utils.DownLoadPathUtil;
import com.draremex.academy.utils.FileUtils;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.utils.ScreenUtils;
import com.draremex.academy.utils.StringUtils;
import com.draremex.academy.utils.TimeUtils;
import com.draremex.academy.view.RoundBackgroundColorSpan;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CommonDownload {

    /**
     * Folder names that are passed to FileUtils.getDstDir.
     */
    public static final String FOLDER_DOWNLOAD_LIVE = "DownloadLive";
    public static final String FOLDER_DOWNLOAD_LIVE_HT = "DownloadLiveHt";
    public static final String FOLDER_DOWNLOAD_CC = "DownloadCC";
    public static final String FOLDER_OTHER = "Other";
    public static final String FOLDER_BACKUP = "Backup";

    private static String drareMexSdcardDir = "/draremex3";

    /**
     * Returns null when there is no context. Every database name below is built on this directory.
     */
    public static String getDbUserPath(Context context) {
        if (context == null) {
            return null;
        }
        return context.getFilesDir().getAbsolutePath();
    }

    public static String getOldDownloadPath() {
        // The old layout is the sdcard path, then "/draremex3", then "/" and the uid.
        String path = FileUtils.sdcardPath() + drareMexSdcardDir + "/" + SharedSession.getInstance().getUid();
        return path;
    }

    /**
     * @param context
     * @return 直播下载数据库
     */
    public static String getDownloadLiveDbName(Context context) {
        String path = getDbUserPath(context) + "/download_live_" + SharedSession.getInstance().getUid() + ".db";
        return path;
    }

    /**
     * @param context
     * @return 录播下载数据库
     */
    public static String getDownloadRecordDbName(Context context) {
        return getDbUserPath(context) + "/download_record_" + SharedSession.getInstance().getUid() + ".db";
    }

    /**
     * @param context
     * @return 旧版视频下载数据库（DBHelper）
     */
    public static String getDownloadDbName(Context context) {
        return getDbUserPath(context) + "/download_" + SharedSession.getInstance().getUid() + ".db";
    }

    /**
     * @param context
     * @return 旧版直播下载数据库（LiveDBOldHelper）
     */
    public static String getLiveDownloadDbName(Context context) {
        return getDbUserPath(context) + "/live_download_" + SharedSession.getInstance().getUid() + ".db";
    }

    /**
     * 迁移旧视频：旧下载目录（getOldDownloadPath）中的mp4视频移入当前用户的视频下载目录。
     * A file whose name the video folder already holds stays where it is (the local list still
     * shows the old folder's files); a missing old folder leaves nothing to do.
     */
    public static void initOldVideo() {
        // A missing or unreadable old folder makes listFiles return null, and the method returns
        // early.
        File oldFolder = new File(getOldDownloadPath());
        File[] oldFiles = oldFolder.listFiles();
        if (oldFiles == null) {
            return;
        }
        File videoFolder = FileUtils.getDstDir(getDownloadVideoFolder(), SharedSession.getInstance().getUidStr());
        for (File oldFile : oldFiles) {
            // Only regular files ending in ".mp4" are moved; folders and other files stay behind.
            if (!oldFile.isFile() || !oldFile.getName().endsWith(".mp4")) {
                continue;
            }
            File newFile = new File(videoFolder, oldFile.getName());
            // The existence check runs first, so a name already in the video folder is never
            // overwritten; a rename that fails is only logged.
            if (!newFile.exists() && !oldFile.renameTo(newFile)) {
                Ln.d("initOldVideo: could not move " + oldFile.getAbsolutePath());
            }
        }
    }

    /**
     * @param context
     * @return 公共数据库
     */
    public static String getCommonDbName(Context context) {
        return getDbUserPath(context) + "/draremex_public_" + SharedSession.getInstance().getUid() + ".db";
    }

    /**
     * @param isHt
     * @return 直播下载目录
     */
    public static String getDownloadLiveFolderPath(boolean isHt) {
        // HT live downloads go under DownloadLiveHt and then the uid. Other live downloads use the
        // Draremex directory plus "/DownloadLive/", with no uid and with a trailing slash.
        if(isHt){
            return FileUtils.getDstDir(getDownloadLiveFolder(isHt), SharedSession.getInstance().getUidStr()).getAbsolutePath();
        }
        return FileUtils.getDraremexDir().getAbsolutePath() + "/DownloadLive/";
    }

    /**
     * @return CC直播下载目录
     */
    public static String getDownloadLiveCCFolderPath(){
        // The CC folder, then a per-uid subfolder, returned as an absolute path.
        return FileUtils.getDstDir(FileUtils.getDstDir(FOLDER_DOWNLOAD_CC), SharedSession.getInstance().getUidStr()).getAbsolutePath();
    }

    public static File getDownloadLiveFolder(boolean isHt) {
        if(isHt){
            return FileUtils.getDstDir(FOLDER_DOWNLOAD_LIVE_HT);
        }
        return FileUtils.getDstDir(FOLDER_DOWNLOAD_LIVE);
    }

    /**
     * @param wareId
     * @param isHt
     * @return 某堂直播下载目录
     */
    public static File getDownloadLivePath(String wareId, boolean isHt) {
        // A blank wareId gives null instead of a folder. Otherwise the path is the live root, then
        // the uid, then wareId.
        if (StringUtils.isBlank(wareId)) {
            return null;
        }
        return FileUtils.getDstDir(FileUtils.getDstDir(getDownloadLiveFolder(isHt), SharedSession.getInstance().getUidStr()), wareId);
    }

    /**
     * @return 视频下载目录
     */
    public static File getDownloadVideoFolder(){
        return DownLoadPathUtil.getDownloadVideoFolder();
    }

    /**
     * @return 音频下载目录
     */
    public static File getDownloadAudioFolder(){
        return DownLoadPathUtil.getDownloadAudioFolder();
    }


    public static File getOtherFolder(){
        return FileUtils.getDstDir(FOLDER_OTHER);
    }

    public static File getBackupFolder(){
        return FileUtils.getDstDir(FOLDER_BACKUP);
    }


    /**
     * The file name carries TimeUtils.getCurTime, so each backup gets its own file, with a prefix
     * that depends on whether it is a live or a record backup.
     */
    public static String getBackupPath(boolean isLive) {
        String time = TimeUtils.getCurTime();
        String fileName;
        if (isLive) {
            fileName = "/download_live_back_" + time + ".db";
        } else {
            fileName = "/download_record_back_" + time + ".db";
        }
        return getBackupFolder() + fileName;
    }

    public static String getBackupPublicPath() {
        String time = TimeUtils.getCurTime();
        String fileName = "/draremex_" + time + ".db";
        return getBackupFolder() + fileName;
    }

    /**
     * 获取录播下载Id
     */
    public static int getDownloadId(VideoVo videoVo) {
        // The id is the name's hash plus the video id. An int sum wraps on overflow instead of
        // failing.
        String name = StringUtils.formatNull(videoVo.getVideoName());
        return name.hashCode() + videoVo.getVideoId();
    }

    public static int getDownloadId(VideoDownload videoDownload) {
        String name = StringUtils.formatNull(videoDownload.getName());
        // The long vid is cast to int, which keeps only its low 32 bits before it is added.
        return name.hashCode() + (int) videoDownload.getVid();
    }

    public static void backupDbFile(Context context, boolean isLive) {
        Ln.e("backupDbFile");
        try {
            // Starts with the live database name and switches to the record database when isLive
            // is false.
            String fileName = getDownloadLiveDbName(context);
            if (!isLive) {
                fileName = getDownloadRecordDbName(context);
            }
            Ln.e("backupDbFile fileName = " + fileName);
            File dbFile = new File(fileName);
            // A database that does not exist yet means there is nothing to back up, and no backup
            // file is made.
            if (!dbFile.exists()) {
                return;
            }
            String backupFile = getBackupPath(isLive);
            File file = new File(backupFile);
            // Any exception while copying is caught and dropped, so the caller gets no sign that
            // the backup failed.
            FileUtils.copyFile(dbFile, file);
        } catch (Exception e) {
        }
    }

    public static void backupPublicDbFile(Context context) {
        Ln.e("backupPublicDbFile");
        try {
            String fileName = getCommonDbName(context);
            Ln.e("backupPublicDbFile fileName = " + fileName);
            File dbFile = new File(fileName);
            // A common database that does not exist makes no backup file.
            if (!dbFile.exists()) {
                return;
            }
            String backupFile = getBackupPublicPath();
            File file = new File(backupFile);
            FileUtils.copyFile(dbFile, file);
        } catch (Exception e) {
        }
    }


    public static List<LiveDownload> getSelectLiveDownloads(List<LiveDownload> liveDownloads) {
        // A null or empty input gives null rather than an empty list. Otherwise it returns a new
        // list of the selected entries, in order.
        if (ListUtils.isEmpty(liveDownloads)) {
            return null;
        }

        List<LiveDownload> selectList = new ArrayList<>();
        for (LiveDownload liveDownload : liveDownloads) {
            if (liveDownload.isSelected()) {
                selectList.add(liveDownload);
            }
        }
        return selectList;
    }

    /**
     * 获取各分组下的全部下载数据
     */
    public static List<LiveDownload> getAllLiveDownloads(List<LiveDownload> liveDownloads) {
        // Flattens groups: each entry's child list is appended in order. Null or empty input gives
        // null.
        if (ListUtils.isEmpty(liveDownloads)) {
            return null;
        }

        List<LiveDownload> selectList = new ArrayList<>();
        for (LiveDownload liveDownload : liveDownloads) {
            selectList.addAll(liveDownload.getChildList());
        }
        return selectList;
    }

    public static boolean checkIsSelectAll(List<LiveDownload> liveDownloads) {
        // An empty list counts as not all selected. The loop stops at the first entry that is not
        // selected.
        if (ListUtils.isEmpty(liveDownloads)) {
            return false;
        }
        boolean isSelect = true;
        for (LiveDownload liveDownload : liveDownloads) {
            if(!liveDownload.isSelected()){
                isSelect = false;
                break;
            }
        }
        return isSelect;
    }


    public static void stopDownload(boolean isDestroy) {
        Ln.e("stopDownload");
        // Stops the record downloader and all live downloads. The database controller is released
        // only when isDestroy is true.
        Downloader.getInstance().stop();
        LiveDownLoadCommonManager.stopAllDownload();
        if (isDestroy) {
            DBController.getInstance().release();
        }
    }

    private static void deleteDownloadFolder() {
        // Deletes the audio, video, HT live and plain live roots; the CC, Other and Backup folders
        // are left as they are.
        File file = getDownloadAudioFolder();
        FileUtils.deleteFile(file);

        file = getDownloadVideoFolder();
        FileUtils.deleteFile(file);

        file = getDownloadLiveFolder(true);
        FileUtils.deleteFile(file);

        file = getDownloadLiveFolder(false);
        FileUtils.deleteFile(file);
    }


    public static void clearDownloadCache() {
        Ln.e("clearDownloadCache");
        // Destroys the downloader and removes live downloads before the folders are deleted and
        // the database tables are cleared.
        Downloader.getInstance().destroy();

        LiveDownLoadCommonManager.deleteAllDownload();
        deleteDownloadFolder();

        DBController.getInstance().clearDbTable();
    }


    /**
     * 计算缓存大小
     */
    public static long calculateCacheSize() {
        Context context = AppContext.getContext();
        long fileSize = 0;
        // Adds the internal cache size to the external cache size. getExternalCacheDir may return
        // null, for example when external storage is unavailable, and is then skipped.
        File filesDir = context.getCacheDir();
        File extCacheDir = context.getExternalCacheDir();

        fileSize += FileUtils.getFolderSize(filesDir);
        if (extCacheDir != null) {
            fileSize += FileUtils.getFolderSize(extCacheDir);
        }
        Ln.e("calculateCacheSize cacheSize = " + fileSize);
        return fileSize;
    }

    public static void deleteCacheHolder() {
        Context context = AppContext.getContext();
        // Deletes both the internal cache directory and the external cache directory.
        File filesDir = context.getCacheDir();
        File extCacheDir = context.getExternalCacheDir();

        FileUtils.deleteFile(filesDir);
        FileUtils.deleteFile(extCacheDir);
    }


    /**
     * 拼接播放进度
     */
    public static String getVideoWatchTime(long playPosition, long videoTotalTime) {
        String time = TimeUtils.getMinuteSTime(playPosition);
        // A total of zero or less shows the position alone. Otherwise the position string is
        // followed by "/" and the total.
        if (videoTotalTime > 0) {
            time += ("/" + TimeUtils.getMinuteSTime(videoTotalTime));
        }
        return time;
    }

    public static void setDownloadName(Context context, TextView textView, int term, String text) {
        if(textView == null){
            return;
        }

        // A term of 0 shows plain text. Term 5 gives "5考季" followed by the text, with the rounded
        // background span covering only the three prefix characters, 0 to 3.
        if (term == 0) {
            textView.setText(text);
        } else {
            String termStr = term + "考季";
            SpannableString ss = new SpannableString(termStr + text);
            int color = Color.parseColor("#E5E5E5");
            RoundBackgroundColorSpan my = new RoundBackgroundColorSpan(color, Color.parseColor("#999999"), ScreenUtils.getDensity(context));
            ss.setSpan(my, 0, termStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(ss);
        }
    }

    /**
     * Shows the exam season ("<year>考季") in the season text with its separator line; a year of 0
     * hides both.
     */
    public static void showYear(TextView seasonView, android.view.View line, int year) {
        if (seasonView == null) {
            return;
        }
        // The season view and its separator line share one visibility, so both always show or hide
        // together.
        int visibility = year > 0 ? android.view.View.VISIBLE : android.view.View.GONE;
        seasonView.setVisibility(visibility);
        if (line != null) {
            line.setVisibility(visibility);
        }
        // The text is set only when it is shown; a hidden view keeps its earlier text.
        if (year > 0) {
            seasonView.setText(year + "考季");
        }
    }
}
