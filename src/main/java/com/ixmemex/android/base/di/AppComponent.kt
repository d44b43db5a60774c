/*
 * Declares the application-wide Dagger object graph. It is assembled from four modules, keeps
 * Singleton-scoped bindings once per component instance, and exposes most of the app's
 * repositories, use cases, mappers and helpers as provision properties. BaseApplication builds it
 * once in onCreate through the Builder, passing itself as the bound instance, and then calls
 * injectAppDependencies to fill its own @Inject fields. Code holding the component reads
 * dependencies straight from these properties. Several ApiConfiguration bindings share one type
 * and are told apart only by @Named qualifiers.
 */
package com.ixmemex.android.base.di

import com.ixmemex.android.base.BaseApplication
import com.ixmemex.android.base.fcmservice.data.FCMRepository
import com.ixmemex.android.base.fcmservice.domain.DeRegisterDeviceId
import com.ixmemex.android.base.fcmservice.domain.RegisterDeviceId
import com.ixmemex.android.base.feature.CurrentAppInfo
import com.ixmemex.android.base.feature.areastatistics.domain.FetchAreaStatistics
import com.ixmemex.android.base.feature.commute.domain.FetchDirections
import com.ixmemex.android.base.feature.comparablehomes.domain.GetComparableHomes
import com.ixmemex.android.base.feature.deleteaccount.domain.DeleteAccount
import com.ixmemex.android.base.feature.listing.data.RemoteEntityMapper
import com.ixmemex.android.base.feature.listing.domain.FetchForceUpdateInfo
import com.ixmemex.android.base.feature.listing.domain.FetchListings
import com.ixmemex.android.base.feature.listing.domain.FetchListingsFromKeys
import com.ixmemex.android.base.feature.listing.domain.FetchMultipleListings
import com.ixmemex.android.base.feature.listing.domain.GetMapClusters
import com.ixmemex.android.base.feature.listing.domain.GetMapClustersForSavedSearch
import com.ixmemex.android.base.feature.listing.domain.GetSavedSearchResults
import com.ixmemex.android.base.feature.listing.domain.NearbySaleListings
import com.ixmemex.android.base.feature.listing.domain.SaveListing
import com.ixmemex.android.base.feature.listing.domain.UnsaveListing
import com.ixmemex.android.base.feature.maphighlightparcel.data.MapHighlightParcelRepository
import com.ixmemex.android.base.feature.maphighlightparcel.domain.GetHighlightParcelLines
import com.ixmemex.android.base.feature.maplayer.data.MapLayerRepository
import com.ixmemex.android.base.feature.maplayer.domain.GetMapLayer
import com.ixmemex.android.base.feature.mapparceldata.domain.FetchMapParcelValues
import com.ixmemex.android.base.feature.markettrends.domain.GetMarketTrends
import com.ixmemex.android.base.feature.mediansales.domain.FetchMedianSalesInfo
import com.ixmemex.android.base.feature.monthsofsupply.domain.GetMonthsOfSupply
import com.ixmemex.android.base.feature.nearbyschools.domain.FetchSchoolDetails
import com.ixmemex.android.base.feature.pricehistory.domain.GetPriceHistoryDetails
import com.ixmemex.android.base.feature.rentalavm.domain.FetchRentalAvm
import com.ixmemex.android.base.feature.sociallogin.FacebookService
import com.ixmemex.android.base.feature.taxhistory.domain.FetchTaxHistoryDetails
import com.ixmemex.android.base.feature.userlocationtracking.LocationUpdatesDbHelper
import com.ixmemex.android.base.feature.userlocationtracking.UserLocationNotificationService
import com.ixmemex.android.base.feature.userlocationtracking.domain.GetUserLocation
import com.ixmemex.android.base.feature.userlocationtracking.domain.SendUserLocation
import com.ixmemex.android.base.feature.userpreferences.UserPreferences
import com.ixmemex.android.base.feature.userprofile.data.remote.UserProfileRepository
import com.ixmemex.android.base.feature.userprofile.data.storage.UserProfileLocalData
import com.ixmemex.android.base.navigation.AppNavigator
import com.ixmemex.android.base.network.ApiConfiguration
import com.ixmemex.android.base.network.WebLinks
import com.ixmemex.android.base.os.InternetConnectionHandler
import com.ixmemex.android.base.util.Handler
import com.ixmemex.android.base.util.themes.ThemeHelper
import com.ixmemex.android.base.util.view.ViewEntityMapper
import dagger.BindsInstance
import dagger.Component
import dagger.android.AndroidInjectionModule
import javax.inject.Named
import javax.inject.Singleton

/**
 * A binding marked Singleton in these modules is created once per component instance.
 * AndroidInjectionModule supplies the injector maps behind the DispatchingAndroidInjector fields
 * in BaseApplication.
 */
