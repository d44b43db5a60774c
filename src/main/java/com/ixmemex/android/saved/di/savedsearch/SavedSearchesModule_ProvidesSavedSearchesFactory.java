/*
 * Creates SavedSearchesApi by passing an ApiConfiguration, taken from a provider, to the module's
 * providesSavedSearches. It is the first link in the saved-searches chain, and the component
 * caches it with DoubleCheck.
 */
package com.ixmemex.android.saved.di.savedsearch;

import com.ixmemex.android.base.network.ApiConfiguration;
import com.ixmemex.android.saved.data.savedsearch.SavedSearchesApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class SavedSearchesModule_ProvidesSavedSearchesFactory implements Factory<SavedSearchesApi> {
  private final SavedSearchesModule module;

  private final Provider<ApiConfiguration> xomeRestConfigurationProvider;

  public SavedSearchesModule_ProvidesSavedSearchesFactory(SavedSearchesModule module,
      Provider<ApiConfiguration> xomeRestConfigurationProvider) {
    this.module = module;
    this.xomeRestConfigurationProvider = xomeRestConfigurationProvider;
  }

  @Override
  public SavedSearchesApi get() {
    // The configuration provider caches nothing, so each uncached get would read the configuration
    // from the app component again.
    return providesSavedSearches(module, xomeRestConfigurationProvider.get());
  }

  public static SavedSearchesModule_ProvidesSavedSearchesFactory create(SavedSearchesModule module,
      Provider<ApiConfiguration> xomeRestConfigurationProvider) {
    return new SavedSearchesModule_ProvidesSavedSearchesFactory(module, xomeRestConfigurationProvider);
  }

  // Rejects a null API from the module with NullPointerException, so the repository never receives
  // a null dependency from here.
  public static SavedSearchesApi providesSavedSearches(SavedSearchesModule instance,
      ApiConfiguration xomeRestConfiguration) {
    return Preconditions.checkNotNullFromProvides(instance.providesSavedSearches(xomeRestConfiguration));
  }
}
