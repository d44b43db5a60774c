/*
 * Builds the location-boundary chain: an API from a named ApiConfiguration, a repository that
 * combines it with the connection handler and the shared RemoteEntityMapper, and the
 * GetLocationBoundary interactor. All three are scoped to the search component, so repeated
 * requests reuse one chain.
 */
package com.ixmemex.android.home.search.di.locationboundary

import com.ixmemex.android.base.network.ApiConfiguration
import com.ixmemex.android.base.os.InternetConnectionHandler
import com.ixmemex.android.home.search.data.RemoteEntityMapper
import com.ixmemex.android.home.search.data.locationboundary.LocationBoundariesApi
import com.ixmemex.android.home.search.data.locationboundary.LocationBoundariesRepository
import com.ixmemex.android.home.search.di.SearchScope
import com.ixmemex.android.home.search.domain.locationboundary.GetLocationBoundary

import dagger.Module
import dagger.Provides

import javax.inject.Named

@Module
class LocationBoundaryModule {

    /**
     * Takes a different named configuration from the save-search API; the suggestions API takes
     * this same one.
     */
    @SearchScope
    @Provides
    fun providesLocationBoundaryApi(@Named("XOME_WEB") xomeWebConfiguration: ApiConfiguration): LocationBoundariesApi {
        return xomeWebConfiguration.getApiInstance(LocationBoundariesApi::class.java)
    }

    /**
     * Dagger does not care about parameter order here, but the constructor call below must keep
     * the handler, mapper and API order.
     */
    @SearchScope
    @Provides
    fun providesLocationBoundaryRepository(
        internetConnectionHandler: InternetConnectionHandler,
        remoteEntityMapper: RemoteEntityMapper,
        locationBoundariesApi: LocationBoundariesApi
    ): LocationBoundariesRepository {
        return LocationBoundariesRepository(
            internetConnectionHandler,
            remoteEntityMapper,
            locationBoundariesApi
        )
    }

    @SearchScope
    @Provides
    fun providesGetLocationBoundary(locationBoundariesRepository: LocationBoundariesRepository): GetLocationBoundary {
        return GetLocationBoundary(locationBoundariesRepository)
    }
}
