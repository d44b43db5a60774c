/*
 * Assembles the request-valuation dependency graph and injects a RequestValuationActivity. A
 * Builder collects a RequestValuationModule and an AppComponent, both required, and build()
 * creates the private implementation. Its initialize method wires providers in dependency order:
 * property id and address from the module, an API built from a REST configuration taken from
 * AppComponent, a repository from that API and a connection handler, and
 * GetRequestValuationDetails from the repository. The module-backed providers are wrapped in
 * DoubleCheck, so each yields one cached instance per component, while the two AppComponent
 * adapters query it on every get(). Injection builds a new view-model factory for each activity
 * from these values.
 */
package com.ixmemex.android.requestvaluation.di;

import com.ixmemex.android.base.di.AppComponent;
import com.ixmemex.android.base.network.ApiConfiguration;
import com.ixmemex.android.base.os.InternetConnectionHandler;
import com.ixmemex.android.requestvaluation.data.RequestValuationApi;
import com.ixmemex.android.requestvaluation.data.RequestValuationRepository;
import com.ixmemex.android.requestvaluation.domain.GetRequestValuationDetails;
import com.ixmemex.android.requestvaluation.presentation.RequestValuationViewModelFactory;
import com.ixmemex.android.requestvaluation.view.RequestValuationActivity;
import com.ixmemex.android.requestvaluation.view.RequestValuationActivity_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unused")
public final class DaggerRequestValuationComponent {
  private DaggerRequestValuationComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private RequestValuationModule requestValuationModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder requestValuationModule(RequestValuationModule requestValuationModule) {
      // A null module is rejected here with a NullPointerException, before build() is ever
      // reached.
      this.requestValuationModule = Preconditions.checkNotNull(requestValuationModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      // A null AppComponent also fails at once, so build() can only see an unset field, never a
      // null argument.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public RequestValuationComponent build() {
      // Both setters must have been called. Otherwise build() throws an IllegalStateException
      // naming the missing class, and no provider is created.
      Preconditions.checkBuilderRequirement(requestValuationModule, RequestValuationModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new RequestValuationComponentImpl(requestValuationModule, appComponent);
    }
  }

  private static final class RequestValuationComponentImpl implements RequestValuationComponent {
    private final AppComponent appComponent;

    private final RequestValuationComponentImpl requestValuationComponentImpl = this;

    private Provider<String> providesPropertyIdProvider;

    private Provider<String> providesPropertyAddressProvider;

    private Provider<ApiConfiguration> getXomeRestConfigurationWithCredsProvider;

    private Provider<RequestValuationApi> providesRequestValuationApiProvider;

    private Provider<InternetConnectionHandler> getInternetConnectionHandlerProvider;

    private Provider<RequestValuationRepository> providesRequestValuationRepositoryProvider;

    private Provider<GetRequestValuationDetails> providesGetRequestValuationDetailsProvider;

    private RequestValuationComponentImpl(RequestValuationModule requestValuationModuleParam,
        AppComponent appComponentParam) {
      // The AppComponent is kept as a field because requestValuationViewModelFactory reads the
      // user profile data from it directly on each call, not through a provider.
      this.appComponent = appComponentParam;
      initialize(requestValuationModuleParam, appComponentParam);

    }

    private RequestValuationViewModelFactory requestValuationViewModelFactory() {
      // Property id, address and details come from DoubleCheck providers, so every factory built
      // here shares the same instances. The user profile data is fetched from AppComponent on
      // every call, and a null result throws.
      return new RequestValuationViewModelFactory(providesPropertyIdProvider.get(), providesPropertyAddressProvider.get(), Preconditions.checkNotNullFromComponent(appComponent.getUserProfileLocalData()), providesGetRequestValuationDetailsProvider.get());
    }

    /**
     * Order matters. Each provider must be assigned before any provider whose create call takes
     * it, for example the API before the repository and the repository before the details.
     * Otherwise a null provider would be stored and would fail on its first get().
     */
    @SuppressWarnings("unchecked")
    private void initialize(final RequestValuationModule requestValuationModuleParam,
        final AppComponent appComponentParam) {
      // DoubleCheck memoizes the result. The first get() calls the module, and later calls return
      // the same String.
      this.providesPropertyIdProvider = DoubleCheck.provider(RequestValuationModule_ProvidesPropertyIdFactory.create(requestValuationModuleParam));
      this.providesPropertyAddressProvider = DoubleCheck.provider(RequestValuationModule_ProvidesPropertyAddressFactory.create(requestValuationModuleParam));
      // Not wrapped in DoubleCheck, so the API factory's provider asks AppComponent afresh
      // whenever it is resolved. Because the API provider itself is cached, in practice that
      // happens once.
      this.getXomeRestConfigurationWithCredsProvider = new GetXomeRestConfigurationWithCredsProvider(appComponentParam);
      this.providesRequestValuationApiProvider = DoubleCheck.provider(RequestValuationModule_ProvidesRequestValuationApiFactory.create(requestValuationModuleParam, getXomeRestConfigurationWithCredsProvider));
      // The connection handler adapter is likewise unwrapped, and it is resolved only when the
      // cached repository is first built.
      this.getInternetConnectionHandlerProvider = new GetInternetConnectionHandlerProvider(appComponentParam);
      this.providesRequestValuationRepositoryProvider = DoubleCheck.provider(RequestValuationModule_ProvidesRequestValuationRepositoryFactory.create(requestValuationModuleParam, providesRequestValuationApiProvider, getInternetConnectionHandlerProvider));
      this.providesGetRequestValuationDetailsProvider = DoubleCheck.provider(RequestValuationModule_ProvidesGetRequestValuationDetailsFactory.create(requestValuationModuleParam, providesRequestValuationRepositoryProvider));
    }

    @Override
    public void injectRequestValuationDependencies(RequestValuationActivity activity) {
      // The returned instance is not needed here. Injection mutates the activity in place through
      // setDependencies.
      injectRequestValuationActivity(activity);
    }

    private RequestValuationActivity injectRequestValuationActivity(
        RequestValuationActivity instance) {
      // A fresh RequestValuationViewModelFactory is built for each injection, while the values
      // inside it come from the component's cached providers.
      RequestValuationActivity_MembersInjector.injectSetDependencies(instance, requestValuationViewModelFactory());
      return instance;
    }

    /**
     * Adapts AppComponent's credentialed REST configuration accessor to a Provider so it can feed
     * the API factory. A null from AppComponent throws here instead of reaching the module.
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
     * Exposes AppComponent's InternetConnectionHandler as a Provider for the repository factory.
     * Each get() re-queries AppComponent and rejects a null result.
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
