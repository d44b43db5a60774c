/*
 * Declares the Dagger bindings that build the app's shared objects in layers. BaseApplication
 * supplies the package data and context for app info, preferences, local storage and helpers. Each
 * @Named ApiConfiguration produces API interfaces, and each API is paired with the injected
 * InternetConnectionHandler to build a repository. Each repository is then wrapped by one or more
 * use-case classes. Every provider is @Singleton, so each type is built once per component, and
 * objects that depend on the same type share that instance. Dagger resolves the graph by type and
 * qualifier, so the order of the methods in the class has no effect on construction order.
 */
package com.ixmemex.android.base.di

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build

import com.ixmemex.android.base.BaseApplication
import com.ixmemex.android.base.fcmservice.data.FCMRepository
import com.ixmemex.android.base.fcmservice.data.FcmAPI
import com.ixmemex.android.base.fcmservice.domain.DeRegisterDeviceId
import com.ixmemex.android.base.fcmservice.domain.RegisterDeviceId
import com.ixmemex.android.base.feature.CurrentAppInfo
import com.ixmemex.android.base.feature.areastatistics.data.AreaStatisticsAPI
import com.ixmemex.android.base.feature.areastatistics.data.AreaStatisticsRepository
import com.ixmemex.android.base.feature.areastatistics.domain.FetchAreaStatistics
import com.ixmemex.android.base.feature.commute.data.ViewCommuteAPI
import com.ixmemex.android.base.feature.commute.data.ViewCommuteRepository
import com.ixmemex.android.base.feature.commute.domain.FetchDirections
import com.ixmemex.android.base.feature.comparablehomes.data.ComparableHomesApi
import com.ixmemex.android.base.feature.comparablehomes.data.ComparableHomesRepository
import com.ixmemex.android.base.feature.comparablehomes.domain.GetComparableHomes
import com.ixmemex.android.base.feature.deleteaccount.data.DeleteAccountApi
import com.ixmemex.android.base.feature.deleteaccount.data.DeleteAccountRepository
import com.ixmemex.android.base.feature.deleteaccount.domain.DeleteAccount
import com.ixmemex.android.base.feature.listing.data.ListingsApi
import com.ixmemex.android.base.feature.listing.data.ListingsRepository
import com.ixmemex.android.base.feature.listing.data.RemoteEntityMapper
import com.ixmemex.android.base.feature.listing.data.SaveListingApi
import com.ixmemex.android.base.feature.listing.data.SaveListingRepository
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
import com.ixmemex.android.base.feature.maphighlightparcel.data.MapHighlightParcelApi
import com.ixmemex.android.base.feature.maphighlightparcel.data.MapHighlightParcelRepository
import com.ixmemex.android.base.feature.maphighlightparcel.domain.GetHighlightParcelLines
import com.ixmemex.android.base.feature.maplayer.data.MapLayerApi
import com.ixmemex.android.base.feature.maplayer.data.MapLayerAuthApi
import com.ixmemex.android.base.feature.maplayer.data.MapLayerRepository
import com.ixmemex.android.base.feature.maplayer.domain.GetMapLayer
import com.ixmemex.android.base.feature.mapparceldata.data.MapParcelApi
import com.ixmemex.android.base.feature.mapparceldata.data.MapParcelRepository
import com.ixmemex.android.base.feature.mapparceldata.domain.FetchMapParcelValues
import com.ixmemex.android.base.feature.markettrends.data.MarketTrendsApi
import com.ixmemex.android.base.feature.markettrends.data.MarketTrendsRepository
import com.ixmemex.android.base.feature.markettrends.domain.GetMarketTrends
import com.ixmemex.android.base.feature.mediansales.data.MedianSalesApi
import com.ixmemex.android.base.feature.mediansales.data.MedianSalesRepository
import com.ixmemex.android.base.feature.mediansales.domain.FetchMedianSalesInfo
import com.ixmemex.android.base.feature.monthsofsupply.data.MonthsOfSupplyApi
import com.ixmemex.android.base.feature.monthsofsupply.data.MonthsOfSupplyRepository
import com.ixmemex.android.base.feature.monthsofsupply.domain.GetMonthsOfSupply
import com.ixmemex.android.base.feature.nearbyschools.data.NearbySchoolsApi
import com.ixmemex.android.base.feature.nearbyschools.data.NearbySchoolsRepository
import com.ixmemex.android.base.feature.nearbyschools.domain.FetchSchoolDetails
import com.ixmemex.android.base.feature.pricehistory.data.PriceHistoryApi
import com.ixmemex.android.base.feature.pricehistory.data.PriceHistoryRepository
import com.ixmemex.android.base.feature.pricehistory.domain.GetPriceHistoryDetails
import com.ixmemex.android.base.feature.rentalavm.data.RentalAvmAPI
import com.ixmemex.android.base.feature.rentalavm.data.RentalAvmRepository
import com.ixmemex.android.base.feature.rentalavm.domain.FetchRentalAvm
import com.ixmemex.android.base.feature.sociallogin.DomainEntityMapper
import com.ixmemex.android.base.feature.sociallogin.FacebookService
import com.ixmemex.android.base.feature.taxhistory.data.TaxHistoryApi
import com.ixmemex.android.base.feature.taxhistory.data.TaxHistoryRepository
import com.ixmemex.android.base.feature.taxhistory.domain.FetchTaxHistoryDetails
import com.ixmemex.android.base.feature.userlocationtracking.LocationUpdatesDbHelper
import com.ixmemex.android.base.feature.userlocationtracking.UserLocationNotificationService
import com.ixmemex.android.base.feature.userlocationtracking.data.UserLocationApi
import com.ixmemex.android.base.feature.userlocationtracking.data.UserLocationRepository
import com.ixmemex.android.base.feature.userlocationtracking.domain.GetUserLocation
import com.ixmemex.android.base.feature.userlocationtracking.domain.SendUserLocation
import com.ixmemex.android.base.feature.userpreferences.StorageEntityMapper
import com.ixmemex.android.base.feature.userpreferences.UserPreferences
import com.ixmemex.android.base.feature.userprofile.data.remote.UserProfileApi
import com.ixmemex.android.base.feature.userprofile.data.remote.UserProfileRepository
import com.ixmemex.android.base.feature.userprofile.data.storage.UserProfileLocalData
import com.ixmemex.android.base.navigation.AppNavigator
import com.ixmemex.android.base.network.ApiConfiguration
import com.ixmemex.android.base.network.WebLinks
import com.ixmemex.android.base.os.InternetConnectionHandler
import com.ixmemex.android.base.util.Handler
import com.ixmemex.android.base.util.extension.appropriateVersionCode
import com.ixmemex.android.base.util.themes.ThemeHelper
import com.ixmemex.android.base.util.view.ViewEntityMapper

