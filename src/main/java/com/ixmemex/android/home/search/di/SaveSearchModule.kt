/*
 * Builds the save-search chain: an API instance from a named ApiConfiguration, a repository that
 * pairs it with the connection handler, and SaveSearch on top. Every binding is search-scoped, so
 * one component shares a single instance of each.
 */
package com.ixmemex.android.home.search.di

import com.ixmemex.android.base.network.ApiConfiguration
import com.ixmemex.android.base.os.InternetConnectionHandler
import com.ixmemex.android.home.search.data.savesearch.SaveSearchApi
import com.ixmemex.android.home.search.data.savesearch.SaveSearchRepository
import com.ixmemex.android.home.search.domain.savesearch.SaveSearch

import dagger.Module
import dagger.Provides

import javax.inject.Named

@Module
class SaveSearchModule {

    /**
     * The qualifier must match the name AppComponent exposes this configuration under, because no
     * module here provides it.
     */
    @SearchScope
    @Provides
    fun providesSaveSearchApi(@Named("XOME_REST_WITH_CREDS") xomeRestConfiguration: ApiConfiguration): SaveSearchApi {
        return xomeRestConfiguration.getApiInstance(SaveSearchApi::class.java)
    }

    @SearchScope
    @Provides
    fun providesSaveSearchRepository(
        saveSearchApi: SaveSearchApi,
        internetConnectionHandler: InternetConnectionHandler
    ): SaveSearchRepository {
        return SaveSearchRepository(saveSearchApi, internetConnectionHandler)
    }

    @SearchScope
    @Provides
    fun providesSaveSearch(saveSearchRepository: SaveSearchRepository): SaveSearch {
        return SaveSearch(saveSearchRepository)
    }
}
