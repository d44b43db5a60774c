/*
 * Supplies a CommuteRepository built by CommuteModule.providesCommuteRepository from a CommuteApi
 * and an InternetConnectionHandler. Each get() asks both providers for a value and calls the
 * module method again. Any caching is left to whoever wraps this factory, as
 * DaggerCommuteComponent does with DoubleCheck.
 */
package com.ixmemex.android.commutetime.di;

import com.ixmemex.android.base.os.InternetConnectionHandler;
import com.ixmemex.android.commutetime.data.CommuteApi;
import com.ixmemex.android.commutetime.data.CommuteRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommuteModule_ProvidesCommuteRepositoryFactory implements Factory<CommuteRepository> {
  private final CommuteModule module;

  private final Provider<CommuteApi> commuteApiProvider;

  private final Provider<InternetConnectionHandler> internetConnectionHandlerProvider;

  public CommuteModule_ProvidesCommuteRepositoryFactory(final CommuteModule module,
      Provider<CommuteApi> commuteApiProvider,
      Provider<InternetConnectionHandler> internetConnectionHandlerProvider) {
    this.module = module;
    this.commuteApiProvider = commuteApiProvider;
    this.internetConnectionHandlerProvider = internetConnectionHandlerProvider;
  }

  @Override
  public CommuteRepository get() {
    // Arguments are evaluated left to right, so the CommuteApi provider is asked before the
    // connection handler; if the first throws, the second is never called.
    return providesCommuteRepository(module, commuteApiProvider.get(), internetConnectionHandlerProvider.get());
  }

  public static CommuteModule_ProvidesCommuteRepositoryFactory create(final CommuteModule module,
      Provider<CommuteApi> commuteApiProvider,
      Provider<InternetConnectionHandler> internetConnectionHandlerProvider) {
    return new CommuteModule_ProvidesCommuteRepositoryFactory(module, commuteApiProvider, internetConnectionHandlerProvider);
  }

  public static CommuteRepository providesCommuteRepository(final CommuteModule instance,
      CommuteApi commuteApi, InternetConnectionHandler internetConnectionHandler) {
    // A null from the module method fails here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesCommuteRepository(commuteApi, internetConnectionHandler));
  }
}
