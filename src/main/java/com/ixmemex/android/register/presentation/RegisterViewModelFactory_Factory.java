/*
 * Creates RegisterViewModelFactory objects for Dagger from four providers: the register use case,
 * the Facebook login use case, the local profile store and the device-id registration. get() asks
 * each provider once per call, in the constructor's parameter order, and returns a new object
 * every time, with nothing cached. newInstance is the static path for a caller that already holds
 * the four values and needs no providers.
 */
package com.ixmemex.android.register.presentation;

import com.ixmemex.android.base.fcmservice.domain.RegisterDeviceId;
import com.ixmemex.android.base.feature.userprofile.data.storage.UserProfileLocalData;
import com.ixmemex.android.register.domain.RegisterUser;
import com.ixmemex.android.sociallogin.domain.LoginFacebookUser;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegisterViewModelFactory_Factory implements Factory<RegisterViewModelFactory> {
  private final Provider<RegisterUser> registerUserProvider;

  private final Provider<LoginFacebookUser> loginFacebookUserProvider;

  private final Provider<UserProfileLocalData> userProfileLocalDataProvider;

  private final Provider<RegisterDeviceId> registerDeviceIdProvider;

  public RegisterViewModelFactory_Factory(Provider<RegisterUser> registerUserProvider,
      Provider<LoginFacebookUser> loginFacebookUserProvider,
      Provider<UserProfileLocalData> userProfileLocalDataProvider,
      Provider<RegisterDeviceId> registerDeviceIdProvider) {
    this.registerUserProvider = registerUserProvider;
    this.loginFacebookUserProvider = loginFacebookUserProvider;
    this.userProfileLocalDataProvider = userProfileLocalDataProvider;
    this.registerDeviceIdProvider = registerDeviceIdProvider;
  }

  @Override
  public RegisterViewModelFactory get() {
    // A new RegisterViewModelFactory is built on each call, so two injections get different
    // objects unless whoever holds this factory caches it.
    return newInstance(registerUserProvider.get(), loginFacebookUserProvider.get(), userProfileLocalDataProvider.get(), registerDeviceIdProvider.get());
  }

  public static RegisterViewModelFactory_Factory create(
      Provider<RegisterUser> registerUserProvider,
      Provider<LoginFacebookUser> loginFacebookUserProvider,
      Provider<UserProfileLocalData> userProfileLocalDataProvider,
      Provider<RegisterDeviceId> registerDeviceIdProvider) {
    return new RegisterViewModelFactory_Factory(registerUserProvider, loginFacebookUserProvider, userProfileLocalDataProvider, registerDeviceIdProvider);
  }

  public static RegisterViewModelFactory newInstance(RegisterUser registerUser,
      LoginFacebookUser loginFacebookUser, UserProfileLocalData userProfileLocalData,
      RegisterDeviceId registerDeviceId) {
    // The arguments are passed straight to the constructor, with no null check of the kind the
    // module factories apply.
    return new RegisterViewModelFactory(registerUser, loginFacebookUser, userProfileLocalData, registerDeviceId);
  }
}
