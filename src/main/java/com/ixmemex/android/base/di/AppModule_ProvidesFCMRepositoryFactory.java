/*
 * Supplies an FCMRepository from AppModule.providesFCMRepository, feeding it an FcmAPI and an
 * InternetConnectionHandler taken from stored providers. The constructor only keeps references,
 * and get() resolves the FcmAPI first and the connection handler second before passing both to the
 * module.
 */
package com.ixmemex.android.base.di;

import com.ixmemex.android.base.fcmservice.data.FCMRepository;
import com.ixmemex.android.base.fcmservice.data.FcmAPI;
import com.ixmemex.android.base.os.InternetConnectionHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesFCMRepositoryFactory implements Factory<FCMRepository> {
  private final AppModule module;

  private final Provider<FcmAPI> fcmAPIProvider;

  private final Provider<InternetConnectionHandler> internetConnectionHandlerProvider;

  public AppModule_ProvidesFCMRepositoryFactory(AppModule module,
      Provider<FcmAPI> fcmAPIProvider,
      Provider<InternetConnectionHandler> internetConnectionHandlerProvider) {
    this.module = module;
    this.fcmAPIProvider = fcmAPIProvider;
    this.internetConnectionHandlerProvider = internetConnectionHandlerProvider;
  }

  /**
   * Repeats the full resolution of both providers and the module call each time, keeping no
   * instance between calls.
   */
  @Override
  public FCMRepository get() {
    return providesFCMRepository(module, fcmAPIProvider.get(), internetConnectionHandlerProvider.get());
  }

  public static AppModule_ProvidesFCMRepositoryFactory create(AppModule module,
      Provider<FcmAPI> fcmAPIProvider,
      Provider<InternetConnectionHandler> internetConnectionHandlerProvider) {
    return new AppModule_ProvidesFCMRepositoryFactory(module, fcmAPIProvider, internetConnectionHandlerProvider);
  }

  /**
   * Works from a module and already resolved dependencies with no factory instance needed; a null
   * repository from the module fails here with a NullPointerException.
   */
  public static FCMRepository providesFCMRepository(AppModule instance, FcmAPI fcmAPI,
      InternetConnectionHandler internetConnectionHandler) {
    return Preconditions.checkNotNullFromProvides(instance.providesFCMRepository(fcmAPI, internetConnectionHandler));
  }
}
