/*
 * Lets a SearchViewModel's handleLocationBoundarySuccess be passed around as a one-argument
 * function over an optional List of LocationBoundary.
 */
package com.ixmemex.android.home.search.presentation

import com.ixmemex.android.home.search.data.locationboundary.LocationBoundary
import kotlin.jvm.internal.FunctionReferenceImpl

internal class LocationBoundaryDetailsSuccessHandler4(viewModel: SearchViewModel) :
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
     * The receiver held by the superclass is the view model from the constructor, and it is cast
     * back before delegating.
     */
    override
    fun invoke(p1: List<LocationBoundary>?) {
        (receiver as SearchViewModel).handleLocationBoundarySuccess(p1)
    }
}
