/*
 * Activity base that obtains its ViewModel when BaseActivity's init sequence reaches initViews. It
 * then calls dataObserver and initEvent in that order, so both hooks can already use mViewModel.
 */
package com.draremex.academy.base;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import com.draremex.academy.utils.TUtil;

/**
 * ClassName: AbsLifecycleActivity
 * Function:VM 绑定生命周期的Activity
 */

public abstract class AbsLifecycleActivity<T extends AbsViewModel> extends BaseActivity {
    public T mViewModel;

    @Override
    public void initViews() {
        // The class comes from TUtil.getInstance(this, 0); ViewModelProviders hands back the same
        // instance for this activity on later calls.
        mViewModel = (T) VMProviders(this, (Class) TUtil.getInstance(this, 0));
        dataObserver();
        initEvent();
    }

    protected <T extends ViewModel> T VMProviders(AppCompatActivity activity, Class t) {
        return (T) ViewModelProviders.of(activity).get(t);
    }

    protected void initEvent() {

    }

    protected void dataObserver() {

    }
}
