/*
 * Supplies an ApiConfiguration built by NetworkModule.providesWalkScoreConfiguration from a
 * NetworkEnvironment alone. get() fetches the environment from its provider and hands it to the
 * static helper, which rejects a null result.
 */
package com.ixmemex.android.base.di;

import com.ixmemex.android.base.network.ApiConfiguration;
import com.ixmemex.android.base.network.NetworkEnvironment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvidesWalkScoreConfigurationFactory implements Factory<ApiConfiguration> {
  private final NetworkModule module;

  private final Provider<NetworkEnvironment> networkEnvironmentProvider;

  public NetworkModule_ProvidesWalkScoreConfigurationFactory(NetworkModule module,
      Provider<NetworkEnvironment> networkEnvironmentProvider) {
    this.module = module;
    this.networkEnvironmentProvider = networkEnvironmentProvider;
  }

  @Override
  public ApiConfiguration get() {
    // No value is kept here: every call fetches the environment again and builds a new result
    // through the module.
    return providesWalkScoreConfiguration(module, networkEnvironmentProvider.get());
  }

  public static NetworkModule_ProvidesWalkScoreConfigurationFactory create(NetworkModule module,
      Provider<NetworkEnvironment> networkEnvironmentProvider) {
    return new NetworkModule_ProvidesWalkScoreConfigurationFactory(module, networkEnvironmentProvider);
  }

  public static ApiConfiguration providesWalkScoreConfiguration(NetworkModule instance,
      NetworkEnvironment networkEnvironment) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesWalkScoreConfiguration(networkEnvironment));
  }
}
