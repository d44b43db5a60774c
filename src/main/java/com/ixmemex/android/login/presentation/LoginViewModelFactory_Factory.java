/*
 * Builds a LoginViewModelFactory from seven dependencies, each held as a Provider. The constructor
 * or create stores the providers. get then pulls one value from every provider and passes them to
 * newInstance, which calls the LoginViewModelFactory constructor. Nothing is cached, so each get
 * yields a new LoginViewModelFactory built from whatever the providers return at that moment.
 */
package com.ixmemex.android.login.presentation;

import com.ixmemex.android.base.fcmservice.domain.RegisterDeviceId;
import com.ixmemex.android.base.feature.userprofile.data.remote.UserProfileRepository;
import com.ixmemex.android.base.feature.userprofile.data.storage.UserProfileLocalData;
import com.ixmemex.android.base.util.themes.ThemeHelper;
import com.ixmemex.android.login.domain.LoginUser;
import com.ixmemex.android.sociallogin.applesignin.domain.UpsertAppleLogin;
import com.ixmemex.android.sociallogin.domain.LoginFacebookUser;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginViewModelFactory_Factory implements Factory<LoginViewModelFactory> {
  /**
   * Providers are stored instead of resolved values, so resolution waits until get is called. The
   * seven fields follow the constructor argument order of LoginViewModelFactory.
   */
  private final Provider<LoginUser> loginUserProvider;

  private final Provider<LoginFacebookUser> loginFacebookUserProvider;

  private final Provider<UserProfileLocalData> userProfileLocalDataProvider;

  private final Provider<RegisterDeviceId> registerDeviceIdProvider;

  private final Provider<ThemeHelper> themeHelperProvider;

  private final Provider<UpsertAppleLogin> upsertAppleLoginProvider;

  private final Provider<UserProfileRepository> userProfileRepositoryProvider;

  public LoginViewModelFactory_Factory(Provider<LoginUser> loginUserProvider,
      Provider<LoginFacebookUser> loginFacebookUserProvider,
      Provider<UserProfileLocalData> userProfileLocalDataProvider,
      Provider<RegisterDeviceId> registerDeviceIdProvider, Provider<ThemeHelper> themeHelperProvider,
      Provider<UpsertAppleLogin> upsertAppleLoginProvider,
      Provider<UserProfileRepository> userProfileRepositoryProvider) {
    this.loginUserProvider = loginUserProvider;
    this.loginFacebookUserProvider = loginFacebookUserProvider;
    this.userProfileLocalDataProvider = userProfileLocalDataProvider;
    this.registerDeviceIdProvider = registerDeviceIdProvider;
    this.themeHelperProvider = themeHelperProvider;
    this.upsertAppleLoginProvider = upsertAppleLoginProvider;
    this.userProfileRepositoryProvider = userProfileRepositoryProvider;
  }

  @Override
  public LoginViewModelFactory get() {
    // Provider get calls run left to right as written. If one provider throws, the build stops
    // before any later provider is asked.
    return newInstance(loginUserProvider.get(), loginFacebookUserProvider.get(), userProfileLocalDataProvider.get(), registerDeviceIdProvider.get(), themeHelperProvider.get(), upsertAppleLoginProvider.get(), userProfileRepositoryProvider.get());
  }

  /**
   * Static equivalent of the constructor. It takes the same seven providers in the same order.
   */
  public static LoginViewModelFactory_Factory create(Provider<LoginUser> loginUserProvider,
      Provider<LoginFacebookUser> loginFacebookUserProvider,
      Provider<UserProfileLocalData> userProfileLocalDataProvider,
      Provider<RegisterDeviceId> registerDeviceIdProvider, Provider<ThemeHelper> themeHelperProvider,
      Provider<UpsertAppleLogin> upsertAppleLoginProvider,
      Provider<UserProfileRepository> userProfileRepositoryProvider) {
    return new LoginViewModelFactory_Factory(loginUserProvider, loginFacebookUserProvider, userProfileLocalDataProvider, registerDeviceIdProvider, themeHelperProvider, upsertAppleLoginProvider, userProfileRepositoryProvider);
  }

  /**
   * Lets a caller that already holds resolved dependencies skip the providers entirely. The
   * argument order must match the LoginViewModelFactory constructor, since values are passed
   * straight through.
   */
  public static LoginViewModelFactory newInstance(LoginUser loginUser,
      LoginFacebookUser loginFacebookUser, UserProfileLocalData userProfileLocalData,
      RegisterDeviceId registerDeviceId, ThemeHelper themeHelper, UpsertAppleLogin upsertAppleLogin,
      UserProfileRepository userProfileRepository) {
    return new LoginViewModelFactory(loginUser, loginFacebookUser, userProfileLocalData, registerDeviceId, themeHelper, upsertAppleLogin, userProfileRepository);
  }
}
