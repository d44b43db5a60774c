/*
 * Dagger wiring for the valuation feature. The property id and address passed to the constructor
 * are exposed as named strings. The Retrofit API is built from the credentialed ApiConfiguration
 * supplied through AppComponent. The API and the connectivity handler are then passed into the
 * repository, and the repository into the interactor. Every binding is scoped, so one component
 * instance shares a single copy of each.
 */
package com.ixmemex.android.requestvaluation.di

import com.ixmemex.android.base.network.ApiConfiguration
import com.ixmemex.android.base.os.InternetConnectionHandler
import com.ixmemex.android.requestvaluation.data.RequestValuationApi
import com.ixmemex.android.requestvaluation.data.RequestValuationRepository
import com.ixmemex.android.requestvaluation.domain.GetRequestValuationDetails

import dagger.Module
import dagger.Provides

import javax.inject.Named

@Module
internal class RequestValuationModule(private val propertyId: String, private val propertyAddress: String) {

    @RequestValuationScope
    @Provides
    @Named(PROPERTY_ID_KEY)
    fun providesPropertyId(): String = propertyId

    @RequestValuationScope
    @Provides
    @Named(PROPERTY_ADDRESS_KEY)
    fun providesPropertyAddress(): String = propertyAddress

    @RequestValuationScope
    @Provides
    fun providesRequestValuationApi(
        @Named("XOME_REST_WITH_CREDS")
        xomeRestConfigurationWithCreds: ApiConfiguration
    ): RequestValuationApi =
        xomeRestConfigurationWithCreds.getApiInstance(RequestValuationApi::class.java)

    /**
     * Arguments arrive in a different order from the repository constructor's and are reordered
     * here.
     */
    @RequestValuationScope
    @Provides
    fun providesRequestValuationRepository(
        requestValuationApi: RequestValuationApi,
        internetConnectionHandler: InternetConnectionHandler
    ): RequestValuationRepository =
        RequestValuationRepository(
            internetConnectionHandler,
            requestValuationApi
        )

    @RequestValuationScope
    @Provides
    fun providesGetRequestValuationDetails(requestValuationRepository: RequestValuationRepository): GetRequestValuationDetails =
        GetRequestValuationDetails(
            requestValuationRepository
        )
}
