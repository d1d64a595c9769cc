/*
 * Builds DownloadInfo records for reading materials, lecture slides, course videos and live
 * sessions, and measures storage with StatFs. Every builder first creates a folder named after
 * parentId under the download root stored in SPUtils, then fills in the record's id, names, ids
 * and target path. Ids are sums of String hash codes, plus a numeric video id for videos. The
 * lookup methods recompute the same sums, so they find the records those builders produced in a
 * DownloadManager. It also scans folders for pdf/doc/docx files, opens files in the PDF viewer or
 * an external app, and copies an asset into the cache directory.
 */
package cn.dalmevia.android.common.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.support.annotation.NonNull;

import cn.dalmevia.android.downloader.DownloadManager;
import cn.dalmevia.android.downloader.domain.DownloadInfo;
import cn.dalmevia.android.downloader.utils.StringUtils;

import com.draremex.android.draremex.activity.PdfViewerActivity;
import com.draremex.android.draremex.domain.CourseModuleInfo;
import com.draremex.android.draremex.domain.Live;
import com.draremex.android.draremex.domain.CourseStageVideoInfo.DataEntity.VideosEntity;
import com.draremex.android.draremex.domain.neo.VideoListInfo;
import com.draremex.android.draremex.utils.VideoUtils;
import com.litesuits.http.data.Consts;
import com.nostra13.universalimageloader.utils.IoUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * Stateless static helpers; the only field is the constant space threshold of 200 × 1,000,000 =
 * 200,000,000 bytes, computed in int arithmetic, which it fits, and then widened to long.
 */
public class FileUtils {

    /**
     * 下载剩余空间阈值
     */
    private static final long MAX_FREE_SPACE = 200 * 1000000;

    /**
     * 获得文件磁盘空间
     *
     * @param path
     * @return
     */
    public static String getTotalSpace(String path) {
        // Formats the raw byte count from getTotalSize into readable text via the downloader's
        // StringUtils.
        return StringUtils.formatFileSize(getTotalSize(path));
    }

    /**
     * Returns total capacity in bytes of the filesystem holding path; StatFs throws if the path
     * cannot be read as a filesystem.
     */
    public static long getTotalSize(String path) {
        StatFs f = new StatFs(path);
        // 获取存储区块大小
        long blockSize = f.getBlockSize();
        // 获取文件总共有多少个存储区块
        long blockCount = f.getBlockCount();

        // 计算出磁盘的总空间
        long totalSize = blockSize * blockCount;
        // Block size and count are stored in longs before multiplying, so the product cannot
        // overflow int; for example, 4096-byte blocks × 1,000,000 blocks = 4,096,000,000 bytes.
        return totalSize;
    }

    public static boolean isFreeSpaceInsufficient() {
        // 目前始终视为空间不足
        if (getAvailableSize(Environment.getExternalStorageDirectory().getAbsolutePath()) < MAX_FREE_SPACE) {
            return true;
        }
        return true;
    }

    /**
     * 获得文件磁盘剩余空间
     *
     * @param path
     * @return
     */
    public static long getAvailableSize(String path) {
        // Same block arithmetic as getTotalSize, but counts only the blocks StatFs reports as
        // available.
        StatFs f = new StatFs(path);
        // 获取存储区块大小
        long blockSize = f.getBlockSize();

        // 获取可用的存储区块个数
        long blockAvailable = f.getAvailableBlocks();
        // 根据bit计算出磁盘的剩余空间
        long availableSize = blockSize * blockAvailable;
        // The value is passed as a single argument for the "{}" placeholder, so it goes through
        // MyLog's one-Object overload.
        MyLog.d("getAvailableSize:{}", availableSize);
        return availableSize;
    }

