/*
 * Exposes RequestValuationModule.providesPropertyId as a String Factory. Each get() delegates to
 * the module and throws on null. The component wraps it in DoubleCheck so the id is read once.
 */
package com.ixmemex.android.requestvaluation.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RequestValuationModule_ProvidesPropertyIdFactory implements Factory<String> {
  private final RequestValuationModule module;

  public RequestValuationModule_ProvidesPropertyIdFactory(RequestValuationModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return providesPropertyId(module);
  }

  public static RequestValuationModule_ProvidesPropertyIdFactory create(
      RequestValuationModule module) {
    return new RequestValuationModule_ProvidesPropertyIdFactory(module);
  }

  public static String providesPropertyId(RequestValuationModule instance) {
    // A null id from the module fails here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesPropertyId());
  }
}
