/*
 * Supplies the BaseInterceptor straight from NetworkModule, which needs no other dependencies.
 * get() calls the module's method each time, and a null result throws NullPointerException.
 */
package com.ixmemex.android.base.di;

import com.ixmemex.android.base.network.interceptor.BaseInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvidesBaseInterceptorFactory implements Factory<BaseInterceptor> {
  private final NetworkModule module;

  public NetworkModule_ProvidesBaseInterceptorFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public BaseInterceptor get() {
    // Each call returns whatever the module creates, and this factory holds no instance.
    return providesBaseInterceptor(module);
  }

  public static NetworkModule_ProvidesBaseInterceptorFactory create(NetworkModule module) {
    return new NetworkModule_ProvidesBaseInterceptorFactory(module);
  }

  public static BaseInterceptor providesBaseInterceptor(NetworkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesBaseInterceptor());
  }
}
