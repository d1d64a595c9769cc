package com.draremex.academy.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

/**
 * 懒加载Fragment基类：页面第一次对用户可见时才调用 {@link #lazyLoad()} 加载数据。
 * <p>
 * {@link #initView(Bundle)} runs once the view exists, before the {@link BaseFragment} hooks
 * (initViews, initStyles, initDatas, initListener); {@link #lazyLoad()} runs once, the first time
 * the fragment is resumed while shown (not hidden, visible hint on), or is shown afterwards.
 */
public abstract class BaseLazyLoadFragment extends BaseFragment {

    /** The host activity, set while attached. */
    protected FragmentActivity activity;

    private boolean mIsViewCreated;

    private boolean mIsLoaded;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        initView(savedInstanceState);
        super.onViewCreated(view, savedInstanceState);
        mIsViewCreated = true;
    }

    /**
     * Called once the view is created, before the init hooks of {@link BaseFragment}.
     */
    public void initView(Bundle savedInstanceState) {
    }

    @Override
    public void onResume() {
        super.onResume();
        tryLazyLoad();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            tryLazyLoad();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            tryLazyLoad();
        }
    }

    private void tryLazyLoad() {
        if (mIsLoaded || !mIsViewCreated || isHidden() || !getUserVisibleHint()) {
            return;
        }
        mIsLoaded = true;
        lazyLoad();
    }

    /**
     * Loads the page's data; runs the first time the page is seen. Subclasses call super.
     */
    public void lazyLoad() {
    }

    /** Whether {@link #lazyLoad()} has run. */
    public boolean isLoaded() {
        return mIsLoaded;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mIsViewCreated = false;
        mIsLoaded = false;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }
}
