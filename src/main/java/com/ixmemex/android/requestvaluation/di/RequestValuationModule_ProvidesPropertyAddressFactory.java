/*
 * Exposes RequestValuationModule.providesPropertyAddress as a String Factory. get() calls the
 * module through the static method on each call, and a null address throws. The component caches
 * the result with DoubleCheck.
 */
package com.ixmemex.android.requestvaluation.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RequestValuationModule_ProvidesPropertyAddressFactory implements Factory<String> {
  private final RequestValuationModule module;

  public RequestValuationModule_ProvidesPropertyAddressFactory(RequestValuationModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return providesPropertyAddress(module);
  }

  public static RequestValuationModule_ProvidesPropertyAddressFactory create(
      RequestValuationModule module) {
    return new RequestValuationModule_ProvidesPropertyAddressFactory(module);
  }

  public static String providesPropertyAddress(RequestValuationModule instance) {
    // Rejects a null address from the module instead of passing it on to the view-model factory.
    return Preconditions.checkNotNullFromProvides(instance.providesPropertyAddress());
  }
}
