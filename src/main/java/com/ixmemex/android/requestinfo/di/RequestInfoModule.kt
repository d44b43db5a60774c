/*
 * Supplies the request-info bindings: the listing key and address given when the module is built,
 * an API instance from the ApiConfiguration named XOME_WEB, and the repository and interactor
 * built on that API. Every binding is scoped, so each is made once per component.
 */
package com.ixmemex.android.requestinfo.di

import com.ixmemex.android.base.network.ApiConfiguration
import com.ixmemex.android.base.os.InternetConnectionHandler
import com.ixmemex.android.requestinfo.data.RequestInfoApi
import com.ixmemex.android.requestinfo.data.RequestInfoRepository
import com.ixmemex.android.requestinfo.domain.RequestListingInfo
import dagger.Module
import dagger.Provides
import javax.inject.Named

@Module
class RequestInfoModule(private val listingKey: String, private val address: List<String>) {

    /**
     * Binds a plain String, so any String injected through this component, such as the view model
     * factory's listingKey, receives this key.
     */
    @Provides
    @RequestInfoScope
    fun providesListingKey(): String {
        return listingKey
    }

    /**
     * Likewise any List<String> injected here, such as the factory's address, resolves to this
     * list.
     */
    @Provides
    @RequestInfoScope
    fun providesListingAddress(): List<String> {
        return address
    }

    /**
     * Only the XOME_WEB configuration is asked for, so the API talks to that configured service.
     */
    @Provides
    @RequestInfoScope
    fun providesRequestInfoApi(@Named("XOME_WEB") xomeWebConfiguration: ApiConfiguration): RequestInfoApi {
        return xomeWebConfiguration.getApiInstance(RequestInfoApi::class.java)
    }

    @Provides
    @RequestInfoScope
    fun providesRequestInfoRepository(internetConnectionHandler: InternetConnectionHandler, requestInfoApi: RequestInfoApi): RequestInfoRepository {
        return RequestInfoRepository(internetConnectionHandler, requestInfoApi)
    }

    @Provides
    @RequestInfoScope
    fun providesRequestListingInfo(requestInfoRepository: RequestInfoRepository): RequestListingInfo {
        return RequestListingInfo(requestInfoRepository)
    }
}
