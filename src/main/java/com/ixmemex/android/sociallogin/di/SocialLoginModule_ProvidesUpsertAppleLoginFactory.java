/*
 * Builds an UpsertAppleLogin from an AppleLoginRepository, a UserProfileRepository and a
 * UserProfileLocalData. It reads them from their providers and passes them in that order to
 * SocialLoginModule.providesUpsertAppleLogin. The AppleLoginRepository it takes is the type the
 * ProvidesSocialAppleLoginRepository factory supplies, so across these factories the Apple path
 * runs from API to repository to this use case.
 */
package com.ixmemex.android.sociallogin.di;

import com.ixmemex.android.base.feature.userprofile.data.remote.UserProfileRepository;
import com.ixmemex.android.base.feature.userprofile.data.storage.UserProfileLocalData;
import com.ixmemex.android.sociallogin.applesignin.data.AppleLoginRepository;
import com.ixmemex.android.sociallogin.applesignin.domain.UpsertAppleLogin;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SocialLoginModule_ProvidesUpsertAppleLoginFactory implements Factory<UpsertAppleLogin> {
  private final SocialLoginModule module;

  private final Provider<AppleLoginRepository> appleLoginRepositoryProvider;

  private final Provider<UserProfileRepository> userProfileRepositoryProvider;

  private final Provider<UserProfileLocalData> userProfileLocalDataProvider;

  /**
   * The three providers are kept without being called, so building this factory creates none of
   * its dependencies.
   */
  public SocialLoginModule_ProvidesUpsertAppleLoginFactory(SocialLoginModule module,
      Provider<AppleLoginRepository> appleLoginRepositoryProvider,
      Provider<UserProfileRepository> userProfileRepositoryProvider,
      Provider<UserProfileLocalData> userProfileLocalDataProvider) {
    this.module = module;
    this.appleLoginRepositoryProvider = appleLoginRepositoryProvider;
    this.userProfileRepositoryProvider = userProfileRepositoryProvider;
    this.userProfileLocalDataProvider = userProfileLocalDataProvider;
  }

  @Override
  public UpsertAppleLogin get() {
    // The three providers are read in parameter order on every call, and the resulting
    // UpsertAppleLogin is not stored here.
    return providesUpsertAppleLogin(module, appleLoginRepositoryProvider.get(), userProfileRepositoryProvider.get(), userProfileLocalDataProvider.get());
  }

  public static SocialLoginModule_ProvidesUpsertAppleLoginFactory create(SocialLoginModule module,
      Provider<AppleLoginRepository> appleLoginRepositoryProvider,
      Provider<UserProfileRepository> userProfileRepositoryProvider,
      Provider<UserProfileLocalData> userProfileLocalDataProvider) {
    return new SocialLoginModule_ProvidesUpsertAppleLoginFactory(module, appleLoginRepositoryProvider, userProfileRepositoryProvider, userProfileLocalDataProvider);
  }

  /**
   * authenticateWithAppleRepo receives the value from appleLoginRepositoryProvider; only the name
   * differs from the field's.
   */
  public static UpsertAppleLogin providesUpsertAppleLogin(SocialLoginModule instance,
      AppleLoginRepository authenticateWithAppleRepo, UserProfileRepository userProfileRepository,
      UserProfileLocalData userProfileLocalData) {
    // A null result from the module method raises a NullPointerException here rather than being
    // returned.
    return Preconditions.checkNotNullFromProvides(instance.providesUpsertAppleLogin(authenticateWithAppleRepo, userProfileRepository, userProfileLocalData));
  }
}
