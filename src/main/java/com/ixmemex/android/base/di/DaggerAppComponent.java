/*
 * Builds and holds the application-wide object graph for a Dagger component. A builder takes the
 * BaseApplication, and the component wires a provider for each binding from AppModule and
 * NetworkModule factory methods, nearly all of them wrapped so they memoize their result.
 * initialize only connects providers and constructs no object; the first get() on a provider
 * builds it, and later calls return that same instance for the life of the component. Network
 * objects flow from a NetworkEnvironment through interceptors into ApiConfiguration objects, then
 * into Api, repository and use-case objects, each layer reading the one below through its
 * provider. Two nested subcomponents inject AlarmBroadcastReceiver and LocationUpdatesService from
 * these same shared providers, and they are reached through the dispatching injectors that
 * injectAppDependencies installs on the application.
 */
package com.ixmemex.android.base.di;

import android.content.BroadcastReceiver;

import com.ixmemex.android.base.BaseApplication;
import com.ixmemex.android.base.BaseApplication_MembersInjector;
import com.ixmemex.android.base.fcmservice.data.FCMRepository;
import com.ixmemex.android.base.fcmservice.data.FcmAPI;
import com.ixmemex.android.base.fcmservice.domain.DeRegisterDeviceId;
import com.ixmemex.android.base.fcmservice.domain.RegisterDeviceId;
import com.ixmemex.android.base.feature.CurrentAppInfo;
import com.ixmemex.android.base.feature.areastatistics.data.AreaStatisticsAPI;
import com.ixmemex.android.base.feature.areastatistics.data.AreaStatisticsRepository;
import com.ixmemex.android.base.feature.areastatistics.domain.FetchAreaStatistics;
import com.ixmemex.android.base.feature.commute.data.ViewCommuteAPI;
import com.ixmemex.android.base.feature.commute.data.ViewCommuteRepository;
import com.ixmemex.android.base.feature.commute.domain.FetchDirections;
import com.ixmemex.android.base.feature.comparablehomes.data.ComparableHomesApi;
import com.ixmemex.android.base.feature.comparablehomes.data.ComparableHomesRepository;
import com.ixmemex.android.base.feature.comparablehomes.domain.GetComparableHomes;
import com.ixmemex.android.base.feature.deleteaccount.data.DeleteAccountApi;
import com.ixmemex.android.base.feature.deleteaccount.data.DeleteAccountRepository;
import com.ixmemex.android.base.feature.deleteaccount.domain.DeleteAccount;
import com.ixmemex.android.base.feature.listing.data.ListingsApi;
import com.ixmemex.android.base.feature.listing.data.ListingsRepository;
import com.ixmemex.android.base.feature.listing.data.RemoteEntityMapper;
import com.ixmemex.android.base.feature.listing.data.SaveListingApi;
import com.ixmemex.android.base.feature.listing.data.SaveListingRepository;
import com.ixmemex.android.base.feature.listing.domain.FetchForceUpdateInfo;
import com.ixmemex.android.base.feature.listing.domain.FetchListings;
import com.ixmemex.android.base.feature.listing.domain.FetchListingsFromKeys;
import com.ixmemex.android.base.feature.listing.domain.FetchMultipleListings;
import com.ixmemex.android.base.feature.listing.domain.GetMapClusters;
import com.ixmemex.android.base.feature.listing.domain.GetMapClustersForSavedSearch;
import com.ixmemex.android.base.feature.listing.domain.GetSavedSearchResults;
import com.ixmemex.android.base.feature.listing.domain.NearbySaleListings;
import com.ixmemex.android.base.feature.listing.domain.SaveListing;
import com.ixmemex.android.base.feature.listing.domain.UnsaveListing;
import com.ixmemex.android.base.feature.maphighlightparcel.data.MapHighlightParcelApi;
import com.ixmemex.android.base.feature.maphighlightparcel.data.MapHighlightParcelRepository;
import com.ixmemex.android.base.feature.maphighlightparcel.domain.GetHighlightParcelLines;
import com.ixmemex.android.base.feature.maplayer.data.MapLayerApi;
import com.ixmemex.android.base.feature.maplayer.data.MapLayerAuthApi;
import com.ixmemex.android.base.feature.maplayer.data.MapLayerRepository;
import com.ixmemex.android.base.feature.maplayer.domain.GetMapLayer;
import com.ixmemex.android.base.feature.mapparceldata.data.MapParcelApi;
import com.ixmemex.android.base.feature.mapparceldata.data.MapParcelRepository;
import com.ixmemex.android.base.feature.mapparceldata.domain.FetchMapParcelValues;
import com.ixmemex.android.base.feature.markettrends.data.MarketTrendsApi;
import com.ixmemex.android.base.feature.markettrends.data.MarketTrendsRepository;
import com.ixmemex.android.base.feature.markettrends.domain.GetMarketTrends;
import com.ixmemex.android.base.feature.mediansales.data.MedianSalesApi;
import com.ixmemex.android.base.feature.mediansales.data.MedianSalesRepository;
import com.ixmemex.android.base.feature.mediansales.domain.FetchMedianSalesInfo;
import com.ixmemex.android.base.feature.monthsofsupply.data.MonthsOfSupplyApi;
import com.ixmemex.android.base.feature.monthsofsupply.data.MonthsOfSupplyRepository;
import com.ixmemex.android.base.feature.monthsofsupply.domain.GetMonthsOfSupply;
import com.ixmemex.android.base.feature.nearbyschools.data.NearbySchoolsApi;
import com.ixmemex.android.base.feature.nearbyschools.data.NearbySchoolsRepository;
import com.ixmemex.android.base.feature.nearbyschools.domain.FetchSchoolDetails;
import com.ixmemex.android.base.feature.pricehistory.data.PriceHistoryApi;
import com.ixmemex.android.base.feature.pricehistory.data.PriceHistoryRepository;
import com.ixmemex.android.base.feature.pricehistory.domain.GetPriceHistoryDetails;
import com.ixmemex.android.base.feature.rentalavm.data.RentalAvmAPI;
import com.ixmemex.android.base.feature.rentalavm.data.RentalAvmRepository;
import com.ixmemex.android.base.feature.rentalavm.domain.FetchRentalAvm;
import com.ixmemex.android.base.feature.sociallogin.DomainEntityMapper;
import com.ixmemex.android.base.feature.sociallogin.FacebookService;
import com.ixmemex.android.base.feature.taxhistory.data.TaxHistoryApi;
import com.ixmemex.android.base.feature.taxhistory.data.TaxHistoryRepository;
import com.ixmemex.android.base.feature.taxhistory.domain.FetchTaxHistoryDetails;
import com.ixmemex.android.base.feature.userlocationtracking.AlarmBroadcastReceiver;
import com.ixmemex.android.base.feature.userlocationtracking.AlarmBroadcastReceiver_MembersInjector;
import com.ixmemex.android.base.feature.userlocationtracking.LocationUpdatesDbHelper;
import com.ixmemex.android.base.feature.userlocationtracking.LocationUpdatesService;
import com.ixmemex.android.base.feature.userlocationtracking.LocationUpdatesService_MembersInjector;
import com.ixmemex.android.base.feature.userlocationtracking.UserLocationNotificationService;
import com.ixmemex.android.base.feature.userlocationtracking.data.UserLocationApi;
import com.ixmemex.android.base.feature.userlocationtracking.data.UserLocationRepository;
import com.ixmemex.android.base.feature.userlocationtracking.domain.GetUserLocation;
import com.ixmemex.android.base.feature.userlocationtracking.domain.SendUserLocation;
import com.ixmemex.android.base.feature.userpreferences.StorageEntityMapper;
import com.ixmemex.android.base.feature.userpreferences.UserPreferences;
import com.ixmemex.android.base.feature.userprofile.data.remote.UserProfileApi;
import com.ixmemex.android.base.feature.userprofile.data.remote.UserProfileRepository;
import com.ixmemex.android.base.feature.userprofile.data.storage.UserProfileLocalData;
import com.ixmemex.android.base.navigation.AppNavigator;
import com.ixmemex.android.base.network.ApiConfiguration;
import com.ixmemex.android.base.network.NetworkEnvironment;
import com.ixmemex.android.base.network.WebLinks;
import com.ixmemex.android.base.network.interceptor.ApiKeyInterceptor;
import com.ixmemex.android.base.network.interceptor.BaseInterceptor;
import com.ixmemex.android.base.network.interceptor.CredentialInterceptor;
import com.ixmemex.android.base.os.InternetConnectionHandler;
import com.ixmemex.android.base.util.Handler;
import com.ixmemex.android.base.util.themes.ThemeHelper;
import com.ixmemex.android.base.util.view.ViewEntityMapper;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/**
 * Holds no state of its own: the only way in is builder(), and all wiring lives in the nested
 * AppComponentImpl that build() returns.
 */
