package unnamed;

/**
 * Forwards each protected BaseDownloadListener callback to a public no-op hook, so subclasses
 * override only the events they need.
 */
public class DownloadAdapter extends BaseDownloadListener {

    @Override
    protected void pending(DownloadTask task, int soFarBytes, int totalBytes) {
        onPending(task, soFarBytes, totalBytes);
    }

    @Override
    protected void progress(DownloadTask task, int soFarBytes, int totalBytes) {
        onProgress(task, soFarBytes, totalBytes);
    }

    @Override
    protected void paused(DownloadTask task, int soFarBytes, int totalBytes) {
        onPaused(task, soFarBytes, totalBytes);
    }

    @Override
    protected void completed(DownloadTask task) {
        onCompleted(task);
    }

    @Override
    protected void error(DownloadTask task, Throwable e) {
        onError(task, e);
    }

    @Override
    protected void warn(DownloadTask task) {
        onWarn(task);
    }

    @Override
    protected void connected(DownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
        onConnected(task, etag, isContinue, soFarBytes, totalBytes);
    }

    @Override
    protected void blockComplete(DownloadTask task) {
        onBlockComplete(task);
    }

    public void onBlockComplete(DownloadTask task) {
    }

    public void onConnected(DownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
    }

    public void onPending(DownloadTask task, int soFarBytes, int totalBytes) {

    }

    public void onProgress(DownloadTask task, int soFarBytes, int totalBytes) {

    }

    public void onCompleted(DownloadTask task) {
    }

    public void onPaused(DownloadTask task, int soFarBytes, int totalBytes) {

    }

    public void onError(DownloadTask task, Throwable e) {

    }

    public void onWarn(DownloadTask task) {

    }

    /**
     * Never called by the download callbacks. DownloadTaskManager.unzipTask calls it on the
     * decompression thread with the target directory plus "/c.mp4".
     */
    public void onUnZipFinish(DownloadTask task, String unZipFile) {

    }

    public void onUnZipError(DownloadTask task) {

    }
}
