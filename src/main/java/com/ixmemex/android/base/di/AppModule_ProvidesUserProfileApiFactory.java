/*
 * Creates UserProfileApi objects by passing an ApiConfiguration into
 * AppModule.providesUserProfileApi. The configuration is read from its provider when get() runs.
 */
package com.ixmemex.android.base.di;

import com.ixmemex.android.base.feature.userprofile.data.remote.UserProfileApi;
import com.ixmemex.android.base.network.ApiConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesUserProfileApiFactory implements Factory<UserProfileApi> {
  private final AppModule module;

  /**
   * The other API factories take the same Provider<ApiConfiguration> type. Which configuration
   * binding arrives here is fixed by the caller of create or the constructor.
   */
  private final Provider<ApiConfiguration> xomeRestConfigurationWithCredsProvider;

  public AppModule_ProvidesUserProfileApiFactory(AppModule module,
      Provider<ApiConfiguration> xomeRestConfigurationWithCredsProvider) {
    this.module = module;
    this.xomeRestConfigurationWithCredsProvider = xomeRestConfigurationWithCredsProvider;
  }

  @Override
  public UserProfileApi get() {
    // The configuration is looked up again on every call rather than kept from construction.
    return providesUserProfileApi(module, xomeRestConfigurationWithCredsProvider.get());
  }

  public static AppModule_ProvidesUserProfileApiFactory create(AppModule module,
      Provider<ApiConfiguration> xomeRestConfigurationWithCredsProvider) {
    return new AppModule_ProvidesUserProfileApiFactory(module, xomeRestConfigurationWithCredsProvider);
  }

  public static UserProfileApi providesUserProfileApi(AppModule instance,
      ApiConfiguration xomeRestConfigurationWithCreds) {
    // Rejects a null API from the module with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesUserProfileApi(xomeRestConfigurationWithCreds));
  }
}
