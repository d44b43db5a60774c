/*
 * Adapts FeedbackModule.providesFeedbackApi to a Dagger Factory. Each get() reads an
 * ApiConfiguration from its provider and asks the module for a new FeedbackApi. Nothing is cached
 * in this class; DaggerFeedbackComponent adds that by wrapping it in DoubleCheck.
 */
package com.ixmemex.android.home.feedback.di;

import com.ixmemex.android.base.network.ApiConfiguration;
import com.ixmemex.android.home.feedback.data.FeedbackApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FeedbackModule_ProvidesFeedbackApiFactory implements Factory<FeedbackApi> {
  private final FeedbackModule module;

  private final Provider<ApiConfiguration> xomeRestConfigurationProvider;

  public FeedbackModule_ProvidesFeedbackApiFactory(FeedbackModule module,
      Provider<ApiConfiguration> xomeRestConfigurationProvider) {
    this.module = module;
    this.xomeRestConfigurationProvider = xomeRestConfigurationProvider;
  }

  @Override
  public FeedbackApi get() {
    // The configuration is resolved lazily, at each get(), not when the factory is created.
    return providesFeedbackApi(module, xomeRestConfigurationProvider.get());
  }

  public static FeedbackModule_ProvidesFeedbackApiFactory create(FeedbackModule module,
      Provider<ApiConfiguration> xomeRestConfigurationProvider) {
    return new FeedbackModule_ProvidesFeedbackApiFactory(module, xomeRestConfigurationProvider);
  }

  public static FeedbackApi providesFeedbackApi(FeedbackModule instance,
      ApiConfiguration xomeRestConfiguration) {
    // A null returned by the module's provides method throws NullPointerException here instead of
    // entering the graph.
    return Preconditions.checkNotNullFromProvides(instance.providesFeedbackApi(xomeRestConfiguration));
  }
}
