/*
 * Wires the request-info screens. A builder collects a RequestInfoModule and the parent
 * AppComponent, and build() returns a component that injects a RequestInfoActivity and four
 * fragments. initialize() chains module factories: the API configuration feeds RequestInfoApi,
 * which together with the connection handler feeds RequestInfoRepository, which feeds
 * RequestListingInfo. The listing key, address, API, repository and listing info are wrapped in
 * DoubleCheck, so each is made at most once per component. Every injection builds a new
 * RequestInfoViewModelFactory from those cached values plus the application and profile store read
 * from AppComponent, so all screens injected by one component share the same listing data.
 */
package com.ixmemex.android.requestinfo.di;

import com.ixmemex.android.base.di.AppComponent;
import com.ixmemex.android.base.network.ApiConfiguration;
import com.ixmemex.android.base.os.InternetConnectionHandler;
import com.ixmemex.android.requestinfo.data.RequestInfoApi;
import com.ixmemex.android.requestinfo.data.RequestInfoRepository;
import com.ixmemex.android.requestinfo.domain.RequestListingInfo;
import com.ixmemex.android.requestinfo.presentation.RequestInfoViewModelFactory;
import com.ixmemex.android.requestinfo.view.AgentFragment;
import com.ixmemex.android.requestinfo.view.AgentFragment_MembersInjector;
import com.ixmemex.android.requestinfo.view.BuyTimelineFragment;
import com.ixmemex.android.requestinfo.view.BuyTimelineFragment_MembersInjector;
import com.ixmemex.android.requestinfo.view.FinancingPlanFragment;
import com.ixmemex.android.requestinfo.view.FinancingPlanFragment_MembersInjector;
import com.ixmemex.android.requestinfo.view.RequestInfoActivity;
import com.ixmemex.android.requestinfo.view.RequestInfoActivity_MembersInjector;
import com.ixmemex.android.requestinfo.view.YourInfoFragment;
import com.ixmemex.android.requestinfo.view.YourInfoFragment_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

/**
 * Only the static builder entry point is reachable, because the private constructor prevents
 * instances.
 */
