/*
 * Assembles the public-record feature's object graph on top of an AppComponent and uses it to
 * inject PublicRecordFragment. The Builder requires a PublicRecordModule and an AppComponent;
 * build then creates the implementation. Its initialize method wires memoized providers in
 * dependency order: property id, API, repository, then the details use case. Injection asks
 * appComponent for the navigator and builds a fresh view-model factory. That factory mixes the
 * memoized values with many services fetched from appComponent on each call. Two small adapter
 * providers expose AppComponent getters as Provider instances, so the module factories can consume
 * them.
 */
package com.ixmemex.android.publicrecord.di;

import com.ixmemex.android.base.di.AppComponent;
import com.ixmemex.android.base.network.ApiConfiguration;
import com.ixmemex.android.base.os.InternetConnectionHandler;
import com.ixmemex.android.publicrecord.data.PublicRecordsApi;
import com.ixmemex.android.publicrecord.data.PublicRecordsRepository;
import com.ixmemex.android.publicrecord.domain.GetPublicRecordDetails;
import com.ixmemex.android.publicrecord.presentation.PublicRecordViewModelFactory;
import com.ixmemex.android.publicrecord.view.PublicRecordFragment;
import com.ixmemex.android.publicrecord.view.PublicRecordFragment_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerPublicRecordComponent {
  private DaggerPublicRecordComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Both fields start null; build rejects the builder if either setter was not called.
     */
    private PublicRecordModule publicRecordModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder publicRecordModule(PublicRecordModule publicRecordModule) {
      // Rejects null immediately with NullPointerException instead of waiting until build.
      this.publicRecordModule = Preconditions.checkNotNull(publicRecordModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public PublicRecordComponent build() {
      // Throws IllegalStateException naming the missing type if either setter was skipped.
      Preconditions.checkBuilderRequirement(publicRecordModule, PublicRecordModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new PublicRecordComponentImpl(publicRecordModule, appComponent);
    }
  }

  private static final class PublicRecordComponentImpl implements PublicRecordComponent {
    /**
     * Kept for calls made after construction, such as the getters used in
     * publicRecordViewModelFactory and injectPublicRecordFragment.
     */
    private final AppComponent appComponent;

    private final PublicRecordComponentImpl publicRecordComponentImpl = this;

    /**
     * Not wrapped in DoubleCheck, so each get() asks appComponent again.
     */
    private Provider<ApiConfiguration> getXomeRestConfigurationWithCredsProvider;

    private Provider<PublicRecordsApi> providesPublicRecordsApiProvider;

    private Provider<String> providesPropertyIdProvider;

    private Provider<InternetConnectionHandler> getInternetConnectionHandlerProvider;

    private Provider<PublicRecordsRepository> providesPublicRecordsRepositoryProvider;

    private Provider<GetPublicRecordDetails> providesGetListingDetailsProvider;

    private PublicRecordComponentImpl(PublicRecordModule publicRecordModuleParam,
        AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
      initialize(publicRecordModuleParam, appComponentParam);
    }

    /**
     * Builds a new factory on each call. The property id and use case come from memoized
     * providers, so every factory from one component shares them. Every other argument is fetched
     * from appComponent now and checked, throwing NullPointerException if a getter returns null.
     */
    private PublicRecordViewModelFactory publicRecordViewModelFactory() {
      return new PublicRecordViewModelFactory(providesPropertyIdProvider.get(), Preconditions.checkNotNullFromComponent(appComponent.getHandler()), providesGetListingDetailsProvider.get(), Preconditions.checkNotNullFromComponent(appComponent.getNearbySaleListings()), Preconditions.checkNotNullFromComponent(appComponent.getSaveListing()), Preconditions.checkNotNullFromComponent(appComponent.getUnsaveListing()), Preconditions.checkNotNullFromComponent(appComponent.getUserProfileLocalData()), Preconditions.checkNotNullFromComponent(appComponent.getGetPriceHistoryDetails()), Preconditions.checkNotNullFromComponent(appComponent.getGetMarketTrends()), Preconditions.checkNotNullFromComponent(appComponent.getGetComparableHomes()), Preconditions.checkNotNullFromComponent(appComponent.getGetMonthsOfSupply()), Preconditions.checkNotNullFromComponent(appComponent.getFetchSchoolDetails()), Preconditions.checkNotNullFromComponent(appComponent.getUserPreferences()), Preconditions.checkNotNullFromComponent(appComponent.getFetchDirections()), Preconditions.checkNotNullFromComponent(appComponent.getFetchTaxHistoryDetails()), Preconditions.checkNotNullFromComponent(appComponent.getFetchMedianSalesInfo()), Preconditions.checkNotNullFromComponent(appComponent.getFetchAreaStatistics()), Preconditions.checkNotNullFromComponent(appComponent.getThemeHelper()));
    }

    @SuppressWarnings("unchecked")
    private void initialize(final PublicRecordModule publicRecordModuleParam,
        final AppComponent appComponentParam) {
      // Order matters: each create call captures the provider fields as they are at that moment. A
      // provider must therefore be assigned before any factory that depends on it, or that factory
      // would hold null.
      this.providesPropertyIdProvider = DoubleCheck.provider(PublicRecordModule_ProvidesPropertyIdFactory.create(publicRecordModuleParam));
      this.getXomeRestConfigurationWithCredsProvider = new GetXomeRestConfigurationWithCredsProvider(appComponentParam);
      // DoubleCheck memoizes: the first get() runs the module method, and later calls return that
      // same object, giving one API instance per component.
      this.providesPublicRecordsApiProvider = DoubleCheck.provider(PublicRecordModule_ProvidesPublicRecordsApiFactory.create(publicRecordModuleParam, getXomeRestConfigurationWithCredsProvider));
      this.getInternetConnectionHandlerProvider = new GetInternetConnectionHandlerProvider(appComponentParam);
      this.providesPublicRecordsRepositoryProvider = DoubleCheck.provider(PublicRecordModule_ProvidesPublicRecordsRepositoryFactory.create(publicRecordModuleParam, providesPublicRecordsApiProvider, getInternetConnectionHandlerProvider));
      // The chain ends here: resolving the use case resolves the repository, which in turn
      // resolves the API and its configuration.
      this.providesGetListingDetailsProvider = DoubleCheck.provider(PublicRecordModule_ProvidesGetListingDetailsFactory.create(publicRecordModuleParam, providesPublicRecordsRepositoryProvider));
    }

    @Override
    public void injectPublicRecordDependencies(PublicRecordFragment publicRecordFragment) {
      // Public entry point; delegates to the private injector, which returns the fragment.
      injectPublicRecordFragment(publicRecordFragment);
    }

    private PublicRecordFragment injectPublicRecordFragment(PublicRecordFragment instance) {
      // The navigator is fetched before the view-model factory is built, following Java's
      // left-to-right argument order.
      PublicRecordFragment_MembersInjector.injectSetDependencies(instance, Preconditions.checkNotNullFromComponent(appComponent.getAppNavigator()), publicRecordViewModelFactory());
      return instance;
    }

    /**
     * Adapter turning the AppComponent getter into a Provider. Nothing is cached, so each get()
     * calls the getter again and throws NullPointerException on null.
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
     * Same adapter pattern for the internet connection handler, consumed by the repository
     * factory.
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
  }
}
