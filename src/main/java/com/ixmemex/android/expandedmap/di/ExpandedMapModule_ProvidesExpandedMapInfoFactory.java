/*
 * Adapts ExpandedMapModule.providesExpandedMapInfo to Dagger's Factory interface. get() calls into
 * the module each time, and the static helper throws if the module method returns null.
 */
package com.ixmemex.android.expandedmap.di;

import com.ixmemex.android.base.feature.ExpandedMapInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ExpandedMapModule_ProvidesExpandedMapInfoFactory implements Factory<ExpandedMapInfo> {
  private final ExpandedMapModule module;

  public ExpandedMapModule_ProvidesExpandedMapInfoFactory(ExpandedMapModule module) {
    this.module = module;
  }

  @Override
  public ExpandedMapInfo get() {
    // This is not cached: every get() calls the module again. DaggerExpandedMapComponent wraps
    // this factory in DoubleCheck to keep a single instance.
    return providesExpandedMapInfo(module);
  }

  public static ExpandedMapModule_ProvidesExpandedMapInfoFactory create(ExpandedMapModule module) {
    return new ExpandedMapModule_ProvidesExpandedMapInfoFactory(module);
  }

  public static ExpandedMapInfo providesExpandedMapInfo(ExpandedMapModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesExpandedMapInfo());
  }
}
