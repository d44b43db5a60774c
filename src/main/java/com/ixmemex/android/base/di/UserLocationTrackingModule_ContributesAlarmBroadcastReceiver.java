/*
 * Registers a Dagger subcomponent that injects AlarmBroadcastReceiver instances. The
 * subcomponent's factory is bound into the injector-factory map under the receiver's class, so an
 * injector that dispatches on an instance's class can find it, create the subcomponent and inject
 * that receiver.
 */
package com.ixmemex.android.base.di;

import com.ixmemex.android.base.feature.userlocationtracking.AlarmBroadcastReceiver;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = UserLocationTrackingModule_ContributesAlarmBroadcastReceiver.AlarmBroadcastReceiverSubcomponent.class
)
public abstract class UserLocationTrackingModule_ContributesAlarmBroadcastReceiver {
  /**
   * The class only holds module declarations and is never instantiated.
   */
  private UserLocationTrackingModule_ContributesAlarmBroadcastReceiver() {}

  @Binds
  @IntoMap
  @ClassKey(AlarmBroadcastReceiver.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      AlarmBroadcastReceiverSubcomponent.Factory builder);

  @Subcomponent
  public interface AlarmBroadcastReceiverSubcomponent extends AndroidInjector<AlarmBroadcastReceiver> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AlarmBroadcastReceiver> {}
  }
}
