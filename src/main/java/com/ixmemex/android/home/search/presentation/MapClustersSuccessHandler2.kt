/*
 * Presents handleGetMapClustersSuccess of one SearchViewModel as a Function1 over a nullable
 * MapClustersResponse.
 */
package com.ixmemex.android.home.search.presentation

import com.ixmemex.android.base.feature.listing.data.MapClustersResponse
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The name, owner class and JVM signature given to the superclass describe that target. Arity 1
 * matches the single response parameter.
 */
internal class MapClustersSuccessHandler2(viewModel: SearchViewModel) :
    FunctionReferenceImpl(
        1,
        viewModel,
        SearchViewModel::class.java,
        "handleGetMapClustersSuccess",
        "handleGetMapClustersSuccess\$home_xomeProductionRelease" + "(Lcom/ixmemex/android/base/feature/listing/data/MapClustersResponse;)V",
        0,
    ),
    Function1<MapClustersResponse?, Any?> {
    override
    fun invoke(p1: MapClustersResponse?) {
        (receiver as SearchViewModel).handleGetMapClustersSuccess(p1)
    }
}
