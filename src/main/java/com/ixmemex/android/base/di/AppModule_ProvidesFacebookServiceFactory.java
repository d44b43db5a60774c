/*
 * Supplies a FacebookService by passing a DomainEntityMapper, obtained from a stored provider, to
 * AppModule.providesFacebookService. The mapper is resolved only when get() runs, not at
 * construction.
 */
package com.ixmemex.android.base.di;

import com.ixmemex.android.base.feature.sociallogin.DomainEntityMapper;
import com.ixmemex.android.base.feature.sociallogin.FacebookService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesFacebookServiceFactory implements Factory<FacebookService> {
  private final AppModule module;

  private final Provider<DomainEntityMapper> domainEntityMapperProvider;

  public AppModule_ProvidesFacebookServiceFactory(AppModule module,
      Provider<DomainEntityMapper> domainEntityMapperProvider) {
    this.module = module;
    this.domainEntityMapperProvider = domainEntityMapperProvider;
  }

  /**
   * Fetches a mapper and builds through the module again on every call, since this class caches
   * nothing.
   */
  @Override
  public FacebookService get() {
    return providesFacebookService(module, domainEntityMapperProvider.get());
  }

  public static AppModule_ProvidesFacebookServiceFactory create(AppModule module,
      Provider<DomainEntityMapper> domainEntityMapperProvider) {
    return new AppModule_ProvidesFacebookServiceFactory(module, domainEntityMapperProvider);
  }

  /**
   * Throws a NullPointerException if the module returns a null FacebookService, so injection never
   * receives null.
   */
  public static FacebookService providesFacebookService(AppModule instance,
      DomainEntityMapper domainEntityMapper) {
    return Preconditions.checkNotNullFromProvides(instance.providesFacebookService(domainEntityMapper));
  }
}
