package com.ixmemex.android.base.di;

import com.ixmemex.android.base.fcmservice.data.FCMRepository;
import com.ixmemex.android.base.fcmservice.domain.DeRegisterDeviceId;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesDeRegisterDeviceIdFactory implements Factory<DeRegisterDeviceId> {
  private final AppModule module;

  private final Provider<FCMRepository> fcmRepositoryProvider;

  public AppModule_ProvidesDeRegisterDeviceIdFactory(AppModule module, Provider<FCMRepository> fcmRepositoryProvider) {
    this.module = module;
    this.fcmRepositoryProvider = fcmRepositoryProvider;
  }

  @Override
  public DeRegisterDeviceId get() {
    return providesDeRegisterDeviceId(module, fcmRepositoryProvider.get());
  }

  public static AppModule_ProvidesDeRegisterDeviceIdFactory create(AppModule module, Provider<FCMRepository> fcmRepositoryProvider) {
    return new AppModule_ProvidesDeRegisterDeviceIdFactory(module, fcmRepositoryProvider);
  }

  public static DeRegisterDeviceId providesDeRegisterDeviceId(AppModule instance, FCMRepository fcmRepository) {
    return Preconditions.checkNotNullFromProvides(instance.providesDeRegisterDeviceId(fcmRepository));
  }
}
