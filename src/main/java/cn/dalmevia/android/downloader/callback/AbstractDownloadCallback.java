/*
 * Download callback that carries a caller-supplied tag and routes lifecycle events into
 * onRefreshUI, so a subclass redraws from one place. Start, waiting, loading and cancel call
 * onRefreshUI before the inherited no-op, and success and failure only refresh. onRemoved is
 * inherited unchanged, so a removal triggers no refresh.
 */
package cn.dalmevia.android.downloader.callback;

public abstract class AbstractDownloadCallback extends AbstractCallback {
    private Object userTag;

    public AbstractDownloadCallback(Object userTag) {
        this.userTag = userTag;
    }

    public Object getUserTag() {
        return userTag;
    }

    public void setUserTag(Object userTag) {
        this.userTag = userTag;
    }

    public abstract void onRefreshUI();

    @Override
    public void onStart() {
        onRefreshUI();
        super.onStart();
    }

    @Override
    public void onWaiting() {
        onRefreshUI();
        super.onWaiting();
    }

    @Override
    public void onLoading() {
        onRefreshUI();
        super.onLoading();
    }

    @Override
    public void onCancelled() {
        onRefreshUI();
        super.onCancelled();
    }

    @Override
    public void onSuccess() {
        onRefreshUI();
    }

    @Override
    public void onFailure(Exception e, String s) {
        onRefreshUI();
    }
}
