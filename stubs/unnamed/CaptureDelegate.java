package unnamed;

import android.content.Context;
import android.os.Handler;

/**
 * Stand-in for the barcode-scanner helpers' link back to the capture screen: what the decode
 * handler needs from the screen and where it reports results.
 */
public interface CaptureDelegate {
    Context getContext();

    CameraManager getCameraManager();

    Handler getHandler();

    void drawViewfinder();

    void handleDecode(ScanResult scanResult);
}
