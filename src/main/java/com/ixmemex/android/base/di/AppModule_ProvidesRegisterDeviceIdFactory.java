/*
 * Supplies a RegisterDeviceId use case to Dagger by taking an FCMRepository from its provider on
 * each get() and handing it to AppModule's providesRegisterDeviceId. The static helper performs
 * that module call with a null check for callers that already hold a repository.
 */
package com.ixmemex.android.base.di;

import com.ixmemex.android.base.fcmservice.data.FCMRepository;
import com.ixmemex.android.base.fcmservice.domain.RegisterDeviceId;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesRegisterDeviceIdFactory implements Factory<RegisterDeviceId> {
  private final AppModule module;

  private final Provider<FCMRepository> fcmRepositoryProvider;

  public AppModule_ProvidesRegisterDeviceIdFactory(AppModule module,
      Provider<FCMRepository> fcmRepositoryProvider) {
    this.module = module;
    this.fcmRepositoryProvider = fcmRepositoryProvider;
  }

  @Override
  public RegisterDeviceId get() {
    // No caching: each call asks fcmRepositoryProvider again before calling the module.
    return providesRegisterDeviceId(module, fcmRepositoryProvider.get());
  }

  public static AppModule_ProvidesRegisterDeviceIdFactory create(AppModule module,
      Provider<FCMRepository> fcmRepositoryProvider) {
    return new AppModule_ProvidesRegisterDeviceIdFactory(module, fcmRepositoryProvider);
  }

  public static RegisterDeviceId providesRegisterDeviceId(AppModule instance,
      FCMRepository fcmRepository) {
    return Preconditions.checkNotNullFromProvides(instance.providesRegisterDeviceId(fcmRepository));
  }
}
