/*
 * Function1 wrapper around handleLocationBoundarySuccess of one SearchViewModel, taking a nullable
 * List of LocationBoundary and returning Unit.
 */
package com.ixmemex.android.home.search.presentation

import com.ixmemex.android.home.search.data.locationboundary.LocationBoundary
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * If the target method's parameter type or name changes, the name and signature strings passed to
 * the superclass must change with it.
 */
internal class LocationBoundaryDetailsSuccessHandler3(viewModel: SearchViewModel) :
    FunctionReferenceImpl(
        1,
        viewModel,
        SearchViewModel::class.java,
        "handleLocationBoundarySuccess",
        "handleLocationBoundarySuccess\$home_xomeProductionRelease(Ljava/util/List;)V",
        0,
    ),
    Function1<List<LocationBoundary>?, Any?> {
    override
    fun invoke(p1: List<LocationBoundary>?) {
        (receiver as SearchViewModel).handleLocationBoundarySuccess(p1)
    }
}
