/*
 * Turns XomeZoomModule.providesXomeZoomApi into a Dagger Factory. Each get() reads an
 * ApiConfiguration from the bound provider and passes it to the module; the static helper throws
 * NullPointerException if the module returns null. In DaggerXomeZoomComponent, the configuration
 * provider reads from the AppComponent and this factory is wrapped in DoubleCheck. As a result,
 * the configuration is read and the API built once per component.
 */
package com.ixmemex.android.xomezoom.di;

import com.ixmemex.android.base.network.ApiConfiguration;
import com.ixmemex.android.xomezoom.data.XomeZoomApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class XomeZoomModule_ProvidesXomeZoomApiFactory implements Factory<XomeZoomApi> {
    private final XomeZoomModule module;

    private final Provider<ApiConfiguration> xomeRestConfigurationProvider;

    public XomeZoomModule_ProvidesXomeZoomApiFactory(XomeZoomModule module,
                                                     Provider<ApiConfiguration> xomeRestConfigurationProvider) {
        this.module = module;
        this.xomeRestConfigurationProvider = xomeRestConfigurationProvider;
    }

    @Override
    public XomeZoomApi get() {
        // The configuration is fetched on every get(); any caching comes from the provider passed
        // to create() or from a wrapper around this factory.
        return providesXomeZoomApi(module, xomeRestConfigurationProvider.get());
    }

    public static XomeZoomModule_ProvidesXomeZoomApiFactory create(XomeZoomModule module,
                                                                   Provider<ApiConfiguration> xomeRestConfigurationProvider) {
        return new XomeZoomModule_ProvidesXomeZoomApiFactory(module, xomeRestConfigurationProvider);
    }

    public static XomeZoomApi providesXomeZoomApi(XomeZoomModule instance,
                                                  ApiConfiguration xomeRestConfiguration) {
        return Preconditions.checkNotNullFromProvides(instance.providesXomeZoomApi(xomeRestConfiguration));
    }
}
