/*
 * Supplies a ResetPwdRepository built from the reset API, the internet connection handler and the
 * remote entity mapper. get() resolves each provider and passes the results to
 * ResetPwdModule.providesResetPwdRepository. create() builds the provider-backed form, and
 * providesResetPwdRepository makes the direct call. In DaggerResetPwdComponent the API and mapper
 * providers are memoized, while the connection handler is read from the AppComponent again on each
 * resolution.
 */
package com.ixmemex.android.resetpwd.di;

import com.ixmemex.android.base.os.InternetConnectionHandler;
import com.ixmemex.android.base.util.data.RemoteEntityMapper;
import com.ixmemex.android.resetpwd.data.ResetPwdApi;
import com.ixmemex.android.resetpwd.data.ResetPwdRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ResetPwdModule_ProvidesResetPwdRepositoryFactory implements Factory<ResetPwdRepository> {
  private final ResetPwdModule module;

  private final Provider<ResetPwdApi> resetPwdApiProvider;

  private final Provider<InternetConnectionHandler> internetConnectionHandlerProvider;

  private final Provider<RemoteEntityMapper> remoteEntityMapperProvider;

  public ResetPwdModule_ProvidesResetPwdRepositoryFactory(ResetPwdModule module,
      Provider<ResetPwdApi> resetPwdApiProvider,
      Provider<InternetConnectionHandler> internetConnectionHandlerProvider,
      Provider<RemoteEntityMapper> remoteEntityMapperProvider) {
    this.module = module;
    this.resetPwdApiProvider = resetPwdApiProvider;
    this.internetConnectionHandlerProvider = internetConnectionHandlerProvider;
    this.remoteEntityMapperProvider = remoteEntityMapperProvider;
  }

  @Override
  public ResetPwdRepository get() {
    // All three providers are called before the module method runs. A failure in any of them, such
    // as a null connection handler from the AppComponent, throws before a repository is built.
    return providesResetPwdRepository(module, resetPwdApiProvider.get(), internetConnectionHandlerProvider.get(), remoteEntityMapperProvider.get());
  }

  public static ResetPwdModule_ProvidesResetPwdRepositoryFactory create(ResetPwdModule module,
      Provider<ResetPwdApi> resetPwdApiProvider,
      Provider<InternetConnectionHandler> internetConnectionHandlerProvider,
      Provider<RemoteEntityMapper> remoteEntityMapperProvider) {
    return new ResetPwdModule_ProvidesResetPwdRepositoryFactory(module, resetPwdApiProvider, internetConnectionHandlerProvider, remoteEntityMapperProvider);
  }

  public static ResetPwdRepository providesResetPwdRepository(ResetPwdModule instance,
      ResetPwdApi resetPwdApi, InternetConnectionHandler internetConnectionHandler,
      RemoteEntityMapper remoteEntityMapper) {
    // A null result from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.providesResetPwdRepository(resetPwdApi, internetConnectionHandler, remoteEntityMapper));
  }
}
