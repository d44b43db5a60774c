/*
 * Supplies the listing address as a List<String> taken from RequestInfoModule. The request-info
 * component caches this factory with DoubleCheck, so the module method runs at most once per
 * component.
 */
package com.ixmemex.android.requestinfo.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class RequestInfoModule_ProvidesListingAddressFactory implements Factory<List<String>> {
  private final RequestInfoModule module;

  public RequestInfoModule_ProvidesListingAddressFactory(RequestInfoModule module) {
    this.module = module;
  }

  @Override
  public List<String> get() {
    return providesListingAddress(module);
  }

  public static RequestInfoModule_ProvidesListingAddressFactory create(RequestInfoModule module) {
    return new RequestInfoModule_ProvidesListingAddressFactory(module);
  }

  /**
   * The check turns a null list from the module into an immediate NullPointerException, before it
   * can reach the view model factory.
   */
  public static List<String> providesListingAddress(RequestInfoModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesListingAddress());
  }
}