    /**
     * Despite the name, returns the total length in bytes of all regular files under dir,
     * descending into subfolders recursively; an unreadable or non-directory dir adds 0.
     */
    public static long getFreeSpace(File dir) {
        long dirSize = 0;
        try {
            // listFiles returns null for a non-directory or on an I/O error, which the null check
            // turns into 0 instead of a crash.
            File[] files = dir.listFiles();
            if (files != null) {
                for (int i = 0; i < files.length; i++) {
                    // Directories recurse; their own entry length is never added, only the files
                    // they contain.
                    if (files[i].isDirectory()) {
                        dirSize += getFreeSpace(files[i]);
                    } else {
                        dirSize += files[i].length();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dirSize;
    }

    /**
     * 获得文件磁盘剩余空间
     *
     * @param path
     * @return
     */
    public static String getAvailable(String path) {
        // Human-readable form of getAvailableSize for the same path.
        return StringUtils.formatFileSize(getAvailableSize(path));
    }

    /**
     * 获取阅读资料下载信息,并创建文件夹路径
     *
     * @param context
     * @param entity
     * @return
     */
    public static DownloadInfo getDownloadInfoReader(Context context, Live.DataEntity entity, String rootPath, int parentId, String parentName) {
        // Reading material downloads use the entity's read URL and the reader id formula.
        return getDownloadInfo(context, entity, rootPath, parentId, parentName, entity.getReadUrl(), true);
    }

    /**
     * Shared by the reader and PPT builders; isReader picks both the id formula and the fallback
     * file name, while url is the one already chosen by the caller.
     */
    @NonNull
    private static DownloadInfo getDownloadInfo(Context context, Live.DataEntity entity, String rootPath,
                                                int parentId, String parentName, String url, boolean isReader) {

        // Creates, if needed, the per-parentId folder that holds the file.
        File file = makeSomeDir(context, rootPath, parentId);

        DownloadInfo downloadInfo = new DownloadInfo();

        downloadInfo.setLive(entity);
        downloadInfo.setUrl(url);

        // A trailing slash is added so the file name can be appended directly.
        String path = file.getAbsolutePath() + "/";
        downloadInfo.setcTime(System.currentTimeMillis());

        if (isReader) {
            // The id is webcastId hash plus the URL hash; the same sum is recomputed by
            // getDownloadReaderInfo and getDownloadPPTInfo to find this record again.
            downloadInfo.setId(getDownloadReaderId(entity));
        } else {
            downloadInfo.setId(getDownloadPPTId(entity));
        }
        downloadInfo.setUid(String.valueOf(SPUtils.getInstance(context).getUid()));

        downloadInfo.setParentId(parentId);
        downloadInfo.setParentName(parentName);
        downloadInfo.setName(entity.getLiveName());

        // A URL ending in ".pdf" is saved under the live's name with a .pdf extension; anything
        // else is saved under the numeric download id with no extension.
        if (isPdf(downloadInfo.getUrl())) {
            // 设置下载文件路径
            downloadInfo.setPath(path + entity.getLiveName() + ".pdf");
        } else {
            if (isReader) {
                // Example of the fallback name: if the sum of hashes is 195, the file becomes
                // "<folder>/195".
                downloadInfo.setPath(path + getDownloadReaderId(entity));
            } else {
                downloadInfo.setPath(path + getDownloadPPTId(entity));
            }
        }

        downloadInfo.setType(DownloadInfo.DownloadType.READER);
        return downloadInfo;
    }

    /**
     * Int addition wraps on overflow, so the id can be negative; two different webcast/URL pairs
     * can give the same sum.
     */
    private static int getDownloadReaderId(Live.DataEntity entity) {
        return entity.getWebcastId().hashCode() + entity.getReadUrl().hashCode();
    }

    private static int getDownloadPPTId(Live.DataEntity entity) {
        return entity.getWebcastId().hashCode() + entity.getLectureUrl().hashCode();
    }

    /**
     * 获取PPT下载信息,并创建文件夹路径
     *
     * @param context
     * @param entity
     * @return
     */
    public static DownloadInfo getDownloadInfoPPT(Context context, Live.DataEntity entity, String rootPath, int parentId, String parentName) {
        // Slide downloads use the lecture URL and the PPT id formula.
        return getDownloadInfo(context, entity, rootPath, parentId, parentName, entity.getLectureUrl(), false);
    }

    /**
     * The folder is the SPUtils download root plus parentId, so downloads with the same parentId
     * share one folder.
     */
    private static File makeSomeDir(Context context, String rootPath, int parentId) {
        // 创建父文件夹
        File file = new File(SPUtils.getInstance(context).getDownloadRootPath() + File.separator + parentId + File.separator);
        // mkdirs also creates missing parents; its result is not checked, so a failed creation
        // shows up later when the file is written.
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * 扫描下载目录,获取已下载的pdf列表
     *
     * @param pdfList
     * @param filePath
     */
    public static void getPdfFiles(List<File> pdfList, String filePath) {
        // Recursively collects pdf, doc and docx files under filePath into the caller's list,
        // which it appends to and does not clear.
        File f = new File(filePath);
        // Null when filePath is not a directory or cannot be read, in which case nothing is added.
        File[] files = f.listFiles();// 列出所有文件
        // 将所有文件存入list中
        if (files != null) {
            // Directories are searched depth-first before moving on to the next sibling.
            for (File file : files) {
                if (file.isDirectory()) {
                    getPdfFiles(pdfList, file.getAbsolutePath());
                    System.out.println("显示" + filePath + "下所有子目录及其文件" + file.getAbsolutePath());
                } else {
                    if (isReaderFile(file.getName())) {
                        // File.equals compares paths, so the same file is not added twice across
                        // repeated scans into the same list.
                        if (!pdfList.contains(file)) {
                            pdfList.add(file);
                        }
                    }
                    System.out.println("显示" + filePath + "下所有子目录" + file.getAbsolutePath());
                }
            }
        }
    }

    /**
     * 是否为阅读资料
     *
     * @param fileName
     * @return
     */
    private static boolean isReaderFile(String fileName) {
        // Suffix checks are case-sensitive, so "A.PDF" or "B.DOCX" are not counted.
        return isPdf(fileName) || isWord(fileName);
    }

    /**
     * Recomputes the reader id formula (webcastId hash + read URL hash) to look up the record
     * built by getDownloadInfoReader.
     */
    public static DownloadInfo getDownloadReaderInfo(Live.DataEntity entity, DownloadManager downloadManager) {
        return downloadManager.getDownload(entity.getWebcastId().hashCode() + entity.getReadUrl().hashCode());
    }

    /**
     * Same lookup using the lecture URL, matching the ids given by getDownloadInfoPPT.
     */
    public static DownloadInfo getDownloadPPTInfo(Live.DataEntity entity, DownloadManager downloadManager) {
        return downloadManager.getDownload(entity.getWebcastId().hashCode() + entity.getLectureUrl().hashCode());
    }

    /**
     * Case-sensitive suffix test; throws on a null name.
     */
    public static boolean isPdf(String name) {
        return name.endsWith(".pdf");
    }

    /**
     * Matches ".doc" and ".docx" only, case-sensitive.
     */
    public static boolean isWord(String name) {
        return name.endsWith(".doc") || name.endsWith(".docx");
    }

    /**
     * 跳转至PDF阅读资料
     *
     * @param context
     * @param filePath
     * @param fileName
     */
    public static void toPreviewPdfActivity(Context context, String filePath, String fileName) {
        // Opens the in-app PDF viewer on a file URI, with fileName passed as the "title" extra.
        Intent intent = new Intent(context, PdfViewerActivity.class);
        intent.setData(Uri.fromFile(new File(filePath)));
        intent.putExtra("title", fileName);
        // Clears the shared static so the viewer does not see a DownloadInfo left over from an
        // earlier call.
        Consts.CURRENT_DOWNLOAD_DATA = null;
        context.startActivity(intent);
    }

    /**
     * 跳转至PDF阅读资料
     *
     * @param context
     * @param filePath
     * @param fileName
     */
    public static void toPreviewPdfActivity(Context context, String filePath, String fileName, DownloadInfo downloadInfo) {
        // Same launch as the three-argument overload, but also hands the viewer a DownloadInfo.
        Intent intent = new Intent(context, PdfViewerActivity.class);
        intent.setData(Uri.fromFile(new File(filePath)));
        intent.putExtra("title", fileName);
        // The record is passed through the static field rather than the Intent, and it must be set
        // before startActivity.
        Consts.CURRENT_DOWNLOAD_DATA = downloadInfo;
        context.startActivity(intent);
    }

    /**
     * 跳转至外部应用
     *
     * @param context
     * @param file
     */
    public static void toShareOpen(Context context, String file) {
        // Asks another installed app to view the file; any failure, such as no app handling the
        // type, is printed and ignored.
        try {
            Intent intent = new Intent();
            // NEW_TASK is required when the Context passed in is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(android.content.Intent.ACTION_VIEW);
            // The docx MIME type is used whatever the file's real extension is, so only apps that
            // accept that type are offered.
            String type = "application/vnd.openxmlformats-officedocument.wordprocessingml.document";

            intent.setDataAndType(Uri.fromFile(new File(file)), type);
            context.startActivity(intent);
        } catch (Exception e) {
            // The caller gets no signal that opening failed.
            e.printStackTrace();
        }
    }

    /**
     * 生成课程视频下载信息
     *
     * @param context
     * @param entity
     */
    public static DownloadInfo getDownloadInfo(Context context, CourseModuleInfo.DataEntity entity, String rootPath,
                                               int parentId, String parentName, int goodsId, int subjectId) {

        // Course-module videos: the folder depends on parentId only, while the goods and subject
        // ids are stored as plain fields.
        File file = makeSomeDir(context, rootPath, parentId);

        DownloadInfo downloadInfo = new DownloadInfo();
        String url = entity.getVideoUrl();
        // The raw video URL and video id go through VideoUtils together with the record being
        // built, and the URL it returns is the one stored.
        url = VideoUtils.processVideoURL(url, entity.getVideoId(), downloadInfo);
        downloadInfo.setUrl(url);

        String path = file.getAbsolutePath() + "/";
        downloadInfo.setcTime(System.currentTimeMillis());
        // Id is the name hash plus the numeric video id; see getDownloadId.
        downloadInfo.setId(getDownloadId(entity));
        downloadInfo.setGoodsId(goodsId);
        downloadInfo.setSubjectId(subjectId);
        downloadInfo.setParentId(parentId);
        downloadInfo.setParentName(parentName);
        downloadInfo.setName(entity.getVideoName());

        // The file name is the bare video id, with no extension.
        downloadInfo.setPath(path + entity.getVideoId());

        downloadInfo.setCourseInfo(entity);
        // Marks this as the older course-module kind (isNew false); vid holds the video id, unlike
        // the other video builders, which store the entity's id.
        downloadInfo.setIsNew(false);
        downloadInfo.setVid(entity.getVideoId());
        return downloadInfo;
    }

    /**
     * 下载课程内视频
     *
     * @param context
     * @param entity
     * @param rootPath
     * @param parentId
     * @param parentName
     * @param goodsId
     * @param subjectId
     * @return
     */
    public static DownloadInfo getDownloadInfo(Context context, VideosEntity entity, String rootPath,
                                               int parentId, String parentName, int goodsId, int subjectId) {

        // Stage-video builder with the same steps as the course-module version; only the stored
        // entity, the isNew flag and the vid source differ.
        File file = makeSomeDir(context, rootPath, parentId);

        DownloadInfo downloadInfo = new DownloadInfo();
        String url = entity.getVideoUrl();
        // URL handling and id derivation are the same as in the course-module builder.
        url = VideoUtils.processVideoURL(url, entity.getVideoId(), downloadInfo);
        downloadInfo.setUrl(url);

        String path = file.getAbsolutePath() + "/";
        downloadInfo.setcTime(System.currentTimeMillis());
        downloadInfo.setId(getDownloadId(entity));
        downloadInfo.setGoodsId(goodsId);
        downloadInfo.setSubjectId(subjectId);
        downloadInfo.setParentId(parentId);
        downloadInfo.setParentName(parentName);
        downloadInfo.setName(entity.getVideoName());

        // Saved under the bare video id in the parentId folder.
        downloadInfo.setPath(path + entity.getVideoId());

        downloadInfo.setStageVideoInfo(entity);
        // isNew is true here, and vid comes from entity.getId() rather than the video id.
        downloadInfo.setIsNew(true);
        downloadInfo.setVid(entity.getId());
        return downloadInfo;
    }

    /**
     * Video-list builder that also records goods and subject names, year and category, and saves
     * the file as an .mp4.
     */
    public static DownloadInfo getDownloadVideoInfo(Context context, VideoListInfo.DataEntity entity, String rootPath,
                                                    int parentId, String parentName, int goodsId, String goodsName,
                                                    int subjectId, String subjectName, int year, int categoryId) {

        File file = makeSomeDir(context, rootPath, parentId);

        DownloadInfo downloadInfo = new DownloadInfo();
        String url = entity.getVideoUrl();
        // Same URL processing as the other video builders.
        url = VideoUtils.processVideoURL(url, entity.getVideoId(), downloadInfo);
        downloadInfo.setUrl(url);

        String path = file.getAbsolutePath() + "/";
        downloadInfo.setcTime(System.currentTimeMillis());
        // Uses the entity's name, not a video name, in the hash.
        downloadInfo.setId(getDownloadId(entity));
        downloadInfo.setGoodsId(goodsId);
        downloadInfo.setGoodsName(goodsName);
        downloadInfo.setSubjectId(subjectId);
        downloadInfo.setSubjectName(subjectName);
        downloadInfo.setParentId(parentId);
        downloadInfo.setParentName(parentName);
        downloadInfo.setYear(year);
        downloadInfo.setCategoryId(categoryId);
        downloadInfo.setName(entity.getName());

        // The file is named "DrareMex" + videoId + ".mp4". For example, video id 42 gives
        // DrareMex42.mp4.
        downloadInfo.setPath(path + "DrareMex" + entity.getVideoId() + ".mp4");

        // vid is taken from entity.getId(), as in the stage-video builder.
        downloadInfo.setIsNew(true);
        downloadInfo.setVid(entity.getId());
        return downloadInfo;
    }

    /**
     * 生成直播下载信息
     *
     * @param context
     * @param rootPath
     * @param parentId
     * @param parentName
     * @param goodsId
     * @param goodsName
     * @param subjectId
     * @param subjectName
     * @param year
     * @param categoryId
     * @param liveId
     * @param name
     * @return
     */
    public static DownloadInfo getDownloadLiveInfo(Context context, String rootPath, int parentId,
                                                   String parentName, int goodsId, String goodsName,
                                                   int subjectId, String subjectName, int year,
                                                   int categoryId, String liveId, String name) {

        // Live sessions carry no URL here; the record only names the target path and marks the
        // type as LIVE.
        File file = makeSomeDir(context, rootPath, parentId);

        DownloadInfo downloadInfo = new DownloadInfo();
        String path = file.getAbsolutePath() + "/";
        downloadInfo.setcTime(System.currentTimeMillis());
        // Id is liveId's hash alone; for example, liveId "a" gives 97, and the file path becomes
        // "<folder>/a".
        downloadInfo.setId(liveId.hashCode());
        downloadInfo.setLiveId(liveId);
        downloadInfo.setGoodsId(goodsId);
        downloadInfo.setGoodsName(goodsName);
        downloadInfo.setSubjectId(subjectId);
        downloadInfo.setSubjectName(subjectName);
        downloadInfo.setParentId(parentId);
        downloadInfo.setParentName(parentName);
        downloadInfo.setYear(year);
        downloadInfo.setCategoryId(categoryId);
        downloadInfo.setName(name);
        // LIVE type lets the download side tell these records apart from the READER records.
        downloadInfo.setType(DownloadInfo.DownloadType.LIVE);
        downloadInfo.setPath(path + liveId);
        downloadInfo.setIsNew(true);
        return downloadInfo;
    }


    /**
     * Name hash plus video id, with int wraparound on overflow; a name of "a" (hash 97) and video
     * id 5 give 102. The name goes through formatNull before hashing.
     */
    public static int getDownloadId(CourseModuleInfo.DataEntity entity) {
        return com.draremex.android.draremex.utils.StringUtils.formatNull(entity.getVideoName()).hashCode() + entity.getVideoId();
    }

    /**
     * Same formula for stage videos, so the two kinds of entity can produce equal ids for equal
     * name and video id.
     */
    public static int getDownloadId(VideosEntity entity) {
        return com.draremex.android.draremex.utils.StringUtils.formatNull(entity.getVideoName()).hashCode() + entity.getVideoId();
    }

    /**
     * Uses getName() in place of a video name, otherwise identical.
     */
    public static int getDownloadId(VideoListInfo.DataEntity entity) {
        return com.draremex.android.draremex.utils.StringUtils.formatNull(entity.getName()).hashCode() + entity.getVideoId();
    }

    /**
     * Copies an asset into the app cache directory under the same name and returns its absolute
     * path, or null if opening or copying throws an IOException.
     */
    public static String copyFile(Context context, String fileName) {
        String path = null;
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getResources().getAssets().open(fileName);
            // A fileName with subfolders needs those folders to exist in the cache dir; otherwise
            // opening the output fails and null is returned.
            File file = new File(context.getCacheDir().getAbsolutePath() + "/" + fileName);
            out = new FileOutputStream(file);
            // Transfer bytes from in to out
            IoUtils.copyStream(in, out, null);
            // The path is only assigned after the copy finishes, so a partial copy still returns
            // null.
            path = file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Both streams are closed in finally, whether or not the copy succeeded; either may
            // still be null here.
            IoUtils.closeSilently(in);
            IoUtils.closeSilently(out);
        }
        return path;
    }
}
