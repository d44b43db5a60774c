/*
 * Supplies shared pieces: one RemoteEntityMapper for the suggestion and boundary repositories, and
 * a Gps built on a GpsService.
 */
package com.ixmemex.android.home.search.di

import com.ixmemex.android.base.BaseApplication
import com.ixmemex.android.home.search.data.RemoteEntityMapper
import com.ixmemex.android.home.search.hardware.gps.Gps
import com.ixmemex.android.home.search.hardware.gps.GpsService

import dagger.Module
import dagger.Provides

@Module
class SearchModule {

    @SearchScope
    @Provides
    fun providesRemoteEntityMapper(): RemoteEntityMapper = RemoteEntityMapper()

    /**
     * Passing the application context keeps the scoped service from holding a fragment's context.
     */
    @SearchScope
    @Provides
    fun providesGpsService(baseApplication: BaseApplication): GpsService = GpsService(baseApplication.applicationContext)

    @SearchScope
    @Provides
    fun providesGps(gpsService: GpsService): Gps = Gps(gpsService)
}
