/*
 * Adapts FeedbackModule.providesFeedback to a Factory that yields SendFeedback. Each get()
 * resolves a FeedbackRepository from its provider and passes it to the module. Caching, if any,
 * comes from the caller; DaggerFeedbackComponent wraps this factory in DoubleCheck.
 */
package com.ixmemex.android.home.feedback.di;

import com.ixmemex.android.home.feedback.data.FeedbackRepository;
import com.ixmemex.android.home.feedback.domain.SendFeedback;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FeedbackModule_ProvidesFeedbackFactory implements Factory<SendFeedback> {
  private final FeedbackModule module;

  private final Provider<FeedbackRepository> feedbackRepositoryProvider;

  public FeedbackModule_ProvidesFeedbackFactory(FeedbackModule module,
      Provider<FeedbackRepository> feedbackRepositoryProvider) {
    this.module = module;
    this.feedbackRepositoryProvider = feedbackRepositoryProvider;
  }

  @Override
  public SendFeedback get() {
    // The repository provider is called on every get(), so a non-caching provider would give each
    // SendFeedback its own repository.
    return providesFeedback(module, feedbackRepositoryProvider.get());
  }

  public static FeedbackModule_ProvidesFeedbackFactory create(FeedbackModule module,
      Provider<FeedbackRepository> feedbackRepositoryProvider) {
    return new FeedbackModule_ProvidesFeedbackFactory(module, feedbackRepositoryProvider);
  }

  public static SendFeedback providesFeedback(FeedbackModule instance,
      FeedbackRepository feedbackRepository) {
    // The module must not return null; a null result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesFeedback(feedbackRepository));
  }
}
