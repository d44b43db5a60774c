package com.ixmemex.android.base;

import android.content.BroadcastReceiver;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class BaseApplication_MembersInjector implements MembersInjector<BaseApplication> {
  private final Provider<DispatchingAndroidInjector<BroadcastReceiver>> broadcastReceiverInjectorProvider;

  private final Provider<DispatchingAndroidInjector<Object>> serviceInjectorProvider;

  public BaseApplication_MembersInjector(
      Provider<DispatchingAndroidInjector<BroadcastReceiver>> broadcastReceiverInjectorProvider,
      Provider<DispatchingAndroidInjector<Object>> serviceInjectorProvider) {
    this.broadcastReceiverInjectorProvider = broadcastReceiverInjectorProvider;
    this.serviceInjectorProvider = serviceInjectorProvider;
  }

  public static MembersInjector<BaseApplication> create(
      Provider<DispatchingAndroidInjector<BroadcastReceiver>> broadcastReceiverInjectorProvider,
      Provider<DispatchingAndroidInjector<Object>> serviceInjectorProvider) {
    return new BaseApplication_MembersInjector(broadcastReceiverInjectorProvider, serviceInjectorProvider);
  }

  @Override
  public void injectMembers(BaseApplication instance) {
    injectBroadcastReceiverInjector(instance, broadcastReceiverInjectorProvider.get());
    injectServiceInjector(instance, serviceInjectorProvider.get());
  }

  public static void injectBroadcastReceiverInjector(BaseApplication instance,
      DispatchingAndroidInjector<BroadcastReceiver> broadcastReceiverInjector) {
    instance.broadcastReceiverInjector = broadcastReceiverInjector;
  }

  public static void injectServiceInjector(BaseApplication instance,
      DispatchingAndroidInjector<Object> serviceInjector) {
    instance.serviceInjector = serviceInjector;
  }
}
