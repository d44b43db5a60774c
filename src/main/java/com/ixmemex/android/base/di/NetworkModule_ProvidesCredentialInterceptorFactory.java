/*
 * Supplies the CredentialInterceptor, which NetworkModule builds from UserProfileLocalData. get()
 * resolves the local profile store first and then delegates to the static method, which rejects a
 * null interceptor with a NullPointerException. The store is resolved on each call, so any scoping
 * of UserProfileLocalData is decided by the provider passed in, not here.
 */
package com.ixmemex.android.base.di;

import com.ixmemex.android.base.feature.userprofile.data.storage.UserProfileLocalData;
import com.ixmemex.android.base.network.interceptor.CredentialInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvidesCredentialInterceptorFactory implements Factory<CredentialInterceptor> {
  private final NetworkModule module;

  /**
   * Source of the stored profile data handed to the interceptor; it is set once in the constructor
   * and never replaced.
   */
  private final Provider<UserProfileLocalData> userProfileLocalDataProvider;

  public NetworkModule_ProvidesCredentialInterceptorFactory(NetworkModule module,
      Provider<UserProfileLocalData> userProfileLocalDataProvider) {
    this.module = module;
    this.userProfileLocalDataProvider = userProfileLocalDataProvider;
  }

  @Override
  public CredentialInterceptor get() {
    return providesCredentialInterceptor(module, userProfileLocalDataProvider.get());
  }

  public static NetworkModule_ProvidesCredentialInterceptorFactory create(NetworkModule module,
      Provider<UserProfileLocalData> userProfileLocalDataProvider) {
    return new NetworkModule_ProvidesCredentialInterceptorFactory(module, userProfileLocalDataProvider);
  }

  public static CredentialInterceptor providesCredentialInterceptor(NetworkModule instance,
      UserProfileLocalData userProfileLocalData) {
    return Preconditions.checkNotNullFromProvides(instance.providesCredentialInterceptor(userProfileLocalData));
  }
}
