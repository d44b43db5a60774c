/*
 * Builds LegalDisclosuresViewModelFactory instances from two providers, one for GetAllDocuments
 * and one for UpdateDocument. get() resolves both providers on every call and hands the results to
 * newInstance, so each call yields a new factory. create only wraps the providers and resolves
 * nothing.
 */
package com.ixmemex.android.legaldisclosure.presentation;

import com.ixmemex.android.legaldisclosure.domain.GetAllDocuments;
import com.ixmemex.android.legaldisclosure.domain.UpdateDocument;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LegalDisclosuresViewModelFactory_Factory
    implements Factory<LegalDisclosuresViewModelFactory> {
  private final Provider<GetAllDocuments> getAllDocumentsProvider;

  private final Provider<UpdateDocument> updateDocumentProvider;

  public LegalDisclosuresViewModelFactory_Factory(
      Provider<GetAllDocuments> getAllDocumentsProvider,
      Provider<UpdateDocument> updateDocumentProvider) {
    this.getAllDocumentsProvider = getAllDocumentsProvider;
    this.updateDocumentProvider = updateDocumentProvider;
  }

  @Override
  public LegalDisclosuresViewModelFactory get() {
    // Providers are read in constructor-argument order, getAllDocuments first; nothing is cached
    // here, so any reuse depends on the providers themselves.
    return newInstance(getAllDocumentsProvider.get(), updateDocumentProvider.get());
  }

  public static LegalDisclosuresViewModelFactory_Factory create(
      Provider<GetAllDocuments> getAllDocumentsProvider,
      Provider<UpdateDocument> updateDocumentProvider) {
    return new LegalDisclosuresViewModelFactory_Factory(getAllDocumentsProvider, updateDocumentProvider);
  }

  public static LegalDisclosuresViewModelFactory newInstance(GetAllDocuments getAllDocuments,
      UpdateDocument updateDocument) {
    return new LegalDisclosuresViewModelFactory(getAllDocuments, updateDocument);
  }
}