import dagger.Module
import dagger.Provides

import javax.inject.Named
import javax.inject.Singleton

@Module
class AppModule {

    /**
     * Builds the version and device details once. Because the binding is a singleton, the values
     * read at first injection are kept for the rest of the component's life.
     */
    @Provides
    @Singleton
    fun providesCurrentAppInfo(baseApplication: BaseApplication): CurrentAppInfo {
        val packageName = baseApplication.packageName

        // These fallbacks survive only when the package lookup below throws. A failed lookup then
        // yields versionCode 1 and versionName 1.0.0 rather than an exception.
        var versionCode: Long = 1
        var versionName = "1.0.0"

        val packageInfo: PackageInfo
        // Zero is the install time reported when the lookup fails, matching the version fallbacks
        // above.
        var installTime: Long = 0
        try {
            // Flag 0 asks PackageManager for the basic PackageInfo only. The version code is read
            // through the appropriateVersionCode extension rather than from a field here.
            packageInfo = baseApplication.packageManager.getPackageInfo(packageName, 0)
            versionCode = packageInfo.appropriateVersionCode
            versionName = packageInfo.versionName
            installTime = packageInfo.firstInstallTime
        } catch (e: PackageManager.NameNotFoundException) {
            // Only getPackageInfo can throw this exception, so when it is caught none of the three
            // assignments after it have run and all three defaults remain. The error is printed
            // and construction goes on.
            e.printStackTrace()
        }

        // Any exception in the reflection below, not just one specific type, falls back to the
        // fixed placeholder text, so building the device name cannot stop CurrentAppInfo from
        // being built.
        val deviceName: String = try {
            // Reads the public fields of Build.VERSION_CODES through Java reflection. The
            // resulting array is then indexed directly by the running SDK level.
            val field = Build.VERSION_CODES::class.java.fields
            // Joins manufacturer, model and release with single spaces, then appends Version: and
            // the name of the field at position SDK_INT. For example, with SDK_INT 34 and a fields
            // array of only 30 entries, the index throws ArrayIndexOutOfBoundsException and the
            // catch returns the placeholder instead.
            Build.MANUFACTURER + " " + Build.MODEL + " " + Build.VERSION.RELEASE + " " +
                    "Version" + ": " + field[Build.VERSION.SDK_INT].name
        } catch (e: Exception) {
            "Device name not found"
        }

        // Named arguments tie each value to its CurrentAppInfo property, so reordering that
        // constructor's parameters does not shift the values.
        return CurrentAppInfo(
            versionCode = versionCode,
            versionName = versionName,
            firstInstallTime = installTime,
            deviceName = deviceName,
        )
    }

