/*
 * Lets Dagger's Android support generate injectors for LocationUpdatesService and
 * AlarmBroadcastReceiver, so both get their dependencies even though the system, not Dagger,
 * creates them.
 */
package com.ixmemex.android.base.di

import com.ixmemex.android.base.feature.userlocationtracking.AlarmBroadcastReceiver
import com.ixmemex.android.base.feature.userlocationtracking.LocationUpdatesService
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class UserLocationTrackingModule {

    @ContributesAndroidInjector
    abstract fun contributesLocationUpdatesService(): LocationUpdatesService

    @ContributesAndroidInjector
    abstract fun contributesAlarmBroadcastReceiver(): AlarmBroadcastReceiver

}
