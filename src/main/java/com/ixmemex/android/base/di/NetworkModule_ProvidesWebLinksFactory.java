/*
 * Supplies WebLinks for injection by passing the NetworkEnvironment from its provider to
 * NetworkModule.providesWebLinks. The static helper does the work, so it can be called with an
 * environment already in hand, and create() just wraps the constructor.
 */
package com.ixmemex.android.base.di;

import com.ixmemex.android.base.network.NetworkEnvironment;
import com.ixmemex.android.base.network.WebLinks;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvidesWebLinksFactory implements Factory<WebLinks> {
  private final NetworkModule module;

  private final Provider<NetworkEnvironment> networkEnvironmentProvider;

  public NetworkModule_ProvidesWebLinksFactory(NetworkModule module,
      Provider<NetworkEnvironment> networkEnvironmentProvider) {
    this.module = module;
    this.networkEnvironmentProvider = networkEnvironmentProvider;
  }

  @Override
  public WebLinks get() {
    return providesWebLinks(module, networkEnvironmentProvider.get());
  }

  public static NetworkModule_ProvidesWebLinksFactory create(NetworkModule module,
      Provider<NetworkEnvironment> networkEnvironmentProvider) {
    return new NetworkModule_ProvidesWebLinksFactory(module, networkEnvironmentProvider);
  }

  public static WebLinks providesWebLinks(NetworkModule instance,
      NetworkEnvironment networkEnvironment) {
    // Fails with NullPointerException on a null WebLinks, so consumers always receive a non-null
    // value from this path.
    return Preconditions.checkNotNullFromProvides(instance.providesWebLinks(networkEnvironment));
  }
}
