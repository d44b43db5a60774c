/*
 * Builds an AppleLoginRepository from four dependencies: an AppleLoginApi, a UserProfileLocalData,
 * an InternetConnectionHandler and a RemoteEntityMapper. Each comes from its own provider and is
 * passed in that order to SocialLoginModule.providesSocialAppleLoginRepository. Its AppleLoginApi
 * input is the type the ProvidesAppleLoginApi factory supplies. Its output is the type the
 * ProvidesUpsertAppleLogin factory consumes, so it sits between those two in the Apple login
 * chain.
 */
package com.ixmemex.android.sociallogin.di;

import com.ixmemex.android.base.feature.userprofile.data.storage.UserProfileLocalData;
import com.ixmemex.android.base.os.InternetConnectionHandler;
import com.ixmemex.android.base.util.data.RemoteEntityMapper;
import com.ixmemex.android.sociallogin.applesignin.data.AppleLoginApi;
import com.ixmemex.android.sociallogin.applesignin.data.AppleLoginRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SocialLoginModule_ProvidesSocialAppleLoginRepositoryFactory implements Factory<AppleLoginRepository> {
  private final SocialLoginModule module;

  private final Provider<AppleLoginApi> appleLoginApiProvider;

  private final Provider<UserProfileLocalData> userProfileLocalDataProvider;

  private final Provider<InternetConnectionHandler> internetConnectionHandlerProvider;

  private final Provider<RemoteEntityMapper> remoteEntityMapperProvider;

  /**
   * The providers are stored without being called, so no dependency is built until get().
   */
  public SocialLoginModule_ProvidesSocialAppleLoginRepositoryFactory(SocialLoginModule module,
      Provider<AppleLoginApi> appleLoginApiProvider,
      Provider<UserProfileLocalData> userProfileLocalDataProvider,
      Provider<InternetConnectionHandler> internetConnectionHandlerProvider,
      Provider<RemoteEntityMapper> remoteEntityMapperProvider) {
    this.module = module;
    this.appleLoginApiProvider = appleLoginApiProvider;
    this.userProfileLocalDataProvider = userProfileLocalDataProvider;
    this.internetConnectionHandlerProvider = internetConnectionHandlerProvider;
    this.remoteEntityMapperProvider = remoteEntityMapperProvider;
  }

  @Override
  public AppleLoginRepository get() {
    // All four providers are read before the module method runs. If any provider throws, the
    // module is never reached and no repository is built.
    return providesSocialAppleLoginRepository(module, appleLoginApiProvider.get(), userProfileLocalDataProvider.get(), internetConnectionHandlerProvider.get(), remoteEntityMapperProvider.get());
  }

  public static SocialLoginModule_ProvidesSocialAppleLoginRepositoryFactory create(
      SocialLoginModule module, Provider<AppleLoginApi> appleLoginApiProvider,
      Provider<UserProfileLocalData> userProfileLocalDataProvider,
      Provider<InternetConnectionHandler> internetConnectionHandlerProvider,
      Provider<RemoteEntityMapper> remoteEntityMapperProvider) {
    return new SocialLoginModule_ProvidesSocialAppleLoginRepositoryFactory(module, appleLoginApiProvider, userProfileLocalDataProvider, internetConnectionHandlerProvider, remoteEntityMapperProvider);
  }

  /**
   * Callers that already hold the four values can use this static method directly and skip the
   * providers.
   */
  public static AppleLoginRepository providesSocialAppleLoginRepository(SocialLoginModule instance,
      AppleLoginApi appleLoginApi, UserProfileLocalData userProfileLocalData,
      InternetConnectionHandler internetConnectionHandler, RemoteEntityMapper remoteEntityMapper) {
    // Throws a NullPointerException if the module returns null, so a missing repository fails here
    // rather than later at its first use.
    return Preconditions.checkNotNullFromProvides(instance.providesSocialAppleLoginRepository(appleLoginApi, userProfileLocalData, internetConnectionHandler, remoteEntityMapper));
  }
}
