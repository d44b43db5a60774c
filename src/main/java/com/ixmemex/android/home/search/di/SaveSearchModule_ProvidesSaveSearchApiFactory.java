/*
 * Produces a SaveSearchApi by passing a REST ApiConfiguration to
 * SaveSearchModule.providesSaveSearchApi. get() reads the configuration Provider on each call and
 * delegates to the static providesSaveSearchApi(). A caller that already holds a configuration can
 * call that static method and skip the Provider.
 */
package com.ixmemex.android.home.search.di;

import com.ixmemex.android.base.network.ApiConfiguration;
import com.ixmemex.android.home.search.data.savesearch.SaveSearchApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SaveSearchModule_ProvidesSaveSearchApiFactory implements Factory<SaveSearchApi> {
  private final SaveSearchModule module;

  private final Provider<ApiConfiguration> xomeRestConfigurationProvider;

  public SaveSearchModule_ProvidesSaveSearchApiFactory(SaveSearchModule module,
      Provider<ApiConfiguration> xomeRestConfigurationProvider) {
    this.module = module;
    this.xomeRestConfigurationProvider = xomeRestConfigurationProvider;
  }

  @Override
  public SaveSearchApi get() {
    // No caching happens here; DaggerSearchComponent wraps this factory in DoubleCheck, so the API
    // is built once per component.
    return providesSaveSearchApi(module, xomeRestConfigurationProvider.get());
  }

  public static SaveSearchModule_ProvidesSaveSearchApiFactory create(SaveSearchModule module,
      Provider<ApiConfiguration> xomeRestConfigurationProvider) {
    return new SaveSearchModule_ProvidesSaveSearchApiFactory(module, xomeRestConfigurationProvider);
  }

  public static SaveSearchApi providesSaveSearchApi(SaveSearchModule instance,
      ApiConfiguration xomeRestConfiguration) {
    // A null return from the module method throws NullPointerException here, so it never reaches
    // the save-search repository.
    return Preconditions.checkNotNullFromProvides(instance.providesSaveSearchApi(xomeRestConfiguration));
  }
}
