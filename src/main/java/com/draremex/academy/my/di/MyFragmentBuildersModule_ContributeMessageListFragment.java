/*
 * Supplies dagger.android injection for MessageListFragment through a subcomponent whose Builder
 * creates its AndroidInjector.
 */
package com.draremex.academy.my.di;

import androidx.fragment.app.Fragment;

import com.draremex.academy.my.ui.message.MessageListFragment;

import dagger.android.AndroidInjector;

public abstract class MyFragmentBuildersModule_ContributeMessageListFragment {
  private MyFragmentBuildersModule_ContributeMessageListFragment() {}

  /**
   * Exposes the Builder as an injector factory for any androidx Fragment subtype, filed with the
   * other fragment injectors.
   */
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(MessageListFragmentSubcomponent.Builder builder);

  public interface MessageListFragmentSubcomponent extends AndroidInjector<MessageListFragment> {
    abstract class Builder extends AndroidInjector.Builder<MessageListFragment> {}
  }
}
