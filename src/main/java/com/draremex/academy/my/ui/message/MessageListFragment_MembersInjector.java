/*
 * Dagger members injector for MessageListFragment. Each injectMembers call takes a
 * MyViewModelFactory from the provider and writes it into the fragment's myViewModelFactory field.
 */
package com.draremex.academy.my.ui.message;

import com.draremex.academy.my.viewmodel.MyViewModelFactory;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MessageListFragment_MembersInjector implements MembersInjector<MessageListFragment> {
  private final Provider<MyViewModelFactory> myViewModelFactoryProvider;

  public MessageListFragment_MembersInjector(Provider<MyViewModelFactory> myViewModelFactoryProvider) {
    this.myViewModelFactoryProvider = myViewModelFactoryProvider;
  }

  public static MembersInjector<MessageListFragment> create(
      Provider<MyViewModelFactory> myViewModelFactoryProvider) {
    return new MessageListFragment_MembersInjector(myViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(MessageListFragment instance) {
    // The provider is queried on every injection; whether that yields a fresh factory or a shared
    // one depends on how the binding is scoped.
    injectMyViewModelFactory(instance, myViewModelFactoryProvider.get());
  }

  /**
   * Static so that generated component code can inject the field directly with a factory it
   * already holds.
   */
  public static void injectMyViewModelFactory(
      MessageListFragment instance, MyViewModelFactory myViewModelFactory) {
    instance.myViewModelFactory = myViewModelFactory;
  }
}
