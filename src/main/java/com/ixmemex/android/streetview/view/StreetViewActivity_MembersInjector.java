/*
 * Delivers an AppNavigator and a StreetViewModelFactory to a StreetViewActivity by calling its
 * setDependencies method. It can be used as a MembersInjector built from two Providers, whose
 * injectMembers pulls both values. It can also be used through the static injectSetDependencies,
 * which DaggerStreetViewComponent calls with values it already holds.
 */
package com.ixmemex.android.streetview.view;

import com.ixmemex.android.base.navigation.AppNavigator;
import com.ixmemex.android.streetview.presentation.StreetViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StreetViewActivity_MembersInjector implements MembersInjector<StreetViewActivity> {
    private final Provider<AppNavigator> appNavigatorProvider;

    private final Provider<StreetViewModelFactory> streetViewModelFactoryProvider;

    public StreetViewActivity_MembersInjector(Provider<AppNavigator> appNavigatorProvider, Provider<StreetViewModelFactory> streetViewModelFactoryProvider) {
        this.appNavigatorProvider = appNavigatorProvider;
        this.streetViewModelFactoryProvider = streetViewModelFactoryProvider;
    }

    public static MembersInjector<StreetViewActivity> create(Provider<AppNavigator> appNavigatorProvider, Provider<StreetViewModelFactory> streetViewModelFactoryProvider) {
        return new StreetViewActivity_MembersInjector(appNavigatorProvider, streetViewModelFactoryProvider);
    }

    @Override
    public void injectMembers(StreetViewActivity instance) {
        // Both providers are queried on every call, navigator first, so a non-caching provider
        // yields new objects for each injected activity.
        injectSetDependencies(instance, appNavigatorProvider.get(), streetViewModelFactoryProvider.get());
    }

    /**
     * Injects in instances of {@code com.ixmemex.android.streetview.view.StreetViewActivity.setDependencies(appNavigator, streetViewModelFactory)}.
     */
    public static void injectSetDependencies(StreetViewActivity instance,
                                             AppNavigator appNavigator,
                                             StreetViewModelFactory streetViewModelFactory) {
        // No null check happens here; whatever the caller passes reaches setDependencies
        // unchanged.
        instance.setDependencies(appNavigator, streetViewModelFactory);
    }
}
