/*
 * Supplies dagger.android injection for MessageCategoryFragment through a subcomponent whose
 * Builder creates its AndroidInjector.
 */
package com.draremex.academy.my.di;

import androidx.fragment.app.Fragment;

import com.draremex.academy.my.ui.message.MessageCategoryFragment;

import dagger.android.AndroidInjector;

public abstract class MyFragmentBuildersModule_ContributeMessageCategoryFragment {
  private MyFragmentBuildersModule_ContributeMessageCategoryFragment() {}

  /**
   * Exposes the Builder as an injector factory for any androidx Fragment subtype, so it is filed
   * with the other fragment injectors rather than activity ones.
   */
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(MessageCategoryFragmentSubcomponent.Builder builder);

  public interface MessageCategoryFragmentSubcomponent extends AndroidInjector<MessageCategoryFragment> {
    abstract class Builder extends AndroidInjector.Builder<MessageCategoryFragment> {}
  }
}
