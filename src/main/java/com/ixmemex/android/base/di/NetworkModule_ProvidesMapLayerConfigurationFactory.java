/*
 * Supplies an ApiConfiguration that NetworkModule builds from the NetworkEnvironment alone, with
 * no interceptors passed in. get() resolves the environment and delegates to the static method,
 * where a null configuration becomes a NullPointerException.
 */
package com.ixmemex.android.base.di;

import com.ixmemex.android.base.network.ApiConfiguration;
import com.ixmemex.android.base.network.NetworkEnvironment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvidesMapLayerConfigurationFactory implements Factory<ApiConfiguration> {
  private final NetworkModule module;

  /**
   * The only dependency. It is resolved on each get(), so a change in what the environment
   * provider returns shows up in later configurations.
   */
  private final Provider<NetworkEnvironment> networkEnvironmentProvider;

  public NetworkModule_ProvidesMapLayerConfigurationFactory(NetworkModule module,
      Provider<NetworkEnvironment> networkEnvironmentProvider) {
    this.module = module;
    this.networkEnvironmentProvider = networkEnvironmentProvider;
  }

  @Override
  public ApiConfiguration get() {
    return providesMapLayerConfiguration(module, networkEnvironmentProvider.get());
  }

  public static NetworkModule_ProvidesMapLayerConfigurationFactory create(NetworkModule module,
      Provider<NetworkEnvironment> networkEnvironmentProvider) {
    return new NetworkModule_ProvidesMapLayerConfigurationFactory(module, networkEnvironmentProvider);
  }

  public static ApiConfiguration providesMapLayerConfiguration(NetworkModule instance,
      NetworkEnvironment networkEnvironment) {
    // Callers that already hold an environment can call this directly and skip the provider.
    return Preconditions.checkNotNullFromProvides(instance.providesMapLayerConfiguration(networkEnvironment));
  }
}
