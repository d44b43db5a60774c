/*
 * Adapts one StreetViewModules method to Dagger's Factory interface. create() binds a module
 * instance, and each get() calls the module through the static providesStreetViewDetails helper,
 * which rejects a null result with NullPointerException. No caching happens here;
 * DaggerStreetViewComponent wraps this factory in DoubleCheck to get a single shared value.
 */
package com.ixmemex.android.streetview.di;

import com.ixmemex.android.base.feature.StreetViewDetails;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StreetViewModules_ProvidesStreetViewDetailsFactory implements Factory<StreetViewDetails> {
    private final StreetViewModules module;

    public StreetViewModules_ProvidesStreetViewDetailsFactory(StreetViewModules module) {
        this.module = module;
    }

    @Override
    public StreetViewDetails get() {
        return providesStreetViewDetails(module);
    }

    public static StreetViewModules_ProvidesStreetViewDetailsFactory create(StreetViewModules module) {
        return new StreetViewModules_ProvidesStreetViewDetailsFactory(module);
    }

    public static StreetViewDetails providesStreetViewDetails(StreetViewModules instance) {
        return Preconditions.checkNotNullFromProvides(instance.providesStreetViewDetails());
    }
}
