/*
 * Groups, for each deployment tier, the base addresses used to reach each backend. Callers pick
 * one of the three singleton objects and read the base they need, as WebLinks does when it builds
 * page URLs. Every tier must supply six bases, and the rest fall back to fixed defaults.
 */
package com.ixmemex.android.base.network

/**
 * Because the class is sealed, the three objects below are the only environments, so a when over
 * them needs no else branch. None of them overrides a defaulted parameter, so every base from
 * walkscoreBase to mapParcelLinesBase is the same in all tiers.
 */
sealed class NetworkEnvironment(
    val xomeAuctionBase: ApiBase,
    val xomeRestBase: ApiBase,
    val xomeWebBase: ApiBase,
    val xomeXApiBase: ApiBase,
    val xomeRentalAvmBase: ApiBase,
    val oneTrust: ApiBase,
    val walkscoreBase: ApiBase = ApiBase.Walkscore,
    val mapLayerBase: ApiBase = ApiBase.MapLayer,
    val mrcooperBase: ApiBase = ApiBase.MrCooperProd,
    val calculatorBase: ApiBase = ApiBase.Calculator,
    val quantariumBase: ApiBase = ApiBase.QuantariumProd,
    val rentRangeBase: ApiBase = ApiBase.RentRange,
    val greatSchoolBase: ApiBase = ApiBase.GreatSchool,
    val googleMapBase: ApiBase = ApiBase.GoogleMaps,
    val mapParcelLinesBase: ApiBase = ApiBase.MapParcelLines,
) {

    object Production : NetworkEnvironment(
        xomeAuctionBase = ApiBase.XomeAuctionProd,
        xomeRestBase = ApiBase.XomeRestProd,
        xomeWebBase = ApiBase.XomeWebProd,
        xomeXApiBase = ApiBase.XomeXApiProd,
        xomeRentalAvmBase = ApiBase.XomeRentalAvmProd,
        oneTrust = ApiBase.OneTrustProd
    )

    object Stage : NetworkEnvironment(
        xomeAuctionBase = ApiBase.XomeAuctionStage,
        xomeRestBase = ApiBase.XomeRestStage,
        xomeWebBase = ApiBase.XomeWebStage,
        xomeXApiBase = ApiBase.XomeXApiStage,
        xomeRentalAvmBase = ApiBase.XomeRentalAvmStage,
        oneTrust = ApiBase.OneTrustStage,
    )

    object QA : NetworkEnvironment(
        xomeAuctionBase = ApiBase.XomeAuctionQA,
        xomeRestBase = ApiBase.XomeRestQA,
        xomeWebBase = ApiBase.XomeWebQA,
        xomeXApiBase = ApiBase.XomeXApiStage,
        xomeRentalAvmBase = ApiBase.XomeRestQA,
        oneTrust = ApiBase.OneTrustQA,
    )
}
