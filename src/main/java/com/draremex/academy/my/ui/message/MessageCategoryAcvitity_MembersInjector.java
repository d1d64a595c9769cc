/*
 * Sets MessageCategoryAcvitity's one injected field, the fragment injector, which the activity
 * returns from supportFragmentInjector. The fragments it hosts ask for that injector, so the field
 * has to be set before they do.
 */
package com.draremex.academy.my.ui.message;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import javax.inject.Provider;

/**
 * Fills MessageCategoryAcvitity's fragment injector.
 */
public final class MessageCategoryAcvitity_MembersInjector implements MembersInjector<MessageCategoryAcvitity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

  /**
   * Keeps only the provider; the injector itself is fetched later, inside injectMembers.
   */
  public MessageCategoryAcvitity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<MessageCategoryAcvitity> create(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider) {
    return new MessageCategoryAcvitity_MembersInjector(dispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(MessageCategoryAcvitity instance) {
    // A new get on every call, so injecting again replaces the field.
    injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
  }

  public static void injectDispatchingAndroidInjector(
      MessageCategoryAcvitity instance, DispatchingAndroidInjector<Fragment> dispatchingAndroidInjector) {
    instance.dispatchingAndroidInjector = dispatchingAndroidInjector;
  }
}
