/*
 * Wires the feedback screen's dependencies. The Builder takes an optional FeedbackModule, creating
 * one if absent, and a required AppComponent. Providers are chained from ApiConfiguration to
 * FeedbackApi to FeedbackRepository to SendFeedback, with the last three cached by DoubleCheck so
 * each exists once per component. Injecting a FeedbackFragment builds a new
 * FeedbackViewModelFactory from current app info, the shared SendFeedback and user profile data,
 * then passes it along with the app navigator.
 */
package com.ixmemex.android.home.feedback.di;

import com.ixmemex.android.base.di.AppComponent;
import com.ixmemex.android.base.network.ApiConfiguration;
import com.ixmemex.android.base.os.InternetConnectionHandler;
import com.ixmemex.android.home.feedback.FeedbackFragment;
import com.ixmemex.android.home.feedback.FeedbackFragment_MembersInjector;
import com.ixmemex.android.home.feedback.data.FeedbackApi;
import com.ixmemex.android.home.feedback.data.FeedbackRepository;
import com.ixmemex.android.home.feedback.domain.SendFeedback;
import com.ixmemex.android.home.feedback.presentation.FeedbackViewModelFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerFeedbackComponent {
  private DaggerFeedbackComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private FeedbackModule feedbackModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder feedbackModule(FeedbackModule feedbackModule) {
      this.feedbackModule = Preconditions.checkNotNull(feedbackModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public FeedbackComponent build() {
      // FeedbackModule is optional: when the caller supplies none, a default instance is created,
      // so the module is never null past this point.
      if (feedbackModule == null) {
        this.feedbackModule = new FeedbackModule();
      }
      // Unlike the module, the AppComponent has no fallback, and build() throws
      // IllegalStateException without one.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new FeedbackComponentImpl(feedbackModule, appComponent);
    }
  }

  private static final class FeedbackComponentImpl implements FeedbackComponent {
    private final FeedbackComponentImpl feedbackComponentImpl = this;

    private final AppComponent appComponent;

    private Provider<ApiConfiguration> getXomeRestConfigurationWithCredsProvider;

    private Provider<FeedbackApi> providesFeedbackApiProvider;

    private Provider<InternetConnectionHandler> getInternetConnectionHandlerProvider;

    private Provider<FeedbackRepository> providesFeedbackRepositoryProvider;

    private Provider<SendFeedback> providesFeedbackProvider;

    private FeedbackComponentImpl(FeedbackModule feedbackModuleParam,
        AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
      // The provider graph is built in the constructor, so the providers exist before any
      // injection reads providesFeedbackProvider.
      initialize(feedbackModuleParam, appComponentParam);

    }

    private FeedbackViewModelFactory feedbackViewModelFactory() {
      // Each call creates a new factory and reads app info and profile data afresh, but
      // SendFeedback comes from a cached provider, so all factories from one component share it.
      return new FeedbackViewModelFactory(Preconditions.checkNotNullFromComponent(appComponent.getCurrentAppInfo()), providesFeedbackProvider.get(), Preconditions.checkNotNullFromComponent(appComponent.getUserProfileLocalData()));
    }

    @SuppressWarnings("unchecked")
    private void initialize(final FeedbackModule feedbackModuleParam,
        final AppComponent appComponentParam) {
      // Order matters: each provider must be assigned before it is passed to the next factory, or
      // that factory would capture a null provider.
      this.getXomeRestConfigurationWithCredsProvider = new GetXomeRestConfigurationWithCredsProvider(appComponentParam);
      // DoubleCheck keeps the first FeedbackApi built, so the configuration getter is reached only
      // when the API is first needed.
      this.providesFeedbackApiProvider = DoubleCheck.provider(FeedbackModule_ProvidesFeedbackApiFactory.create(feedbackModuleParam, getXomeRestConfigurationWithCredsProvider));
      this.getInternetConnectionHandlerProvider = new GetInternetConnectionHandlerProvider(appComponentParam);
      // The repository is built from the cached FeedbackApi and a connection-handler provider, and
      // it is then cached itself.
      this.providesFeedbackRepositoryProvider = DoubleCheck.provider(FeedbackModule_ProvidesFeedbackRepositoryFactory.create(feedbackModuleParam, providesFeedbackApiProvider, getInternetConnectionHandlerProvider));
      // Wrapping this in DoubleCheck makes one SendFeedback per component instance, shared by
      // every view-model factory it creates.
      this.providesFeedbackProvider = DoubleCheck.provider(FeedbackModule_ProvidesFeedbackFactory.create(feedbackModuleParam, providesFeedbackRepositoryProvider));
    }

    @Override
    public void injectFeedbackDependencies(FeedbackFragment fragment) {
      injectFeedbackFragment(fragment);
    }

    private FeedbackFragment injectFeedbackFragment(FeedbackFragment instance) {
      // A null navigator from the AppComponent makes injection throw NullPointerException before
      // setDependencies runs.
      FeedbackFragment_MembersInjector.injectSetDependencies(instance, feedbackViewModelFactory(), Preconditions.checkNotNullFromComponent(appComponent.getAppNavigator()));
      return instance;
    }

    /**
     * Turns an AppComponent getter into a Provider. The getter is called on each get(), and null
     * results are rejected with NullPointerException.
     */
    private static final class GetXomeRestConfigurationWithCredsProvider implements Provider<ApiConfiguration> {
      private final AppComponent appComponent;

      GetXomeRestConfigurationWithCredsProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ApiConfiguration get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getXomeRestConfigurationWithCreds());
      }
    }

    /**
     * Same adapter shape for the connection handler; caching happens only through the repository's
     * DoubleCheck, not here.
     */
    private static final class GetInternetConnectionHandlerProvider implements Provider<InternetConnectionHandler> {
      private final AppComponent appComponent;

      GetInternetConnectionHandlerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public InternetConnectionHandler get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getInternetConnectionHandler());
      }
    }
  }
}
