/*
 * Produces a LogoutUser by delegating to MoreModule.providesLogoutUser with profile storage and
 * the Facebook service taken from two providers. get resolves both providers on every call and
 * goes through the static providesLogoutUser, which rejects a null result. DaggerMoreComponent
 * wraps this factory in DoubleCheck, so there the module method runs only once per component.
 */
package com.ixmemex.android.home.more.di;

import com.ixmemex.android.base.feature.sociallogin.FacebookService;
import com.ixmemex.android.base.feature.userprofile.data.storage.UserProfileLocalData;
import com.ixmemex.android.home.more.domain.LogoutUser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MoreModule_ProvidesLogoutUserFactory implements Factory<LogoutUser> {
  private final MoreModule module;

  private final Provider<UserProfileLocalData> userProfileLocalDataProvider;

  private final Provider<FacebookService> facebookServiceProvider;

  public MoreModule_ProvidesLogoutUserFactory(MoreModule module,
      Provider<UserProfileLocalData> userProfileLocalDataProvider,
      Provider<FacebookService> facebookServiceProvider) {
    this.module = module;
    this.userProfileLocalDataProvider = userProfileLocalDataProvider;
    this.facebookServiceProvider = facebookServiceProvider;
  }

  @Override
  public LogoutUser get() {
    return providesLogoutUser(module, userProfileLocalDataProvider.get(), facebookServiceProvider.get());
  }

  public static MoreModule_ProvidesLogoutUserFactory create(MoreModule module,
      Provider<UserProfileLocalData> userProfileLocalDataProvider,
      Provider<FacebookService> facebookServiceProvider) {
    return new MoreModule_ProvidesLogoutUserFactory(module, userProfileLocalDataProvider, facebookServiceProvider);
  }

  public static LogoutUser providesLogoutUser(MoreModule instance,
      UserProfileLocalData userProfileLocalData, FacebookService facebookService) {
    // checkNotNullFromProvides fails when the module method returns null, so a null LogoutUser
    // never reaches callers.
    return Preconditions.checkNotNullFromProvides(instance.providesLogoutUser(userProfileLocalData, facebookService));
  }
}
