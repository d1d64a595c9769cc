/*
 * Base for data classes that publishes a load-state string through LiveData and collects Rx
 * subscriptions, so AbsViewModel can cancel them all when it is cleared.
 */
package com.draremex.academy.base;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * ClassName: AbsRepository
 * Function: 数据操作的基类
 */

public abstract class AbsRepository {
    private CompositeDisposable mCompositeDisposable;
    public MutableLiveData<String> loadState = new MutableLiveData<>();

    /**
     * 设置全局加载状态
     */
    protected void postState(String state) {
        if (loadState != null) {
            // postValue can be called from any thread; values posted faster than the main thread
            // delivers them collapse to the last one.
            loadState.postValue(state);
        }
    }

    /**
     * 同一添加disposable
     */
    public void addDisposable(Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    /**
     * 同一取消disposable
     */
    public void unDisposable() {
        if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
            // clear disposes every added subscription but keeps the container open, so
            // addDisposable still works afterwards.
            mCompositeDisposable.clear();
        }
    }
}
