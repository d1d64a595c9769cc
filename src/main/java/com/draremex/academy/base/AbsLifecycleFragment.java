/*
 * Fragment base that, in initView, fetches a ViewModel scoped to this fragment for the class given
 * by TUtil.getInstance(this, 0). It calls dataObserver only when a ViewModel was obtained.
 */
package com.draremex.academy.base;

import android.os.Bundle;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import com.draremex.academy.utils.TUtil;

/**
 * ClassName: AbsLifecycleFragment
 * Function:VM 绑定生命周期的Fragment
 */
public abstract class AbsLifecycleFragment<T extends AbsViewModel> extends BaseLazyLoadFragment {
    public T mViewModel;

    @Override
    public void initView(Bundle savedInstanceState) {
        mViewModel = (T) VMProviders(this, (Class) TUtil.getInstance(this, 0));
        if (mViewModel != null) {
            dataObserver();
        }

    }

    /**
     * ViewModelProviders.of(fragment) keeps one instance per fragment and class, and returns it
     * again on later calls.
     */
    protected <T extends ViewModel> T VMProviders(BaseFragment fragment, Class<T> t) {
        return ViewModelProviders.of(fragment).get(t);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    protected void dataObserver() {

    }


}
