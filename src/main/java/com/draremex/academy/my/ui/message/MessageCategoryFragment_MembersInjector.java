/*
 * Sets the fragment's view-model factory field through Dagger's MembersInjector: create or the
 * constructor keeps a provider, and injectMembers gets a factory from it and passes it to
 * injectMyViewModelFactory, which writes the field directly.
 */
package com.draremex.academy.my.ui.message;

import com.draremex.academy.my.viewmodel.MyViewModelFactory;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills MessageCategoryFragment.myViewModelFactory, asking the provider once per injectMembers call.
 */
public final class MessageCategoryFragment_MembersInjector implements MembersInjector<MessageCategoryFragment> {
  private final Provider<MyViewModelFactory> myViewModelFactoryProvider;

  public MessageCategoryFragment_MembersInjector(Provider<MyViewModelFactory> myViewModelFactoryProvider) {
    this.myViewModelFactoryProvider = myViewModelFactoryProvider;
  }

  public static MembersInjector<MessageCategoryFragment> create(
      Provider<MyViewModelFactory> myViewModelFactoryProvider) {
    return new MessageCategoryFragment_MembersInjector(myViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(MessageCategoryFragment instance) {
    // The provider's scope decides whether repeated injections share one factory.
    injectMyViewModelFactory(instance, myViewModelFactoryProvider.get());
  }

  /**
   * Static, so a factory gotten elsewhere can be written without an injector; null is stored as
   * is.
   */
  public static void injectMyViewModelFactory(
      MessageCategoryFragment instance, MyViewModelFactory myViewModelFactory) {
    instance.myViewModelFactory = myViewModelFactory;
  }
}
