/*
 * Creates UserLocationApi objects by passing an ApiConfiguration to
 * AppModule.providesUserLocationApi. The configuration is read from its provider when get() runs.
 */
package com.ixmemex.android.base.di;

import com.ixmemex.android.base.feature.userlocationtracking.data.UserLocationApi;
import com.ixmemex.android.base.network.ApiConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesUserLocationApiFactory implements Factory<UserLocationApi> {
  private final AppModule module;

  /**
   * Only the type ApiConfiguration is checked, so nothing here stops a caller of create from
   * passing a different configuration binding than intended.
   */
  private final Provider<ApiConfiguration> xomeRestConfigurationWithoutCredsProvider;

  public AppModule_ProvidesUserLocationApiFactory(AppModule module,
      Provider<ApiConfiguration> xomeRestConfigurationWithoutCredsProvider) {
    this.module = module;
    this.xomeRestConfigurationWithoutCredsProvider = xomeRestConfigurationWithoutCredsProvider;
  }

  @Override
  public UserLocationApi get() {
    // Resolves the configuration anew on each call rather than keeping one from construction.
    return providesUserLocationApi(module, xomeRestConfigurationWithoutCredsProvider.get());
  }

  public static AppModule_ProvidesUserLocationApiFactory create(AppModule module,
      Provider<ApiConfiguration> xomeRestConfigurationWithoutCredsProvider) {
    return new AppModule_ProvidesUserLocationApiFactory(module, xomeRestConfigurationWithoutCredsProvider);
  }

  public static UserLocationApi providesUserLocationApi(AppModule instance,
      ApiConfiguration xomeRestConfigurationWithoutCreds) {
    // A null API from the module causes a NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.providesUserLocationApi(xomeRestConfigurationWithoutCreds));
  }
}
