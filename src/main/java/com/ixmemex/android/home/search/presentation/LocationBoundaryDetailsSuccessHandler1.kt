/*
 * Adapts a SearchViewModel into a Function1 that hands a possibly null list of LocationBoundary
 * values to handleLocationBoundarySuccess.
 */
package com.ixmemex.android.home.search.presentation

import com.ixmemex.android.home.search.data.locationboundary.LocationBoundary
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The JVM signature names only java.util.List because the element type is erased. The
 * LocationBoundary element type appears only in the Function1 declaration.
 */
internal class LocationBoundaryDetailsSuccessHandler1(viewModel: SearchViewModel) :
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
