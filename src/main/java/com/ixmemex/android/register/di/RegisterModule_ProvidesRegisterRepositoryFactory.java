/*
 * Builds the RegisterRepository binding from three providers: the register API, the internet
 * connection handler and the register remote entity mapper. get resolves each provider once, in
 * that order. It then passes the results and the module to the static providesRegisterRepository.
 * That method calls RegisterModule.providesRegisterRepository and rejects a null result with
 * NullPointerException.
 */
package com.ixmemex.android.register.di;

import com.ixmemex.android.base.os.InternetConnectionHandler;
import com.ixmemex.android.register.data.RegisterApi;
import com.ixmemex.android.register.data.RegisterRemoteEntityMapper;
import com.ixmemex.android.register.data.RegisterRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class RegisterModule_ProvidesRegisterRepositoryFactory implements Factory<RegisterRepository> {
  private final RegisterModule module;

  private final Provider<RegisterApi> registerApiProvider;

  private final Provider<InternetConnectionHandler> internetConnectionHandlerProvider;

  private final Provider<RegisterRemoteEntityMapper> registerRemoteEntityMapperProvider;

  /**
   * The providers are stored unresolved, so creating this factory does not build the API, handler
   * or mapper; they are requested only when get runs.
   */
  public RegisterModule_ProvidesRegisterRepositoryFactory(RegisterModule module,
      Provider<RegisterApi> registerApiProvider,
      Provider<InternetConnectionHandler> internetConnectionHandlerProvider,
      Provider<RegisterRemoteEntityMapper> registerRemoteEntityMapperProvider) {
    this.module = module;
    this.registerApiProvider = registerApiProvider;
    this.internetConnectionHandlerProvider = internetConnectionHandlerProvider;
    this.registerRemoteEntityMapperProvider = registerRemoteEntityMapperProvider;
  }

  /**
   * If one provider throws, the providers after it are not read and no repository is built. In the
   * register component this factory sits inside DoubleCheck, so a successful call happens once per
   * component.
   */
  @Override
  public RegisterRepository get() {
    return providesRegisterRepository(module, registerApiProvider.get(), internetConnectionHandlerProvider.get(), registerRemoteEntityMapperProvider.get());
  }

  public static RegisterModule_ProvidesRegisterRepositoryFactory create(RegisterModule module,
      Provider<RegisterApi> registerApiProvider,
      Provider<InternetConnectionHandler> internetConnectionHandlerProvider,
      Provider<RegisterRemoteEntityMapper> registerRemoteEntityMapperProvider) {
    return new RegisterModule_ProvidesRegisterRepositoryFactory(module, registerApiProvider, internetConnectionHandlerProvider, registerRemoteEntityMapperProvider);
  }

  /**
   * Lets a caller that already holds the three values skip the providers. They pass to the module
   * method by position, in the same order get uses.
   */
  public static RegisterRepository providesRegisterRepository(RegisterModule instance,
      RegisterApi registerApi, InternetConnectionHandler internetConnectionHandler,
      RegisterRemoteEntityMapper registerRemoteEntityMapper) {
    return Preconditions.checkNotNullFromProvides(instance.providesRegisterRepository(registerApi, internetConnectionHandler, registerRemoteEntityMapper));
  }
}
