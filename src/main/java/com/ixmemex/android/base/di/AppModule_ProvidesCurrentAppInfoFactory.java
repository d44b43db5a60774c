package com.ixmemex.android.base.di;

import com.ixmemex.android.base.BaseApplication;
import com.ixmemex.android.base.feature.CurrentAppInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesCurrentAppInfoFactory implements Factory<CurrentAppInfo> {
  private final AppModule module;

  private final Provider<BaseApplication> baseApplicationProvider;

  public AppModule_ProvidesCurrentAppInfoFactory(AppModule module, Provider<BaseApplication> baseApplicationProvider) {
    this.module = module;
    this.baseApplicationProvider = baseApplicationProvider;
  }

  @Override
  public CurrentAppInfo get() {
    return providesCurrentAppInfo(module, baseApplicationProvider.get());
  }

  public static AppModule_ProvidesCurrentAppInfoFactory create(AppModule module, Provider<BaseApplication> baseApplicationProvider) {
    return new AppModule_ProvidesCurrentAppInfoFactory(module, baseApplicationProvider);
  }

  public static CurrentAppInfo providesCurrentAppInfo(AppModule instance, BaseApplication baseApplication) {
    return Preconditions.checkNotNullFromProvides(instance.providesCurrentAppInfo(baseApplication));
  }
}
