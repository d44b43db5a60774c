/*
 * Creates the SaveListingApi by passing an ApiConfiguration to AppModule.providesSaveListingApi.
 * The configuration is obtained from its provider on each get().
 */
package com.ixmemex.android.base.di;

import com.ixmemex.android.base.feature.listing.data.SaveListingApi;
import com.ixmemex.android.base.network.ApiConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesSaveListingApiFactory implements Factory<SaveListingApi> {
  private final AppModule module;

  /**
   * Only the type ApiConfiguration is checked. Which configuration binding this provider stands
   * for is fixed by whoever calls create or the constructor, and the factory does not tell
   * configurations apart.
   */
  private final Provider<ApiConfiguration> xomeRestConfigurationWithCredsProvider;

  public AppModule_ProvidesSaveListingApiFactory(AppModule module,
      Provider<ApiConfiguration> xomeRestConfigurationWithCredsProvider) {
    this.module = module;
    this.xomeRestConfigurationWithCredsProvider = xomeRestConfigurationWithCredsProvider;
  }

  @Override
  public SaveListingApi get() {
    return providesSaveListingApi(module, xomeRestConfigurationWithCredsProvider.get());
  }

  public static AppModule_ProvidesSaveListingApiFactory create(AppModule module,
      Provider<ApiConfiguration> xomeRestConfigurationWithCredsProvider) {
    return new AppModule_ProvidesSaveListingApiFactory(module, xomeRestConfigurationWithCredsProvider);
  }

  public static SaveListingApi providesSaveListingApi(AppModule instance,
      ApiConfiguration xomeRestConfigurationWithCreds) {
    // Rejects a null result from the module method with a NullPointerException before returning
    // it, so no null API is handed out.
    return Preconditions.checkNotNullFromProvides(instance.providesSaveListingApi(xomeRestConfigurationWithCreds));
  }
}
