/*
 * Provides the public record feature's objects: the property id given at construction, an API
 * client built from the credentialed REST configuration taken from AppComponent, a repository
 * combining that client with the connection handler, and the details interactor over that
 * repository. Every binding is scoped, so each is created once per component instance and shared.
 */
package com.ixmemex.android.publicrecord.di

import com.ixmemex.android.base.network.ApiConfiguration
import com.ixmemex.android.base.os.InternetConnectionHandler
import com.ixmemex.android.publicrecord.data.PublicRecordsApi
import com.ixmemex.android.publicrecord.data.PublicRecordsRepository
import com.ixmemex.android.publicrecord.domain.GetPublicRecordDetails

import dagger.Module
import dagger.Provides

import javax.inject.Named

@Module
class PublicRecordModule(private val propertyId: String) {

    @PublicRecordScope
    @Provides
    @Named(PUBLIC_RECORD_PROPERTY_ID_KEY)
    fun providesPropertyId() = propertyId

    @PublicRecordScope
    @Provides
    fun providesPublicRecordsApi(
        @Named("XOME_REST_WITH_CREDS")
        xomeRestConfigurationWithCreds: ApiConfiguration
    ): PublicRecordsApi = xomeRestConfigurationWithCreds.getApiInstance(PublicRecordsApi::class.java)

    @PublicRecordScope
    @Provides
    fun providesPublicRecordsRepository(
        publicRecordsApi: PublicRecordsApi,
        internetConnectionHandler: InternetConnectionHandler
    ): PublicRecordsRepository = PublicRecordsRepository(
        publicRecordsApi,
        internetConnectionHandler
    )

    @PublicRecordScope
    @Provides
    fun providesGetListingDetails(
        publicRecordsRepository: PublicRecordsRepository
    ) = GetPublicRecordDetails(publicRecordsRepository)
}
