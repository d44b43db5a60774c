/*
 * Turns XomeZoomModule.providesGetNearbyPropertiesAndListings into a Dagger Factory. create()
 * binds a module and a repository Provider. Each get() first asks that provider for a repository,
 * then passes it to the module through the static helper, which throws NullPointerException if the
 * module returns null. The factory itself caches nothing. DaggerXomeZoomComponent wraps it in
 * DoubleCheck, and the repository provider there is also cached, so the use case and its
 * repository are each built once per component.
 */
package com.ixmemex.android.xomezoom.di;

import com.ixmemex.android.xomezoom.data.XomeZoomRepository;
import com.ixmemex.android.xomezoom.domain.GetNearbyPropertiesAndListings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class XomeZoomModule_ProvidesGetNearbyPropertiesAndListingsFactory implements Factory<GetNearbyPropertiesAndListings> {
    private final XomeZoomModule module;

    private final Provider<XomeZoomRepository> xomeZoomRepositoryProvider;

    public XomeZoomModule_ProvidesGetNearbyPropertiesAndListingsFactory(XomeZoomModule module,
                                                                        Provider<XomeZoomRepository> xomeZoomRepositoryProvider) {
        this.module = module;
        this.xomeZoomRepositoryProvider = xomeZoomRepositoryProvider;
    }

    @Override
    public GetNearbyPropertiesAndListings get() {
        // The repository is obtained before the module is called, so a failure in building it
        // surfaces here before any use-case code runs.
        return providesGetNearbyPropertiesAndListings(module, xomeZoomRepositoryProvider.get());
    }

    public static XomeZoomModule_ProvidesGetNearbyPropertiesAndListingsFactory create(XomeZoomModule module,
                                                                                      Provider<XomeZoomRepository> xomeZoomRepositoryProvider) {
        return new XomeZoomModule_ProvidesGetNearbyPropertiesAndListingsFactory(module, xomeZoomRepositoryProvider);
    }

    public static GetNearbyPropertiesAndListings providesGetNearbyPropertiesAndListings(
            XomeZoomModule instance, XomeZoomRepository xomeZoomRepository) {
        return Preconditions.checkNotNullFromProvides(instance.providesGetNearbyPropertiesAndListings(xomeZoomRepository));
    }
}
