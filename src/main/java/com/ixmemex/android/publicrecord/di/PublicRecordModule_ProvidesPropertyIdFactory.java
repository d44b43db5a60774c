/*
 * Reads the property id string from the module held since construction. Every get() calls the
 * module again, and a null id throws NullPointerException. DaggerPublicRecordComponent memoizes
 * this through DoubleCheck.
 */
package com.ixmemex.android.publicrecord.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PublicRecordModule_ProvidesPropertyIdFactory implements Factory<String> {
  private final PublicRecordModule module;

  public PublicRecordModule_ProvidesPropertyIdFactory(PublicRecordModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return providesPropertyId(module);
  }

  public static PublicRecordModule_ProvidesPropertyIdFactory create(PublicRecordModule module) {
    return new PublicRecordModule_ProvidesPropertyIdFactory(module);
  }

  public static String providesPropertyId(PublicRecordModule module) {
    return Preconditions.checkNotNullFromProvides(module.providesPropertyId());
  }
}
