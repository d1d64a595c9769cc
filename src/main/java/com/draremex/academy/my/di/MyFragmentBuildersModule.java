/*
 * Lists the three fragment types of this package that take part in Android injection, one abstract
 * method each, matched by a MyFragmentBuildersModule_Contribute class apiece.
 */
package com.draremex.academy.my.di;

import com.draremex.academy.my.ui.MyFragment;
import com.draremex.academy.my.ui.message.MessageCategoryFragment;
import com.draremex.academy.my.ui.message.MessageListFragment;

public abstract class MyFragmentBuildersModule {

    public abstract MyFragment contributeMyFragment();

    public abstract MessageListFragment contributeMessageListFragment();

    public abstract MessageCategoryFragment contributeMessageCategoryFragment();
}
