/*
 * Adapts FileDownloadListener by forwarding each of its eight callbacks to a public hook with the
 * same arguments, so subclasses override only the events they need. Every hook has an empty
 * default body. The two unzip hooks are not tied to any listener callback;
 * DownloadTaskManager.unzipTask calls them when extraction of a finished download succeeds or
 * fails.
 */
package unnamed;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;

public class DownloadAdapter extends FileDownloadListener {

    @Override
    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        onPending(task, soFarBytes, totalBytes);
    }

    @Override
    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        onProgress(task, soFarBytes, totalBytes);
    }

    @Override
    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        onPaused(task, soFarBytes, totalBytes);
    }

    @Override
    protected void completed(BaseDownloadTask task) {
        onCompleted(task);
    }

    @Override
    protected void error(BaseDownloadTask task, Throwable e) {
        onError(task, e);
    }

    @Override
    protected void warn(BaseDownloadTask task) {
        onWarn(task);
    }

    @Override
    protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
        onConnected(task, etag, isContinue, soFarBytes, totalBytes);
    }

    @Override
    protected void blockComplete(BaseDownloadTask task) {
        onBlockComplete(task);
    }

    /**
     * Empty defaults let an anonymous subclass ignore events without extra code.
     */
    public void onBlockComplete(BaseDownloadTask task) {
    }

    public void onConnected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
    }

    public void onPending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

    }

    public void onProgress(BaseDownloadTask task, int soFarBytes, int totalBytes) {

    }

    public void onCompleted(BaseDownloadTask task) {
    }

    public void onPaused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

    }

    public void onError(BaseDownloadTask task, Throwable e) {

    }

    public void onWarn(BaseDownloadTask task) {

    }

    /**
     * Called on the decompress thread with the path of the extracted c.mp4 file.
     */
    public void onUnZipFinish(BaseDownloadTask task, String unZipFile) {

    }

    /**
     * Called on the decompress thread when extraction returns a nonzero code.
     */
    public void onUnZipError(BaseDownloadTask task) {

    }
}
