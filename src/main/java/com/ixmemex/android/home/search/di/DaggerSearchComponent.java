/*
 * Assembles the search feature's object graph on top of an AppComponent. The Builder takes four
 * optional modules and the required AppComponent; build() fills any unset module with a default
 * instance. Once, in initialize(), SearchComponentImpl wires a chain of memoized Providers for
 * GPS, location boundaries, search suggestions and saved searches. Six injectSearchDependencies
 * overloads route each fragment type to a helper that builds new view-model factories and passes
 * them, with AppComponent objects, to that fragment's setDependencies. Memoized objects are shared
 * by every fragment injected through one component, while view-model factories are rebuilt on each
 * injection.
 */
package com.ixmemex.android.home.search.di;

import com.ixmemex.android.base.BaseApplication;
import com.ixmemex.android.base.di.AppComponent;
import com.ixmemex.android.base.network.ApiConfiguration;
import com.ixmemex.android.base.os.InternetConnectionHandler;
import com.ixmemex.android.home.search.data.RemoteEntityMapper;
import com.ixmemex.android.home.search.data.locationboundary.LocationBoundariesApi;
import com.ixmemex.android.home.search.data.locationboundary.LocationBoundariesRepository;
import com.ixmemex.android.home.search.data.savesearch.SaveSearchApi;
import com.ixmemex.android.home.search.data.savesearch.SaveSearchRepository;
import com.ixmemex.android.home.search.data.searchsuggestion.SearchSuggestionsApi;
import com.ixmemex.android.home.search.data.searchsuggestion.SearchSuggestionsRepository;
import com.ixmemex.android.home.search.di.locationboundary.LocationBoundaryModule;
import com.ixmemex.android.home.search.di.locationboundary.LocationBoundaryModule_ProvidesGetLocationBoundaryFactory;
import com.ixmemex.android.home.search.di.locationboundary.LocationBoundaryModule_ProvidesLocationBoundaryApiFactory;
import com.ixmemex.android.home.search.di.locationboundary.LocationBoundaryModule_ProvidesLocationBoundaryRepositoryFactory;
import com.ixmemex.android.home.search.di.maplayer.MapLayerModule;
import com.ixmemex.android.home.search.di.searchsuggestion.SearchSuggestionsModule;
import com.ixmemex.android.home.search.di.searchsuggestion.SearchSuggestionsModule_ProvidesGetSearchSuggestionsFactory;
import com.ixmemex.android.home.search.di.searchsuggestion.SearchSuggestionsModule_ProvidesSearchSuggestionsApiFactory;
import com.ixmemex.android.home.search.di.searchsuggestion.SearchSuggestionsModule_ProvidesSearchSuggestionsRepositoryFactory;
import com.ixmemex.android.home.search.domain.locationboundary.GetLocationBoundary;
import com.ixmemex.android.home.search.domain.savesearch.SaveSearch;
import com.ixmemex.android.home.search.domain.searchsuggestion.GetSearchSuggestions;
import com.ixmemex.android.home.search.hardware.gps.Gps;
import com.ixmemex.android.home.search.hardware.gps.GpsService;
import com.ixmemex.android.home.search.presentation.SearchViewModelFactory;
import com.ixmemex.android.home.search.presentation.filter.FilterViewModelFactory;
import com.ixmemex.android.home.search.presentation.savesearch.SaveSearchViewModelFactory;
import com.ixmemex.android.home.search.presentation.searchsuggestion.SearchSuggestionsViewModelFactory;
import com.ixmemex.android.home.search.view.ListSearchFragment;
import com.ixmemex.android.home.search.view.ListSearchFragment_MembersInjector;
import com.ixmemex.android.home.search.view.MapSearchFragment;
import com.ixmemex.android.home.search.view.MapSearchFragment_MembersInjector;
import com.ixmemex.android.home.search.view.SearchFragment;
import com.ixmemex.android.home.search.view.SearchFragment_MembersInjector;
import com.ixmemex.android.home.search.view.filter.FilterFragment;
import com.ixmemex.android.home.search.view.filter.FilterFragment_MembersInjector;
import com.ixmemex.android.home.search.view.savesearch.SaveSearchDialogFragment;
import com.ixmemex.android.home.search.view.savesearch.SaveSearchDialogFragment_MembersInjector;
import com.ixmemex.android.home.search.view.searchsuggestion.SearchSuggestionResultsFragment;
import com.ixmemex.android.home.search.view.searchsuggestion.SearchSuggestionResultsFragment_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSearchComponent {
  private DaggerSearchComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * These module fields start null. The setters matter only when a caller wants to supply a
     * module instance of its own.
     */
    private SearchModule searchModule;

    private SearchSuggestionsModule searchSuggestionsModule;

    private SaveSearchModule saveSearchModule;

    private LocationBoundaryModule locationBoundaryModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder searchModule(SearchModule searchModule) {
      this.searchModule = Preconditions.checkNotNull(searchModule);
      return this;
    }

    public Builder searchSuggestionsModule(SearchSuggestionsModule searchSuggestionsModule) {
      this.searchSuggestionsModule = Preconditions.checkNotNull(searchSuggestionsModule);
      return this;
    }

    public Builder saveSearchModule(SaveSearchModule saveSearchModule) {
      this.saveSearchModule = Preconditions.checkNotNull(saveSearchModule);
      return this;
    }

    public Builder locationBoundaryModule(LocationBoundaryModule locationBoundaryModule) {
      this.locationBoundaryModule = Preconditions.checkNotNull(locationBoundaryModule);
      return this;
    }

    /**
     * @deprecated The module is only null-checked and not kept.
     */
    @Deprecated
    public Builder mapLayerModule(MapLayerModule mapLayerModule) {
      // The map layer that searchViewModelFactory() uses comes from AppComponent.getGetMapLayer(),
      // not from this module.
      Preconditions.checkNotNull(mapLayerModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Defaults are stored back into the Builder fields. If build() is called twice, both
     * components share the same module objects, but each gets its own memoized Providers.
     */
    public SearchComponent build() {
      if (searchModule == null) {
        this.searchModule = new SearchModule();
      }
      if (searchSuggestionsModule == null) {
        this.searchSuggestionsModule = new SearchSuggestionsModule();
      }
      if (saveSearchModule == null) {
        this.saveSearchModule = new SaveSearchModule();
      }
      if (locationBoundaryModule == null) {
        this.locationBoundaryModule = new LocationBoundaryModule();
      }
      // AppComponent has no default: omitting appComponent(...) throws IllegalStateException here,
      // after any missing modules were already created.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new SearchComponentImpl(searchModule, searchSuggestionsModule, saveSearchModule, locationBoundaryModule, appComponent);
    }
  }

  private static final class SearchComponentImpl implements SearchComponent {
    /**
     * Every value not made by a module is read through this AppComponent on demand, so its getters
     * run again on each injection.
     */
    private final AppComponent component;

    private final SearchComponentImpl searchComponentImpl = this;

    private Provider<LocationBoundariesApi> providesLocationBoundaryApiProvider;

    /**
     * Two ApiConfiguration Providers exist side by side. This web configuration feeds the location
     * boundary and suggestions APIs; getXomeRestConfigurationWithCredsProvider feeds only the
     * save-search API.
     */
    private Provider<ApiConfiguration> getXomeWebConfigurationProvider;

    private Provider<BaseApplication> getBaseApplicationProvider;

    /**
     * In initialize() this is wrapped in DoubleCheck. One Gps is therefore created on the first
     * get() and reused for every fragment this component injects.
     */
    private Provider<Gps> providesGpsProvider;

    private Provider<GpsService> providesGpsServiceProvider;

    private Provider<InternetConnectionHandler> getInternetConnectionHandlerProvider;

    private Provider<RemoteEntityMapper> providesRemoteEntityMapperProvider;

    private Provider<LocationBoundariesRepository> providesLocationBoundaryRepositoryProvider;

    private Provider<GetLocationBoundary> providesGetLocationBoundaryProvider;

    private Provider<SearchSuggestionsApi> providesSearchSuggestionsApiProvider;

    private Provider<SearchSuggestionsRepository> providesSearchSuggestionsRepositoryProvider;

    private Provider<GetSearchSuggestions> providesGetSearchSuggestionsProvider;

    private Provider<ApiConfiguration> getXomeRestConfigurationWithCredsProvider;

    private Provider<SaveSearchApi> providesSaveSearchApiProvider;

    private Provider<SaveSearchRepository> providesSaveSearchRepositoryProvider;

    private Provider<SaveSearch> providesSaveSearchProvider;

    /**
     * initialize() must run here, before any inject method can be called, because every factory
     * helper reads Provider fields that start null.
     */
    private SearchComponentImpl(SearchModule searchModuleParam,
        SearchSuggestionsModule searchSuggestionsModuleParam,
        SaveSearchModule saveSearchModuleParam, LocationBoundaryModule locationBoundaryModuleParam,
        AppComponent componentParam) {
      this.component = componentParam;
      initialize(searchModuleParam, searchSuggestionsModuleParam, saveSearchModuleParam, locationBoundaryModuleParam, componentParam);
    }

    /**
     * Each call creates a new SearchViewModelFactory from 17 arguments. Only Gps and
     * GetLocationBoundary come from memoized Providers and are shared across calls. The other 15
     * come from AppComponent getters, each null-checked so that a null fails here.
     */
    private SearchViewModelFactory searchViewModelFactory() {
      return new SearchViewModelFactory(Preconditions.checkNotNullFromComponent(component.getHandler()), providesGpsProvider.get(), Preconditions.checkNotNullFromComponent(component.getFetchListings()), Preconditions.checkNotNullFromComponent(component.getGetSavedSearchResults()), Preconditions.checkNotNullFromComponent(component.getSaveListing()), Preconditions.checkNotNullFromComponent(component.getUnsaveListing()), Preconditions.checkNotNullFromComponent(component.getUserPreferences()), Preconditions.checkNotNullFromComponent(component.getUserProfileLocalData()), providesGetLocationBoundaryProvider.get(), Preconditions.checkNotNullFromComponent(component.getGetMapLayer()), Preconditions.checkNotNullFromComponent(component.getGetMapClusters()), Preconditions.checkNotNullFromComponent(component.getGetMapClustersForSavedSearch()), Preconditions.checkNotNullFromComponent(component.getFetchForceUpdateInfo()), Preconditions.checkNotNullFromComponent(component.getFetchMapParcelValues()), Preconditions.checkNotNullFromComponent(component.getRegisterDeviceId()), Preconditions.checkNotNullFromComponent(component.getCurrentAppInfo()), Preconditions.checkNotNullFromComponent(component.getThemeHelper()));
    }

    private SearchSuggestionsViewModelFactory searchSuggestionsViewModelFactory() {
      // All suggestion factories from one component share the single memoized
      // GetSearchSuggestions; only UserPreferences is fetched anew.
      return new SearchSuggestionsViewModelFactory(Preconditions.checkNotNullFromComponent(component.getUserPreferences()), providesGetSearchSuggestionsProvider.get());
    }

    private SaveSearchViewModelFactory saveSearchViewModelFactory() {
      // Each call builds a new factory around the one memoized SaveSearch held by this component.
      return new SaveSearchViewModelFactory(providesSaveSearchProvider.get(), Preconditions.checkNotNullFromComponent(component.getUserPreferences()));
    }

    private FilterViewModelFactory filterViewModelFactory() {
      // Needs only UserPreferences, so it touches none of the module Providers.
      return new FilterViewModelFactory(Preconditions.checkNotNullFromComponent(component.getUserPreferences()));
    }

    /**
     * Assignments follow dependency order. Each DoubleCheck wraps a factory that captures
     * Providers assigned on earlier lines, so moving a line above one of its inputs would pass a
     * null Provider. For example, the location boundary repository needs the connection handler,
     * the entity mapper and the boundary API Providers, all of which are assigned before it. The
     * Get...Provider wrappers are not memoized and call AppComponent on every get().
     */
    private void initialize(final SearchModule searchModuleParam,
        final SearchSuggestionsModule searchSuggestionsModuleParam,
        final SaveSearchModule saveSearchModuleParam,
        final LocationBoundaryModule locationBoundaryModuleParam,
        final AppComponent componentParam) {
      this.getBaseApplicationProvider = new GetBaseApplicationProvider(componentParam);
      // GpsService is built from the application, and Gps in turn from GpsService, so GpsService
      // must exist first.
      this.providesGpsServiceProvider = DoubleCheck.provider(SearchModule_ProvidesGpsServiceFactory.create(searchModuleParam, getBaseApplicationProvider));
      this.providesGpsProvider = DoubleCheck.provider(SearchModule_ProvidesGpsFactory.create(searchModuleParam, providesGpsServiceProvider));
      this.getInternetConnectionHandlerProvider = new GetInternetConnectionHandlerProvider(componentParam);
      // One RemoteEntityMapper is shared by the location boundary and search suggestion
      // repositories below.
      this.providesRemoteEntityMapperProvider = DoubleCheck.provider(SearchModule_ProvidesRemoteEntityMapperFactory.create(searchModuleParam));
      this.getXomeWebConfigurationProvider = new GetXomeWebConfigurationProvider(componentParam);
      this.providesLocationBoundaryApiProvider = DoubleCheck.provider(LocationBoundaryModule_ProvidesLocationBoundaryApiFactory.create(locationBoundaryModuleParam, getXomeWebConfigurationProvider));
      this.providesLocationBoundaryRepositoryProvider = DoubleCheck.provider(LocationBoundaryModule_ProvidesLocationBoundaryRepositoryFactory.create(locationBoundaryModuleParam, getInternetConnectionHandlerProvider, providesRemoteEntityMapperProvider, providesLocationBoundaryApiProvider));
      // The use case wraps the memoized repository, so one GetLocationBoundary serves the whole
      // component.
      this.providesGetLocationBoundaryProvider = DoubleCheck.provider(LocationBoundaryModule_ProvidesGetLocationBoundaryFactory.create(locationBoundaryModuleParam, providesLocationBoundaryRepositoryProvider));
      this.providesSearchSuggestionsApiProvider = DoubleCheck.provider(SearchSuggestionsModule_ProvidesSearchSuggestionsApiFactory.create(searchSuggestionsModuleParam, getXomeWebConfigurationProvider));
      this.providesSearchSuggestionsRepositoryProvider = DoubleCheck.provider(SearchSuggestionsModule_ProvidesSearchSuggestionsRepositoryFactory.create(searchSuggestionsModuleParam, getInternetConnectionHandlerProvider, providesRemoteEntityMapperProvider, providesSearchSuggestionsApiProvider));
      // The suggestions chain mirrors the boundary chain: the API comes from the web
      // configuration, the repository from the handler, mapper and API, then the use case from the
      // repository.
      this.providesGetSearchSuggestionsProvider = DoubleCheck.provider(SearchSuggestionsModule_ProvidesGetSearchSuggestionsFactory.create(searchSuggestionsModuleParam, providesSearchSuggestionsRepositoryProvider));
      this.getXomeRestConfigurationWithCredsProvider = new GetXomeRestConfigurationWithCredsProvider(componentParam);
      this.providesSaveSearchApiProvider = DoubleCheck.provider(SaveSearchModule_ProvidesSaveSearchApiFactory.create(saveSearchModuleParam, getXomeRestConfigurationWithCredsProvider));
      // Unlike the other two repositories, this one takes no RemoteEntityMapper, and its arguments
      // come API first, then connection handler.
      this.providesSaveSearchRepositoryProvider = DoubleCheck.provider(SaveSearchModule_ProvidesSaveSearchRepositoryFactory.create(saveSearchModuleParam, providesSaveSearchApiProvider, getInternetConnectionHandlerProvider));
      this.providesSaveSearchProvider = DoubleCheck.provider(SaveSearchModule_ProvidesSaveSearchFactory.create(saveSearchModuleParam, providesSaveSearchRepositoryProvider));
    }

    /**
     * The overload is chosen by the argument's declared type at compile time. Each one delegates
     * to the private helper for that fragment class.
     */
    @Override
    public void injectSearchDependencies(SearchFragment searchFragment) {
      injectSearchFragment(searchFragment);
    }

    @Override
    public void injectSearchDependencies(MapSearchFragment mapSearchFragment) {
      injectMapSearchFragment(mapSearchFragment);
    }

    @Override
    public void injectSearchDependencies(ListSearchFragment listSearchFragment) {
      injectListSearchFragment(listSearchFragment);
    }

    @Override
    public void injectSearchDependencies(SearchSuggestionResultsFragment searchSuggestionResultsFragment) {
      injectSearchSuggestionResultsFragment(searchSuggestionResultsFragment);
    }

    @Override
    public void injectSearchDependencies(FilterFragment filterFragment) {
      injectFilterFragment(filterFragment);
    }

    @Override
    public void injectSearchDependencies(SaveSearchDialogFragment saveSearchDialogFragment) {
      injectSaveSearchDialogFragment(saveSearchDialogFragment);
    }

    private SearchFragment injectSearchFragment(SearchFragment instance) {
      // SearchFragment receives the most: three newly built view-model factories, plus the view
      // entity mapper and the navigator from AppComponent. The argument order must follow
      // SearchFragment_MembersInjector.injectSetDependencies.
      SearchFragment_MembersInjector.injectSetDependencies(instance, Preconditions.checkNotNullFromComponent(component.getViewEntityMapper()), searchViewModelFactory(), searchSuggestionsViewModelFactory(), saveSearchViewModelFactory(), Preconditions.checkNotNullFromComponent(component.getAppNavigator()));
      return instance;
    }

    private MapSearchFragment injectMapSearchFragment(MapSearchFragment instance) {
      // Map and list fragments each get their own new SearchViewModelFactory. They share the
      // memoized Gps and location boundary objects but not the factory instance.
      MapSearchFragment_MembersInjector.injectSetDependencies(instance, searchViewModelFactory(), Preconditions.checkNotNullFromComponent(component.getAppNavigator()));
      return instance;
    }

    private ListSearchFragment injectListSearchFragment(ListSearchFragment instance) {
      ListSearchFragment_MembersInjector.injectSetDependencies(instance, searchViewModelFactory(), Preconditions.checkNotNullFromComponent(component.getAppNavigator()));
      return instance;
    }

    private SearchSuggestionResultsFragment injectSearchSuggestionResultsFragment(
        SearchSuggestionResultsFragment instance) {
      // The suggestion results fragment gets a new suggestions factory and the view entity mapper,
      // but no navigator.
      SearchSuggestionResultsFragment_MembersInjector.injectSetDependencies(instance, Preconditions.checkNotNullFromComponent(component.getViewEntityMapper()), searchSuggestionsViewModelFactory());
      return instance;
    }

    private FilterFragment injectFilterFragment(FilterFragment instance) {
      // FilterFragment gets a FilterViewModelFactory and a separate SearchViewModelFactory, each
      // newly built, plus the navigator.
      FilterFragment_MembersInjector.injectSetDependencies(instance, filterViewModelFactory(), searchViewModelFactory(), Preconditions.checkNotNullFromComponent(component.getAppNavigator()));
      return instance;
    }

    private SaveSearchDialogFragment injectSaveSearchDialogFragment(
        SaveSearchDialogFragment instance) {
      // The dialog receives only a save-search factory, newly built around the shared SaveSearch.
      SaveSearchDialogFragment_MembersInjector.injectSetDependencies(instance, saveSearchViewModelFactory());
      return instance;
    }

    /**
     * Adapts an AppComponent getter to a Provider so module factories can take it. Each get()
     * calls the getter again and throws if the result is null.
     */
    private static final class GetBaseApplicationProvider implements Provider<BaseApplication> {
      private final AppComponent component;

      GetBaseApplicationProvider(AppComponent component) {
        this.component = component;
      }

      @Override
      public BaseApplication get() {
        return Preconditions.checkNotNullFromComponent(component.getBaseApplication());
      }
    }

    /**
     * Same adapter for the internet connection handler, which all three repositories read.
     */
    private static final class GetInternetConnectionHandlerProvider implements Provider<InternetConnectionHandler> {
      private final AppComponent component;

      GetInternetConnectionHandlerProvider(AppComponent component) {
        this.component = component;
      }

      @Override
      public InternetConnectionHandler get() {
        return Preconditions.checkNotNullFromComponent(component.getInternetConnectionHandler());
      }
    }

    /**
     * Adapter for the web API configuration, read by the location boundary and search suggestions
     * API factories.
     */
    private static final class GetXomeWebConfigurationProvider implements Provider<ApiConfiguration> {
      private final AppComponent component;

      GetXomeWebConfigurationProvider(AppComponent component) {
        this.component = component;
      }

      @Override
      public ApiConfiguration get() {
        return Preconditions.checkNotNullFromComponent(component.getXomeWebConfiguration());
      }
    }

    /**
     * Adapter for the REST configuration with credentials, read only by the save-search API
     * factory.
     */
    private static final class GetXomeRestConfigurationWithCredsProvider implements Provider<ApiConfiguration> {
      private final AppComponent component;

      GetXomeRestConfigurationWithCredsProvider(AppComponent component) {
        this.component = component;
      }

      @Override
      public ApiConfiguration get() {
        return Preconditions.checkNotNullFromComponent(component.getXomeRestConfigurationWithCreds());
      }
    }
  }
}
