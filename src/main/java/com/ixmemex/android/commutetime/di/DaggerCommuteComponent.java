/*
 * Builds a CommuteComponent that injects an AddCommuteLocationFragment with an app navigator and
 * an AddCommuteLocationViewModelFactory. The builder takes an optional CommuteModule and a
 * required AppComponent. At construction the component wires a chain of providers: an
 * ApiConfiguration and an InternetConnectionHandler read from the AppComponent feed the
 * CommuteApi, which feeds the CommuteRepository, which feeds FetchLocations. DoubleCheck caches
 * each of those three, so one instance lives per component. Each injection builds a new view model
 * factory that reuses the cached FetchLocations.
 */
package com.ixmemex.android.commutetime.di;

import com.ixmemex.android.base.di.AppComponent;
import com.ixmemex.android.base.network.ApiConfiguration;
import com.ixmemex.android.base.os.InternetConnectionHandler;
import com.ixmemex.android.commutetime.data.CommuteApi;
import com.ixmemex.android.commutetime.data.CommuteRepository;
import com.ixmemex.android.commutetime.domain.FetchLocations;
import com.ixmemex.android.commutetime.presentation.AddCommuteLocationViewModelFactory;
import com.ixmemex.android.commutetime.view.AddCommuteLocationFragment;
import com.ixmemex.android.commutetime.view.AddCommuteLocationFragment_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCommuteComponent {
  private DaggerCommuteComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private CommuteModule commuteModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder commuteModule(CommuteModule commuteModule) {
      this.commuteModule = Preconditions.checkNotNull(commuteModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public CommuteComponent build() {
      // A missing CommuteModule is replaced by a default instance, whereas a missing AppComponent
      // makes build() throw IllegalStateException.
      if (commuteModule == null) {
        this.commuteModule = new CommuteModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new CommuteComponentImpl(commuteModule, appComponent);
    }
  }

  private static final class CommuteComponentImpl implements CommuteComponent {
    /**
     * These provider fields are assigned once, in initialize() called from the constructor; they
     * cannot be final because a method, not the constructor body, assigns them.
     */
    private Provider<ApiConfiguration> getXomeRestConfigurationWithCredsProvider;

    private Provider<CommuteApi> providesCommuteApiProvider;

    private Provider<InternetConnectionHandler> getInternetConnectionHandlerProvider;

    private Provider<CommuteRepository> providesCommuteRepositoryProvider;

    private Provider<FetchLocations> providesFetchLocationsProvider;

    private final AppComponent appComponent;

    private final CommuteComponentImpl commuteComponentImpl = this;

    private CommuteComponentImpl(CommuteModule commuteModuleParam, AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
      initialize(commuteModuleParam, appComponentParam);
    }

    private AddCommuteLocationViewModelFactory addCommuteLocationViewModelFactory() {
      // A new factory is built on every call, but FetchLocations comes from a DoubleCheck
      // provider, so every factory from this component gets the same instance. Preferences and
      // theme helper are read from the AppComponent each time, and a null from either throws
      // NullPointerException.
      return new AddCommuteLocationViewModelFactory(Preconditions.checkNotNullFromComponent(appComponent.getUserPreferences()), providesFetchLocationsProvider.get(), Preconditions.checkNotNullFromComponent(appComponent.getThemeHelper()));
    }

    @SuppressWarnings("unchecked")
    private void initialize(final CommuteModule commuteModuleParam, final AppComponent appComponentParam) {
      // Order matters: each provider must exist before the factory that takes it as an argument,
      // or that factory would capture a null provider. DoubleCheck wraps the three module
      // factories, so each value is created on the first get() and then reused.
      this.getXomeRestConfigurationWithCredsProvider = new GetXomeRestConfigurationWithCredsProvider(appComponentParam);
      this.providesCommuteApiProvider = DoubleCheck.provider(CommuteModule_ProvidesCommuteApiFactory.create(commuteModuleParam, getXomeRestConfigurationWithCredsProvider));
      this.getInternetConnectionHandlerProvider = new GetInternetConnectionHandlerProvider(appComponentParam);
      this.providesCommuteRepositoryProvider = DoubleCheck.provider(CommuteModule_ProvidesCommuteRepositoryFactory.create(commuteModuleParam, providesCommuteApiProvider, getInternetConnectionHandlerProvider));
      this.providesFetchLocationsProvider = DoubleCheck.provider(CommuteModule_ProvidesFetchLocationsFactory.create(commuteModuleParam, providesCommuteRepositoryProvider));
    }

    private AddCommuteLocationFragment injectAddCommuteLocationFragment(AddCommuteLocationFragment instance) {
      AddCommuteLocationFragment_MembersInjector.injectSetDependencies(instance, Preconditions.checkNotNullFromComponent(appComponent.getAppNavigator()), addCommuteLocationViewModelFactory());
      return instance;
    }

    @Override
    public void injectCommuteDependencies(AddCommuteLocationFragment addCommuteLocationFragment) {
      injectAddCommuteLocationFragment(addCommuteLocationFragment);
    }

    /**
     * Adapts an AppComponent method to Provider, calling it on every get() without caching.
     * Because the CommuteApi above it is cached, it is asked only when that API is first built.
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
