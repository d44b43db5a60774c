/*
 * Builds the search-suggestion chain in the same way as the location boundaries: an API from the
 * same named ApiConfiguration, a repository with the connection handler and the shared
 * RemoteEntityMapper, then GetSearchSuggestions. Every binding is search-scoped, so the component
 * keeps one of each.
 */
package com.ixmemex.android.home.search.di.searchsuggestion

import com.ixmemex.android.base.network.ApiConfiguration
import com.ixmemex.android.base.os.InternetConnectionHandler
import com.ixmemex.android.home.search.data.RemoteEntityMapper
import com.ixmemex.android.home.search.data.searchsuggestion.SearchSuggestionsApi
import com.ixmemex.android.home.search.data.searchsuggestion.SearchSuggestionsRepository
import com.ixmemex.android.home.search.di.SearchScope
import com.ixmemex.android.home.search.domain.searchsuggestion.GetSearchSuggestions

import dagger.Module
import dagger.Provides

import javax.inject.Named

@Module
class SearchSuggestionsModule {

    /**
     * Building the API through the configuration means its setup comes from whatever
     * ApiConfiguration AppComponent exposes under that name.
     */
    @SearchScope
    @Provides
    fun providesSearchSuggestionsApi(@Named("XOME_WEB") xomeWebConfiguration: ApiConfiguration): SearchSuggestionsApi {
        return xomeWebConfiguration.getApiInstance(SearchSuggestionsApi::class.java)
    }

    /**
     * This RemoteEntityMapper is the same instance that LocationBoundaryModule receives, because
     * SearchModule provides it once per component.
     */
    @SearchScope
    @Provides
    fun providesSearchSuggestionsRepository(
        internetConnectionHandler: InternetConnectionHandler,
        remoteEntityMapper: RemoteEntityMapper,
        searchSuggestionsApi: SearchSuggestionsApi
    ): SearchSuggestionsRepository {
        return SearchSuggestionsRepository(
            internetConnectionHandler,
            remoteEntityMapper,
            searchSuggestionsApi
        )
    }

    @SearchScope
    @Provides
    fun providesGetSearchSuggestions(searchSuggestionsRepository: SearchSuggestionsRepository): GetSearchSuggestions {
        return GetSearchSuggestions(searchSuggestionsRepository)
    }
}
