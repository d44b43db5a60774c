/*
 * Provides the saved-searches chain as scoped bindings. The API comes from the named
 * ApiConfiguration, and the repository combines that API with InternetConnectionHandler. Two
 * interactors, fetch and delete, are both built on that one repository.
 */
package com.ixmemex.android.saved.di.savedsearch

import com.ixmemex.android.base.network.ApiConfiguration
import com.ixmemex.android.base.os.InternetConnectionHandler
import com.ixmemex.android.saved.data.savedsearch.SavedSearchesApi
import com.ixmemex.android.saved.data.savedsearch.SavedSearchesRepository
import com.ixmemex.android.saved.domain.savedsearch.DeleteSavedSearch
import com.ixmemex.android.saved.domain.savedsearch.FetchSavedSearches

import dagger.Module
import dagger.Provides

import javax.inject.Named

@Module
class SavedSearchesModule {
    @SavedSearchesScope
    @Provides
    fun providesSavedSearches(@Named("XOME_REST_WITH_CREDS") xomeRestConfiguration: ApiConfiguration): SavedSearchesApi =
        xomeRestConfiguration.getApiInstance(SavedSearchesApi::class.java)

    /**
     * Scoped, so FetchSavedSearches and DeleteSavedSearch receive the same repository instance
     * within one component.
     */
    @SavedSearchesScope
    @Provides
    fun providesSavedSearchesRepository(
        savedSearchesApi: SavedSearchesApi,
        internetConnectionHandler: InternetConnectionHandler
    ): SavedSearchesRepository =
        SavedSearchesRepository(savedSearchesApi, internetConnectionHandler)

    @SavedSearchesScope
    @Provides
    fun providesFetchSavedSearches(savedSearchesRepository: SavedSearchesRepository): FetchSavedSearches =
            FetchSavedSearches(savedSearchesRepository)

    /**
     * Built from the scoped repository, so a delete and a fetch go through one shared repository
     * object.
     */
    @SavedSearchesScope
    @Provides
    fun providesDeleteSavedSearch(savedSearchesRepository: SavedSearchesRepository): DeleteSavedSearch =
            DeleteSavedSearch(savedSearchesRepository)
}
