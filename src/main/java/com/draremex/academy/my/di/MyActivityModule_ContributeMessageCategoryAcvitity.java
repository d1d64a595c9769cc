/*
 * Supplies dagger.android injection for MessageCategoryAcvitity through a subcomponent whose
 * Builder creates its AndroidInjector.
 */
package com.draremex.academy.my.di;

import android.app.Activity;

import com.draremex.academy.my.ui.message.MessageCategoryAcvitity;

import dagger.android.AndroidInjector;

public abstract class MyActivityModule_ContributeMessageCategoryAcvitity {
  private MyActivityModule_ContributeMessageCategoryAcvitity() {}

  /**
   * Exposes the subcomponent's Builder as a factory for any Activity subtype, so it can be found
   * among activity injectors.
   */
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(MessageCategoryAcvititySubcomponent.Builder builder);

  public interface MessageCategoryAcvititySubcomponent extends AndroidInjector<MessageCategoryAcvitity> {
    abstract class Builder extends AndroidInjector.Builder<MessageCategoryAcvitity> {}
  }
}
