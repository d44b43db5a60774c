/*
 * Produces the public-record details use case from a repository via PublicRecordModule. get()
 * resolves the repository provider on each call and hands the result to the static
 * providesGetListingDetails. That method calls the module and rejects a null result with
 * NullPointerException. DaggerPublicRecordComponent wraps this factory in DoubleCheck, so there
 * the module method runs once per component.
 */
package com.ixmemex.android.publicrecord.di;

import com.ixmemex.android.publicrecord.data.PublicRecordsRepository;
import com.ixmemex.android.publicrecord.domain.GetPublicRecordDetails;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PublicRecordModule_ProvidesGetListingDetailsFactory implements Factory<GetPublicRecordDetails> {
  private final PublicRecordModule module;

  private final Provider<PublicRecordsRepository> publicRecordsRepositoryProvider;

  public PublicRecordModule_ProvidesGetListingDetailsFactory(PublicRecordModule module,
      Provider<PublicRecordsRepository> publicRecordsRepositoryProvider) {
    this.module = module;
    this.publicRecordsRepositoryProvider = publicRecordsRepositoryProvider;
  }

  @Override
  public GetPublicRecordDetails get() {
    return providesGetListingDetails(module, publicRecordsRepositoryProvider.get());
  }

  public static PublicRecordModule_ProvidesGetListingDetailsFactory create(
      PublicRecordModule module,
      Provider<PublicRecordsRepository> publicRecordsRepositoryProvider) {
    return new PublicRecordModule_ProvidesGetListingDetailsFactory(module, publicRecordsRepositoryProvider);
  }

  /**
   * Static so a caller already holding a repository can invoke the module without building a
   * factory.
   */
  public static GetPublicRecordDetails providesGetListingDetails(PublicRecordModule module,
      PublicRecordsRepository publicRecordsRepository) {
    return Preconditions.checkNotNullFromProvides(module.providesGetListingDetails(publicRecordsRepository));
  }
}
