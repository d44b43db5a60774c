/*
 * Fills in a RegisterFragment that already exists by calling its setDependencies with a
 * view-entity mapper, the app navigator and a RegisterViewModelFactory. injectMembers resolves
 * each provider once per call and forwards to the static injectSetDependencies. A component can
 * also call injectSetDependencies directly with values it already has. The fragment is never
 * created here, so it must be constructed first, and it receives these values only when injection
 * runs.
 */
package com.ixmemex.android.register.view;

import com.ixmemex.android.base.navigation.AppNavigator;
import com.ixmemex.android.base.util.view.ViewEntityMapper;
import com.ixmemex.android.register.presentation.RegisterViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterFragment_MembersInjector implements MembersInjector<RegisterFragment> {
	private final Provider<ViewEntityMapper> viewEntityMapperProvider;

	private final Provider<AppNavigator> appNavigatorProvider;

	private final Provider<RegisterViewModelFactory> registerViewModelFactoryProvider;

	public RegisterFragment_MembersInjector(Provider<ViewEntityMapper> viewEntityMapperProvider,
																					Provider<AppNavigator> appNavigatorProvider,
																					Provider<RegisterViewModelFactory> registerViewModelFactoryProvider) {
		this.viewEntityMapperProvider = viewEntityMapperProvider;
		this.appNavigatorProvider = appNavigatorProvider;
		this.registerViewModelFactoryProvider = registerViewModelFactoryProvider;
	}

	public static MembersInjector<RegisterFragment> create(Provider<ViewEntityMapper> viewEntityMapperProvider,
																												 Provider<AppNavigator> appNavigatorProvider,
																												 Provider<RegisterViewModelFactory> registerViewModelFactoryProvider) {
		return new RegisterFragment_MembersInjector(viewEntityMapperProvider, appNavigatorProvider, registerViewModelFactoryProvider);
	}

	@Override
	public void injectMembers(RegisterFragment instance) {
		// Each injection pulls fresh values from all three providers, so injecting the same
		// fragment twice calls setDependencies twice.
		injectSetDependencies(instance, viewEntityMapperProvider.get(), appNavigatorProvider.get(), registerViewModelFactoryProvider.get());
	}

	public static void injectSetDependencies(RegisterFragment instance, ViewEntityMapper viewEntityMapper,
																					 AppNavigator appNavigator,
																					 RegisterViewModelFactory registerViewModelFactory) {
		// This is method injection: the three values arrive through one setter call, and the
		// fragment decides how to store them.
		instance.setDependencies(viewEntityMapper, appNavigator, registerViewModelFactory);
	}
}
