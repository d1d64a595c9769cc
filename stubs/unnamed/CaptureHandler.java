package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.draremex.app.android.DraremexAcademy.h4.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;

import java.util.Collection;
import java.util.Map;

/**
 * Stand-in for the barcode-scanner helpers' capture handler: runs the scan cycle of the capture
 * screen on the main thread. It starts the preview and redraws the viewfinder; restart_preview
 * starts the next cycle. The camera stand-in delivers no preview frames, so the wanted formats,
 * hints and character set go unused and no result is ever decoded here.
 */
public final class CaptureHandler extends Handler {
    private final CaptureDelegate delegate;
    private final CameraManager cameraManager;
    private boolean running;

    public CaptureHandler(CaptureDelegate delegate, Collection<BarcodeFormat> decodeFormats,
                          Map<DecodeHintType, ?> baseHints, String characterSet, CameraManager cameraManager) {
        super(Looper.getMainLooper());
        this.delegate = delegate;
        this.cameraManager = cameraManager;
        this.running = true;
        cameraManager.startPreview();
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == R.id.restart_preview && running) {
            restartPreviewAndDecode();
        }
    }

    /**
     * Ends the cycle: stops the preview and drops pending messages, so nothing reaches the screen
     * after this returns.
     */
    public void quitSynchronously() {
        running = false;
        cameraManager.stopPreview();
        removeCallbacksAndMessages(null);
    }

    private void restartPreviewAndDecode() {
        delegate.drawViewfinder();
    }
}
