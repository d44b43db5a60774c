/*
 * Forwards a nullable List of LocationBoundary from the caller to handleLocationBoundarySuccess on
 * the SearchViewModel bound at construction.
 */
package com.ixmemex.android.home.search.presentation

import com.ixmemex.android.home.search.data.locationboundary.LocationBoundary
import kotlin.jvm.internal.FunctionReferenceImpl

internal class LocationBoundaryDetailsSuccessHandler2(viewModel: SearchViewModel) :
    FunctionReferenceImpl(
        1,
        viewModel,
        SearchViewModel::class.java,
        "handleLocationBoundarySuccess",
        "handleLocationBoundarySuccess\$home_xomeProductionRelease(Ljava/util/List;)V",
        0,
    ),
    Function1<List<LocationBoundary>?, Any?> {
    /**
     * Neither a null nor an empty list gets special treatment here; both reach the view model
     * unchanged.
     */
    override
    fun invoke(p1: List<LocationBoundary>?) {
        (receiver as SearchViewModel).handleLocationBoundarySuccess(p1)
    }
}