    /**
     * AppNavigator is built from WebLinks alone. Being a singleton, every place that injects it
     * receives the same navigator.
     */
    @Provides
    @Singleton
    fun providesAppNavigator(webLinks: WebLinks): AppNavigator {
        return AppNavigator(
            webLinks = webLinks,
        )
    }

    /**
     * Each mapper is created with no arguments, and the singleton scope hands one instance per
     * mapper type to every consumer. For example, DomainEntityMapper goes to FacebookService and
     * RemoteEntityMapper goes to ListingsRepository.
     */
    @Provides
    @Singleton
    fun providesDomainEntityMapper(): DomainEntityMapper {
        return DomainEntityMapper()
    }

    @Provides
    @Singleton
    fun providesRemoteEntityMapper(): RemoteEntityMapper {
        return RemoteEntityMapper()
    }

    @Provides
    @Singleton
    fun providesStorageEntityMapper(): StorageEntityMapper {
        return StorageEntityMapper()
    }

    /**
     * Passing applicationContext rather than a shorter-lived context gives these singletons, which
     * live as long as the component, a context that does not end before they do. The same choice
     * is made for UserProfileLocalData, LocationUpdatesDbHelper, ThemeHelper and ViewEntityMapper.
     */
    @Provides
    @Singleton
    fun providesUserPreferences(baseApplication: BaseApplication): UserPreferences {
        return UserPreferences(baseApplication.applicationContext)
    }

    @Provides
    @Singleton
    fun providesUserProfileLocalData(baseApplication: BaseApplication): UserProfileLocalData {
        return UserProfileLocalData(baseApplication.applicationContext)
    }

    @Provides
    @Singleton
    fun providesUserProfileApi(
        @Named("XOME_REST_WITH_CREDS")
        xomeRestConfigurationWithCreds: ApiConfiguration,
    ): UserProfileApi {
        return xomeRestConfigurationWithCreds.getApiInstance(UserProfileApi::class.java)
    }

    @Provides
    @Singleton
    fun providesSaveListingApi(
        @Named("XOME_REST_WITH_CREDS")
        xomeRestConfigurationWithCreds: ApiConfiguration,
    ): SaveListingApi {
        return xomeRestConfigurationWithCreds.getApiInstance(SaveListingApi::class.java)
    }

    @Provides
    @Singleton
    fun providesFcmAPI(
        @Named("XOME_REST_WITH_CREDS")
        xomeRestConfigurationWithCreds: ApiConfiguration,
    ): FcmAPI {
        return xomeRestConfigurationWithCreds.getApiInstance(FcmAPI::class.java)
    }

    /**
     * This interface is built from the XOME_AUCTION configuration. The other account-related APIs
     * here use XOME_REST_WITH_CREDS.
     */
    @Provides
    @Singleton
    fun providesDeleteAccountAPI(
        @Named("XOME_AUCTION")
        xomeAuctionConfiguration: ApiConfiguration,
    ): DeleteAccountApi {
        return xomeAuctionConfiguration.getApiInstance(DeleteAccountApi::class.java)
    }

    /**
     * The parameter name lacks WithCreds, but Dagger matches on the qualifier. ListingsApi is
     * therefore built from the same WITH_CREDS configuration as UserProfileApi, SaveListingApi,
     * FcmAPI and ViewCommuteAPI.
     */
    @Provides
    @Singleton
    fun providesListingsApi(
        @Named("XOME_REST_WITH_CREDS")
        xomeRestConfiguration: ApiConfiguration,
    ): ListingsApi {
        return xomeRestConfiguration.getApiInstance(ListingsApi::class.java)
    }

    /**
     * Although the parameter is named like the REST configuration, the X_API qualifier selects the
     * configuration here. The same one is used for the price history, months of supply, area
     * statistics, comparable homes, median sales, tax history and market trends APIs.
     */
    @Provides
    @Singleton
    fun providesNearbySchoolApi(
        @Named("XOME_REST_X_API")
        xomeRestConfiguration: ApiConfiguration,
    ): NearbySchoolsApi {
        return xomeRestConfiguration.getApiInstance(NearbySchoolsApi::class.java)
    }

