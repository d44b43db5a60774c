/*
 * Builds a NearbySchoolsRepository for Dagger from a NearbySchoolsApi and an
 * InternetConnectionHandler, each pulled from its own provider when get() runs. The static
 * providesNearbySchoolsRepository does the module call and null check, so callers with both
 * objects in hand can skip the factory instance.
 */
package com.ixmemex.android.base.di;

import com.ixmemex.android.base.feature.nearbyschools.data.NearbySchoolsApi;
import com.ixmemex.android.base.feature.nearbyschools.data.NearbySchoolsRepository;
import com.ixmemex.android.base.os.InternetConnectionHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesNearbySchoolsRepositoryFactory implements Factory<NearbySchoolsRepository> {
  private final AppModule module;

  private final Provider<NearbySchoolsApi> nearbySchoolsApiProvider;

  /**
   * The other repository factories in this package take the same handler type; each factory holds
   * its own provider reference, and whether they share one handler depends on that provider's
   * binding.
   */
  private final Provider<InternetConnectionHandler> internetConnectionHandlerProvider;

  public AppModule_ProvidesNearbySchoolsRepositoryFactory(AppModule module,
      Provider<NearbySchoolsApi> nearbySchoolsApiProvider,
      Provider<InternetConnectionHandler> internetConnectionHandlerProvider) {
    this.module = module;
    this.nearbySchoolsApiProvider = nearbySchoolsApiProvider;
    this.internetConnectionHandlerProvider = internetConnectionHandlerProvider;
  }

  @Override
  public NearbySchoolsRepository get() {
    return providesNearbySchoolsRepository(module, nearbySchoolsApiProvider.get(), internetConnectionHandlerProvider.get());
  }

  public static AppModule_ProvidesNearbySchoolsRepositoryFactory create(AppModule module,
      Provider<NearbySchoolsApi> nearbySchoolsApiProvider,
      Provider<InternetConnectionHandler> internetConnectionHandlerProvider) {
    return new AppModule_ProvidesNearbySchoolsRepositoryFactory(module, nearbySchoolsApiProvider, internetConnectionHandlerProvider);
  }

  public static NearbySchoolsRepository providesNearbySchoolsRepository(AppModule instance,
      NearbySchoolsApi nearbySchoolsApi, InternetConnectionHandler internetConnectionHandler) {
    // A null from the module method is turned into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.providesNearbySchoolsRepository(nearbySchoolsApi, internetConnectionHandler));
  }
}
