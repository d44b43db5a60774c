/*
 * Builds SaveListingRepository instances from a SaveListingApi and an InternetConnectionHandler,
 * both taken from providers when get() is called. Because dependencies are resolved lazily through
 * Provider.get(), asking for a repository may first cause the API object to be built. The static
 * providesSaveListingRepository holds the module call and can be invoked with arguments that are
 * already resolved.
 */
package com.ixmemex.android.base.di;

import com.ixmemex.android.base.feature.listing.data.SaveListingApi;
import com.ixmemex.android.base.feature.listing.data.SaveListingRepository;
import com.ixmemex.android.base.os.InternetConnectionHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesSaveListingRepositoryFactory implements Factory<SaveListingRepository> {
  private final AppModule module;

  private final Provider<SaveListingApi> saveListingApiProvider;

  private final Provider<InternetConnectionHandler> internetConnectionHandlerProvider;

  public AppModule_ProvidesSaveListingRepositoryFactory(AppModule module,
      Provider<SaveListingApi> saveListingApiProvider,
      Provider<InternetConnectionHandler> internetConnectionHandlerProvider) {
    this.module = module;
    this.saveListingApiProvider = saveListingApiProvider;
    this.internetConnectionHandlerProvider = internetConnectionHandlerProvider;
  }

  @Override
  public SaveListingRepository get() {
    // Arguments are evaluated left to right, so the API is obtained before the connection handler.
    // If the first provider throws, the second is never called.
    return providesSaveListingRepository(module, saveListingApiProvider.get(), internetConnectionHandlerProvider.get());
  }

  public static AppModule_ProvidesSaveListingRepositoryFactory create(AppModule module,
      Provider<SaveListingApi> saveListingApiProvider,
      Provider<InternetConnectionHandler> internetConnectionHandlerProvider) {
    return new AppModule_ProvidesSaveListingRepositoryFactory(module, saveListingApiProvider, internetConnectionHandlerProvider);
  }

  public static SaveListingRepository providesSaveListingRepository(AppModule instance,
      SaveListingApi saveListingApi, InternetConnectionHandler internetConnectionHandler) {
    // The result of the module call is null-checked, and a null return surfaces as a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesSaveListingRepository(saveListingApi, internetConnectionHandler));
  }
}