    @Provides
    @Singleton
    fun providesPriceHistoryApi(
        @Named("XOME_REST_X_API")
        xomeXApiConfiguration: ApiConfiguration,
    ): PriceHistoryApi {
        return xomeXApiConfiguration.getApiInstance(PriceHistoryApi::class.java)
    }

    @Provides
    @Singleton
    fun providesMonthsOfSupplyApi(
        @Named("XOME_REST_X_API")
        xomeXApiConfiguration: ApiConfiguration,
    ): MonthsOfSupplyApi {
        return xomeXApiConfiguration.getApiInstance(MonthsOfSupplyApi::class.java)
    }

    @Provides
    @Singleton
    fun providesAreaStatisticsAPI(
        @Named("XOME_REST_X_API")
        xomeXApiConfiguration: ApiConfiguration,
    ): AreaStatisticsAPI {
        return xomeXApiConfiguration.getApiInstance(AreaStatisticsAPI::class.java)
    }

    /**
     * This provider shares its parameter name with the X_API providers but is qualified
     * RENTAL_AVM. RentalAvmAPI is the only interface in this module built from that configuration.
     */
    @Provides
    @Singleton
    fun providesRentalAvmAPI(
        @Named("XOME_REST_RENTAL_AVM")
        xomeXApiConfiguration: ApiConfiguration,
    ): RentalAvmAPI {
        return xomeXApiConfiguration.getApiInstance(RentalAvmAPI::class.java)
    }

    @Provides
    @Singleton
    fun providesComparableHomesApi(
        @Named("XOME_REST_X_API")
        xomeXApiConfiguration: ApiConfiguration,
    ): ComparableHomesApi {
        return xomeXApiConfiguration.getApiInstance(ComparableHomesApi::class.java)
    }

    @Provides
    @Singleton
    fun providesMedianSalesApi(
        @Named("XOME_REST_X_API")
        xomeXApiConfiguration: ApiConfiguration,
    ): MedianSalesApi {
        return xomeXApiConfiguration.getApiInstance(MedianSalesApi::class.java)
    }

    @Provides
    @Singleton
    fun providesTaxHistoryApi(
        @Named("XOME_REST_X_API")
        xomeXApiConfiguration: ApiConfiguration,
    ): TaxHistoryApi {
        return xomeXApiConfiguration.getApiInstance(TaxHistoryApi::class.java)
    }

    @Provides
    @Singleton
    fun providesMarketTrendsApi(
        @Named("XOME_REST_X_API")
        xomeXApiConfiguration: ApiConfiguration,
    ): MarketTrendsApi {
        return xomeXApiConfiguration.getApiInstance(MarketTrendsApi::class.java)
    }

    /**
     * MapParcelApi, MapLayerAuthApi and UserLocationApi are the three interfaces in this module
     * built from the WITHOUT_CREDS configuration.
     */
    @Provides
    @Singleton
    fun providesMapParcelApi(
        @Named("XOME_REST_WITHOUT_CREDS")
        xomeRestConfigurationWithoutCreds: ApiConfiguration,
    ): MapParcelApi {
        return xomeRestConfigurationWithoutCreds.getApiInstance(MapParcelApi::class.java)
    }

    /**
     * ViewCommuteAPI is built from XOME_REST_WITH_CREDS.
     */
    @Provides
    @Singleton
    fun providesViewCommuteApi(
        @Named("XOME_REST_WITH_CREDS")
        xomeRestConfigurationWithCreds: ApiConfiguration,
    ): ViewCommuteAPI {
        return xomeRestConfigurationWithCreds.getApiInstance(ViewCommuteAPI::class.java)
    }

    /**
     * MapLayerApi is the only interface built from MAP_LAYER. Its repository also receives
     * MapLayerAuthApi, which comes from a different configuration.
     */
    @Provides
    @Singleton
    fun providesMapLayerApi(
        @Named("MAP_LAYER")
        mapLayerConfiguration: ApiConfiguration,
    ): MapLayerApi {
        return mapLayerConfiguration.getApiInstance(MapLayerApi::class.java)
    }


    /**
     * Being a singleton, this one MapLayerAuthApi instance is injected into both
     * MapLayerRepository and MapHighlightParcelRepository.
     */
    @Provides
    @Singleton
    fun providesMapLayerAuthApi(
        @Named("XOME_REST_WITHOUT_CREDS")
        xomeRestConfigurationWithoutCreds: ApiConfiguration,
    ): MapLayerAuthApi {
        return xomeRestConfigurationWithoutCreds.getApiInstance(MapLayerAuthApi::class.java)
    }

