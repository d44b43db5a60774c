/*
 * Assembles a SavedListingsComponent that injects a SavedListingsFragment with a
 * SavedListingsViewModelFactory and an app navigator. The Builder collects a SavedListingsModule,
 * defaulting to a new one, and a required AppComponent. The component wires a chain of providers
 * once: the API configuration feeds SavedListingsApi, which together with the internet connection
 * handler feeds SavedListingsRepository, which feeds FetchSavedListings. The API, the repository
 * and the fetch use case are each memoized, so all injections from one component share them, while
 * the other view-model inputs are fetched from the AppComponent on each injection.
 */
package com.ixmemex.android.saved.di.savedlisting;

import com.ixmemex.android.base.di.AppComponent;
import com.ixmemex.android.base.network.ApiConfiguration;
import com.ixmemex.android.base.os.InternetConnectionHandler;
import com.ixmemex.android.saved.data.savedlisting.SavedListingsApi;
import com.ixmemex.android.saved.data.savedlisting.SavedListingsRepository;
import com.ixmemex.android.saved.domain.savedlisting.FetchSavedListings;
import com.ixmemex.android.saved.presentation.savedlisting.SavedListingsViewModelFactory;
import com.ixmemex.android.saved.view.SavedListingsFragment;
import com.ixmemex.android.saved.view.SavedListingsFragment_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSavedListingsComponent {
  private DaggerSavedListingsComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private SavedListingsModule savedListingsModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder savedListingsModule(SavedListingsModule savedListingsModule) {
      this.savedListingsModule = Preconditions.checkNotNull(savedListingsModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public SavedListingsComponent build() {
      if (savedListingsModule == null) {
        // A missing module is replaced with a fresh default instance, so calling
        // savedListingsModule is optional; only appComponent is required.
        this.savedListingsModule = new SavedListingsModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new SavedListingsComponentImpl(savedListingsModule, appComponent);
    }
  }

  private static final class SavedListingsComponentImpl implements SavedListingsComponent {
    private final AppComponent appComponent;

    private final SavedListingsComponentImpl savedListingsComponentImpl = this;

    /**
     * The provider fields are set once by initialize, which the constructor calls, and are not
     * reassigned afterwards.
     */
    private Provider<ApiConfiguration> getXomeRestConfigurationWithCredsProvider;

    private Provider<SavedListingsApi> providesSavedListingsApiProvider;

    private Provider<InternetConnectionHandler> getInternetConnectionHandlerProvider;

    private Provider<SavedListingsRepository> providesSavedListingsRepositoryProvider;

    private Provider<FetchSavedListings> providesFetchSavedListingsProvider;

    private SavedListingsComponentImpl(SavedListingsModule savedListingsModuleParam,
        AppComponent appComponent) {
      this.appComponent = appComponent;
      initialize(savedListingsModuleParam, appComponent);
    }

    private SavedListingsViewModelFactory savedListingsViewModelFactory() {
      // A fresh factory is built for every injection, but the FetchSavedListings it receives comes
      // from the memoized provider and is the same object each time for this component.
      return new SavedListingsViewModelFactory(providesFetchSavedListingsProvider.get(), Preconditions.checkNotNullFromComponent(appComponent.getFetchListingsFromKeys()), Preconditions.checkNotNullFromComponent(appComponent.getSaveListing()), Preconditions.checkNotNullFromComponent(appComponent.getUnsaveListing()), Preconditions.checkNotNullFromComponent(appComponent.getUserProfileLocalData()));
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedListingsModule savedListingsModuleParam,
        final AppComponent appComponent) {
      // Order matters here: each provider below is built from the ones created before it, so
      // reordering these lines would pass a null provider into a factory.
      this.getXomeRestConfigurationWithCredsProvider = new GetXomeRestConfigurationWithCredsProvider(appComponent);
      // DoubleCheck.provider wraps the factory so the module method runs on the first get only,
      // and later calls return the cached result with thread-safe locking.
      this.providesSavedListingsApiProvider = DoubleCheck.provider(SavedListingsModule_ProvidesSavedListingsApiFactory.create(savedListingsModuleParam, getXomeRestConfigurationWithCredsProvider));
      // Not wrapped in DoubleCheck, so each repository creation queries the AppComponent again;
      // because the repository is memoized, that happens once.
      this.getInternetConnectionHandlerProvider = new GetInternetConnectionHandlerProvider(appComponent);
      this.providesSavedListingsRepositoryProvider = DoubleCheck.provider(SavedListingsModule_ProvidesSavedListingsRepositoryFactory.create(savedListingsModuleParam, providesSavedListingsApiProvider, getInternetConnectionHandlerProvider));
      this.providesFetchSavedListingsProvider = DoubleCheck.provider(SavedListingsModule_ProvidesFetchSavedListingsFactory.create(savedListingsModuleParam, providesSavedListingsRepositoryProvider));
    }

    @Override
    public void injectSavedListingsDependencies(SavedListingsFragment savedListingsFragment) {
      injectSavedListingsFragment(savedListingsFragment);
    }

    private SavedListingsFragment injectSavedListingsFragment(SavedListingsFragment instance) {
      SavedListingsFragment_MembersInjector.injectSetDependencies(instance, savedListingsViewModelFactory(), Preconditions.checkNotNullFromComponent(appComponent.getAppNavigator()));
      return instance;
    }

    /**
     * Adapts the AppComponent getter to a Provider so it can feed the module factory; it reads the
     * configuration anew on every get and throws if the AppComponent returns null.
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
     * The same kind of adapter for the internet connection handler, also read on every get.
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
