/*
 * Function1 adapter that forwards each nullable MapClustersResponse to handleGetMapClustersSuccess
 * on the bound SearchViewModel.
 */
package com.ixmemex.android.home.search.presentation

import com.ixmemex.android.base.feature.listing.data.MapClustersResponse
import kotlin.jvm.internal.FunctionReferenceImpl

internal class MapClustersSuccessHandler3(viewModel: SearchViewModel) :
    FunctionReferenceImpl(
        1,
        viewModel,
        SearchViewModel::class.java,
        "handleGetMapClustersSuccess",
        "handleGetMapClustersSuccess\$home_xomeProductionRelease" + "(Lcom/ixmemex/android/base/feature/listing/data/MapClustersResponse;)V",
        0,
    ),
    Function1<MapClustersResponse?, Any?> {
    /**
     * The superclass stores the view model as an untyped receiver, so it is cast back before the
     * call; that cast cannot fail here.
     */
    override
    fun invoke(p1: MapClustersResponse?) {
        (receiver as SearchViewModel).handleGetMapClustersSuccess(p1)
    }
}
