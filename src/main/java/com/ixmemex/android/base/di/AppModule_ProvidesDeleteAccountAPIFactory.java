package com.ixmemex.android.base.di;

import com.ixmemex.android.base.feature.deleteaccount.data.DeleteAccountApi;
import com.ixmemex.android.base.network.ApiConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesDeleteAccountAPIFactory implements Factory<DeleteAccountApi> {
  private final AppModule module;

  private final Provider<ApiConfiguration> xomeRestConfigurationWithCredsProvider;

  public AppModule_ProvidesDeleteAccountAPIFactory(AppModule module, Provider<ApiConfiguration> xomeRestConfigurationWithCredsProvider) {
    this.module = module;
    this.xomeRestConfigurationWithCredsProvider = xomeRestConfigurationWithCredsProvider;
  }

  @Override
  public DeleteAccountApi get() {
    return providesDeleteAccountAPI(module, xomeRestConfigurationWithCredsProvider.get());
  }

  public static AppModule_ProvidesDeleteAccountAPIFactory create(AppModule module, Provider<ApiConfiguration> xomeRestConfigurationWithCredsProvider) {
    return new AppModule_ProvidesDeleteAccountAPIFactory(module, xomeRestConfigurationWithCredsProvider);
  }

  public static DeleteAccountApi providesDeleteAccountAPI(AppModule instance, ApiConfiguration xomeRestConfigurationWithCreds) {
    return Preconditions.checkNotNullFromProvides(instance.providesDeleteAccountAPI(xomeRestConfigurationWithCreds));
  }
}
