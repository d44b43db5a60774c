/*
 * Provides a chain in which the API builds the repository, and the repository builds the search
 * interactor. Every binding is scoped, so each XomeZoomComponent instance keeps one of each.
 */
package com.ixmemex.android.xomezoom.di

import com.ixmemex.android.base.network.ApiConfiguration
import com.ixmemex.android.base.os.InternetConnectionHandler
import com.ixmemex.android.xomezoom.data.XomeZoomApi
import com.ixmemex.android.xomezoom.data.XomeZoomRepository
import com.ixmemex.android.xomezoom.domain.GetNearbyPropertiesAndListings
import dagger.Module
import dagger.Provides
import javax.inject.Named

@Module
internal class XomeZoomModule {

    /**
     * The qualifier picks which ApiConfiguration binding from AppComponent is used, and a name
     * that AppComponent doesn't expose fails the graph at compile time.
     */
    @XomeZoomScope
    @Provides
    fun providesXomeZoomApi(@Named("XOME_REST_WITH_CREDS") xomeRestConfiguration: ApiConfiguration): XomeZoomApi =
        xomeRestConfiguration.getApiInstance(XomeZoomApi::class.java)

    /**
     * InternetConnectionHandler has to come from AppComponent, because this module doesn't provide
     * it.
     */
    @XomeZoomScope
    @Provides
    fun providesXomeZoomRepository(internetConnectionHandler: InternetConnectionHandler, xomeZoomApi: XomeZoomApi)
            : XomeZoomRepository = XomeZoomRepository(internetConnectionHandler, xomeZoomApi)

    @XomeZoomScope
    @Provides
    fun providesGetNearbyPropertiesAndListings(xomeZoomRepository: XomeZoomRepository): GetNearbyPropertiesAndListings =
        GetNearbyPropertiesAndListings(xomeZoomRepository)
}
