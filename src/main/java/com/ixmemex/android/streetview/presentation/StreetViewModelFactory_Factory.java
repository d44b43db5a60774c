/*
 * Builds StreetViewModelFactory instances from a Provider of StreetViewDetails, asking that
 * provider afresh on each get(). Whether the details are shared therefore depends on the provider
 * passed to create(). newInstance lets callers that already hold a StreetViewDetails skip the
 * provider.
 */
package com.ixmemex.android.streetview.presentation;

import com.ixmemex.android.base.feature.StreetViewDetails;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StreetViewModelFactory_Factory implements Factory<StreetViewModelFactory> {
    private final Provider<StreetViewDetails> streetViewDetailsProvider;

    public StreetViewModelFactory_Factory(Provider<StreetViewDetails> streetViewDetailsProvider) {
        this.streetViewDetailsProvider = streetViewDetailsProvider;
    }

    @Override
    public StreetViewModelFactory get() {
        return newInstance(streetViewDetailsProvider.get());
    }

    public static StreetViewModelFactory_Factory create(
            Provider<StreetViewDetails> streetViewDetailsProvider) {
        return new StreetViewModelFactory_Factory(streetViewDetailsProvider);
    }

    /**
     * A plain constructor call, so no null check is applied to the result.
     */
    public static StreetViewModelFactory newInstance(StreetViewDetails streetViewDetails) {
        return new StreetViewModelFactory(streetViewDetails);
    }
}
