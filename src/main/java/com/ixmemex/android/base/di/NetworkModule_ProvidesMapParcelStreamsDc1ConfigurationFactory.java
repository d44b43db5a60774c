/*
 * Supplies another ApiConfiguration that NetworkModule builds from just the NetworkEnvironment; it
 * differs from the map-layer factory only in which module method it calls. get() resolves the
 * environment on each call and delegates to the static method, which rejects a null result with
 * NullPointerException.
 */
package com.ixmemex.android.base.di;

import com.ixmemex.android.base.network.ApiConfiguration;
import com.ixmemex.android.base.network.NetworkEnvironment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvidesMapParcelStreamsDc1ConfigurationFactory implements Factory<ApiConfiguration> {
  private final NetworkModule module;

  private final Provider<NetworkEnvironment> networkEnvironmentProvider;

  public NetworkModule_ProvidesMapParcelStreamsDc1ConfigurationFactory(NetworkModule module,
      Provider<NetworkEnvironment> networkEnvironmentProvider) {
    this.module = module;
    this.networkEnvironmentProvider = networkEnvironmentProvider;
  }

  @Override
  public ApiConfiguration get() {
    // No configuration is stored, so each call runs the module method again with the current
    // environment.
    return providesMapParcelStreamsDc1Configuration(module, networkEnvironmentProvider.get());
  }

  public static NetworkModule_ProvidesMapParcelStreamsDc1ConfigurationFactory create(
      NetworkModule module, Provider<NetworkEnvironment> networkEnvironmentProvider) {
    // create() resolves nothing and only captures the module and the environment provider.
    return new NetworkModule_ProvidesMapParcelStreamsDc1ConfigurationFactory(module, networkEnvironmentProvider);
  }

  public static ApiConfiguration providesMapParcelStreamsDc1Configuration(NetworkModule instance,
      NetworkEnvironment networkEnvironment) {
    return Preconditions.checkNotNullFromProvides(instance.providesMapParcelStreamsDc1Configuration(networkEnvironment));
  }
}
