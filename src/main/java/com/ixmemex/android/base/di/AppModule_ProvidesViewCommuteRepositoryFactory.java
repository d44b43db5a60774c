/*
 * Builds a ViewCommuteRepository from a ViewCommuteAPI and an InternetConnectionHandler. get()
 * resolves the two providers in that order and hands both to the static method, which asks
 * AppModule for the repository and throws NullPointerException if it comes back null. Resolving
 * the API provider can itself trigger building the API and its configuration, so a single get()
 * here may reach well into the graph.
 */
package com.ixmemex.android.base.di;

import com.ixmemex.android.base.feature.commute.data.ViewCommuteAPI;
import com.ixmemex.android.base.feature.commute.data.ViewCommuteRepository;
import com.ixmemex.android.base.os.InternetConnectionHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesViewCommuteRepositoryFactory implements Factory<ViewCommuteRepository> {
  private final AppModule module;

  private final Provider<ViewCommuteAPI> viewCommuteAPIProvider;

  private final Provider<InternetConnectionHandler> internetConnectionHandlerProvider;

  public AppModule_ProvidesViewCommuteRepositoryFactory(AppModule module,
      Provider<ViewCommuteAPI> viewCommuteAPIProvider,
      Provider<InternetConnectionHandler> internetConnectionHandlerProvider) {
    this.module = module;
    this.viewCommuteAPIProvider = viewCommuteAPIProvider;
    this.internetConnectionHandlerProvider = internetConnectionHandlerProvider;
  }

  @Override
  public ViewCommuteRepository get() {
    // No repository is cached here, so each call yields whatever the module returns for freshly
    // resolved inputs.
    return providesViewCommuteRepository(module, viewCommuteAPIProvider.get(), internetConnectionHandlerProvider.get());
  }

  public static AppModule_ProvidesViewCommuteRepositoryFactory create(AppModule module,
      Provider<ViewCommuteAPI> viewCommuteAPIProvider,
      Provider<InternetConnectionHandler> internetConnectionHandlerProvider) {
    return new AppModule_ProvidesViewCommuteRepositoryFactory(module, viewCommuteAPIProvider, internetConnectionHandlerProvider);
  }

  /**
   * Can be called directly with already-built inputs, skipping provider lookup.
   */
  public static ViewCommuteRepository providesViewCommuteRepository(AppModule instance,
      ViewCommuteAPI viewCommuteAPI, InternetConnectionHandler internetConnectionHandler) {
    return Preconditions.checkNotNullFromProvides(instance.providesViewCommuteRepository(viewCommuteAPI, internetConnectionHandler));
  }
}
