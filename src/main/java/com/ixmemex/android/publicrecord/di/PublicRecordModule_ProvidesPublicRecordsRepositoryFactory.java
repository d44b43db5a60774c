/*
 * Creates the public records repository from an API and an internet connection handler through
 * PublicRecordModule. Each get() resolves both providers, the API first and then the handler. It
 * passes them to the static providesPublicRecordsRepository, which calls the module and rejects a
 * null repository with NullPointerException. DaggerPublicRecordComponent memoizes this factory, so
 * one repository exists per component, and it shares the memoized API instance.
 */
package com.ixmemex.android.publicrecord.di;

import com.ixmemex.android.base.os.InternetConnectionHandler;
import com.ixmemex.android.publicrecord.data.PublicRecordsApi;
import com.ixmemex.android.publicrecord.data.PublicRecordsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PublicRecordModule_ProvidesPublicRecordsRepositoryFactory implements Factory<PublicRecordsRepository> {
  private final PublicRecordModule module;

  private final Provider<PublicRecordsApi> publicRecordsApiProvider;

  private final Provider<InternetConnectionHandler> internetConnectionHandlerProvider;

  public PublicRecordModule_ProvidesPublicRecordsRepositoryFactory(PublicRecordModule module,
      Provider<PublicRecordsApi> publicRecordsApiProvider,
      Provider<InternetConnectionHandler> internetConnectionHandlerProvider) {
    this.module = module;
    this.publicRecordsApiProvider = publicRecordsApiProvider;
    this.internetConnectionHandlerProvider = internetConnectionHandlerProvider;
  }

  @Override
  public PublicRecordsRepository get() {
    // Without memoization around this factory, each call would build a new repository, though a
    // memoized API provider would still hand every one the same API.
    return providesPublicRecordsRepository(module, publicRecordsApiProvider.get(), internetConnectionHandlerProvider.get());
  }

  public static PublicRecordModule_ProvidesPublicRecordsRepositoryFactory create(
      PublicRecordModule module, Provider<PublicRecordsApi> publicRecordsApiProvider,
      Provider<InternetConnectionHandler> internetConnectionHandlerProvider) {
    return new PublicRecordModule_ProvidesPublicRecordsRepositoryFactory(module, publicRecordsApiProvider, internetConnectionHandlerProvider);
  }

  /**
   * Static entry point that lets a caller supply already-resolved dependencies and skip the
   * providers.
   */
  public static PublicRecordsRepository providesPublicRecordsRepository(PublicRecordModule module,
      PublicRecordsApi publicRecordsApi, InternetConnectionHandler internetConnectionHandler) {
    return Preconditions.checkNotNullFromProvides(module.providesPublicRecordsRepository(publicRecordsApi, internetConnectionHandler));
  }
}