public final class DaggerAppComponent {
  /**
   * Private, so the class cannot be instantiated; callers must go through builder().
   */
  private DaggerAppComponent() {
  }

  /**
   * Each call returns a fresh, empty Builder, so two builders never share an application or a
   * graph; application(...) must be called before build().
   */
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements AppComponent.Builder {
    /**
     * Stays null until application(...) is called; build() checks it.
     */
    private BaseApplication application;

    @Override
    public Builder application(BaseApplication application) {
      // A null argument throws NullPointerException here, at the call site, instead of surfacing
      // later inside the graph; the builder returns itself so calls can be chained.
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public AppComponent build() {
      // Throws IllegalStateException if application(...) was never called. New AppModule and
      // NetworkModule instances are made on every build(), so two components built from separate
      // builders never share any memoized object.
      Preconditions.checkBuilderRequirement(application, BaseApplication.class);
      return new AppComponentImpl(new AppModule(), new NetworkModule(), application);
    }
  }

  /**
   * Owns every provider of the graph. Each Provider field below is assigned once in initialize and
   * is null before that, so no field may be read between construction and the end of initialize.
   */
  private static final class AppComponentImpl implements AppComponent {
    /**
     * Self reference handed to the static nested subcomponent factories and implementations, which
     * have no implicit outer instance and reach the shared providers through it.
     */
    private final AppComponentImpl appComponentImpl = this;

    /**
     * Built from AppModule with the application provider; memoized, so getCurrentAppInfo returns
     * one instance per component.
     */
    private Provider<CurrentAppInfo> providesCurrentAppInfoProvider;

    /**
     * Wraps the same BaseApplication object held in the application field; every provider that
     * takes the application as input reads it through this one.
     */
    private Provider<BaseApplication> applicationProvider;

    private Provider<AppNavigator> providesAppNavigatorProvider;

    /**
     * The environment that every ApiConfiguration provider in initialize, as well as the web links
     * and the api key interceptor, takes as input; it is itself built from the storage entity
     * mapper and user preferences.
     */
    private Provider<NetworkEnvironment> providesEnvironmentProvider;

    private Provider<StorageEntityMapper> providesStorageEntityMapperProvider;

    /**
     * One UserPreferences per component, shared by the environment, getUserPreferences and both
     * subcomponents' injections.
     */
    private Provider<UserPreferences> providesUserPreferencesProvider;

    private Provider<WebLinks> providesWebLinksProvider;

    private Provider<RemoteEntityMapper> providesRemoteEntityMapperProvider;

    private Provider<FacebookService> providesFacebookServiceProvider;

    private Provider<DomainEntityMapper> providesDomainEntityMapperProvider;

    /**
     * Takes no input besides the module; used by every ApiConfiguration here except the map layer,
     * parcel streams and walk score ones.
     */
    private Provider<BaseInterceptor> providesBaseInterceptorProvider;

    /**
     * Built from the environment; fed to the with-creds, without-creds, Quantarium and Google map
     * configurations, and to no other.
     */
    private Provider<ApiKeyInterceptor> providesXomeRestApiKeyInterceptorProvider;

    /**
     * Built from the user profile local data, so these two share one instance; fed to the
     * with-creds, auction, Quantarium and Google map configurations.
     */
    private Provider<CredentialInterceptor> providesCredentialInterceptorProvider;

    private Provider<UserProfileLocalData> providesUserProfileLocalDataProvider;

    /**
     * Configuration taking environment, base, api key and credential interceptors; the save
     * listing, listings, commute, user profile and FCM Apis are built on it.
     */
    private Provider<ApiConfiguration> providesXomeRestConfigurationWithCredsProvider;

    private Provider<SaveListingApi> providesSaveListingApiProvider;

    /**
     * Built from the application and passed to every repository wired in initialize, so all
     * repositories see one connection handler.
     */
    private Provider<InternetConnectionHandler> providesInternetConnectionHandlerProvider;

    private Provider<SaveListingRepository> providesSaveListingRepositoryProvider;

    private Provider<SaveListing> providesSaveListingProvider;

    private Provider<UnsaveListing> providesUnsaveListingProvider;

    private Provider<ListingsApi> providesListingsApiProvider;

    /**
     * Shared by eight use cases wired in initialize (fetch listings, multiple listings, listings
     * from keys, saved search results, map clusters, clusters for saved search, force update info
     * and public records listings), so all of them read from one repository instance.
     */
    private Provider<ListingsRepository> providesListingsRepositoryProvider;

    private Provider<FetchListings> providesFetchListingsProvider;

    private Provider<FetchMultipleListings> providesFetchMultipleListingsProvider;

    private Provider<FetchListingsFromKeys> providesFetchListingsFromKeysProvider;

    private Provider<GetSavedSearchResults> providesGetSavedSearchResultsProvider;

    private Provider<GetMapClusters> providesGetMapClustersProvider;

    private Provider<GetMapClustersForSavedSearch> providesGetMapClustersForSavedSearchProvider;

    private Provider<FetchForceUpdateInfo> providesFetchForceUpdateInfoProvider;

    /**
     * Despite its name, this is the provider getNearbySaleListings reads; both the field and the
     * getter are typed NearbySaleListings.
     */
    private Provider<NearbySaleListings> providesPublicRecordsListingsProvider;

    private Provider<PriceHistoryApi> providesPriceHistoryApiProvider;

    private Provider<PriceHistoryRepository> providesPriceHistoryRepositoryProvider;

    private Provider<GetPriceHistoryDetails> providesPriceHistoryDetailsProvider;

    private Provider<MonthsOfSupplyApi> providesMonthsOfSupplyApiProvider;

    private Provider<MonthsOfSupplyRepository> providesMonthsOfSupplyRepositoryProvider;

    private Provider<GetMonthsOfSupply> providesMonthsOfSupplyProvider;

    private Provider<ComparableHomesApi> providesComparableHomesApiProvider;

    private Provider<ComparableHomesRepository> providesComparableHomesRepositoryProvider;

    private Provider<GetComparableHomes> providesComparableHomesProvider;

    private Provider<NearbySchoolsApi> providesNearbySchoolApiProvider;

    private Provider<NearbySchoolsRepository> providesNearbySchoolsRepositoryProvider;

    private Provider<FetchSchoolDetails> providesNearbyGetSchoolDetailsProvider;

    private Provider<AreaStatisticsAPI> providesAreaStatisticsAPIProvider;

    private Provider<AreaStatisticsRepository> providesAreaStatisticsRepositoryProvider;

    private Provider<FetchAreaStatistics> providesAreaStatisticsProvider;

    private Provider<RentalAvmAPI> providesRentalAvmAPIProvider;

    /**
     * Configuration built from environment and base interceptor only; its one consumer in
     * initialize is the rental AVM Api.
     */
    private Provider<ApiConfiguration> providesRentalAvmConfigurationProvider;

    private Provider<RentalAvmRepository> providesRentalAvmRepositoryProvider;

    private Provider<FetchRentalAvm> providesRentalAvmProvider;

    private Provider<MarketTrendsApi> providesMarketTrendsApiProvider;

    private Provider<MarketTrendsRepository> providesMarketTrendsRepositoryProvider;

    private Provider<GetMarketTrends> providesGetMarketTrendsProvider;

    private Provider<ViewCommuteAPI> providesViewCommuteApiProvider;

    private Provider<ViewCommuteRepository> providesViewCommuteRepositoryProvider;

    private Provider<FetchDirections> providesFetchDirectionsProvider;

    private Provider<MapParcelApi> providesMapParcelApiProvider;

    private Provider<MapParcelRepository> providesMapParcelRepositoryProvider;

    private Provider<FetchMapParcelValues> providesFetchMapParcelValuesProvider;

    private Provider<MedianSalesApi> providesMedianSalesApiProvider;

    private Provider<MedianSalesRepository> providesMedianSalesRepositoryProvider;

    private Provider<FetchMedianSalesInfo> providesMedianSalesProvider;

    /**
     * Built on the with-creds configuration; its one consumer is the user profile repository.
     */
    private Provider<UserProfileApi> providesUserProfileApiProvider;

    private Provider<UserProfileRepository> providesUserProfileRepositoryProvider;

    private Provider<MapLayerApi> providesMapLayerApiProvider;

    /**
     * Shared by the map layer repository and the map highlight parcel repository, so both use one
     * auth Api instance.
     */
    private Provider<MapLayerAuthApi> providesMapLayerAuthApiProvider;

    private Provider<MapLayerRepository> providesMapLayerRepositoryProvider;

    private Provider<GetMapLayer> providesGetMapLayerProvider;

    private Provider<MapHighlightParcelApi> providesMapHighlightParcelApiProvider;

    private Provider<MapHighlightParcelRepository> providesMapHighlightParcelRepositoryProvider;

    private Provider<GetHighlightParcelLines> providesGetHighlightParcelLinesProvider;

    private Provider<TaxHistoryApi> providesTaxHistoryApiProvider;

    private Provider<TaxHistoryRepository> providesTaxHistoryRepositoryProvider;

    private Provider<FetchTaxHistoryDetails> providesTaxHistoryDetailsProvider;

    private Provider<UserLocationApi> providesUserLocationApiProvider;

    private Provider<UserLocationRepository> providesUserLocationRepositoryProvider;

    private Provider<SendUserLocation> providesSendUserLocationProvider;

    private Provider<GetUserLocation> providesGetUserLocationProvider;

    private Provider<LocationUpdatesDbHelper> providesLocationUpdatesDbHelperProvider;

    private Provider<UserLocationNotificationService> providesUserLocationNotificationServiceProvider;

    /**
     * Built on the with-creds configuration; its repository is shared by the device id register
     * and deregister use cases.
     */
    private Provider<FcmAPI> providesFcmAPIProvider;

    private Provider<FCMRepository> providesFCMRepositoryProvider;

    private Provider<DeRegisterDeviceId> providesDeRegisterDeviceIdProvider;

    private Provider<RegisterDeviceId> providesRegisterDeviceIdProvider;

    private Provider<DeleteAccountApi> providesDeleteAccountAPIProvider;

    private Provider<DeleteAccountRepository> providesDeleteAccountRepositoryProvider;

    private Provider<DeleteAccount> providesDeleteAccountProvider;

    /**
     * Configuration built from environment, base and credential interceptors but not the api key
     * interceptor; the delete account Api is its only consumer here.
     */
    private Provider<ApiConfiguration> providesXomeAuctionConfigurationProvider;

    /**
     * This and the Google map, Xome web and walk score configurations below have no consumer in
     * initialize; they are reached only through their getters.
     */
    private Provider<ApiConfiguration> providesQuantariumProvider;

    private Provider<ApiConfiguration> providesGoogleMapUrlProvider;

    /**
     * Configuration built from environment, base and api key interceptors; used by the map parcel,
     * map layer auth and user location Apis.
     */
    private Provider<ApiConfiguration> providesXomeRestConfigurationWithoutCredsProvider;

    /**
     * Configuration built from environment and base interceptor; eight Apis are built on it: price
     * history, months of supply, comparable homes, nearby schools, area statistics, market trends,
     * median sales and tax history.
     */
    private Provider<ApiConfiguration> providesxomeRestXApiConfigurationWithoutCredssProvider;

    private Provider<ApiConfiguration> providesXomeWebConfigurationProvider;

    private Provider<ApiConfiguration> providesWalkScoreConfigurationProvider;

    /**
     * Built from the environment alone; used only by the map layer Api.
     */
    private Provider<ApiConfiguration> providesMapLayerConfigurationProvider;

    /**
     * Built from the environment alone; used only by the map highlight parcel Api.
     */
    private Provider<ApiConfiguration> providesMapParcelStreamsDc1ConfigurationProvider;

    private Provider<Handler> providesHandlerProvider;

    private Provider<ThemeHelper> providesThemeHelperProvider;

    private Provider<ViewEntityMapper> providesViewEntityMapperProvider;

    /**
     * Unlike the other providers these are not memoized: each get() creates a new subcomponent
     * factory, which holds nothing but a reference to this component.
     */
    private Provider<UserLocationTrackingModule_ContributesAlarmBroadcastReceiver.AlarmBroadcastReceiverSubcomponent.Factory> alarmBroadcastReceiverSubcomponentFactoryProvider;

    private Provider<UserLocationTrackingModule_ContributesLocationUpdatesService.LocationUpdatesServiceSubcomponent.Factory> locationUpdatesServiceSubcomponentFactoryProvider;

    /**
     * The instance handed to the builder; getBaseApplication returns it directly, without going
     * through a provider.
     */
    private final BaseApplication application;

    /**
     * The field is set before initialize runs. The two modules are not kept as fields; they live
     * on only inside the factories that initialize creates from them.
     */
    private AppComponentImpl(AppModule appModuleParam, NetworkModule networkModuleParam,
        BaseApplication applicationParam) {
      this.application = applicationParam;
      initialize(appModuleParam, networkModuleParam, applicationParam);
    }

    /**
     * Maps each injectable Android class to the provider of its subcomponent factory. The
     * providers are cast to raw Provider because their declared factory types differ from the
     * map's value type AndroidInjector.Factory<?>.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(
        ) {
      // Two entries, AlarmBroadcastReceiver and LocationUpdatesService. A dispatching injector
      // finds its factory by the runtime class of the object it injects, so only those exact
      // classes are matched; any other class has no entry.
      return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(2).put(AlarmBroadcastReceiver.class, (Provider) alarmBroadcastReceiverSubcomponentFactoryProvider).put(LocationUpdatesService.class, (Provider) locationUpdatesServiceSubcomponentFactoryProvider).build();
    }

    /**
     * Builds a new map and a new injector on every call; it is typed for BroadcastReceiver but
     * carries both entries of the shared class map.
     */
    private DispatchingAndroidInjector<BroadcastReceiver> dispatchingAndroidInjectorOfBroadcastReceiver(
        ) {
      // The second map, keyed by class name, is empty, so only the class-keyed entries above take
      // part in lookup.
      return DispatchingAndroidInjector_Factory.<BroadcastReceiver>newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    /**
     * Same map as the broadcast receiver injector, typed for Object; it is installed as the
     * application's service injector.
     */
    private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
      return DispatchingAndroidInjector_Factory.<Object>newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    /**
     * Order is significant: a provider field passed as input to a factory must already hold its
     * value, or the factory would capture null and fail on its first get(). Several fields are
     * assigned inline inside an argument list so they are ready before a later line reads them.
     * Every binding except the application instance and the two subcomponent factories is wrapped
     * in DoubleCheck.provider, which builds the value on the first get() and returns that same
     * instance on every later call.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final AppModule appModuleParam, final NetworkModule networkModuleParam,
        final BaseApplication applicationParam) {
      // applicationProvider is assigned inline here, at the first line that needs it, and every
      // later line that takes the application reuses it.
      this.providesCurrentAppInfoProvider = DoubleCheck.provider(AppModule_ProvidesCurrentAppInfoFactory.create(appModuleParam, applicationProvider = InstanceFactory.create(applicationParam)));
      this.providesStorageEntityMapperProvider = DoubleCheck.provider(AppModule_ProvidesStorageEntityMapperFactory.create(appModuleParam));
      // User preferences need the application provider assigned just above, and the storage mapper
      // from the previous line is needed next by the environment.
      this.providesUserPreferencesProvider = DoubleCheck.provider(AppModule_ProvidesUserPreferencesFactory.create(appModuleParam, applicationProvider));
      // Evaluates inside out: the environment is built first from the storage mapper and user
      // preferences, then the web links from the environment, then the navigator from the web
      // links. All three fields are set by this one line, and later lines rely on
      // providesEnvironmentProvider already holding its value.
      this.providesAppNavigatorProvider = DoubleCheck.provider(AppModule_ProvidesAppNavigatorFactory.create(appModuleParam, providesWebLinksProvider = DoubleCheck.provider(NetworkModule_ProvidesWebLinksFactory.create(networkModuleParam, providesEnvironmentProvider = DoubleCheck.provider(NetworkModule_ProvidesEnvironmentFactory.create(networkModuleParam, providesStorageEntityMapperProvider, providesUserPreferencesProvider))))));
      this.providesRemoteEntityMapperProvider = DoubleCheck.provider(AppModule_ProvidesRemoteEntityMapperFactory.create(appModuleParam));
      // The domain entity mapper is assigned inline and is consumed only by the Facebook service;
      // outside that, the component never exposes it.
      this.providesFacebookServiceProvider = DoubleCheck.provider(AppModule_ProvidesFacebookServiceFactory.create(appModuleParam, providesDomainEntityMapperProvider = DoubleCheck.provider(AppModule_ProvidesDomainEntityMapperFactory.create(appModuleParam))));
      this.providesBaseInterceptorProvider = DoubleCheck.provider(NetworkModule_ProvidesBaseInterceptorFactory.create(networkModuleParam));
      // Reads providesEnvironmentProvider, so it has to come after the line that assigns the
      // environment.
      this.providesXomeRestApiKeyInterceptorProvider = DoubleCheck.provider(NetworkModule_ProvidesXomeRestApiKeyInterceptorFactory.create(networkModuleParam, providesEnvironmentProvider));
      // The user profile local data provider is assigned inline here; the user profile repository
      // further down and getUserProfileLocalData both reuse this one memoized instance.
      this.providesCredentialInterceptorProvider = DoubleCheck.provider(NetworkModule_ProvidesCredentialInterceptorFactory.create(networkModuleParam, providesUserProfileLocalDataProvider = DoubleCheck.provider(AppModule_ProvidesUserProfileLocalDataFactory.create(appModuleParam, applicationProvider))));
      // Assigns the with-creds configuration inline. It has to run before the listings, commute,
      // user profile and FCM Api lines, which read this field.
      this.providesSaveListingApiProvider = DoubleCheck.provider(AppModule_ProvidesSaveListingApiFactory.create(appModuleParam, providesXomeRestConfigurationWithCredsProvider = DoubleCheck.provider(NetworkModule_ProvidesXomeRestConfigurationWithCredsFactory.create(networkModuleParam, providesEnvironmentProvider, providesBaseInterceptorProvider, providesXomeRestApiKeyInterceptorProvider, providesCredentialInterceptorProvider))));
      this.providesInternetConnectionHandlerProvider = DoubleCheck.provider(NetworkModule_ProvidesInternetConnectionHandlerFactory.create(networkModuleParam, applicationProvider));
      // The repository combines the save listing Api with the shared connection handler, so the
      // handler's line has to come first.
      this.providesSaveListingRepositoryProvider = DoubleCheck.provider(AppModule_ProvidesSaveListingRepositoryFactory.create(appModuleParam, providesSaveListingApiProvider, providesInternetConnectionHandlerProvider));
      // SaveListing and UnsaveListing below are both built on the one saved-listings repository.
      this.providesSaveListingProvider = DoubleCheck.provider(AppModule_ProvidesSaveListingFactory.create(appModuleParam, providesSaveListingRepositoryProvider));
      this.providesUnsaveListingProvider = DoubleCheck.provider(AppModule_ProvidesUnsaveListingFactory.create(appModuleParam, providesSaveListingRepositoryProvider));
      this.providesListingsApiProvider = DoubleCheck.provider(AppModule_ProvidesListingsApiFactory.create(appModuleParam, providesXomeRestConfigurationWithCredsProvider));
      // Combines the listings Api with the remote entity mapper and the connection handler; the
      // eight listing use cases that follow all read it.
      this.providesListingsRepositoryProvider = DoubleCheck.provider(AppModule_ProvidesListingsRepositoryFactory.create(appModuleParam, providesListingsApiProvider, providesRemoteEntityMapperProvider, providesInternetConnectionHandlerProvider));
      this.providesFetchListingsProvider = DoubleCheck.provider(AppModule_ProvidesFetchListingsFactory.create(appModuleParam, providesListingsRepositoryProvider));
      this.providesFetchMultipleListingsProvider = DoubleCheck.provider(AppModule_ProvidesFetchMultipleListingsFactory.create(appModuleParam, providesListingsRepositoryProvider));
      this.providesFetchListingsFromKeysProvider = DoubleCheck.provider(AppModule_ProvidesFetchListingsFromKeysFactory.create(appModuleParam, providesListingsRepositoryProvider));
      this.providesGetSavedSearchResultsProvider = DoubleCheck.provider(AppModule_ProvidesGetSavedSearchResultsFactory.create(appModuleParam, providesListingsRepositoryProvider));
      this.providesGetMapClustersProvider = DoubleCheck.provider(AppModule_ProvidesGetMapClustersFactory.create(appModuleParam, providesListingsRepositoryProvider));
      this.providesGetMapClustersForSavedSearchProvider = DoubleCheck.provider(AppModule_ProvidesGetMapClustersForSavedSearchFactory.create(appModuleParam, providesListingsRepositoryProvider));
      this.providesFetchForceUpdateInfoProvider = DoubleCheck.provider(AppModule_ProvidesFetchForceUpdateInfoFactory.create(appModuleParam, providesListingsRepositoryProvider));
      this.providesPublicRecordsListingsProvider = DoubleCheck.provider(AppModule_ProvidesPublicRecordsListingsFactory.create(appModuleParam, providesListingsRepositoryProvider));
      // Assigns the xomeRestX configuration inline; the months of supply, comparable homes, nearby
      // schools, area statistics, market trends, median sales and tax history Api lines below read
      // this field.
      this.providesPriceHistoryApiProvider = DoubleCheck.provider(AppModule_ProvidesPriceHistoryApiFactory.create(appModuleParam, providesxomeRestXApiConfigurationWithoutCredssProvider = DoubleCheck.provider(NetworkModule_ProvidesxomeRestXApiConfigurationWithoutCredssFactory.create(networkModuleParam, providesEnvironmentProvider, providesBaseInterceptorProvider))));
      // Each feature below repeats the same three steps: an Api on a configuration, a repository
      // from that Api and the connection handler, then a use case from the repository.
      this.providesPriceHistoryRepositoryProvider = DoubleCheck.provider(AppModule_ProvidesPriceHistoryRepositoryFactory.create(appModuleParam, providesPriceHistoryApiProvider, providesInternetConnectionHandlerProvider));
      this.providesPriceHistoryDetailsProvider = DoubleCheck.provider(AppModule_ProvidesPriceHistoryDetailsFactory.create(appModuleParam, providesPriceHistoryRepositoryProvider));
      this.providesMonthsOfSupplyApiProvider = DoubleCheck.provider(AppModule_ProvidesMonthsOfSupplyApiFactory.create(appModuleParam, providesxomeRestXApiConfigurationWithoutCredssProvider));
      this.providesMonthsOfSupplyRepositoryProvider = DoubleCheck.provider(AppModule_ProvidesMonthsOfSupplyRepositoryFactory.create(appModuleParam, providesMonthsOfSupplyApiProvider, providesInternetConnectionHandlerProvider));
      this.providesMonthsOfSupplyProvider = DoubleCheck.provider(AppModule_ProvidesMonthsOfSupplyFactory.create(appModuleParam, providesMonthsOfSupplyRepositoryProvider));
      this.providesComparableHomesApiProvider = DoubleCheck.provider(AppModule_ProvidesComparableHomesApiFactory.create(appModuleParam, providesxomeRestXApiConfigurationWithoutCredssProvider));
      this.providesComparableHomesRepositoryProvider = DoubleCheck.provider(AppModule_ProvidesComparableHomesRepositoryFactory.create(appModuleParam, providesComparableHomesApiProvider, providesInternetConnectionHandlerProvider));
      this.providesComparableHomesProvider = DoubleCheck.provider(AppModule_ProvidesComparableHomesFactory.create(appModuleParam, providesComparableHomesRepositoryProvider));
      this.providesNearbySchoolApiProvider = DoubleCheck.provider(AppModule_ProvidesNearbySchoolApiFactory.create(appModuleParam, providesxomeRestXApiConfigurationWithoutCredssProvider));
      this.providesNearbySchoolsRepositoryProvider = DoubleCheck.provider(AppModule_ProvidesNearbySchoolsRepositoryFactory.create(appModuleParam, providesNearbySchoolApiProvider, providesInternetConnectionHandlerProvider));
      this.providesNearbyGetSchoolDetailsProvider = DoubleCheck.provider(AppModule_ProvidesNearbyGetSchoolDetailsFactory.create(appModuleParam, providesNearbySchoolsRepositoryProvider));
      this.providesAreaStatisticsAPIProvider = DoubleCheck.provider(AppModule_ProvidesAreaStatisticsAPIFactory.create(appModuleParam, providesxomeRestXApiConfigurationWithoutCredssProvider));
      this.providesAreaStatisticsRepositoryProvider = DoubleCheck.provider(AppModule_ProvidesAreaStatisticsRepositoryFactory.create(appModuleParam, providesAreaStatisticsAPIProvider, providesInternetConnectionHandlerProvider));
      this.providesAreaStatisticsProvider = DoubleCheck.provider(AppModule_ProvidesAreaStatisticsFactory.create(appModuleParam, providesAreaStatisticsRepositoryProvider));
      // The rental AVM configuration is assigned inline and has no other reader in initialize.
      this.providesRentalAvmAPIProvider = DoubleCheck.provider(AppModule_ProvidesRentalAvmAPIFactory.create(appModuleParam, providesRentalAvmConfigurationProvider = DoubleCheck.provider(NetworkModule_ProvidesRentalAvmConfigurationFactory.create(networkModuleParam, providesEnvironmentProvider, providesBaseInterceptorProvider))));
      this.providesRentalAvmRepositoryProvider = DoubleCheck.provider(AppModule_ProvidesRentalAvmRepositoryFactory.create(appModuleParam, providesRentalAvmAPIProvider, providesInternetConnectionHandlerProvider));
      this.providesRentalAvmProvider = DoubleCheck.provider(AppModule_ProvidesRentalAvmFactory.create(appModuleParam, providesRentalAvmRepositoryProvider));
      this.providesMarketTrendsApiProvider = DoubleCheck.provider(AppModule_ProvidesMarketTrendsApiFactory.create(appModuleParam, providesxomeRestXApiConfigurationWithoutCredssProvider));
      this.providesMarketTrendsRepositoryProvider = DoubleCheck.provider(AppModule_ProvidesMarketTrendsRepositoryFactory.create(appModuleParam, providesMarketTrendsApiProvider, providesInternetConnectionHandlerProvider));
      this.providesGetMarketTrendsProvider = DoubleCheck.provider(AppModule_ProvidesGetMarketTrendsFactory.create(appModuleParam, providesMarketTrendsRepositoryProvider));
      // Commute directions use the with-creds configuration, not the xomeRestX one used by the
      // neighbouring features.
      this.providesViewCommuteApiProvider = DoubleCheck.provider(AppModule_ProvidesViewCommuteApiFactory.create(appModuleParam, providesXomeRestConfigurationWithCredsProvider));
      this.providesViewCommuteRepositoryProvider = DoubleCheck.provider(AppModule_ProvidesViewCommuteRepositoryFactory.create(appModuleParam, providesViewCommuteApiProvider, providesInternetConnectionHandlerProvider));
      this.providesFetchDirectionsProvider = DoubleCheck.provider(AppModule_ProvidesFetchDirectionsFactory.create(appModuleParam, providesViewCommuteRepositoryProvider));
      // The without-creds configuration is assigned as its own statement because three later lines
      // read it: the map parcel Api, the map layer auth Api and the user location Api.
      this.providesXomeRestConfigurationWithoutCredsProvider = DoubleCheck.provider(NetworkModule_ProvidesXomeRestConfigurationWithoutCredsFactory.create(networkModuleParam, providesEnvironmentProvider, providesBaseInterceptorProvider, providesXomeRestApiKeyInterceptorProvider));
      this.providesMapParcelApiProvider = DoubleCheck.provider(AppModule_ProvidesMapParcelApiFactory.create(appModuleParam, providesXomeRestConfigurationWithoutCredsProvider));
      this.providesMapParcelRepositoryProvider = DoubleCheck.provider(AppModule_ProvidesMapParcelRepositoryFactory.create(appModuleParam, providesMapParcelApiProvider, providesInternetConnectionHandlerProvider));
      this.providesFetchMapParcelValuesProvider = DoubleCheck.provider(AppModule_ProvidesFetchMapParcelValuesFactory.create(appModuleParam, providesMapParcelRepositoryProvider));
      this.providesMedianSalesApiProvider = DoubleCheck.provider(AppModule_ProvidesMedianSalesApiFactory.create(appModuleParam, providesxomeRestXApiConfigurationWithoutCredssProvider));
      this.providesMedianSalesRepositoryProvider = DoubleCheck.provider(AppModule_ProvidesMedianSalesRepositoryFactory.create(appModuleParam, providesMedianSalesApiProvider, providesInternetConnectionHandlerProvider));
      this.providesMedianSalesProvider = DoubleCheck.provider(AppModule_ProvidesMedianSalesFactory.create(appModuleParam, providesMedianSalesRepositoryProvider));
      this.providesUserProfileApiProvider = DoubleCheck.provider(AppModule_ProvidesUserProfileApiFactory.create(appModuleParam, providesXomeRestConfigurationWithCredsProvider));
      // Takes the local data provider set inline in the credential interceptor line, so stored
      // profile data and outgoing credentials come from one object.
      this.providesUserProfileRepositoryProvider = DoubleCheck.provider(AppModule_ProvidesUserProfileRepositoryFactory.create(appModuleParam, providesUserProfileApiProvider, providesUserProfileLocalDataProvider, providesInternetConnectionHandlerProvider));
      // The map layer configuration is assigned inline and is built from the environment alone.
      this.providesMapLayerApiProvider = DoubleCheck.provider(AppModule_ProvidesMapLayerApiFactory.create(appModuleParam, providesMapLayerConfigurationProvider = DoubleCheck.provider(NetworkModule_ProvidesMapLayerConfigurationFactory.create(networkModuleParam, providesEnvironmentProvider))));
      this.providesMapLayerAuthApiProvider = DoubleCheck.provider(AppModule_ProvidesMapLayerAuthApiFactory.create(appModuleParam, providesXomeRestConfigurationWithoutCredsProvider));
      // Takes two Apis, the map layer Api and the auth Api, plus the connection handler.
      this.providesMapLayerRepositoryProvider = DoubleCheck.provider(AppModule_ProvidesMapLayerRepositoryFactory.create(appModuleParam, providesMapLayerApiProvider, providesMapLayerAuthApiProvider, providesInternetConnectionHandlerProvider));
      this.providesGetMapLayerProvider = DoubleCheck.provider(AppModule_ProvidesGetMapLayerFactory.create(appModuleParam, providesMapLayerRepositoryProvider));
      // Assigned as a separate statement ahead of the highlight parcel Api that reads it.
      this.providesMapParcelStreamsDc1ConfigurationProvider = DoubleCheck.provider(NetworkModule_ProvidesMapParcelStreamsDc1ConfigurationFactory.create(networkModuleParam, providesEnvironmentProvider));
      this.providesMapHighlightParcelApiProvider = DoubleCheck.provider(AppModule_ProvidesMapHighlightParcelApiFactory.create(appModuleParam, providesMapParcelStreamsDc1ConfigurationProvider));
      // Reuses the map layer auth Api from above, so both map repositories share one instance.
      this.providesMapHighlightParcelRepositoryProvider = DoubleCheck.provider(AppModule_ProvidesMapHighlightParcelRepositoryFactory.create(appModuleParam, providesMapHighlightParcelApiProvider, providesMapLayerAuthApiProvider, providesInternetConnectionHandlerProvider));
      this.providesGetHighlightParcelLinesProvider = DoubleCheck.provider(AppModule_ProvidesGetHighlightParcelLinesFactory.create(appModuleParam, providesMapHighlightParcelRepositoryProvider));
      this.providesTaxHistoryApiProvider = DoubleCheck.provider(AppModule_ProvidesTaxHistoryApiFactory.create(appModuleParam, providesxomeRestXApiConfigurationWithoutCredssProvider));
      this.providesTaxHistoryRepositoryProvider = DoubleCheck.provider(AppModule_ProvidesTaxHistoryRepositoryFactory.create(appModuleParam, providesTaxHistoryApiProvider, providesInternetConnectionHandlerProvider));
      this.providesTaxHistoryDetailsProvider = DoubleCheck.provider(AppModule_ProvidesTaxHistoryDetailsFactory.create(appModuleParam, providesTaxHistoryRepositoryProvider));
      this.providesUserLocationApiProvider = DoubleCheck.provider(AppModule_ProvidesUserLocationApiFactory.create(appModuleParam, providesXomeRestConfigurationWithoutCredsProvider));
      // The user location Api feeds both this repository and, directly, the location updates
      // service injection.
      this.providesUserLocationRepositoryProvider = DoubleCheck.provider(AppModule_ProvidesUserLocationRepositoryFactory.create(appModuleParam, providesUserLocationApiProvider, providesInternetConnectionHandlerProvider));
      this.providesSendUserLocationProvider = DoubleCheck.provider(AppModule_ProvidesSendUserLocationFactory.create(appModuleParam, providesUserLocationRepositoryProvider));
      this.providesGetUserLocationProvider = DoubleCheck.provider(AppModule_ProvidesGetUserLocationFactory.create(appModuleParam, providesUserLocationRepositoryProvider));
      // Built from the application; among the members of this component, only the location updates
      // service injection and its getter use it.
      this.providesLocationUpdatesDbHelperProvider = DoubleCheck.provider(AppModule_ProvidesLocationUpdatesDbHelperFactory.create(appModuleParam, applicationProvider));
      this.providesUserLocationNotificationServiceProvider = DoubleCheck.provider(AppModule_ProvidesUserLocationNotificationServiceFactory.create(appModuleParam));
      this.providesFcmAPIProvider = DoubleCheck.provider(AppModule_ProvidesFcmAPIFactory.create(appModuleParam, providesXomeRestConfigurationWithCredsProvider));
      this.providesFCMRepositoryProvider = DoubleCheck.provider(AppModule_ProvidesFCMRepositoryFactory.create(appModuleParam, providesFcmAPIProvider, providesInternetConnectionHandlerProvider));
      // Register and deregister share the one FCM repository.
      this.providesDeRegisterDeviceIdProvider = DoubleCheck.provider(AppModule_ProvidesDeRegisterDeviceIdFactory.create(appModuleParam, providesFCMRepositoryProvider));
      this.providesRegisterDeviceIdProvider = DoubleCheck.provider(AppModule_ProvidesRegisterDeviceIdFactory.create(appModuleParam, providesFCMRepositoryProvider));
      // The auction configuration is assigned inline; it uses the credential interceptor but not
      // the api key interceptor.
      this.providesDeleteAccountAPIProvider = DoubleCheck.provider(AppModule_ProvidesDeleteAccountAPIFactory.create(appModuleParam, providesXomeAuctionConfigurationProvider = DoubleCheck.provider(NetworkModule_ProvidesXomeAuctionConfigurationFactory.create(networkModuleParam, providesEnvironmentProvider, providesBaseInterceptorProvider, providesCredentialInterceptorProvider))));
      this.providesDeleteAccountRepositoryProvider = DoubleCheck.provider(AppModule_ProvidesDeleteAccountRepositoryFactory.create(appModuleParam, providesDeleteAccountAPIProvider, providesInternetConnectionHandlerProvider));
      this.providesDeleteAccountProvider = DoubleCheck.provider(AppModule_ProvidesDeleteAccountFactory.create(appModuleParam, providesDeleteAccountRepositoryProvider));
      // Quantarium and Google map configurations take all four network inputs, like the with-creds
      // one, yet nothing in initialize consumes them.
      this.providesQuantariumProvider = DoubleCheck.provider(NetworkModule_ProvidesQuantariumFactory.create(networkModuleParam, providesEnvironmentProvider, providesBaseInterceptorProvider, providesXomeRestApiKeyInterceptorProvider, providesCredentialInterceptorProvider));
      this.providesGoogleMapUrlProvider = DoubleCheck.provider(NetworkModule_ProvidesGoogleMapUrlFactory.create(networkModuleParam, providesEnvironmentProvider, providesBaseInterceptorProvider, providesXomeRestApiKeyInterceptorProvider, providesCredentialInterceptorProvider));
      this.providesXomeWebConfigurationProvider = DoubleCheck.provider(NetworkModule_ProvidesXomeWebConfigurationFactory.create(networkModuleParam, providesEnvironmentProvider, providesBaseInterceptorProvider));
      // The walk score configuration is built from the environment alone.
      this.providesWalkScoreConfigurationProvider = DoubleCheck.provider(NetworkModule_ProvidesWalkScoreConfigurationFactory.create(networkModuleParam, providesEnvironmentProvider));
      this.providesHandlerProvider = DoubleCheck.provider(AppModule_ProvidesHandlerFactory.create(appModuleParam));
      this.providesThemeHelperProvider = DoubleCheck.provider(AppModule_ProvidesThemeHelperFactory.create(appModuleParam, applicationProvider));
      // The handler, theme helper and view entity mapper have no consumers in initialize; only
      // their getters expose them.
      this.providesViewEntityMapperProvider = DoubleCheck.provider(AppModule_ProvidesViewEntityMapperFactory.create(appModuleParam, applicationProvider));
      // An anonymous, unmemoized provider: each get() makes a new AlarmBroadcastReceiver factory
      // bound to this component.
      this.alarmBroadcastReceiverSubcomponentFactoryProvider = new Provider<UserLocationTrackingModule_ContributesAlarmBroadcastReceiver.AlarmBroadcastReceiverSubcomponent.Factory>() {
        @Override
        public UserLocationTrackingModule_ContributesAlarmBroadcastReceiver.AlarmBroadcastReceiverSubcomponent.Factory get(
            ) {
          return new AlarmBroadcastReceiverSubcomponentFactory(appComponentImpl);
        }
      };
      // Same pattern for the location updates service: a new factory on each get(), holding only
      // this component.
      this.locationUpdatesServiceSubcomponentFactoryProvider = new Provider<UserLocationTrackingModule_ContributesLocationUpdatesService.LocationUpdatesServiceSubcomponent.Factory>() {
        @Override
        public UserLocationTrackingModule_ContributesLocationUpdatesService.LocationUpdatesServiceSubcomponent.Factory get(
            ) {
          return new LocationUpdatesServiceSubcomponentFactory(appComponentImpl);
        }
      };
    }

    @Override
    public BaseApplication getBaseApplication() {
      return application;
    }

    @Override
    public CurrentAppInfo getCurrentAppInfo() {
      // Every getter below calls get() on a memoized provider, so the first call builds that
      // object and its whole dependency chain, and later calls return the same instance.
      return providesCurrentAppInfoProvider.get();
    }

    @Override
    public AppNavigator getAppNavigator() {
      // The first call also builds the web links and the environment if they have not been built
      // yet, because the navigator depends on them.
      return providesAppNavigatorProvider.get();
    }

    @Override
    public RemoteEntityMapper getRemoteEntityMapper() {
      return providesRemoteEntityMapperProvider.get();
    }

    @Override
    public FacebookService getFacebookService() {
      return providesFacebookServiceProvider.get();
    }

    @Override
    public SaveListing getSaveListing() {
      // First call, traced: SaveListing needs the saved-listings repository, which needs the save
      // listing Api and the connection handler; the Api needs the with-creds configuration, which
      // needs the environment, the base, api key and credential interceptors, and the credential
      // interceptor needs the user profile local data, built from the application. Objects already
      // built earlier are reused rather than rebuilt.
      return providesSaveListingProvider.get();
    }

    @Override
    public UnsaveListing getUnsaveListing() {
      // Shares its repository with getSaveListing, so the two use cases see one repository
      // instance.
      return providesUnsaveListingProvider.get();
    }

    @Override
    public FetchListings getFetchListings() {
      // The first call here, or in any other listing getter, builds the shared listings
      // repository, which the other seven listing getters then reuse.
      return providesFetchListingsProvider.get();
    }

    @Override
    public FetchMultipleListings getFetchMultipleListings() {
      return providesFetchMultipleListingsProvider.get();
    }

    @Override
    public FetchListingsFromKeys getFetchListingsFromKeys() {
      return providesFetchListingsFromKeysProvider.get();
    }

    @Override
    public GetSavedSearchResults getGetSavedSearchResults() {
      return providesGetSavedSearchResultsProvider.get();
    }

    @Override
    public GetMapClusters getGetMapClusters() {
      return providesGetMapClustersProvider.get();
    }

    @Override
    public GetMapClustersForSavedSearch getGetMapClustersForSavedSearch() {
      return providesGetMapClustersForSavedSearchProvider.get();
    }

    @Override
    public FetchForceUpdateInfo getFetchForceUpdateInfo() {
      return providesFetchForceUpdateInfoProvider.get();
    }

    @Override
    public NearbySaleListings getNearbySaleListings() {
      // Reads providesPublicRecordsListingsProvider; the field name differs from the getter, but
      // both are typed NearbySaleListings.
      return providesPublicRecordsListingsProvider.get();
    }

    @Override
    public GetPriceHistoryDetails getGetPriceHistoryDetails() {
      return providesPriceHistoryDetailsProvider.get();
    }

    @Override
    public GetMonthsOfSupply getGetMonthsOfSupply() {
      return providesMonthsOfSupplyProvider.get();
    }

    @Override
    public GetComparableHomes getGetComparableHomes() {
      return providesComparableHomesProvider.get();
    }

    @Override
    public FetchSchoolDetails getFetchSchoolDetails() {
      return providesNearbyGetSchoolDetailsProvider.get();
    }

    @Override
    public FetchAreaStatistics getFetchAreaStatistics() {
      return providesAreaStatisticsProvider.get();
    }

    @Override
    public FetchRentalAvm getFetchRentalAvm() {
      return providesRentalAvmProvider.get();
    }

    @Override
    public GetMarketTrends getGetMarketTrends() {
      return providesGetMarketTrendsProvider.get();
    }

    @Override
    public FetchDirections getFetchDirections() {
      return providesFetchDirectionsProvider.get();
    }

    @Override
    public FetchMapParcelValues getFetchMapParcelValues() {
      return providesFetchMapParcelValuesProvider.get();
    }

    @Override
    public FetchMedianSalesInfo getFetchMedianSalesInfo() {
      return providesMedianSalesProvider.get();
    }

    @Override
    public UserProfileRepository getUserProfileRepository() {
      // The returned repository holds the same local data instance as getUserProfileLocalData and
      // the credential interceptor.
      return providesUserProfileRepositoryProvider.get();
    }

    @Override
    public MapLayerRepository getMaplayerRepository() {
      // Returns the same repository instance that getGetMapLayer's use case wraps.
      return providesMapLayerRepositoryProvider.get();
    }

    @Override
    public GetMapLayer getGetMapLayer() {
      return providesGetMapLayerProvider.get();
    }

    @Override
    public MapHighlightParcelRepository getMapHighlightParcelRepository() {
      // Returns the same repository instance that getGetHighlightParcelLines wraps.
      return providesMapHighlightParcelRepositoryProvider.get();
    }

    @Override
    public GetHighlightParcelLines getGetHighlightParcelLines() {
      return providesGetHighlightParcelLinesProvider.get();
    }

    @Override
    public FetchTaxHistoryDetails getFetchTaxHistoryDetails() {
      return providesTaxHistoryDetailsProvider.get();
    }

    @Override
    public SendUserLocation getSendUserLocation() {
      // SendUserLocation and GetUserLocation share one user location repository.
      return providesSendUserLocationProvider.get();
    }

    @Override
    public GetUserLocation getGetUserLocation() {
      return providesGetUserLocationProvider.get();
    }

    @Override
    public LocationUpdatesDbHelper getLocationUpdatesDbHelper() {
      return providesLocationUpdatesDbHelperProvider.get();
    }

    @Override
    public UserLocationNotificationService getUserLocationNotificationService() {
      return providesUserLocationNotificationServiceProvider.get();
    }

    @Override
    public UserProfileLocalData getUserProfileLocalData() {
      // Same instance the credential interceptor was built from.
      return providesUserProfileLocalDataProvider.get();
    }

    @Override
    public UserPreferences getUserPreferences() {
      // Same instance both subcomponents inject.
      return providesUserPreferencesProvider.get();
    }

    @Override
    public InternetConnectionHandler getInternetConnectionHandler() {
      // Same handler passed to every repository.
      return providesInternetConnectionHandlerProvider.get();
    }

    @Override
    public FCMRepository getFcmRepository() {
      // Same repository both device id use cases wrap.
      return providesFCMRepositoryProvider.get();
    }

    @Override
    public DeRegisterDeviceId getDeRegisterDeviceId() {
      return providesDeRegisterDeviceIdProvider.get();
    }

    @Override
    public RegisterDeviceId getRegisterDeviceId() {
      return providesRegisterDeviceIdProvider.get();
    }

    @Override
    public DeleteAccount getDeleteAccount() {
      return providesDeleteAccountProvider.get();
    }

    @Override
    public WebLinks getWebLinks() {
      return providesWebLinksProvider.get();
    }

    @Override
    public ApiConfiguration getXomeAuctionConfiguration() {
      // Built with the credential interceptor but without the api key interceptor.
      return providesXomeAuctionConfigurationProvider.get();
    }

    @Override
    public ApiConfiguration getXomeRestConfigurationWithCreds() {
      // Same configuration instance the save listing, listings, commute, user profile and FCM Apis
      // were built on.
      return providesXomeRestConfigurationWithCredsProvider.get();
    }

    @Override
    public ApiConfiguration getQuantariumConfiguration() {
      // Only reachable through this getter; nothing in the graph consumes it.
      return providesQuantariumProvider.get();
    }

    @Override
    public ApiConfiguration getGoogleMapConfiguration() {
      // Only reachable through this getter; nothing in the graph consumes it.
      return providesGoogleMapUrlProvider.get();
    }

    @Override
    public ApiConfiguration getXomeRestConfigurationWithoutCreds() {
      // Same configuration instance the map parcel, map layer auth and user location Apis use.
      return providesXomeRestConfigurationWithoutCredsProvider.get();
    }

    @Override
    public ApiConfiguration getXomeRestXApiConfigurationWithoutCreds() {
      // Same configuration instance shared by the eight xomeRestX-based Apis.
      return providesxomeRestXApiConfigurationWithoutCredssProvider.get();
    }

    @Override
    public ApiConfiguration getXomeWebConfiguration() {
      // Reachable only through this getter.
      return providesXomeWebConfigurationProvider.get();
    }

    @Override
    public ApiConfiguration getWalkScoreConfiguration() {
      // Reachable only through this getter.
      return providesWalkScoreConfigurationProvider.get();
    }

    @Override
    public ApiConfiguration getMapLayerConfiguration() {
      // Same instance the map layer Api was built on.
      return providesMapLayerConfigurationProvider.get();
    }

    @Override
    public ApiConfiguration getMapLayerParcelStreamDc1Configuration() {
      // Same instance the map highlight parcel Api was built on.
      return providesMapParcelStreamsDc1ConfigurationProvider.get();
    }

    @Override
    public Handler getHandler() {
      // These last three getters return objects that no other binding here depends on.
      return providesHandlerProvider.get();
    }

    @Override
    public ThemeHelper getThemeHelper() {
      return providesThemeHelperProvider.get();
    }

    @Override
    public ViewEntityMapper getViewEntityMapper() {
      return providesViewEntityMapperProvider.get();
    }

    @Override
    public void injectAppDependencies(BaseApplication baseApplication) {
      injectBaseApplication(baseApplication);
    }

    /**
     * Each call builds two new dispatching injectors, each with its own fresh map, and returns the
     * same instance it was given.
     */
    private BaseApplication injectBaseApplication(BaseApplication instance) {
      // The broadcast receiver injector is set first; both injectors resolve their subcomponent
      // factories through the providers assigned in initialize.
      BaseApplication_MembersInjector.injectBroadcastReceiverInjector(instance, dispatchingAndroidInjectorOfBroadcastReceiver());
      // The Object-typed injector is installed as the service injector; its map holds the
      // LocationUpdatesService entry, along with the AlarmBroadcastReceiver one.
      BaseApplication_MembersInjector.injectServiceInjector(instance, dispatchingAndroidInjectorOfObject());
      return instance;
    }

    /**
     * Creates a receiver subcomponent; it holds only the parent component, so every subcomponent
     * it creates reads the parent's shared providers.
     */
    private static final class AlarmBroadcastReceiverSubcomponentFactory implements UserLocationTrackingModule_ContributesAlarmBroadcastReceiver.AlarmBroadcastReceiverSubcomponent.Factory {
      private final AppComponentImpl appComponentImpl;

      private AlarmBroadcastReceiverSubcomponentFactory(AppComponentImpl appComponentImpl) {
        this.appComponentImpl = appComponentImpl;
      }

      @Override
      public UserLocationTrackingModule_ContributesAlarmBroadcastReceiver.AlarmBroadcastReceiverSubcomponent create(
          AlarmBroadcastReceiver alarmBroadcastReceiver) {
        // A null receiver throws NullPointerException here, before any subcomponent exists.
        Preconditions.checkNotNull(alarmBroadcastReceiver);
        return new AlarmBroadcastReceiverSubcomponentImpl(appComponentImpl, alarmBroadcastReceiver);
      }
    }

    /**
     * Injects an AlarmBroadcastReceiver from the parent's providers; the receiver passed at
     * creation is not stored.
     */
    private static final class AlarmBroadcastReceiverSubcomponentImpl implements UserLocationTrackingModule_ContributesAlarmBroadcastReceiver.AlarmBroadcastReceiverSubcomponent {
      private final AlarmBroadcastReceiverSubcomponentImpl alarmBroadcastReceiverSubcomponentImpl = this;

      private final AppComponentImpl appComponentImpl;

      private AlarmBroadcastReceiverSubcomponentImpl(AppComponentImpl appComponentImpl,
          AlarmBroadcastReceiver receiver) {
        this.appComponentImpl = appComponentImpl;
      }

      @Override
      public void inject(AlarmBroadcastReceiver alarmBroadcastReceiver) {
        injectAlarmBroadcastReceiver(alarmBroadcastReceiver);
      }

      private AlarmBroadcastReceiver injectAlarmBroadcastReceiver(AlarmBroadcastReceiver instance) {
        // Supplies the parent's single UserPreferences instance, the same one getUserPreferences
        // returns.
        AlarmBroadcastReceiver_MembersInjector.injectUserPreferences(instance, appComponentImpl.providesUserPreferencesProvider.get());
        return instance;
      }
    }

    /**
     * Same shape as the receiver factory, creating the subcomponent for LocationUpdatesService.
     */
    private static final class LocationUpdatesServiceSubcomponentFactory implements UserLocationTrackingModule_ContributesLocationUpdatesService.LocationUpdatesServiceSubcomponent.Factory {
      private final AppComponentImpl appComponentImpl;

      private LocationUpdatesServiceSubcomponentFactory(AppComponentImpl appComponentImpl) {
        this.appComponentImpl = appComponentImpl;
      }

      @Override
      public UserLocationTrackingModule_ContributesLocationUpdatesService.LocationUpdatesServiceSubcomponent create(
          LocationUpdatesService locationUpdatesService) {
        // A null service throws NullPointerException before any subcomponent is created.
        Preconditions.checkNotNull(locationUpdatesService);
        return new LocationUpdatesServiceSubcomponentImpl(appComponentImpl, locationUpdatesService);
      }
    }

    /**
     * Injects a LocationUpdatesService from the parent's providers; like the receiver
     * subcomponent, it keeps no reference to the service passed at creation.
     */
    private static final class LocationUpdatesServiceSubcomponentImpl implements UserLocationTrackingModule_ContributesLocationUpdatesService.LocationUpdatesServiceSubcomponent {
      private final LocationUpdatesServiceSubcomponentImpl locationUpdatesServiceSubcomponentImpl = this;

      private final AppComponentImpl appComponentImpl;

      private LocationUpdatesServiceSubcomponentImpl(AppComponentImpl appComponentImpl,
          LocationUpdatesService service) {
        this.appComponentImpl = appComponentImpl;
      }

      @Override
      public void inject(LocationUpdatesService locationUpdatesService) {
        injectLocationUpdatesService(locationUpdatesService);
      }

      private LocationUpdatesService injectLocationUpdatesService(LocationUpdatesService instance) {
        // Each of the six values comes from a memoized parent provider, so the service shares its
        // use cases, db helper, Api, notification service and preferences with the rest of the
        // application.
        LocationUpdatesService_MembersInjector.injectSendUserLocation(instance, appComponentImpl.providesSendUserLocationProvider.get());
        LocationUpdatesService_MembersInjector.injectGetUserLocation(instance, appComponentImpl.providesGetUserLocationProvider.get());
        LocationUpdatesService_MembersInjector.injectLocationUpdatesDbHelper(instance, appComponentImpl.providesLocationUpdatesDbHelperProvider.get());
        // The user location Api injected here is the same instance that the user location
        // repository behind the two use cases above was built from.
        LocationUpdatesService_MembersInjector.injectUserLocationApi(instance, appComponentImpl.providesUserLocationApiProvider.get());
        LocationUpdatesService_MembersInjector.injectUserLocationNotificationService(instance, appComponentImpl.providesUserLocationNotificationServiceProvider.get());
        // UserPreferences comes last; it is the same instance the alarm receiver injection
        // supplies.
        LocationUpdatesService_MembersInjector.injectUserPreferences(instance, appComponentImpl.providesUserPreferencesProvider.get());
        return instance;
      }
    }
  }
}
