/*
 * Supplies a DeleteAccountRepository by delegating to AppModule.providesDeleteAccountRepository.
 * get() pulls a DeleteAccountApi and then an InternetConnectionHandler from the stored providers,
 * in that order because Java evaluates arguments left to right, and passes both to the module.
 */
package com.ixmemex.android.base.di;

import com.ixmemex.android.base.feature.deleteaccount.data.DeleteAccountApi;
import com.ixmemex.android.base.feature.deleteaccount.data.DeleteAccountRepository;
import com.ixmemex.android.base.os.InternetConnectionHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesDeleteAccountRepositoryFactory implements Factory<DeleteAccountRepository> {
  private final AppModule module;

  private final Provider<DeleteAccountApi> deleteAccountApiProvider;

  private final Provider<InternetConnectionHandler> internetConnectionHandlerProvider;

  /**
   * Only stores the module and the two providers without calling them, so neither dependency is
   * resolved until get() runs.
   */
  public AppModule_ProvidesDeleteAccountRepositoryFactory(AppModule module,
      Provider<DeleteAccountApi> deleteAccountApiProvider,
      Provider<InternetConnectionHandler> internetConnectionHandlerProvider) {
    this.module = module;
    this.deleteAccountApiProvider = deleteAccountApiProvider;
    this.internetConnectionHandlerProvider = internetConnectionHandlerProvider;
  }

  /**
   * Every call resolves both providers again and re-runs the module method, because nothing is
   * cached in this class; whether callers end up sharing one repository depends on the providers
   * and the module.
   */
  @Override
  public DeleteAccountRepository get() {
    return providesDeleteAccountRepository(module, deleteAccountApiProvider.get(), internetConnectionHandlerProvider.get());
  }

  public static AppModule_ProvidesDeleteAccountRepositoryFactory create(AppModule module,
      Provider<DeleteAccountApi> deleteAccountApiProvider,
      Provider<InternetConnectionHandler> internetConnectionHandlerProvider) {
    return new AppModule_ProvidesDeleteAccountRepositoryFactory(module, deleteAccountApiProvider, internetConnectionHandlerProvider);
  }

  /**
   * Static so a caller that already holds a module and resolved dependencies can build the
   * repository without a factory instance; a null result from the module becomes a
   * NullPointerException here instead of reaching an injection site.
   */
  public static DeleteAccountRepository providesDeleteAccountRepository(AppModule instance,
      DeleteAccountApi deleteAccountApi, InternetConnectionHandler internetConnectionHandler) {
    return Preconditions.checkNotNullFromProvides(instance.providesDeleteAccountRepository(deleteAccountApi, internetConnectionHandler));
  }
}
