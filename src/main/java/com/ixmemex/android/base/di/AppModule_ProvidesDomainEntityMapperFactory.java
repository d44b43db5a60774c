/*
 * Supplies a DomainEntityMapper from AppModule.providesDomainEntityMapper, which takes no
 * dependencies.
 */
package com.ixmemex.android.base.di;

import com.ixmemex.android.base.feature.sociallogin.DomainEntityMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidesDomainEntityMapperFactory implements Factory<DomainEntityMapper> {
  private final AppModule module;

  public AppModule_ProvidesDomainEntityMapperFactory(AppModule module) {
    this.module = module;
  }

  /**
   * Calls the module method again on each request, with no caching in this class.
   */
  @Override
  public DomainEntityMapper get() {
    return providesDomainEntityMapper(module);
  }

  public static AppModule_ProvidesDomainEntityMapperFactory create(AppModule module) {
    return new AppModule_ProvidesDomainEntityMapperFactory(module);
  }

  /**
   * A null returned by the module is turned into a NullPointerException rather than handed on.
   */
  public static DomainEntityMapper providesDomainEntityMapper(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesDomainEntityMapper());
  }
}
