/*
 * Extracts a zip file into a target directory on a background thread with SupZipTool and reports
 * the outcome through DecompressCallback. The zip file is deleted only after a zero result code;
 * any other code goes to onFailure with the message SupZipTool gives for it. state moves from
 * pending to running and then to success or failed.
 */
package unnamed;

import com.bokecc.sdk.mobile.live.util.SupZipTool;

import java.io.File;

public class ZipDecompressTask {
    public static int STATE_PENDING  = 0x0A;
    public static int STATE_RUNNING  = 0x0B;
    public static int STATE_SUCCESS  = 0x0C;
    public static int STATE_FAILED   = 0x0D;

    File zipFile;
    String targetDir;
    DecompressCallback callback;
    int state = STATE_PENDING;
    Thread thread;


    public ZipDecompressTask(DecompressCallback callback, File zipFile, String targetDir) {
        this.callback = callback;
        this.zipFile = zipFile;
        this.targetDir = targetDir;
    }

    public void start() {
        // A call while the worker is still alive does nothing; once it has finished, start runs
        // the extraction again on a new thread.
        if (thread == null || !thread.isAlive()) {
            thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    state = STATE_RUNNING;
                    int ret = SupZipTool.decompressZipDec(zipFile.getAbsolutePath(), targetDir);
                    if (ret != 0) { // fail
                        state = STATE_FAILED;
                        // Both callbacks run on the worker thread, not on the thread that called
                        // start.
                        if (callback != null) {
                            callback.onFailure(ret, SupZipTool.getResultMessage(ret));
                        }
                    } else { // success
                        zipFile.delete();
                        state = STATE_SUCCESS;
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    }
                }
            });
            thread.start();
        }
    }

    public interface DecompressCallback {
        void onSuccess();
        void onFailure(int errCode, String failMsg);
    }

}
