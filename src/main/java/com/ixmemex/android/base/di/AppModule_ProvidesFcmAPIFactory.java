/*
 * Supplies an FcmAPI by handing the ApiConfiguration from xomeRestConfigurationWithCredsProvider
 * to AppModule.providesFcmAPI. The configuration is looked up lazily, at the moment get() is
 * called.
 */
package com.ixmemex.android.base.di;

import com.ixmemex.android.base.fcmservice.data.FcmAPI;
import com.ixmemex.android.base.network.ApiConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesFcmAPIFactory implements Factory<FcmAPI> {
  private final AppModule module;

  private final Provider<ApiConfiguration> xomeRestConfigurationWithCredsProvider;

  public AppModule_ProvidesFcmAPIFactory(AppModule module,
      Provider<ApiConfiguration> xomeRestConfigurationWithCredsProvider) {
    this.module = module;
    this.xomeRestConfigurationWithCredsProvider = xomeRestConfigurationWithCredsProvider;
  }

  /**
   * Each call resolves the configuration again and re-invokes the module method, with no instance
   * kept here.
   */
  @Override
  public FcmAPI get() {
    return providesFcmAPI(module, xomeRestConfigurationWithCredsProvider.get());
  }

  public static AppModule_ProvidesFcmAPIFactory create(AppModule module,
      Provider<ApiConfiguration> xomeRestConfigurationWithCredsProvider) {
    return new AppModule_ProvidesFcmAPIFactory(module, xomeRestConfigurationWithCredsProvider);
  }

  /**
   * Rejects a null FcmAPI from the module by throwing a NullPointerException instead of returning
   * it.
   */
  public static FcmAPI providesFcmAPI(AppModule instance,
      ApiConfiguration xomeRestConfigurationWithCreds) {
    return Preconditions.checkNotNullFromProvides(instance.providesFcmAPI(xomeRestConfigurationWithCreds));
  }
}
