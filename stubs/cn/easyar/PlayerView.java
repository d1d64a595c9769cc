package cn.easyar;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for the EasyAR player view, which renders AR packages over the camera picture. There is no
 * AR engine or camera here: the view stays an empty frame, and loading a package has nothing to
 * render, so it is finished at once.
 */
public class PlayerView extends FrameLayout {

    /** Told when a package has been loaded. */
    public interface OnLoadPackageFinish {
        void onFinish();
    }

    public PlayerView(Context context) {
        super(context);
    }

    /** The app's file system, in which packages are looked up. */
    public void setFileSystem(Object fileSystem) {
    }

    public void loadPackage(String path, OnLoadPackageFinish onFinish) {
        if (onFinish != null) {
            onFinish.onFinish();
        }
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void dispose() {
    }
}
