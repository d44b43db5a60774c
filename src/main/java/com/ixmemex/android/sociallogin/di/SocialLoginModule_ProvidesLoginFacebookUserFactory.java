/*
 * Builds a LoginFacebookUser from four dependencies: a FacebookService, a SocialLoginRepository, a
 * UserProfileRepository and a UserProfileLocalData. It reads them from their providers and passes
 * them in that order to SocialLoginModule.providesLoginFacebookUser. The module object is held
 * directly and reused for every get(), while the four inputs are fetched anew each time. The
 * static providesLoginFacebookUser performs the module call and rejects a null result.
 */
package com.ixmemex.android.sociallogin.di;

import com.ixmemex.android.base.feature.sociallogin.FacebookService;
import com.ixmemex.android.base.feature.userprofile.data.remote.UserProfileRepository;
import com.ixmemex.android.base.feature.userprofile.data.storage.UserProfileLocalData;
import com.ixmemex.android.sociallogin.data.SocialLoginRepository;
import com.ixmemex.android.sociallogin.domain.LoginFacebookUser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SocialLoginModule_ProvidesLoginFacebookUserFactory implements Factory<LoginFacebookUser> {
  /**
   * A plain reference rather than a Provider, because the provides method is an instance method
   * called on this one module object.
   */
  private final SocialLoginModule module;

  private final Provider<FacebookService> facebookServiceProvider;

  private final Provider<SocialLoginRepository> socialLoginRepositoryProvider;

  private final Provider<UserProfileRepository> userProfileRepositoryProvider;

  private final Provider<UserProfileLocalData> userProfileLocalDataProvider;

  /**
   * The providers are only stored here; none is called until get() runs.
   */
  public SocialLoginModule_ProvidesLoginFacebookUserFactory(SocialLoginModule module,
      Provider<FacebookService> facebookServiceProvider,
      Provider<SocialLoginRepository> socialLoginRepositoryProvider,
      Provider<UserProfileRepository> userProfileRepositoryProvider,
      Provider<UserProfileLocalData> userProfileLocalDataProvider) {
    this.module = module;
    this.facebookServiceProvider = facebookServiceProvider;
    this.socialLoginRepositoryProvider = socialLoginRepositoryProvider;
    this.userProfileRepositoryProvider = userProfileRepositoryProvider;
    this.userProfileLocalDataProvider = userProfileLocalDataProvider;
  }

  @Override
  public LoginFacebookUser get() {
    // The four providers are read left to right, matching the module method's parameter order. The
    // result is not kept, so any reuse of objects across calls comes from the providers or the
    // module.
    return providesLoginFacebookUser(module, facebookServiceProvider.get(), socialLoginRepositoryProvider.get(), userProfileRepositoryProvider.get(), userProfileLocalDataProvider.get());
  }

  public static SocialLoginModule_ProvidesLoginFacebookUserFactory create(SocialLoginModule module,
      Provider<FacebookService> facebookServiceProvider,
      Provider<SocialLoginRepository> socialLoginRepositoryProvider,
      Provider<UserProfileRepository> userProfileRepositoryProvider,
      Provider<UserProfileLocalData> userProfileLocalDataProvider) {
    return new SocialLoginModule_ProvidesLoginFacebookUserFactory(module, facebookServiceProvider, socialLoginRepositoryProvider, userProfileRepositoryProvider, userProfileLocalDataProvider);
  }

  public static LoginFacebookUser providesLoginFacebookUser(SocialLoginModule instance,
      FacebookService facebookService, SocialLoginRepository socialLoginRepository,
      UserProfileRepository userProfileRepository, UserProfileLocalData userProfileLocalData) {
    // A null returned by the module method becomes a NullPointerException here instead of reaching
    // the caller.
    return Preconditions.checkNotNullFromProvides(instance.providesLoginFacebookUser(facebookService, socialLoginRepository, userProfileRepository, userProfileLocalData));
  }
}
