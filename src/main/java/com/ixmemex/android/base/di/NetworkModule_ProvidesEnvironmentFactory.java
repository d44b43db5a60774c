/*
 * Supplies the NetworkEnvironment, which NetworkModule derives from a StorageEntityMapper and the
 * UserPreferences. get() resolves the mapper and then the preferences, in argument order, and
 * passes both with the module to the static method. The module's result is checked, so a null
 * environment fails at once with NullPointerException instead of later in the configuration
 * factories here that take a NetworkEnvironment.
 */
package com.ixmemex.android.base.di;

import com.ixmemex.android.base.feature.userpreferences.StorageEntityMapper;
import com.ixmemex.android.base.feature.userpreferences.UserPreferences;
import com.ixmemex.android.base.network.NetworkEnvironment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvidesEnvironmentFactory implements Factory<NetworkEnvironment> {
  private final NetworkModule module;

  private final Provider<StorageEntityMapper> storageEntityMapperProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  public NetworkModule_ProvidesEnvironmentFactory(NetworkModule module,
      Provider<StorageEntityMapper> storageEntityMapperProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    this.module = module;
    this.storageEntityMapperProvider = storageEntityMapperProvider;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  @Override
  public NetworkEnvironment get() {
    // Both inputs are resolved again on each call, so the environment reflects whatever the
    // providers return at that moment.
    return providesEnvironment(module, storageEntityMapperProvider.get(), userPreferencesProvider.get());
  }

  public static NetworkModule_ProvidesEnvironmentFactory create(NetworkModule module,
      Provider<StorageEntityMapper> storageEntityMapperProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    return new NetworkModule_ProvidesEnvironmentFactory(module, storageEntityMapperProvider, userPreferencesProvider);
  }

  public static NetworkEnvironment providesEnvironment(NetworkModule instance,
      StorageEntityMapper storageEntityMapper, UserPreferences userPreferences) {
    return Preconditions.checkNotNullFromProvides(instance.providesEnvironment(storageEntityMapper, userPreferences));
  }
}
