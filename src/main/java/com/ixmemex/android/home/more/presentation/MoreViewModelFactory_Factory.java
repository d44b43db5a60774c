/*
 * Builds MoreViewModelFactory objects from five providers: user-profile storage, the logout use
 * case, app info, device-id deregistration and account deletion. get resolves each provider and
 * passes the values to newInstance, which calls the constructor. create wraps this class's
 * constructor. No result is cached, so each get returns a new MoreViewModelFactory. The
 * DaggerMoreComponent shown calls the MoreViewModelFactory constructor directly rather than going
 * through this class.
 */
package com.ixmemex.android.home.more.presentation;

import com.ixmemex.android.base.fcmservice.domain.DeRegisterDeviceId;
import com.ixmemex.android.base.feature.CurrentAppInfo;
import com.ixmemex.android.base.feature.deleteaccount.domain.DeleteAccount;
import com.ixmemex.android.base.feature.userprofile.data.storage.UserProfileLocalData;
import com.ixmemex.android.home.more.domain.LogoutUser;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MoreViewModelFactory_Factory implements Factory<MoreViewModelFactory> {
  private final Provider<UserProfileLocalData> userProfileLocalDataProvider;

  /**
   * Whether one LogoutUser is shared across results depends on the provider passed in.
   * DaggerMoreComponent memoizes its own with DoubleCheck.
   */
  private final Provider<LogoutUser> logoutUserProvider;

  private final Provider<CurrentAppInfo> currentAppInfoProvider;

  private final Provider<DeRegisterDeviceId> deRegisterDeviceIdProvider;

  private final Provider<DeleteAccount> deleteAccountProvider;

  public MoreViewModelFactory_Factory(Provider<UserProfileLocalData> userProfileLocalDataProvider,
      Provider<LogoutUser> logoutUserProvider, Provider<CurrentAppInfo> currentAppInfoProvider,
      Provider<DeRegisterDeviceId> deRegisterDeviceIdProvider,
      Provider<DeleteAccount> deleteAccountProvider) {
    this.userProfileLocalDataProvider = userProfileLocalDataProvider;
    this.logoutUserProvider = logoutUserProvider;
    this.currentAppInfoProvider = currentAppInfoProvider;
    this.deRegisterDeviceIdProvider = deRegisterDeviceIdProvider;
    this.deleteAccountProvider = deleteAccountProvider;
  }

  @Override
  public MoreViewModelFactory get() {
    // Arguments are given in constructor order. All five types differ, so a mismatched order would
    // not compile.
    return newInstance(userProfileLocalDataProvider.get(), logoutUserProvider.get(), currentAppInfoProvider.get(), deRegisterDeviceIdProvider.get(), deleteAccountProvider.get());
  }

  public static MoreViewModelFactory_Factory create(
      Provider<UserProfileLocalData> userProfileLocalDataProvider,
      Provider<LogoutUser> logoutUserProvider, Provider<CurrentAppInfo> currentAppInfoProvider,
      Provider<DeRegisterDeviceId> deRegisterDeviceIdProvider,
      Provider<DeleteAccount> deleteAccountProvider) {
    return new MoreViewModelFactory_Factory(userProfileLocalDataProvider, logoutUserProvider, currentAppInfoProvider, deRegisterDeviceIdProvider, deleteAccountProvider);
  }

  /**
   * Being static, this lets callers that already hold concrete instances build a
   * MoreViewModelFactory without wrapping them in Providers.
   */
  public static MoreViewModelFactory newInstance(UserProfileLocalData userProfileLocalData,
      LogoutUser logoutUser, CurrentAppInfo currentAppInfo,
      DeRegisterDeviceId deRegisterDeviceId, DeleteAccount deleteAccount) {
    return new MoreViewModelFactory(userProfileLocalData, logoutUser, currentAppInfo, deRegisterDeviceId, deleteAccount);
  }
}
