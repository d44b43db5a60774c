/*
 * Passes a UserProfileLocalData to a WebViewActivity through the activity's setDependencies method
 * rather than a field, taking a value from the constructor's provider each time injectMembers
 * runs.
 */
package com.ixmemex.android.base.feature.webview;

import com.ixmemex.android.base.feature.userprofile.data.storage.UserProfileLocalData;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebViewActivity_MembersInjector implements MembersInjector<WebViewActivity> {
  private final Provider<UserProfileLocalData> userProfileLocalDataProvider;

  public WebViewActivity_MembersInjector(
      Provider<UserProfileLocalData> userProfileLocalDataProvider) {
    this.userProfileLocalDataProvider = userProfileLocalDataProvider;
  }

  public static MembersInjector<WebViewActivity> create(
      Provider<UserProfileLocalData> userProfileLocalDataProvider) {
    return new WebViewActivity_MembersInjector(userProfileLocalDataProvider);
  }

  @Override
  public void injectMembers(WebViewActivity instance) {
    injectSetDependencies(instance, userProfileLocalDataProvider.get());
  }

  public static void injectSetDependencies(WebViewActivity instance,
      UserProfileLocalData userProfileLocalData) {
    // Whatever setDependencies does with the value happens inside the activity; this call only
    // forwards it.
    instance.setDependencies(userProfileLocalData);
  }
}
