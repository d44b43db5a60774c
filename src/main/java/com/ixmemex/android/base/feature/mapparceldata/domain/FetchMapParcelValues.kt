/*
 * Use case that fetches map parcel data through the BaseInteractor contract: run unpacks the
 * request parameters from Params, calls the repository and returns its Either, either a Failure or
 * the parcel list, unchanged.
 */
package com.ixmemex.android.base.feature.mapparceldata.domain

import com.ixmemex.android.base.feature.mapparceldata.data.MapParcelRepository
import com.ixmemex.android.base.feature.mapparceldata.data.MapParcelRequestParams
import com.ixmemex.android.base.feature.mapparceldata.data.MapParcelResponse
import com.ixmemex.android.base.util.domain.BaseInteractor
import com.ixmemex.android.base.util.error.Failure
import com.ixmemex.android.base.util.functional.Either

/**
 * Interactor / Usecase that resolves the repository call to fetch map parcel data.
 *
 */
class FetchMapParcelValues(
   private val mapParcelRepository: MapParcelRepository
) : BaseInteractor<List<MapParcelResponse>, FetchMapParcelValues.Params>() {

   /**
    * Wraps the request parameters in one object, since BaseInteractor takes a single Params type.
    */
   data class Params(val mapParcelRequestParams: MapParcelRequestParams)

   override suspend fun run(params: Params): Either<Failure, List<MapParcelResponse>> {
      return mapParcelRepository.getParcelData(params.mapParcelRequestParams)
   }
}