    /**
     * The MAP_PARCEL_STREAMS_DC1 qualifier selects the configuration here.
     */
    @Provides
    @Singleton
    fun providesMapHighlightParcelApi(
        @Named("MAP_PARCEL_STREAMS_DC1")
        mapParcelStreamsDc1Configuration: ApiConfiguration,
    ): MapHighlightParcelApi {
        return mapParcelStreamsDc1Configuration.getApiInstance(MapHighlightParcelApi::class.java)
    }

    @Provides
    @Singleton
    fun providesUserProfileRepository(
        userProfileApi: UserProfileApi,
        userProfileLocalData: UserProfileLocalData,
        internetConnectionHandler: InternetConnectionHandler,
    ): UserProfileRepository {
        // The middle argument is passed positionally between named ones, which Kotlin accepts only
        // while it sits at its declared position. If UserProfileRepository's constructor moves
        // that parameter, this call stops compiling until the argument is given a name.
        return UserProfileRepository(
            userProfileApi = userProfileApi,
            userProfileLocalData,
            internetConnectionHandler = internetConnectionHandler
        )
    }

    /**
     * SaveListing and UnsaveListing both receive this one repository. Its arguments are
     * positional, API first and connection handler second, unlike many repositories below that
     * take the handler first.
     */
    @Provides
    @Singleton
    fun providesSaveListingRepository(
        saveListingApi: SaveListingApi,
        internetConnectionHandler: InternetConnectionHandler,
    ): SaveListingRepository {
        return SaveListingRepository(
            saveListingApi,
            internetConnectionHandler
        )
    }

    /**
     * This single ListingsRepository, holding the shared RemoteEntityMapper, backs eight use
     * cases: FetchListings, FetchMultipleListings, FetchListingsFromKeys, GetSavedSearchResults,
     * GetMapClusters, GetMapClustersForSavedSearch, FetchForceUpdateInfo and NearbySaleListings.
     */
    @Provides
    @Singleton
    fun providesListingsRepository(
        listingsApi: ListingsApi,
        remoteEntityMapper: RemoteEntityMapper,
        internetConnectionHandler: InternetConnectionHandler,
    ): ListingsRepository {
        return ListingsRepository(
            listingsApi,
            remoteEntityMapper,
            internetConnectionHandler
        )
    }

    @Provides
    @Singleton
    fun providesPriceHistoryRepository(
        priceHistoryApi: PriceHistoryApi,
        internetConnectionHandler: InternetConnectionHandler,
    ): PriceHistoryRepository {
        // Here the connection handler comes first and the API second. The call is positional, so
        // it must follow this constructor's own parameter order rather than the order used for the
        // listing repositories above.
        return PriceHistoryRepository(
            internetConnectionHandler,
            priceHistoryApi
        )
    }

    @Provides
    @Singleton
    fun providesMonthsOfSupplyRepository(
        monthsOfSupplyApi: MonthsOfSupplyApi,
        internetConnectionHandler: InternetConnectionHandler,
    ): MonthsOfSupplyRepository {
        return MonthsOfSupplyRepository(
            internetConnectionHandler,
            monthsOfSupplyApi
        )
    }

    @Provides
    @Singleton
    fun providesComparableHomesRepository(
        comparableHomesApi: ComparableHomesApi,
        internetConnectionHandler: InternetConnectionHandler,
    ): ComparableHomesRepository {
        return ComparableHomesRepository(
            internetConnectionHandler,
            comparableHomesApi
        )
    }

    @Provides
    @Singleton
    fun providesAreaStatisticsRepository(
        areaStatisticsAPI: AreaStatisticsAPI,
        internetConnectionHandler: InternetConnectionHandler,
    ): AreaStatisticsRepository {
        return AreaStatisticsRepository(internetConnectionHandler, areaStatisticsAPI)
    }

    @Provides
    @Singleton
    fun providesRentalAvmRepository(
        rentalAvmAPI: RentalAvmAPI,
        internetConnectionHandler: InternetConnectionHandler,
    ): RentalAvmRepository {
        return RentalAvmRepository(internetConnectionHandler, rentalAvmAPI)
    }

    @Provides
    @Singleton
    fun providesTaxHistoryRepository(
        taxHistoryApi: TaxHistoryApi,
        internetConnectionHandler: InternetConnectionHandler,
    ): TaxHistoryRepository {
        return TaxHistoryRepository(internetConnectionHandler, taxHistoryApi)
    }

