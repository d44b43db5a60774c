/*
 * Wraps the module's two-input provideLegalDisclosuresRepository method as a Factory. get()
 * resolves a LegalDisclosuresApi and an InternetConnectionHandler from their providers, in that
 * order, and passes both, with the module, to the static helper. That helper calls the module
 * method and throws NullPointerException if it returns null. Nothing is cached here; in the
 * legal-disclosures component this factory sits behind DoubleCheck, so the repository, and the
 * handler fetched for it, are obtained once per component.
 */
package com.ixmemex.android.legaldisclosure.di;

import com.ixmemex.android.base.os.InternetConnectionHandler;
import com.ixmemex.android.legaldisclosure.data.LegalDisclosuresApi;
import com.ixmemex.android.legaldisclosure.data.LegalDisclosuresRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LegalDisclosuresModule_ProvideLegalDisclosuresRepositoryFactory implements Factory<LegalDisclosuresRepository> {
  private final LegalDisclosuresModule module;

  private final Provider<LegalDisclosuresApi> legalDisclosuresApiProvider;

  private final Provider<InternetConnectionHandler> internetConnectionHandlerProvider;

  public LegalDisclosuresModule_ProvideLegalDisclosuresRepositoryFactory(
      LegalDisclosuresModule module, Provider<LegalDisclosuresApi> legalDisclosuresApiProvider,
      Provider<InternetConnectionHandler> internetConnectionHandlerProvider) {
    this.module = module;
    this.legalDisclosuresApiProvider = legalDisclosuresApiProvider;
    this.internetConnectionHandlerProvider = internetConnectionHandlerProvider;
  }

  @Override
  public LegalDisclosuresRepository get() {
    // Both providers are queried on every call; with an uncached API provider, each repository
    // built would receive its own API instance.
    return provideLegalDisclosuresRepository(module, legalDisclosuresApiProvider.get(), internetConnectionHandlerProvider.get());
  }

  public static LegalDisclosuresModule_ProvideLegalDisclosuresRepositoryFactory create(
      LegalDisclosuresModule module, Provider<LegalDisclosuresApi> legalDisclosuresApiProvider,
      Provider<InternetConnectionHandler> internetConnectionHandlerProvider) {
    return new LegalDisclosuresModule_ProvideLegalDisclosuresRepositoryFactory(module, legalDisclosuresApiProvider, internetConnectionHandlerProvider);
  }

  public static LegalDisclosuresRepository provideLegalDisclosuresRepository(
      LegalDisclosuresModule instance, LegalDisclosuresApi legalDisclosuresApi,
      InternetConnectionHandler internetConnectionHandler) {
    return Preconditions.checkNotNullFromProvides(instance.provideLegalDisclosuresRepository(legalDisclosuresApi, internetConnectionHandler));
  }
}
