/*
 * Exposes the module's provideUpdateDocument method as a Factory. get() obtains a
 * LegalDisclosuresRepository from the held provider and passes it, with the module, to the static
 * helper, which calls the module and rejects a null result with NullPointerException. The static
 * helper can also be called directly with a repository already in hand, bypassing the provider.
 */
package com.ixmemex.android.legaldisclosure.di;

import com.ixmemex.android.legaldisclosure.data.LegalDisclosuresRepository;
import com.ixmemex.android.legaldisclosure.domain.UpdateDocument;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LegalDisclosuresModule_ProvideUpdateDocumentFactory implements Factory<UpdateDocument> {
  private final LegalDisclosuresModule module;

  private final Provider<LegalDisclosuresRepository> legalDisclosuresRepositoryProvider;

  public LegalDisclosuresModule_ProvideUpdateDocumentFactory(LegalDisclosuresModule module,
      Provider<LegalDisclosuresRepository> legalDisclosuresRepositoryProvider) {
    this.module = module;
    this.legalDisclosuresRepositoryProvider = legalDisclosuresRepositoryProvider;
  }

  @Override
  public UpdateDocument get() {
    // The module is called again on every get(), so sharing one UpdateDocument needs an outer
    // caching provider.
    return provideUpdateDocument(module, legalDisclosuresRepositoryProvider.get());
  }

  public static LegalDisclosuresModule_ProvideUpdateDocumentFactory create(
      LegalDisclosuresModule module,
      Provider<LegalDisclosuresRepository> legalDisclosuresRepositoryProvider) {
    return new LegalDisclosuresModule_ProvideUpdateDocumentFactory(module, legalDisclosuresRepositoryProvider);
  }

  public static UpdateDocument provideUpdateDocument(LegalDisclosuresModule instance,
      LegalDisclosuresRepository legalDisclosuresRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideUpdateDocument(legalDisclosuresRepository));
  }
}
