/*
 * Produces a SavedListingsApi from an ApiConfiguration by delegating to the module's
 * providesSavedListingsApi, pulling the configuration from its provider each time get runs.
 */
package com.ixmemex.android.saved.di.savedlisting;

import com.ixmemex.android.base.network.ApiConfiguration;
import com.ixmemex.android.saved.data.savedlisting.SavedListingsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SavedListingsModule_ProvidesSavedListingsApiFactory implements Factory<SavedListingsApi> {
  private final SavedListingsModule module;

  private final Provider<ApiConfiguration> xomeRestConfigurationProvider;

  public SavedListingsModule_ProvidesSavedListingsApiFactory(SavedListingsModule module,
      Provider<ApiConfiguration> xomeRestConfigurationProvider) {
    this.module = module;
    this.xomeRestConfigurationProvider = xomeRestConfigurationProvider;
  }

  @Override
  public SavedListingsApi get() {
    // Each get queries the configuration provider and calls the module again, so single-instance
    // behavior must come from a wrapper around this factory.
    return providesSavedListingsApi(module, xomeRestConfigurationProvider.get());
  }

  public static SavedListingsModule_ProvidesSavedListingsApiFactory create(
      SavedListingsModule module,
      Provider<ApiConfiguration> xomeRestConfigurationProvider) {
    return new SavedListingsModule_ProvidesSavedListingsApiFactory(module, xomeRestConfigurationProvider);
  }

  public static SavedListingsApi providesSavedListingsApi(SavedListingsModule instance,
      ApiConfiguration xomeRestConfiguration) {
    // A null return from the module method becomes a NullPointerException here instead of reaching
    // the repository factory.
    return Preconditions.checkNotNullFromProvides(instance.providesSavedListingsApi(xomeRestConfiguration));
  }
}
