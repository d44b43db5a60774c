/*
 * Wires the listing detail screen: a builder collects a ListingDetailModule and an AppComponent,
 * and build() returns a component that injects ListingDetailFragment and
 * ListingDetailPagerActivity. The constructor runs initialize once, which chains module factories
 * into cached providers, so the listing-detail, walk-score and rental-info API, repository and
 * use-case objects are each created once per component. Values owned by AppComponent are fetched
 * through it at injection time and checked for null. View model factories are built fresh on each
 * injection from these cached and fetched parts.
 */
package com.ixmemex.android.listingdetail.di;

import com.ixmemex.android.base.di.AppComponent;
import com.ixmemex.android.base.network.ApiConfiguration;
import com.ixmemex.android.base.network.WebLinks;
import com.ixmemex.android.base.os.InternetConnectionHandler;
import com.ixmemex.android.listingdetail.data.ListingDetailApi;
import com.ixmemex.android.listingdetail.data.ListingDetailRepository;
import com.ixmemex.android.listingdetail.data.rentalinfo.RentalInfoApi;
import com.ixmemex.android.listingdetail.data.rentalinfo.RentalInfoRepository;
import com.ixmemex.android.listingdetail.data.walkscore.WalkScoreApi;
import com.ixmemex.android.listingdetail.data.walkscore.WalkScoreRepository;
import com.ixmemex.android.listingdetail.domain.GetIdxRules;
import com.ixmemex.android.listingdetail.domain.GetListingDetails;
import com.ixmemex.android.listingdetail.domain.GetRentalInfo;
import com.ixmemex.android.listingdetail.domain.GetWalkScore;
import com.ixmemex.android.listingdetail.presentation.ListingDetailPagerViewModelFactory;
import com.ixmemex.android.listingdetail.presentation.ListingDetailViewModelFactory;
import com.ixmemex.android.listingdetail.util.CalendarEventManager;
import com.ixmemex.android.listingdetail.view.ListingDetailFragment;
import com.ixmemex.android.listingdetail.view.ListingDetailFragment_MembersInjector;
import com.ixmemex.android.listingdetail.view.ListingDetailPagerActivity;
import com.ixmemex.android.listingdetail.view.ListingDetailPagerActivity_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The only entry point is builder(); the private constructor keeps the outer class from being
 * instantiated.
 */
