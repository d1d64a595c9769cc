/*
 * Base download callback: start, waiting, loading, cancel and remove default to no-ops, while
 * subclasses must implement success and failure.
 */
package cn.dalmevia.android.downloader.callback;

import java.io.Serializable;

public abstract class AbstractCallback implements Serializable {
    public void onStart() {
    }

    public void onWaiting() {
    }

    public void onLoading() {
    }

    public void onCancelled() {
    }

    public void onRemoved() {
    }

    public abstract void onSuccess();

    public abstract void onFailure(Exception e, String s);
}
