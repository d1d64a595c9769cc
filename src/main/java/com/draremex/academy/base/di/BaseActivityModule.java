/*
 * Abstract holder of one method that returns a BaseJetpackActivity.
 */
package com.draremex.academy.base.di;

import com.draremex.academy.base.BaseJetpackActivity;

public abstract class BaseActivityModule {

    public abstract BaseJetpackActivity contributeBaseActivity();

}
