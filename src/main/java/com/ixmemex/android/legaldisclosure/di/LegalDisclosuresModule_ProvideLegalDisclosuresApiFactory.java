/*
 * Turns the module's provideLegalDisclosuresApi method into a Factory. Each get() pulls an
 * ApiConfiguration from its provider and hands it, with the stored module, to the static helper,
 * which invokes the module and checks the result for null. Callers that need a single API instance
 * must wrap this factory, because it builds a new one on every get().
 */
package com.ixmemex.android.legaldisclosure.di;

import com.ixmemex.android.base.network.ApiConfiguration;
import com.ixmemex.android.legaldisclosure.data.LegalDisclosuresApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LegalDisclosuresModule_ProvideLegalDisclosuresApiFactory implements Factory<LegalDisclosuresApi> {
  private final LegalDisclosuresModule module;

  private final Provider<ApiConfiguration> xomeRestConfigurationWithCredsProvider;

  public LegalDisclosuresModule_ProvideLegalDisclosuresApiFactory(LegalDisclosuresModule module,
      Provider<ApiConfiguration> xomeRestConfigurationWithCredsProvider) {
    this.module = module;
    this.xomeRestConfigurationWithCredsProvider = xomeRestConfigurationWithCredsProvider;
  }

  @Override
  public LegalDisclosuresApi get() {
    // The configuration is resolved at call time rather than when the factory is created, so its
    // provider is queried once per API built.
    return provideLegalDisclosuresApi(module, xomeRestConfigurationWithCredsProvider.get());
  }

  public static LegalDisclosuresModule_ProvideLegalDisclosuresApiFactory create(
      LegalDisclosuresModule module,
      Provider<ApiConfiguration> xomeRestConfigurationWithCredsProvider) {
    return new LegalDisclosuresModule_ProvideLegalDisclosuresApiFactory(module, xomeRestConfigurationWithCredsProvider);
  }

  public static LegalDisclosuresApi provideLegalDisclosuresApi(LegalDisclosuresModule instance,
      ApiConfiguration xomeRestConfigurationWithCreds) {
    // A module method that returns null fails here with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideLegalDisclosuresApi(xomeRestConfigurationWithCreds));
  }
}
