/*
 * Builds a SocialLoginRepository from four dependencies: a SocialLoginApi, a UserProfileLocalData,
 * an InternetConnectionHandler and a RemoteEntityMapper. It reads each from its provider and
 * passes them in that order to SocialLoginModule.providesSocialLoginRepository. The SocialLoginApi
 * it consumes is the type the ProvidesSocialLoginApi factory supplies. The repository it returns
 * is one of the inputs the ProvidesLoginFacebookUser factory takes, so it links the API to the
 * Facebook login use case.
 */
package com.ixmemex.android.sociallogin.di;

import com.ixmemex.android.base.feature.userprofile.data.storage.UserProfileLocalData;
import com.ixmemex.android.base.os.InternetConnectionHandler;
import com.ixmemex.android.base.util.data.RemoteEntityMapper;
import com.ixmemex.android.sociallogin.data.SocialLoginApi;
import com.ixmemex.android.sociallogin.data.SocialLoginRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SocialLoginModule_ProvidesSocialLoginRepositoryFactory implements Factory<SocialLoginRepository> {
  private final SocialLoginModule module;

  private final Provider<SocialLoginApi> socialLoginApiProvider;

  private final Provider<UserProfileLocalData> userProfileLocalDataProvider;

  private final Provider<InternetConnectionHandler> internetConnectionHandlerProvider;

  private final Provider<RemoteEntityMapper> remoteEntityMapperProvider;

  /**
   * Only references are stored; the providers are not called until get() is invoked.
   */
  public SocialLoginModule_ProvidesSocialLoginRepositoryFactory(SocialLoginModule module,
      Provider<SocialLoginApi> socialLoginApiProvider,
      Provider<UserProfileLocalData> userProfileLocalDataProvider,
      Provider<InternetConnectionHandler> internetConnectionHandlerProvider,
      Provider<RemoteEntityMapper> remoteEntityMapperProvider) {
    this.module = module;
    this.socialLoginApiProvider = socialLoginApiProvider;
    this.userProfileLocalDataProvider = userProfileLocalDataProvider;
    this.internetConnectionHandlerProvider = internetConnectionHandlerProvider;
    this.remoteEntityMapperProvider = remoteEntityMapperProvider;
  }

  @Override
  public SocialLoginRepository get() {
    // Every get() reads all four providers and calls the module again. This factory holds no
    // result between calls.
    return providesSocialLoginRepository(module, socialLoginApiProvider.get(), userProfileLocalDataProvider.get(), internetConnectionHandlerProvider.get(), remoteEntityMapperProvider.get());
  }

  public static SocialLoginModule_ProvidesSocialLoginRepositoryFactory create(
      SocialLoginModule module, Provider<SocialLoginApi> socialLoginApiProvider,
      Provider<UserProfileLocalData> userProfileLocalDataProvider,
      Provider<InternetConnectionHandler> internetConnectionHandlerProvider,
      Provider<RemoteEntityMapper> remoteEntityMapperProvider) {
    return new SocialLoginModule_ProvidesSocialLoginRepositoryFactory(module, socialLoginApiProvider, userProfileLocalDataProvider, internetConnectionHandlerProvider, remoteEntityMapperProvider);
  }

  /**
   * This static method is shared by get() and by any caller that already has the four values.
   */
  public static SocialLoginRepository providesSocialLoginRepository(SocialLoginModule instance,
      SocialLoginApi socialLoginApi, UserProfileLocalData userProfileLocalData,
      InternetConnectionHandler internetConnectionHandler, RemoteEntityMapper remoteEntityMapper) {
    // checkNotNullFromProvides throws if the module method yields null, so this factory never
    // returns a null repository.
    return Preconditions.checkNotNullFromProvides(instance.providesSocialLoginRepository(socialLoginApi, userProfileLocalData, internetConnectionHandler, remoteEntityMapper));
  }
}
