/*
 * Adapts the module's provideGetAllDocuments method to Dagger's Factory interface. get() resolves
 * a LegalDisclosuresRepository from its provider and passes it, with the held module instance, to
 * the static helper, which calls the module and rejects a null result. The factory caches nothing;
 * a component that wants one shared GetAllDocuments wraps it, as the legal-disclosures component
 * does with DoubleCheck.
 */
package com.ixmemex.android.legaldisclosure.di;

import com.ixmemex.android.legaldisclosure.data.LegalDisclosuresRepository;
import com.ixmemex.android.legaldisclosure.domain.GetAllDocuments;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LegalDisclosuresModule_ProvideGetAllDocumentsFactory implements Factory<GetAllDocuments> {
  private final LegalDisclosuresModule module;

  private final Provider<LegalDisclosuresRepository> legalDisclosuresRepositoryProvider;

  public LegalDisclosuresModule_ProvideGetAllDocumentsFactory(LegalDisclosuresModule module,
      Provider<LegalDisclosuresRepository> legalDisclosuresRepositoryProvider) {
    this.module = module;
    this.legalDisclosuresRepositoryProvider = legalDisclosuresRepositoryProvider;
  }

  @Override
  public GetAllDocuments get() {
    return provideGetAllDocuments(module, legalDisclosuresRepositoryProvider.get());
  }

  public static LegalDisclosuresModule_ProvideGetAllDocumentsFactory create(
      LegalDisclosuresModule module,
      Provider<LegalDisclosuresRepository> legalDisclosuresRepositoryProvider) {
    return new LegalDisclosuresModule_ProvideGetAllDocumentsFactory(module, legalDisclosuresRepositoryProvider);
  }

  public static GetAllDocuments provideGetAllDocuments(LegalDisclosuresModule instance,
      LegalDisclosuresRepository legalDisclosuresRepository) {
    // A null return from the module method throws NullPointerException here rather than reaching
    // an injected field.
    return Preconditions.checkNotNullFromProvides(instance.provideGetAllDocuments(legalDisclosuresRepository));
  }
}
