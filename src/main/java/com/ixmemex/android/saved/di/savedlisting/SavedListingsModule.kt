/*
 * Provides the saved-listings chain as scoped bindings. The API comes from the named
 * ApiConfiguration, the repository wraps that API with InternetConnectionHandler, and
 * FetchSavedListings wraps the repository.
 */
package com.ixmemex.android.saved.di.savedlisting

import com.ixmemex.android.base.network.ApiConfiguration
import com.ixmemex.android.base.os.InternetConnectionHandler
import com.ixmemex.android.saved.data.savedlisting.SavedListingsApi
import com.ixmemex.android.saved.data.savedlisting.SavedListingsRepository
import com.ixmemex.android.saved.domain.savedlisting.FetchSavedListings

import dagger.Module
import dagger.Provides

import javax.inject.Named

@Module
class SavedListingsModule {
    @SavedListingsScope
    @Provides
    fun providesSavedListingsApi(@Named("XOME_REST_WITH_CREDS") xomeRestConfiguration: ApiConfiguration): SavedListingsApi =
            xomeRestConfiguration.getApiInstance(SavedListingsApi::class.java)

    /**
     * Scoped, so every request within one component instance gets the same repository.
     */
    @SavedListingsScope
    @Provides
    fun providesSavedListingsRepository(
            savedListingsApi: SavedListingsApi,
            internetConnectionHandler: InternetConnectionHandler
    ): SavedListingsRepository =
            SavedListingsRepository(savedListingsApi, internetConnectionHandler)

    @SavedListingsScope
    @Provides
    fun providesFetchSavedListings(savedListingsRepository: SavedListingsRepository): FetchSavedListings =
            FetchSavedListings(savedListingsRepository)
}
