/*
 * Builds FeedbackViewModelFactory objects from three providers: app info, the feedback-sending use
 * case and local user-profile storage. get takes one value from each provider and passes them to
 * newInstance, which calls the FeedbackViewModelFactory constructor. create is a static shortcut
 * to this class's constructor. Nothing is cached, so each get call queries every provider again
 * and returns a new FeedbackViewModelFactory.
 */
package com.ixmemex.android.home.feedback.presentation;

import com.ixmemex.android.base.feature.CurrentAppInfo;
import com.ixmemex.android.base.feature.userprofile.data.storage.UserProfileLocalData;
import com.ixmemex.android.home.feedback.domain.SendFeedback;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeedbackViewModelFactory_Factory implements Factory<FeedbackViewModelFactory> {
  private final Provider<CurrentAppInfo> currentAppInfoProvider;

  private final Provider<SendFeedback> sendFeedbackProvider;

  private final Provider<UserProfileLocalData> userProfileLocalDataProvider;

  public FeedbackViewModelFactory_Factory(
      Provider<CurrentAppInfo> currentAppInfoProvider,
      Provider<SendFeedback> sendFeedbackProvider,
      Provider<UserProfileLocalData> userProfileLocalDataProvider) {
    this.currentAppInfoProvider = currentAppInfoProvider;
    this.sendFeedbackProvider = sendFeedbackProvider;
    this.userProfileLocalDataProvider = userProfileLocalDataProvider;
  }

  @Override
  public FeedbackViewModelFactory get() {
    // Each call resolves all three providers afresh, so whether the dependencies are shared
    // between results depends on how those providers are scoped.
    return newInstance(currentAppInfoProvider.get(), sendFeedbackProvider.get(), userProfileLocalDataProvider.get());
  }

  public static FeedbackViewModelFactory_Factory create(
      Provider<CurrentAppInfo> currentAppInfoProvider,
      Provider<SendFeedback> sendFeedbackProvider,
      Provider<UserProfileLocalData> userProfileLocalDataProvider) {
    return new FeedbackViewModelFactory_Factory(currentAppInfoProvider, sendFeedbackProvider, userProfileLocalDataProvider);
  }

  public static FeedbackViewModelFactory newInstance(CurrentAppInfo currentAppInfo,
      SendFeedback sendFeedback, UserProfileLocalData userProfileLocalData) {
    return new FeedbackViewModelFactory(currentAppInfo, sendFeedback, userProfileLocalData);
  }
}