public final class DaggerRequestInfoComponent {
  private DaggerRequestInfoComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private RequestInfoModule requestInfoModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * checkNotNull throws at once on a null module, rather than letting build() fail later.
     */
    public Builder requestInfoModule(RequestInfoModule requestInfoModule) {
      this.requestInfoModule = Preconditions.checkNotNull(requestInfoModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Both setters must be called first; otherwise checkBuilderRequirement throws
     * IllegalStateException naming the missing type. Each build() creates a separate component
     * with its own cached values.
     */
    public RequestInfoComponent build() {
      Preconditions.checkBuilderRequirement(requestInfoModule, RequestInfoModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new RequestInfoComponentImpl(requestInfoModule, appComponent);
    }
  }

  private static final class RequestInfoComponentImpl implements RequestInfoComponent {
    private final AppComponent appComponent;

    private final RequestInfoComponentImpl requestInfoComponentImpl = this;

    private Provider<List<String>> providesListingAddressProvider;

    private Provider<String> providesListingKeyProvider;

    private Provider<InternetConnectionHandler> getInternetConnectionHandlerProvider;

    private Provider<ApiConfiguration> getXomeWebConfigurationProvider;

    private Provider<RequestInfoApi> providesRequestInfoApiProvider;

    private Provider<RequestInfoRepository> providesRequestInfoRepositoryProvider;

    private Provider<RequestListingInfo> providesRequestListingInfoProvider;

    /**
     * appComponent is kept for the direct lookups in requestInfoViewModelFactory and
     * injectYourInfoFragment. All provider fields stay null until initialize runs, so initialize
     * has to be called here.
     */
    private RequestInfoComponentImpl(RequestInfoModule requestInfoModule, AppComponent appComponent) {
      this.appComponent = appComponent;

      initialize(requestInfoModule, appComponent);
    }

    /**
     * This result is not cached, so every injection gets a new view model factory. Its listing
     * key, address and listing info come from DoubleCheck providers, so those are the same objects
     * across calls. The application and profile store come from another component and are checked
     * for null on every call.
     */
    private RequestInfoViewModelFactory requestInfoViewModelFactory() {
      return new RequestInfoViewModelFactory(Preconditions.checkNotNullFromComponent(appComponent.getBaseApplication()), providesListingKeyProvider.get(), providesListingAddressProvider.get(), Preconditions.checkNotNullFromComponent(appComponent.getUserProfileLocalData()), providesRequestListingInfoProvider.get());
    }

    /**
     * Order matters here. Each provider must be assigned before a later factory's create receives
     * it; for example, getXomeWebConfigurationProvider comes before
     * providesRequestInfoApiProvider, or that factory would capture null.
     */
    private void initialize(RequestInfoModule requestInfoModule, AppComponent appComponent) {
      this.providesListingKeyProvider = DoubleCheck.provider(RequestInfoModule_ProvidesListingKeyFactory.create(requestInfoModule));
      this.providesListingAddressProvider = DoubleCheck.provider(RequestInfoModule_ProvidesListingAddressFactory.create(requestInfoModule));
      // The two AppComponent adapters are not wrapped in DoubleCheck and query AppComponent on
      // every get. The API and repository providers that use them are wrapped, so in practice each
      // adapter is read once per component.
      this.getInternetConnectionHandlerProvider = new GetInternetConnectionHandlerProvider(appComponent);
      this.getXomeWebConfigurationProvider = new GetXomeWebConfigurationProvider(appComponent);
      this.providesRequestInfoApiProvider = DoubleCheck.provider(RequestInfoModule_ProvidesRequestInfoApiFactory.create(requestInfoModule, getXomeWebConfigurationProvider));
      this.providesRequestInfoRepositoryProvider = DoubleCheck.provider(RequestInfoModule_ProvidesRequestInfoRepositoryFactory.create(requestInfoModule, getInternetConnectionHandlerProvider, providesRequestInfoApiProvider));
      this.providesRequestListingInfoProvider = DoubleCheck.provider(RequestInfoModule_ProvidesRequestListingInfoFactory.create(requestInfoModule, providesRequestInfoRepositoryProvider));
    }

    /**
     * Each overload forwards to the private inject method for its screen type, and these methods
     * keep no state beyond the shared providers.
     */
    @Override
    public void injectRequestInfoDependencies(RequestInfoActivity activity) {
      injectRequestInfoActivity(activity);
    }

    @Override
    public void injectRequestInfoDependencies(AgentFragment fragment) {
      injectAgentFragment(fragment);
    }

    @Override
    public void injectRequestInfoDependencies(FinancingPlanFragment fragment) {
      injectFinancingPlanFragment(fragment);
    }

    @Override
    public void injectRequestInfoDependencies(BuyTimelineFragment fragment) {
      injectBuyTimelineFragment(fragment);
    }

    @Override
    public void injectRequestInfoDependencies(YourInfoFragment fragment) {
      injectYourInfoFragment(fragment);
    }

    private RequestInfoActivity injectRequestInfoActivity(RequestInfoActivity instance) {
      RequestInfoActivity_MembersInjector.injectSetDependencies(instance, requestInfoViewModelFactory());
      return instance;
    }

    private AgentFragment injectAgentFragment(AgentFragment instance) {
      AgentFragment_MembersInjector.injectSetDependencies(instance, requestInfoViewModelFactory());
      return instance;
    }

    private FinancingPlanFragment injectFinancingPlanFragment(FinancingPlanFragment instance) {
      FinancingPlanFragment_MembersInjector.injectSetDependencies(instance, requestInfoViewModelFactory());
      return instance;
    }

    private BuyTimelineFragment injectBuyTimelineFragment(BuyTimelineFragment instance) {
      BuyTimelineFragment_MembersInjector.injectSetDependencies(instance, requestInfoViewModelFactory());
      return instance;
    }

    /**
     * Only this fragment also needs a ViewEntityMapper, which is fetched from AppComponent and
     * null-checked on each injection.
     */
    private YourInfoFragment injectYourInfoFragment(YourInfoFragment instance) {
      YourInfoFragment_MembersInjector.injectSetDependencies(instance, Preconditions.checkNotNullFromComponent(appComponent.getViewEntityMapper()), requestInfoViewModelFactory());
      return instance;
    }

    /**
     * Adapts AppComponent's getter to a Provider so module factories can depend on it. It throws
     * if AppComponent returns null.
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
     * The same kind of adapter, here for the API configuration that feeds RequestInfoApi creation.
     */
    private static final class GetXomeWebConfigurationProvider implements Provider<ApiConfiguration> {
      private final AppComponent appComponent;

      GetXomeWebConfigurationProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ApiConfiguration get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getXomeWebConfiguration());
      }
    }
  }
}
