/*
 * Injects HomeActivity through setDependencies, passing the single UserProfileLocalData value
 * obtained from the provider given at construction.
 */
package com.ixmemex.android.home;

import com.ixmemex.android.base.feature.userprofile.data.storage.UserProfileLocalData;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
  private final Provider<UserProfileLocalData> userProfileLocalDataProvider;

  public HomeActivity_MembersInjector(
      Provider<UserProfileLocalData> userProfileLocalDataProvider) {
    this.userProfileLocalDataProvider = userProfileLocalDataProvider;
  }

  public static MembersInjector<HomeActivity> create(
      Provider<UserProfileLocalData> userProfileLocalDataProvider) {
    return new HomeActivity_MembersInjector(userProfileLocalDataProvider);
  }

  @Override
  public void injectMembers(HomeActivity instance) {
    // The provider is read on each injection. Repeated injection therefore calls setDependencies
    // again with whatever the provider returns at that moment.
    injectSetDependencies(instance, userProfileLocalDataProvider.get());
  }

  public static void injectSetDependencies(HomeActivity instance,
      UserProfileLocalData userProfileLocalData) {
    instance.setDependencies(userProfileLocalData);
  }
}