    @Provides
    @Singleton
    fun providesNearbySchoolsRepository(
        nearbySchoolsApi: NearbySchoolsApi,
        internetConnectionHandler: InternetConnectionHandler,
    ): NearbySchoolsRepository {
        return NearbySchoolsRepository(internetConnectionHandler, nearbySchoolsApi)
    }

    @Provides
    @Singleton
    fun providesMarketTrendsRepository(
        marketTrendsApi: MarketTrendsApi,
        internetConnectionHandler: InternetConnectionHandler,
    ): MarketTrendsRepository {
        return MarketTrendsRepository(internetConnectionHandler, marketTrendsApi)
    }

    @Provides
    @Singleton
    fun providesMapParcelRepository(
        mapParcelApi: MapParcelApi,
        internetConnectionHandler: InternetConnectionHandler,
    ): MapParcelRepository {
        // Named arguments here, as for ViewCommuteRepository and the two map repositories, keep
        // the call correct whatever order the constructor declares.
        return MapParcelRepository(
            mapParcelApi = mapParcelApi,
            internetConnectionHandler = internetConnectionHandler
        )
    }

    @Provides
    @Singleton
    fun providesViewCommuteRepository(
        viewCommuteAPI: ViewCommuteAPI,
        internetConnectionHandler: InternetConnectionHandler,
    ): ViewCommuteRepository {
        return ViewCommuteRepository(
            internetConnectionHandler = internetConnectionHandler,
            viewCommuteAPI = viewCommuteAPI
        )
    }


    /**
     * This repository pairs the MAP_LAYER data API with the auth API from the WITHOUT_CREDS
     * configuration, so it depends on two separate configurations.
     */
    @Provides
    @Singleton
    fun providesMapLayerRepository(
        mapLayerApi: MapLayerApi,
        mapLayerAuthApi: MapLayerAuthApi,
        internetConnectionHandler: InternetConnectionHandler,
    ): MapLayerRepository {
        return MapLayerRepository(
            mapLayerApi = mapLayerApi,
            mapLayerAuthApi = mapLayerAuthApi,
            internetConnectionHandler = internetConnectionHandler,
        )
    }

    /**
     * The highlight parcel repository reuses the same MapLayerAuthApi singleton as
     * MapLayerRepository, while its data API comes from MAP_PARCEL_STREAMS_DC1.
     */
    @Provides
    @Singleton
    fun providesMapHighlightParcelRepository(
        mapHighlightParcelApi: MapHighlightParcelApi,
        mapLayerAuthApi: MapLayerAuthApi,
        internetConnectionHandler: InternetConnectionHandler,
    ): MapHighlightParcelRepository {
        return MapHighlightParcelRepository(
            mapHighlightParcelApi = mapHighlightParcelApi,
            mapLayerAuthApi = mapLayerAuthApi,
            internetConnectionHandler = internetConnectionHandler,
        )
    }

    @Provides
    @Singleton
    fun providesMedianSalesRepository(
        medianSalesApi: MedianSalesApi,
        internetConnectionHandler: InternetConnectionHandler,
    ): MedianSalesRepository {
        return MedianSalesRepository(
            internetConnectionHandler,
            medianSalesApi
        )
    }

    /**
     * FCMRepository is built once and shared by RegisterDeviceId and DeRegisterDeviceId, so both
     * use cases reach the same FcmAPI instance.
     */
    @Provides
    @Singleton
    fun providesFCMRepository(
        fcmAPI: FcmAPI,
        internetConnectionHandler: InternetConnectionHandler,
    ): FCMRepository {
        return FCMRepository(
            internetConnectionHandler,
            fcmAPI
        )
    }

    @Provides
    @Singleton
    fun providesDeleteAccountRepository(
        deleteAccountApi: DeleteAccountApi,
        internetConnectionHandler: InternetConnectionHandler,
    ): DeleteAccountRepository {
        return DeleteAccountRepository(
            internetConnectionHandler,
            deleteAccountApi
        )
    }

    /**
     * FacebookService is the only consumer of DomainEntityMapper in this module.
     */
    @Provides
    @Singleton
    fun providesFacebookService(
        domainEntityMapper: DomainEntityMapper,
    ): FacebookService {
        return FacebookService(
            domainEntityMapper = domainEntityMapper
        )
    }

    /**
     * From here on, each use case wraps exactly one repository. The singleton scope means every
     * injection point shares that use case and, through it, the repository.
     */
    @Provides
    @Singleton
    fun providesSaveListing(
        saveListingRepository: SaveListingRepository,
    ): SaveListing {
        return SaveListing(saveListingRepository)
    }

