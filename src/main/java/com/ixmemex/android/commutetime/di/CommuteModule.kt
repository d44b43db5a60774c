/*
 * Dagger module that wires the address-lookup chain: the API, built from the credentialed
 * configuration, feeds CommuteRepository, which feeds FetchLocations. Each provision is created
 * once per CommuteScope component.
 */
package com.ixmemex.android.commutetime.di

import com.ixmemex.android.base.network.ApiConfiguration
import com.ixmemex.android.base.os.InternetConnectionHandler
import com.ixmemex.android.commutetime.data.CommuteApi
import com.ixmemex.android.commutetime.data.CommuteRepository
import com.ixmemex.android.commutetime.domain.FetchLocations
import dagger.Module
import dagger.Provides
import javax.inject.Named

@Module
class CommuteModule {

    /**
     * The API comes from the configuration qualified as XOME_REST_WITH_CREDS.
     */
    @Provides
    @CommuteScope
    fun providesCommuteApi(
        @Named("XOME_REST_WITH_CREDS")
        xomeRestConfigurationWithCreds: ApiConfiguration
    ): CommuteApi =
        xomeRestConfigurationWithCreds.getApiInstance(CommuteApi::class.java)

    /**
     * The connection handler comes first and the API second, matching CommuteRepository's
     * constructor order.
     */
    @Provides
    @CommuteScope
    fun providesCommuteRepository(
        commuteApi: CommuteApi,
        internetConnectionHandler: InternetConnectionHandler
    ): CommuteRepository =
        CommuteRepository(
            internetConnectionHandler,
            commuteApi
        )

    /**
     * Because this is scoped, every consumer in the component shares one FetchLocations, and so
     * one busy state and lock. A cancel from the view model therefore reaches the same lookup that
     * search started.
     */
    @Provides
    @CommuteScope
    fun providesFetchLocations(commuteRepository: CommuteRepository): FetchLocations =
        FetchLocations(commuteRepository)
}
