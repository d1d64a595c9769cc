/*
 * Callbacks that CustomRecycleView sends to a load-more footer view as loading starts, runs out of
 * data or resets.
 */
package com.draremex.academy.view.custom;

import android.view.View;

public interface CustomRecycleViewFooter {
    /**
     *
     * @return Footer view
     */
    View getFootView();
    /**
     * 加载更多完成
     */
    void onComplete();
    /**
     * 加载完全部数据
     */
    void onNoMore(boolean show);

    /**
     * Loading
     */
    void onLoading();
    
    void onReset();
}
