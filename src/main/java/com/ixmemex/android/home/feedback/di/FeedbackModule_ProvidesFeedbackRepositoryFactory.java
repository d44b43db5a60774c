/*
 * Adapts FeedbackModule.providesFeedbackRepository to a Factory. Each get() resolves a FeedbackApi
 * and an InternetConnectionHandler from their providers and asks the module for a repository built
 * from both. The class keeps no state besides the module and the two providers. In
 * DaggerFeedbackComponent the API provider is cached and the handler provider reads the
 * AppComponent on each call.
 */
package com.ixmemex.android.home.feedback.di;

import com.ixmemex.android.base.os.InternetConnectionHandler;
import com.ixmemex.android.home.feedback.data.FeedbackApi;
import com.ixmemex.android.home.feedback.data.FeedbackRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FeedbackModule_ProvidesFeedbackRepositoryFactory implements Factory<FeedbackRepository> {
  private final FeedbackModule module;

  private final Provider<FeedbackApi> feedbackApiProvider;

  private final Provider<InternetConnectionHandler> internetConnectionHandlerProvider;

  public FeedbackModule_ProvidesFeedbackRepositoryFactory(FeedbackModule module,
      Provider<FeedbackApi> feedbackApiProvider,
      Provider<InternetConnectionHandler> internetConnectionHandlerProvider) {
    this.module = module;
    this.feedbackApiProvider = feedbackApiProvider;
    this.internetConnectionHandlerProvider = internetConnectionHandlerProvider;
  }

  @Override
  public FeedbackRepository get() {
    // Arguments are resolved left to right, the API first and then the connection handler, just
    // before the module method runs.
    return providesFeedbackRepository(module, feedbackApiProvider.get(), internetConnectionHandlerProvider.get());
  }

  public static FeedbackModule_ProvidesFeedbackRepositoryFactory create(FeedbackModule module,
      Provider<FeedbackApi> feedbackApiProvider,
      Provider<InternetConnectionHandler> internetConnectionHandlerProvider) {
    // Static creator used by DaggerFeedbackComponent; it only stores the module and providers and
    // resolves nothing until get().
    return new FeedbackModule_ProvidesFeedbackRepositoryFactory(module, feedbackApiProvider, internetConnectionHandlerProvider);
  }

  public static FeedbackRepository providesFeedbackRepository(FeedbackModule instance,
      FeedbackApi feedbackApi, InternetConnectionHandler internetConnectionHandler) {
    // Rejects a null repository from the module with NullPointerException so consumers such as
    // SendFeedback never receive null.
    return Preconditions.checkNotNullFromProvides(instance.providesFeedbackRepository(feedbackApi, internetConnectionHandler));
  }
}
