/*
 * Exposes BaseModule.provideCoroutineScopeIO as a Provider that needs nothing besides the module:
 * get() runs through provideInstance to proxyProvideCoroutineScopeIO. Every get() calls the module
 * anew, so each caller receives its own scope.
 */
package com.draremex.academy.base.di;

import kotlinx.coroutines.CoroutineScope;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseModule_ProvideCoroutineScopeIOFactory implements Factory<CoroutineScope> {
  private final BaseModule module;

  public BaseModule_ProvideCoroutineScopeIOFactory(BaseModule module) {
    this.module = module;
  }

  @Override
  public CoroutineScope get() {
    return provideInstance(module);
  }

  public static CoroutineScope provideInstance(BaseModule module) {
    return proxyProvideCoroutineScopeIO(module);
  }

  public static BaseModule_ProvideCoroutineScopeIOFactory create(BaseModule module) {
    return new BaseModule_ProvideCoroutineScopeIOFactory(module);
  }

  public static CoroutineScope proxyProvideCoroutineScopeIO(BaseModule module) {
    // A null scope from the module becomes a NullPointerException here.
    return Preconditions.checkNotNull(module.provideCoroutineScopeIO(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
