/*
 * Passes a nullable MapClustersResponse to handleGetMapClustersSuccess; null is forwarded as is,
 * so that handler must accept it.
 */
package com.ixmemex.android.home.search.presentation

import com.ixmemex.android.base.feature.listing.data.MapClustersResponse

class InitiateSearchMapClustersSuccess(private val viewModel: SearchViewModel) : Function1<MapClustersResponse?, Unit> {
    override fun invoke(p1: MapClustersResponse?) {
        viewModel.handleGetMapClustersSuccess(p1)
    }
}
