/*
 * Process-wide registry of FileDownloader tasks, plus helpers that pause, delete and unzip them.
 * Tasks sit in a SparseArray under the hashCode of the string tag set with id 861, so each String
 * key passed to pause, remove or delete must equal that tag. Unzipping runs on a ZipDecompressTask
 * worker thread and reports back through the caller's DownloadAdapter.
 */
package unnamed;

import android.util.SparseArray;

import java.io.File;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.draremex.academy.utils.FileUtils;

public class DownloadTaskManager {
    private SparseArray<BaseDownloadTask> tasks = new SparseArray<>();

    /**
     * Returns the live array, so changes by callers alter the registry.
     */
    public SparseArray<BaseDownloadTask> getTasks() {
        return tasks;
    }

    /**
     * 把该任务加入任务列表中
     */
    public synchronized void addTask(BaseDownloadTask task) {
        // Adding a second task under the same tag replaces the first.
        tasks.put(task.getTag(861).hashCode(), task);
    }

    /**
     * 把该任务从下载列表中移出
     */
    public synchronized void removeTask(String key) {
        tasks.remove(key.hashCode());
    }

    /**
     * 暂停下载任务
     */
    public void pauseTask(String key) {
        BaseDownloadTask downloadTask = tasks.get(key.hashCode());
        if (downloadTask != null) {
            downloadTask.pause();
        }
    }

    /**
     * 清空下载任务
     */
    public synchronized void clearTasks() {
        tasks.clear();
    }

    /**
     * 删除任务，移出下载列表，同时删除文件
     */
    public void deleteTask(String key, String defaultSavePath) {
        // The task is paused through FileDownloader by id, then dropped from the registry before
        // its files go; an unknown key still deletes files.
        BaseDownloadTask downloadTask = tasks.get(key.hashCode());
        if (downloadTask != null) {
            FileDownloader.getImpl().pause(downloadTask.getId());
        }
        removeTask(key);
        deleteTaskFiles(defaultSavePath);
    }

    /**
     * 删除文件
     */
    private void deleteTaskFiles(String defaultSavePath) {
        File tempFile = new File(FileDownloadUtils.getTempPath(defaultSavePath));
        if (tempFile.exists()) {
            tempFile.delete();
        }
        File file = new File(defaultSavePath);
        // When the path names a directory, only the temp file is removed.
        if (file.isDirectory()) {
            return;
        }
        if (file.exists()) {
            file.delete();
        }
        // The directory FileUtils2.getDirPath gives for the saved path is deleted last.
        File dir = new File(FileUtils2.getDirPath(new File(defaultSavePath)));
        FileUtils.deleteFile(dir);
    }

    /**
     * 解压
     */
    public void unzipTask(final BaseDownloadTask task, final DownloadAdapter adapter) {
        // 解压文件
        File zipFile = new File(task.getPath());
        final String targetDir = FileUtils2.getDirPath(zipFile);
        new ZipDecompressTask(new ZipDecompressTask.DecompressCallback() {
            @Override
            public void onSuccess() {
                // Runs on the decompress thread and reports the fixed c.mp4 path inside the
                // extraction directory.
                adapter.onUnZipFinish(task, targetDir + "/c.mp4");
            }

            @Override
            public void onFailure(int errCode, String failMsg) {
                adapter.onUnZipError(task);
            }
        }, zipFile, targetDir).start();
    }

    private DownloadTaskManager() {
    }

    public static DownloadTaskManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * INSTANCE is created once, when getInstance first touches this holder class.
     */
    static final class InstanceHolder {
        private final static DownloadTaskManager INSTANCE = new DownloadTaskManager();
    }
}