@Singleton
@Component(modules = [AppModule::class, NetworkModule::class, AndroidInjectionModule::class, UserLocationTrackingModule::class])
interface AppComponent {

    /**
     * Dagger generates this as DaggerAppComponent.builder(). application must be called before
     * build; otherwise the generated build throws IllegalStateException, because the bound
     * instance is non-null.
     */
    @Component.Builder
    interface Builder {

        fun build(): AppComponent

        // Provides Application Instance
        @BindsInstance
        fun application(baseApplication: BaseApplication): Builder
    }

    // To share all dependencies to Application
    fun injectAppDependencies(baseApplication: BaseApplication)

    /**
     * Returns the exact instance passed to Builder.application, not a new one.
     */
    val baseApplication: BaseApplication

    val userProfileLocalData: UserProfileLocalData

    val userProfileRepository: UserProfileRepository

    @get:Named(XOME_AUCTION)
    val xomeAuctionConfiguration: ApiConfiguration

    @get:Named(GOOGLE_MAP)
    val googleMapConfiguration: ApiConfiguration

    @get:Named(QUANTARIUM)
    val quantariumConfiguration: ApiConfiguration

    @get:Named(WALKSCORE)
    val walkScoreConfiguration: ApiConfiguration

    @get:Named(XOME_WEB)
    val xomeWebConfiguration: ApiConfiguration

    @get:Named(MAP_LAYER)
    val mapLayerConfiguration: ApiConfiguration

    @get:Named(MAP_PARCEL_STREAMS_DC1)
    val mapLayerParcelStreamDc1Configuration: ApiConfiguration

    /**
     * The three REST configurations share one type, so each needs its own qualifier. A qualifier
     * with no matching binding in the modules fails at compile time, not at run time.
     */
    @get:Named(XOME_REST_WITH_CREDS)
    val xomeRestConfigurationWithCreds: ApiConfiguration

    @get:Named(XOME_REST_X_API)
    val xomeRestXApiConfigurationWithoutCreds: ApiConfiguration

    @get:Named(XOME_REST_WITHOUT_CREDS)
    val xomeRestConfigurationWithoutCreds: ApiConfiguration

    val userPreferences: UserPreferences

    val appNavigator: AppNavigator

    /**
     * Handler here is com.ixmemex.android.base.util.Handler, not android.os.Handler.
     */
    val handler: Handler

    val internetConnectionHandler: InternetConnectionHandler

    /**
     * Related use cases are separate types, so each one needs its own property to be readable from
     * the component.
     */
    val fetchListings: FetchListings

    val fetchMultipleListings: FetchMultipleListings

    val fetchListingsFromKeys: FetchListingsFromKeys

    val remoteEntityMapper: RemoteEntityMapper

    val viewEntityMapper: ViewEntityMapper

    val nearbySaleListings: NearbySaleListings

    val facebookService: FacebookService

    val deleteAccount: DeleteAccount

    val saveListing: SaveListing

    val unsaveListing: UnsaveListing

    val fetchTaxHistoryDetails: FetchTaxHistoryDetails

    val getMapClusters: GetMapClusters

    val getSavedSearchResults: GetSavedSearchResults

    val getMapClustersForSavedSearch: GetMapClustersForSavedSearch

    val getPriceHistoryDetails: GetPriceHistoryDetails

    val fetchMedianSalesInfo: FetchMedianSalesInfo

    val webLinks: WebLinks

    /**
     * The repository and the two use cases are resolved independently. Whether they share one
     * repository instance depends on how that binding is scoped.
     */
    val fcmRepository: FCMRepository

    val registerDeviceId: RegisterDeviceId

    val deRegisterDeviceId: DeRegisterDeviceId

    val fetchSchoolDetails: FetchSchoolDetails

    val getComparableHomes: GetComparableHomes

    val userLocationNotificationService: UserLocationNotificationService

    val locationUpdatesDbHelper: LocationUpdatesDbHelper

    val getUserLocation: GetUserLocation

    val sendUserLocation: SendUserLocation

    /**
     * A repository is exposed beside the use case built on it, so code can use either one
     * directly.
     */
    val maplayerRepository: MapLayerRepository

    val getMapLayer: GetMapLayer

    val mapHighlightParcelRepository: MapHighlightParcelRepository

    val getHighlightParcelLines: GetHighlightParcelLines

    val fetchAreaStatistics: FetchAreaStatistics

    val getMonthsOfSupply: GetMonthsOfSupply

    val themeHelper: ThemeHelper

    val fetchRentalAvm: FetchRentalAvm

    val fetchMapParcelValues: FetchMapParcelValues

    val getMarketTrends: GetMarketTrends

    val fetchForceUpdateInfo: FetchForceUpdateInfo

    val fetchDirections: FetchDirections

    /**
     * Removing a property here breaks only callers that read it from appComponent. The binding
     * stays available to any other injection that needs it.
     */
    val currentAppInfo: CurrentAppInfo
}
