package com.ixmemex.android.base.di;

import com.ixmemex.android.base.navigation.AppNavigator;
import com.ixmemex.android.base.network.WebLinks;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesAppNavigatorFactory implements Factory<AppNavigator> {
  private final AppModule module;

  private final Provider<WebLinks> webLinksProvider;

  public AppModule_ProvidesAppNavigatorFactory(AppModule module, Provider<WebLinks> webLinksProvider) {
    this.module = module;
    this.webLinksProvider = webLinksProvider;
  }

  @Override
  public AppNavigator get() {
    return providesAppNavigator(module, webLinksProvider.get());
  }

  public static AppModule_ProvidesAppNavigatorFactory create(AppModule module, Provider<WebLinks> webLinksProvider) {
    return new AppModule_ProvidesAppNavigatorFactory(module, webLinksProvider);
  }

  public static AppNavigator providesAppNavigator(AppModule instance, WebLinks webLinks) {
    return Preconditions.checkNotNullFromProvides(instance.providesAppNavigator(webLinks));
  }
}
