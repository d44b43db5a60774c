/*
 * Gives a FeedbackFragment its view-model factory and app navigator through the fragment's
 * setDependencies method. injectMembers pulls a fresh value from each provider on every call. The
 * static injectSetDependencies takes values that are already resolved, which is how
 * DaggerFeedbackComponent uses it.
 */
package com.ixmemex.android.home.feedback;

import com.ixmemex.android.base.navigation.AppNavigator;
import com.ixmemex.android.home.feedback.presentation.FeedbackViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FeedbackFragment_MembersInjector implements MembersInjector<FeedbackFragment> {
  private final Provider<FeedbackViewModelFactory> feedbackViewModelFactoryProvider;

  private final Provider<AppNavigator> appNavigatorProvider;

  public FeedbackFragment_MembersInjector(
      Provider<FeedbackViewModelFactory> feedbackViewModelFactoryProvider,
      Provider<AppNavigator> appNavigatorProvider) {
    this.feedbackViewModelFactoryProvider = feedbackViewModelFactoryProvider;
    this.appNavigatorProvider = appNavigatorProvider;
  }

  public static MembersInjector<FeedbackFragment> create(
      Provider<FeedbackViewModelFactory> feedbackViewModelFactoryProvider,
      Provider<AppNavigator> appNavigatorProvider) {
    return new FeedbackFragment_MembersInjector(feedbackViewModelFactoryProvider, appNavigatorProvider);
  }

  @Override
  public void injectMembers(FeedbackFragment instance) {
    // The factory provider is queried before the navigator provider, and both results go into one
    // setDependencies call.
    injectSetDependencies(instance, feedbackViewModelFactoryProvider.get(), appNavigatorProvider.get());
  }

  public static void injectSetDependencies(FeedbackFragment instance,
      FeedbackViewModelFactory feedbackViewModelFactory, AppNavigator appNavigator) {
    instance.setDependencies(feedbackViewModelFactory, appNavigator);
  }
}
