package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * Stand-in for the barcode-scanner helpers' camera manager. The camera is a device this build does
 * not drive: opening only records the surface and the screen size, the preview delivers no frames,
 * and the torch is a remembered flag. The framing rectangle (a centred square) is worked out from
 * the screen size so the viewfinder can draw around it.
 */
public final class CameraManager {
    private final Context context;
    private SurfaceHolder surfaceHolder;
    private Point screenResolution;
    private Rect framingRect;
    private boolean previewing;
    private boolean torch;

    public CameraManager(Context context) {
        this.context = context;
    }

    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        if (holder == null) {
            throw new IOException("no surface");
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        this.screenResolution = new Point(metrics.widthPixels, metrics.heightPixels);
        this.surfaceHolder = holder;
        this.framingRect = null;
    }

    public synchronized boolean isOpen() {
        return surfaceHolder != null;
    }

    public synchronized void closeDriver() {
        stopPreview();
        surfaceHolder = null;
        framingRect = null;
        torch = false;
    }

    public synchronized void startPreview() {
        if (isOpen()) {
            previewing = true;
        }
    }

    public synchronized void stopPreview() {
        previewing = false;
    }

    public synchronized void setTorch(boolean on) {
        if (isOpen()) {
            torch = on;
        }
    }

    /**
     * The square the user aims the code into, centred on the screen, five eighths of its shorter
     * side; null until the driver is open.
     */
    public synchronized Rect getFramingRect() {
        if (framingRect == null && screenResolution != null) {
            int side = Math.min(screenResolution.x, screenResolution.y) * 5 / 8;
            int left = (screenResolution.x - side) / 2;
            int top = (screenResolution.y - side) / 2;
            framingRect = new Rect(left, top, left + side, top + side);
        }
        return framingRect;
    }

    /**
     * The framing rectangle in preview coordinates. Without a camera the preview has the screen's
     * size, so it is the same rectangle.
     */
    public synchronized Rect getFramingRectInPreview() {
        Rect rect = getFramingRect();
        return rect == null ? null : new Rect(rect);
    }
}
