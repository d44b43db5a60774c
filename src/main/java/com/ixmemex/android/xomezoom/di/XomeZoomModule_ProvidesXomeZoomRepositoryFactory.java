/*
 * Turns XomeZoomModule.providesXomeZoomRepository into a Dagger Factory that needs two inputs.
 * Each get() obtains the InternetConnectionHandler first and the XomeZoomApi second from their
 * providers, then hands both to the module through the static helper, which rejects a null result
 * with NullPointerException. In DaggerXomeZoomComponent, the handler provider reads the
 * AppComponent, the API provider is cached, and this factory is itself wrapped in DoubleCheck. The
 * first get() there builds the API if needed, and later calls reuse one repository.
 */
package com.ixmemex.android.xomezoom.di;

import com.ixmemex.android.base.os.InternetConnectionHandler;
import com.ixmemex.android.xomezoom.data.XomeZoomApi;
import com.ixmemex.android.xomezoom.data.XomeZoomRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class XomeZoomModule_ProvidesXomeZoomRepositoryFactory implements Factory<XomeZoomRepository> {
    private final XomeZoomModule module;

    private final Provider<InternetConnectionHandler> internetConnectionHandlerProvider;

    private final Provider<XomeZoomApi> xomeZoomApiProvider;

    public XomeZoomModule_ProvidesXomeZoomRepositoryFactory(XomeZoomModule module,
                                                            Provider<InternetConnectionHandler> internetConnectionHandlerProvider,
                                                            Provider<XomeZoomApi> xomeZoomApiProvider) {
        this.module = module;
        this.internetConnectionHandlerProvider = internetConnectionHandlerProvider;
        this.xomeZoomApiProvider = xomeZoomApiProvider;
    }

    @Override
    public XomeZoomRepository get() {
        // Arguments are evaluated left to right, so if the handler lookup throws, the API provider
        // is never called.
        return providesXomeZoomRepository(module, internetConnectionHandlerProvider.get(), xomeZoomApiProvider.get());
    }

    public static XomeZoomModule_ProvidesXomeZoomRepositoryFactory create(XomeZoomModule module,
                                                                          Provider<InternetConnectionHandler> internetConnectionHandlerProvider,
                                                                          Provider<XomeZoomApi> xomeZoomApiProvider) {
        return new XomeZoomModule_ProvidesXomeZoomRepositoryFactory(module, internetConnectionHandlerProvider, xomeZoomApiProvider);
    }

    public static XomeZoomRepository providesXomeZoomRepository(XomeZoomModule instance,
                                                                InternetConnectionHandler internetConnectionHandler, XomeZoomApi xomeZoomApi) {
        return Preconditions.checkNotNullFromProvides(instance.providesXomeZoomRepository(internetConnectionHandler, xomeZoomApi));
    }
}
