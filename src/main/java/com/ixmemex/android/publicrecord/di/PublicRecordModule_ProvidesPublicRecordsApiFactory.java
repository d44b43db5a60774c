/*
 * Builds the public records API from an API configuration via PublicRecordModule. get() asks the
 * configuration provider for a value on each call. The static providesPublicRecordsApi then calls
 * the module and throws NullPointerException if it returns null. In DaggerPublicRecordComponent
 * the configuration provider re-reads AppComponent on every call, but this factory is memoized, so
 * the configuration is read only once there.
 */
package com.ixmemex.android.publicrecord.di;

import com.ixmemex.android.base.network.ApiConfiguration;
import com.ixmemex.android.publicrecord.data.PublicRecordsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PublicRecordModule_ProvidesPublicRecordsApiFactory implements Factory<PublicRecordsApi> {
  private final PublicRecordModule module;

  private final Provider<ApiConfiguration> xomeRestConfigurationWithCredsProvider;

  public PublicRecordModule_ProvidesPublicRecordsApiFactory(PublicRecordModule module,
      Provider<ApiConfiguration> xomeRestConfigurationWithCredsProvider) {
    this.module = module;
    this.xomeRestConfigurationWithCredsProvider = xomeRestConfigurationWithCredsProvider;
  }

  @Override
  public PublicRecordsApi get() {
    return providesPublicRecordsApi(module, xomeRestConfigurationWithCredsProvider.get());
  }

  public static PublicRecordModule_ProvidesPublicRecordsApiFactory create(
      PublicRecordModule module,
      Provider<ApiConfiguration> xomeRestConfigurationWithCredsProvider) {
    return new PublicRecordModule_ProvidesPublicRecordsApiFactory(module, xomeRestConfigurationWithCredsProvider);
  }

  /**
   * Static entry point, so a caller holding a resolved configuration can skip the provider.
   */
  public static PublicRecordsApi providesPublicRecordsApi(PublicRecordModule module,
      ApiConfiguration xomeRestConfigurationWithCreds) {
    return Preconditions.checkNotNullFromProvides(module.providesPublicRecordsApi(xomeRestConfigurationWithCreds));
  }
}