    /**
     * Uses the same SaveListingRepository instance as SaveListing, so anything that repository
     * holds is seen by both use cases.
     */
    @Provides
    @Singleton
    fun providesUnsaveListing(
        saveListingRepository: SaveListingRepository,
    ): UnsaveListing {
        return UnsaveListing(saveListingRepository)
    }

    @Provides
    @Singleton
    fun providesFetchListings(
        listingsRepository: ListingsRepository,
    ): FetchListings {
        return FetchListings(listingsRepository)
    }

    @Provides
    @Singleton
    fun providesFetchMultipleListings(
        listingsRepository: ListingsRepository,
    ): FetchMultipleListings {
        return FetchMultipleListings(listingsRepository)
    }

    @Provides
    @Singleton
    fun providesFetchListingsFromKeys(
        listingsRepository: ListingsRepository,
    ): FetchListingsFromKeys {
        return FetchListingsFromKeys(listingsRepository)
    }

    @Provides
    @Singleton
    fun providesGetSavedSearchResults(
        listingsRepository: ListingsRepository,
    ): GetSavedSearchResults {
        return GetSavedSearchResults(listingsRepository)
    }

    @Provides
    @Singleton
    fun providesGetMapClusters(
        listingsRepository: ListingsRepository,
    ): GetMapClusters {
        return GetMapClusters(listingsRepository)
    }

    @Provides
    @Singleton
    fun providesGetMapClustersForSavedSearch(
        listingsRepository: ListingsRepository,
    ): GetMapClustersForSavedSearch {
        return GetMapClustersForSavedSearch(listingsRepository)
    }

    @Provides
    @Singleton
    fun providesFetchForceUpdateInfo(
        listingsRepository: ListingsRepository,
    ): FetchForceUpdateInfo {
        return FetchForceUpdateInfo(listingsRepository)
    }

    /**
     * Dagger keys the binding by return type, not method name, so this provider supplies
     * NearbySaleListings despite its name. Adding a second unqualified NearbySaleListings provider
     * would be a duplicate binding error.
     */
    @Provides
    @Singleton
    fun providesPublicRecordsListings(
        listingsRepository: ListingsRepository,
    ): NearbySaleListings {
        return NearbySaleListings(listingsRepository)
    }

    /**
     * Several use-case providers are named without the Get or Fetch of their return type, for
     * example providesMonthsOfSupply for GetMonthsOfSupply. This is harmless because only the
     * return type is bound.
     */
    @Provides
    @Singleton
    fun providesPriceHistoryDetails(
        priceHistoryRepository: PriceHistoryRepository,
    ): GetPriceHistoryDetails {
        return GetPriceHistoryDetails(priceHistoryRepository)
    }

    @Provides
    @Singleton
    fun providesMonthsOfSupply(
        monthsOfSupplyRepository: MonthsOfSupplyRepository,
    ): GetMonthsOfSupply {
        return GetMonthsOfSupply(monthsOfSupplyRepository)
    }

    @Provides
    @Singleton
    fun providesComparableHomes(
        comparableHomesRepository: ComparableHomesRepository,
    ): GetComparableHomes {
        return GetComparableHomes(comparableHomesRepository)
    }

    @Provides
    @Singleton
    fun providesAreaStatistics(
        areaStatisticsRepository: AreaStatisticsRepository,
    ): FetchAreaStatistics {
        return FetchAreaStatistics(areaStatisticsRepository)
    }

    @Provides
    @Singleton
    fun providesRentalAvm(
        rentalAvmRepository: RentalAvmRepository,
    ): FetchRentalAvm {
        return FetchRentalAvm(rentalAvmRepository)
    }

    @Provides
    @Singleton
    fun providesTaxHistoryDetails(
        taxHistoryRepository: TaxHistoryRepository,
    ): FetchTaxHistoryDetails {
        return FetchTaxHistoryDetails(taxHistoryRepository)
    }

    @Provides
    @Singleton
    fun providesNearbyGetSchoolDetails(
        nearbySchoolsRepository: NearbySchoolsRepository,
    ): FetchSchoolDetails {
        return FetchSchoolDetails(nearbySchoolsRepository)
    }

    @Provides
    @Singleton
    fun providesGetMarketTrends(
        marketTrendsRepository: MarketTrendsRepository,
    ): GetMarketTrends {
        return GetMarketTrends(marketTrendsRepository)
    }

    @Provides
    @Singleton
    fun providesFetchMapParcelValues(
        mapParcelRepository: MapParcelRepository,
    ): FetchMapParcelValues {
        return FetchMapParcelValues(mapParcelRepository)
    }