public final class DaggerListingDetailComponent {
  private DaggerListingDetailComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Both setters must be called before build(); calling either again replaces the earlier value.
   */
  public static final class Builder {
    private ListingDetailModule listingDetailModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder listingDetailModule(ListingDetailModule listingDetailModule) {
      // Rejects null immediately with a NullPointerException, so a missing module is reported at
      // the call site rather than later.
      this.listingDetailModule = Preconditions.checkNotNull(listingDetailModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public ListingDetailComponent build() {
      // Throws IllegalStateException naming the class if the setter was never called; the module
      // is checked before the AppComponent.
      Preconditions.checkBuilderRequirement(listingDetailModule, ListingDetailModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new ListingDetailComponentImpl(listingDetailModule, appComponent);
    }
  }

  /**
   * Each build() produces a separate instance, so cached providers are shared only within one
   * component, for example between a fragment and a pager activity injected by the same component.
   */
  private static final class ListingDetailComponentImpl implements ListingDetailComponent {
    private final ListingDetailComponentImpl listingDetailComponentImpl = this;

    private Provider<String> providesListingDetailWebUrlProvider;

    private Provider<String> providesListingKeyProvider;

    private Provider<ListingDetailApi> providesListingDetailApiProvider;

    /**
     * Three ApiConfiguration providers exist side by side; they differ only in which AppComponent
     * getter they call, and each API factory is handed exactly one of them.
     */
    private Provider<ApiConfiguration> getXomeRestConfigurationWithCredsProvider;

    private Provider<GetListingDetails> providesGetListingDetailsProvider;

    private Provider<ListingDetailRepository> providesListingDetailRepositoryProvider;

    private Provider<InternetConnectionHandler> getInternetConnectionHandlerProvider;

    private Provider<GetIdxRules> providesGetIdxRulesProvider;

    private Provider<GetWalkScore> providesGetWalkScoreProvider;

    private Provider<WalkScoreRepository> providesWalkScoreRepositoryProvider;

    private Provider<WalkScoreApi> providesWalkScoreApiProvider;

    private Provider<ApiConfiguration> getWalkScoreConfigurationProvider;

    private Provider<GetRentalInfo> providesGetRentalInfoProvider;

    private Provider<RentalInfoRepository> providesRentalInfoRepositoryProvider;

    private Provider<RentalInfoApi> providesRentalInfoApiProvider;

    private Provider<ApiConfiguration> getXomeRestXApiConfigurationWithoutCredsProvider;

    private Provider<WebLinks> getWebLinksProvider;

    private Provider<CalendarEventManager> providesCalendarEventManagerProvider;

    /**
     * Kept for the values read directly at injection time; the wrapper providers created in
     * initialize hold their own reference.
     */
    private final AppComponent appComponent;

    private ListingDetailComponentImpl(ListingDetailModule listingDetailModuleParam,
        AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
      // This must run in the constructor so that every provider field is set before either inject
      // method can be called.
      initialize(listingDetailModuleParam, appComponentParam);
    }

    /**
     * Builds a new ListingDetailViewModelFactory on each call. The listing key, GetListingDetails,
     * GetIdxRules, GetWalkScore and GetRentalInfo come from cached providers, so repeated calls
     * share them. The remaining arguments are fetched from AppComponent each time, and if any of
     * them is null, a NullPointerException is thrown before the factory is constructed.
     */
    private ListingDetailViewModelFactory listingDetailViewModelFactory() {
      return new ListingDetailViewModelFactory(providesListingKeyProvider.get(), Preconditions.checkNotNullFromComponent(appComponent.getHandler()), providesGetListingDetailsProvider.get(), providesGetIdxRulesProvider.get(), Preconditions.checkNotNullFromComponent(appComponent.getGetPriceHistoryDetails()), providesGetWalkScoreProvider.get(), Preconditions.checkNotNullFromComponent(appComponent.getGetMarketTrends()), providesGetRentalInfoProvider.get(), Preconditions.checkNotNullFromComponent(appComponent.getGetComparableHomes()), Preconditions.checkNotNullFromComponent(appComponent.getNearbySaleListings()), Preconditions.checkNotNullFromComponent(appComponent.getFetchSchoolDetails()), Preconditions.checkNotNullFromComponent(appComponent.getGetMonthsOfSupply()), Preconditions.checkNotNullFromComponent(appComponent.getSaveListing()), Preconditions.checkNotNullFromComponent(appComponent.getUnsaveListing()), Preconditions.checkNotNullFromComponent(appComponent.getUserProfileLocalData()), Preconditions.checkNotNullFromComponent(appComponent.getUserPreferences()), Preconditions.checkNotNullFromComponent(appComponent.getFetchDirections()), Preconditions.checkNotNullFromComponent(appComponent.getGetHighlightParcelLines()), Preconditions.checkNotNullFromComponent(appComponent.getFetchTaxHistoryDetails()), Preconditions.checkNotNullFromComponent(appComponent.getFetchMedianSalesInfo()), Preconditions.checkNotNullFromComponent(appComponent.getFetchAreaStatistics()), Preconditions.checkNotNullFromComponent(appComponent.getFetchRentalAvm()), Preconditions.checkNotNullFromComponent(appComponent.getThemeHelper()));
    }

    /**
     * Depends only on the user preferences from AppComponent, the same as in the pager-only
     * component.
     */
    private ListingDetailPagerViewModelFactory listingDetailPagerViewModelFactory() {
      return new ListingDetailPagerViewModelFactory(Preconditions.checkNotNullFromComponent(appComponent.getUserPreferences()));
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ListingDetailModule listingDetailModuleParam,
        final AppComponent appComponentParam) {
      // Order matters here: each create call captures the current value of the provider fields it
      // is given, so a provider must be assigned before any factory that depends on it. Moving a
      // line above its dependency would capture null and fail on the first get().
      this.getWebLinksProvider = new GetWebLinksProvider(appComponentParam);
      // DoubleCheck makes the wrapped factory run at most once and returns the same object
      // afterwards, including under concurrent first calls.
      this.providesListingDetailWebUrlProvider = DoubleCheck.provider(ListingDetailModule_ProvidesListingDetailWebUrlFactory.create(listingDetailModuleParam, getWebLinksProvider));
      this.providesListingKeyProvider = DoubleCheck.provider(ListingDetailModule_ProvidesListingKeyFactory.create(listingDetailModuleParam));
      this.getXomeRestConfigurationWithCredsProvider = new GetXomeRestConfigurationWithCredsProvider(appComponentParam);
      this.providesListingDetailApiProvider = DoubleCheck.provider(ListingDetailModule_ProvidesListingDetailApiFactory.create(listingDetailModuleParam, getXomeRestConfigurationWithCredsProvider));
      // This connection handler wrapper is not cached, yet it is passed to all three repository
      // factories; because those repositories are cached, each reads it once, when it is first
      // created.
      this.getInternetConnectionHandlerProvider = new GetInternetConnectionHandlerProvider(appComponentParam);
      this.providesListingDetailRepositoryProvider = DoubleCheck.provider(ListingDetailModule_ProvidesListingDetailRepositoryFactory.create(listingDetailModuleParam, providesListingDetailApiProvider, getInternetConnectionHandlerProvider));
      // GetListingDetails and GetIdxRules take the same cached repository, so they share one
      // ListingDetailRepository and, through it, one ListingDetailApi.
      this.providesGetListingDetailsProvider = DoubleCheck.provider(ListingDetailModule_ProvidesGetListingDetailsFactory.create(listingDetailModuleParam, providesListingDetailRepositoryProvider));
      this.providesGetIdxRulesProvider = DoubleCheck.provider(ListingDetailModule_ProvidesGetIdxRulesFactory.create(listingDetailModuleParam, providesListingDetailRepositoryProvider));
      this.getWalkScoreConfigurationProvider = new GetWalkScoreConfigurationProvider(appComponentParam);
      this.providesWalkScoreApiProvider = DoubleCheck.provider(ListingDetailModule_ProvidesWalkScoreApiFactory.create(listingDetailModuleParam, getWalkScoreConfigurationProvider));
      this.providesWalkScoreRepositoryProvider = DoubleCheck.provider(ListingDetailModule_ProvidesWalkScoreRepositoryFactory.create(listingDetailModuleParam, providesWalkScoreApiProvider, getInternetConnectionHandlerProvider));
      this.providesGetWalkScoreProvider = DoubleCheck.provider(ListingDetailModule_ProvidesGetWalkScoreFactory.create(listingDetailModuleParam, providesWalkScoreRepositoryProvider));
      // Rental info uses the configuration without credentials, while listing details use the one
      // with credentials.
      this.getXomeRestXApiConfigurationWithoutCredsProvider = new GetXomeRestXApiConfigurationWithoutCredsProvider(appComponentParam);
      this.providesRentalInfoApiProvider = DoubleCheck.provider(ListingDetailModule_ProvidesRentalInfoApiFactory.create(listingDetailModuleParam, getXomeRestXApiConfigurationWithoutCredsProvider));
      this.providesRentalInfoRepositoryProvider = DoubleCheck.provider(ListingDetailModule_ProvidesRentalInfoRepositoryFactory.create(listingDetailModuleParam, providesRentalInfoApiProvider, getInternetConnectionHandlerProvider));
      this.providesGetRentalInfoProvider = DoubleCheck.provider(ListingDetailModule_ProvidesGetRentalInfoFactory.create(listingDetailModuleParam, providesRentalInfoRepositoryProvider));
      // The calendar manager needs only the module, so its position relative to the API chains
      // does not matter.
      this.providesCalendarEventManagerProvider = DoubleCheck.provider(ListingDetailModule_ProvidesCalendarEventManagerFactory.create(listingDetailModuleParam));
    }

    @Override
    public void injectListingDetailDependencies(ListingDetailFragment listingDetailFragment) {
      injectListingDetailFragment(listingDetailFragment);
    }

    /**
     * The overload is chosen by the static argument type; both overloads delegate to private
     * helpers that return the instance, and that return value is discarded here.
     */
    @Override
    public void injectListingDetailDependencies(
        ListingDetailPagerActivity listingDetailPagerActivity) {
      injectListingDetailPagerActivity(listingDetailPagerActivity);
    }

    private ListingDetailFragment injectListingDetailFragment(ListingDetailFragment instance) {
      // Arguments follow the setDependencies order: web URL, navigator, view model factory,
      // calendar manager. The navigator is fetched anew and null-checked on each injection, while
      // the web URL and the calendar manager come from cached providers.
      ListingDetailFragment_MembersInjector.injectSetDependencies(instance, providesListingDetailWebUrlProvider.get(), Preconditions.checkNotNullFromComponent(appComponent.getAppNavigator()), listingDetailViewModelFactory(), providesCalendarEventManagerProvider.get());
      return instance;
    }

    private ListingDetailPagerActivity injectListingDetailPagerActivity(
        ListingDetailPagerActivity instance) {
      // Same as the pager component's injection: a new pager view model factory and a null-checked
      // navigator.
      ListingDetailPagerActivity_MembersInjector.injectSetDependencies(instance, listingDetailPagerViewModelFactory(), Preconditions.checkNotNullFromComponent(appComponent.getAppNavigator()));
      return instance;
    }

    /**
     * Adapts an AppComponent getter to Provider so that module factories can take it; get() calls
     * the getter each time and caches nothing.
     */
    private static final class GetWebLinksProvider implements Provider<WebLinks> {
      private final AppComponent appComponent;

      GetWebLinksProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public WebLinks get() {
        // A null return from AppComponent fails here with a NullPointerException rather than
        // inside the module.
        return Preconditions.checkNotNullFromComponent(appComponent.getWebLinks());
      }
    }

    /**
     * Same pattern as the web-links wrapper, applied to the REST configuration with credentials.
     */
    private static final class GetXomeRestConfigurationWithCredsProvider implements Provider<ApiConfiguration> {
      private final AppComponent appComponent;

      GetXomeRestConfigurationWithCredsProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ApiConfiguration get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getXomeRestConfigurationWithCreds());
      }
    }

    /**
     * Same wrapper pattern, applied to the internet connection handler.
     */
    private static final class GetInternetConnectionHandlerProvider implements Provider<InternetConnectionHandler> {
      private final AppComponent appComponent;

      GetInternetConnectionHandlerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public InternetConnectionHandler get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getInternetConnectionHandler());
      }
    }

    /**
     * Same wrapper pattern, applied to the walk-score API configuration.
     */
    private static final class GetWalkScoreConfigurationProvider implements Provider<ApiConfiguration> {
      private final AppComponent appComponent;

      GetWalkScoreConfigurationProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ApiConfiguration get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getWalkScoreConfiguration());
      }
    }

    /**
     * Same wrapper pattern, applied to the REST configuration used without credentials.
     */
    private static final class GetXomeRestXApiConfigurationWithoutCredsProvider implements Provider<ApiConfiguration> {
      private final AppComponent appComponent;

      GetXomeRestXApiConfigurationWithoutCredsProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ApiConfiguration get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getXomeRestXApiConfigurationWithoutCreds());
      }
    }
  }
}
