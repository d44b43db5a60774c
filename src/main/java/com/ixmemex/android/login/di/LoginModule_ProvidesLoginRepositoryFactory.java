/*
 * Makes a LoginRepository by passing a LoginApi, an InternetConnectionHandler and a
 * RemoteEntityMapper to LoginModule. Each get call resolves the three providers and delegates to
 * the static providesLoginRepository. That static method rejects a null result from the module
 * with NullPointerException. Nothing is cached here, so each get asks the module again unless the
 * caller wraps the factory, as the login component does with DoubleCheck.
 */
package com.ixmemex.android.login.di;

import com.ixmemex.android.base.os.InternetConnectionHandler;
import com.ixmemex.android.base.util.data.RemoteEntityMapper;
import com.ixmemex.android.login.data.LoginApi;
import com.ixmemex.android.login.data.LoginRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoginModule_ProvidesLoginRepositoryFactory implements Factory<LoginRepository> {
  private final LoginModule module;

  private final Provider<LoginApi> loginApiProvider;

  private final Provider<InternetConnectionHandler> internetConnectionHandlerProvider;

  private final Provider<RemoteEntityMapper> remoteEntityMapperProvider;

  public LoginModule_ProvidesLoginRepositoryFactory(LoginModule module,
      Provider<LoginApi> loginApiProvider,
      Provider<InternetConnectionHandler> internetConnectionHandlerProvider,
      Provider<RemoteEntityMapper> remoteEntityMapperProvider) {
    this.module = module;
    this.loginApiProvider = loginApiProvider;
    this.internetConnectionHandlerProvider = internetConnectionHandlerProvider;
    this.remoteEntityMapperProvider = remoteEntityMapperProvider;
  }

  @Override
  public LoginRepository get() {
    // The three providers are asked in argument order: API, connection handler, mapper. If any get
    // throws, the module method is not called.
    return providesLoginRepository(module, loginApiProvider.get(), internetConnectionHandlerProvider.get(), remoteEntityMapperProvider.get());
  }

  // Only stores the module and providers; none of them is asked for anything until get.
  public static LoginModule_ProvidesLoginRepositoryFactory create(LoginModule module,
      Provider<LoginApi> loginApiProvider,
      Provider<InternetConnectionHandler> internetConnectionHandlerProvider,
      Provider<RemoteEntityMapper> remoteEntityMapperProvider) {
    return new LoginModule_ProvidesLoginRepositoryFactory(module, loginApiProvider, internetConnectionHandlerProvider, remoteEntityMapperProvider);
  }

  // Static so a caller with the three values in hand can build the repository without providers;
  // the null check still applies.
  public static LoginRepository providesLoginRepository(LoginModule instance, LoginApi loginApi,
      InternetConnectionHandler internetConnectionHandler,
      RemoteEntityMapper remoteEntityMapper) {
    return Preconditions.checkNotNullFromProvides(instance.providesLoginRepository(loginApi, internetConnectionHandler, remoteEntityMapper));
  }
}