    @Provides
    @Singleton
    fun providesFetchDirections(
        viewCommuteRepository: ViewCommuteRepository,
    ): FetchDirections {
        return FetchDirections(viewCommuteRepository)
    }

    @Provides
    @Singleton
    fun providesMedianSales(
        medianSalesRepository: MedianSalesRepository,
    ): FetchMedianSalesInfo {
        return FetchMedianSalesInfo(medianSalesRepository)
    }

    @Provides
    @Singleton
    fun providesGetHighlightParcelLines(
        mapHighlightParcelRepository: MapHighlightParcelRepository,
    ): GetHighlightParcelLines {
        return GetHighlightParcelLines(mapHighlightParcelRepository)
    }

    /**
     * RegisterDeviceId further down takes the same FCMRepository, so registering and deregistering
     * go through one repository.
     */
    @Provides
    @Singleton
    fun providesDeRegisterDeviceId(
        fcmRepository: FCMRepository,
    ): DeRegisterDeviceId {
        return DeRegisterDeviceId(fcmRepository)
    }

    @Provides
    @Singleton
    fun providesDeleteAccount(
        deleteAccountRepository: DeleteAccountRepository,
    ): DeleteAccount {
        return DeleteAccount(deleteAccountRepository)
    }

    @Provides
    @Singleton
    fun providesRegisterDeviceId(
        fcmRepository: FCMRepository,
    ): RegisterDeviceId {
        return RegisterDeviceId(fcmRepository)
    }

    @Provides
    @Singleton
    fun providesGetMapLayer(
        mapLayerRepository: MapLayerRepository,
    ): GetMapLayer {
        return GetMapLayer(mapLayerRepository)
    }

    /**
     * Like MapParcelApi and MapLayerAuthApi, this interface comes from the WITHOUT_CREDS
     * qualifier, not from the WITH_CREDS one used by the profile and saved listing APIs.
     */
    @Provides
    @Singleton
    fun providesUserLocationApi(
        @Named("XOME_REST_WITHOUT_CREDS")
        xomeRestConfigurationWithoutCreds: ApiConfiguration,
    ): UserLocationApi {
        return xomeRestConfigurationWithoutCreds.getApiInstance(UserLocationApi::class.java)
    }

    /**
     * The expression body behaves the same as a block with return. In this positional call the API
     * goes first and the connection handler second.
     */
    @Provides
    @Singleton
    fun providesUserLocationRepository(
        userLocationApi: UserLocationApi,
        internetConnectionHandler: InternetConnectionHandler,
    ): UserLocationRepository =
        UserLocationRepository(userLocationApi, internetConnectionHandler)

    /**
     * GetUserLocation and SendUserLocation share this one UserLocationRepository, and therefore
     * one UserLocationApi.
     */
    @Provides
    @Singleton
    fun providesGetUserLocation(
        userLocationRepository: UserLocationRepository,
    ): GetUserLocation {
        return GetUserLocation(userLocationRepository)
    }

    @Provides
    @Singleton
    fun providesSendUserLocation(
        userLocationRepository: UserLocationRepository,
    ): SendUserLocation {
        return SendUserLocation(userLocationRepository)
    }

    @Provides
    @Singleton
    fun providesLocationUpdatesDbHelper(
        baseApplication: BaseApplication,
    ): LocationUpdatesDbHelper =
        LocationUpdatesDbHelper(baseApplication.applicationContext)

    /**
     * Built with no arguments. As a singleton, every injection point gets this same service
     * object.
     */
    @Provides
    @Singleton
    fun providesUserLocationNotificationService(
    ): UserLocationNotificationService {
        return UserLocationNotificationService()
    }

    /**
     * This is com.ixmemex.android.base.util.Handler, not android.os.Handler, and one instance is
     * shared across the component.
     */
    @Singleton
    @Provides
    fun providesHandler(): Handler {
        return Handler()
    }

    @Singleton
    @Provides
    fun providesThemeHelper(
        baseApplication: BaseApplication
    ): ThemeHelper {
        return ThemeHelper(baseApplication.applicationContext)
    }

    /**
     * Unlike the other three mappers, ViewEntityMapper takes a context. It gets the application
     * context, which suits an instance kept for the component's lifetime.
     */
    @Provides
    @Singleton
    fun providesViewEntityMapper(
        baseApplication: BaseApplication,
    ): ViewEntityMapper {
        return ViewEntityMapper(baseApplication.applicationContext)
    }

}
