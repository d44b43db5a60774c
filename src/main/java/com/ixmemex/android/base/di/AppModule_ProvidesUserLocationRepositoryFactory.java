/*
 * Builds UserLocationRepository instances from a UserLocationApi and an InternetConnectionHandler,
 * both obtained from providers when get() is called. They are then passed to
 * AppModule.providesUserLocationRepository. Since the providers are asked lazily, a get() here may
 * first cause the API object to be built.
 */
package com.ixmemex.android.base.di;

import com.ixmemex.android.base.feature.userlocationtracking.data.UserLocationApi;
import com.ixmemex.android.base.feature.userlocationtracking.data.UserLocationRepository;
import com.ixmemex.android.base.os.InternetConnectionHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesUserLocationRepositoryFactory implements Factory<UserLocationRepository> {
  private final AppModule module;

  private final Provider<UserLocationApi> userLocationApiProvider;

  /**
   * The other repository factories take the same handler type. Whether the instance is shared
   * depends on the provider supplied.
   */
  private final Provider<InternetConnectionHandler> internetConnectionHandlerProvider;

  public AppModule_ProvidesUserLocationRepositoryFactory(AppModule module,
      Provider<UserLocationApi> userLocationApiProvider,
      Provider<InternetConnectionHandler> internetConnectionHandlerProvider) {
    this.module = module;
    this.userLocationApiProvider = userLocationApiProvider;
    this.internetConnectionHandlerProvider = internetConnectionHandlerProvider;
  }

  @Override
  public UserLocationRepository get() {
    // Arguments are evaluated left to right, so the API provider runs first. If it throws, the
    // handler provider is never called.
    return providesUserLocationRepository(module, userLocationApiProvider.get(), internetConnectionHandlerProvider.get());
  }

  public static AppModule_ProvidesUserLocationRepositoryFactory create(AppModule module,
      Provider<UserLocationApi> userLocationApiProvider,
      Provider<InternetConnectionHandler> internetConnectionHandlerProvider) {
    return new AppModule_ProvidesUserLocationRepositoryFactory(module, userLocationApiProvider, internetConnectionHandlerProvider);
  }

  public static UserLocationRepository providesUserLocationRepository(AppModule instance,
      UserLocationApi userLocationApi, InternetConnectionHandler internetConnectionHandler) {
    // A null from the module is rejected with a NullPointerException, which keeps a null
    // repository out of anything injected with it.
    return Preconditions.checkNotNullFromProvides(instance.providesUserLocationRepository(userLocationApi, internetConnectionHandler));
  }
}
