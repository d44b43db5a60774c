/*
 * Injects an existing SettingsActivity by reading one value from each of three providers
 * (navigator, view-entity mapper, settings view-model factory) and passing all three to the
 * activity's setDependencies method in one call. injectMembers does the provider reads. The static
 * injectSetDependencies does the hand-off, so callers that already hold the values can run the
 * same step.
 */
package com.ixmemex.android.settings.view;

import com.ixmemex.android.base.navigation.AppNavigator;
import com.ixmemex.android.base.util.view.ViewEntityMapper;
import com.ixmemex.android.settings.presentation.SettingsViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsActivity_MembersInjector implements MembersInjector<SettingsActivity> {
  private final Provider<AppNavigator> appNavigatorProvider;

  private final Provider<ViewEntityMapper> viewEntityMapperProvider;

  private final Provider<SettingsViewModelFactory> settingsViewModelFactoryProvider;

  public SettingsActivity_MembersInjector(Provider<AppNavigator> appNavigatorProvider,
      Provider<ViewEntityMapper> viewEntityMapperProvider,
      Provider<SettingsViewModelFactory> settingsViewModelFactoryProvider) {
    this.appNavigatorProvider = appNavigatorProvider;
    this.viewEntityMapperProvider = viewEntityMapperProvider;
    this.settingsViewModelFactoryProvider = settingsViewModelFactoryProvider;
  }

  public static MembersInjector<SettingsActivity> create(
      Provider<AppNavigator> appNavigatorProvider,
      Provider<ViewEntityMapper> viewEntityMapperProvider,
      Provider<SettingsViewModelFactory> settingsViewModelFactoryProvider) {
    return new SettingsActivity_MembersInjector(appNavigatorProvider, viewEntityMapperProvider, settingsViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SettingsActivity instance) {
    // The providers are read again on every injectMembers call, so any sharing of objects between
    // activities comes from how those bindings are scoped, not from this class.
    injectSetDependencies(instance, appNavigatorProvider.get(), viewEntityMapperProvider.get(), settingsViewModelFactoryProvider.get());
  }

  public static void injectSetDependencies(SettingsActivity instance, AppNavigator appNavigator,
      ViewEntityMapper viewEntityMapper, SettingsViewModelFactory settingsViewModelFactory) {
    // All three values arrive in a single call rather than through separate setters, so the
    // activity receives its dependencies together.
    instance.setDependencies(appNavigator, viewEntityMapper, settingsViewModelFactory);
  }
}
