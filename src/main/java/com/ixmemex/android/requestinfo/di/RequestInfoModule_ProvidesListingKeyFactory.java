/*
 * Supplies the listing key String from RequestInfoModule. The request-info component caches it
 * with DoubleCheck, so all screens of one component see the same key.
 */
package com.ixmemex.android.requestinfo.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RequestInfoModule_ProvidesListingKeyFactory implements Factory<String> {
  private final RequestInfoModule module;

  public RequestInfoModule_ProvidesListingKeyFactory(RequestInfoModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return providesListingKey(module);
  }

  public static RequestInfoModule_ProvidesListingKeyFactory create(RequestInfoModule module) {
    return new RequestInfoModule_ProvidesListingKeyFactory(module);
  }

  /**
   * A null key from the module throws NullPointerException here, while any non-null string passes
   * unchecked.
   */
  public static String providesListingKey(RequestInfoModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesListingKey());
  }
}
