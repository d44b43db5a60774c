/*
 * Registers a Dagger subcomponent that injects LocationUpdatesService instances. Its factory is
 * bound into the injector-factory map keyed by the service class, so class-based dispatch can find
 * it and create the subcomponent for each service instance to be injected.
 */
package com.ixmemex.android.base.di;

import com.ixmemex.android.base.feature.userlocationtracking.LocationUpdatesService;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = UserLocationTrackingModule_ContributesLocationUpdatesService.LocationUpdatesServiceSubcomponent.class
)
public abstract class UserLocationTrackingModule_ContributesLocationUpdatesService {
  private UserLocationTrackingModule_ContributesLocationUpdatesService() {}

  @Binds
  @IntoMap
  @ClassKey(LocationUpdatesService.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      LocationUpdatesServiceSubcomponent.Factory builder);

  @Subcomponent
  public interface LocationUpdatesServiceSubcomponent extends AndroidInjector<LocationUpdatesService> {
    /**
     * Through AndroidInjector.Factory, create() takes the service instance and returns the
     * injector for it.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<LocationUpdatesService> {}
  }
}
