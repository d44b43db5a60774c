/*
 * Builds the saved-searches object graph and injects it into SavedSearchesFragment. The Builder
 * takes an optional SavedSearchesModule and a required AppComponent and passes both to
 * SavedSearchesComponentImpl. Its initialize method chains the providers: the app component's API
 * configuration feeds SavedSearchesApi, which with the internet connection handler feeds the
 * repository, which feeds both FetchSavedSearches and DeleteSavedSearch. Injecting a fragment
 * combines those use cases with user preferences and profile data in a new
 * SavedSearchesViewModelFactory, and hands it to the fragment with the app navigator.
 */
package com.ixmemex.android.saved.di.savedsearch;

import com.ixmemex.android.base.di.AppComponent;
import com.ixmemex.android.base.network.ApiConfiguration;
import com.ixmemex.android.base.os.InternetConnectionHandler;
import com.ixmemex.android.saved.data.savedsearch.SavedSearchesApi;
import com.ixmemex.android.saved.data.savedsearch.SavedSearchesRepository;
import com.ixmemex.android.saved.domain.savedsearch.DeleteSavedSearch;
import com.ixmemex.android.saved.domain.savedsearch.FetchSavedSearches;
import com.ixmemex.android.saved.presentation.savedsearch.SavedSearchesViewModelFactory;
import com.ixmemex.android.saved.view.SavedSearchesFragment;
import com.ixmemex.android.saved.view.SavedSearchesFragment_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class DaggerSavedSearchesComponent {
  private DaggerSavedSearchesComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private SavedSearchesModule savedSearchesModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder savedSearchesModule(SavedSearchesModule savedSearchesModule) {
      // A null argument throws NullPointerException here, so the module can be missing only when
      // this setter is never called, and build() covers that case.
      this.savedSearchesModule = Preconditions.checkNotNull(savedSearchesModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * An unset module falls back to a new no-argument SavedSearchesModule. An unset AppComponent
     * makes checkBuilderRequirement throw IllegalStateException, because every outside binding
     * comes from it.
     */
    public SavedSearchesComponent build() {
      if (savedSearchesModule == null) {
        this.savedSearchesModule = new SavedSearchesModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new SavedSearchesComponentImpl(savedSearchesModule, appComponent);
    }
  }

  private static final class SavedSearchesComponentImpl implements SavedSearchesComponent {
    /**
     * Kept because the view model factory and fragment injection read preferences, profile data
     * and the navigator from it on each request.
     */
    private final AppComponent appComponent;

    private final SavedSearchesComponentImpl savedSearchesComponentImpl = this;

    private Provider<ApiConfiguration> getXomeRestConfigurationWithCredsProvider;

    private Provider<SavedSearchesApi> providesSavedSearchesProvider;

    private Provider<InternetConnectionHandler> getInternetConnectionHandlerProvider;

    private Provider<SavedSearchesRepository> providesSavedSearchesRepositoryProvider;

    private Provider<FetchSavedSearches> providesFetchSavedSearchesProvider;

    private Provider<DeleteSavedSearch> providesDeleteSavedSearchProvider;

    private SavedSearchesComponentImpl(SavedSearchesModule savedSearchesModuleParam,
        AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
      initialize(savedSearchesModuleParam, appComponentParam);

    }

    /**
     * Builds a new factory on every call, but both use cases come from DoubleCheck-cached
     * providers, so every factory from one component shares them. App component values are fetched
     * again each time, and a null throws NullPointerException.
     */
    private SavedSearchesViewModelFactory savedSearchesViewModelFactory() {
      return new SavedSearchesViewModelFactory(providesFetchSavedSearchesProvider.get(), providesDeleteSavedSearchProvider.get(), Preconditions.checkNotNullFromComponent(appComponent.getUserPreferences()), Preconditions.checkNotNullFromComponent(appComponent.getUserProfileLocalData()));
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedSearchesModule savedSearchesModuleParam,
        final AppComponent appComponentParam) {
      // Order matters: each factory captures provider fields already assigned, and moving a line
      // above its dependency would store null and fail on first get. DoubleCheck makes the API,
      // repository and both use cases lazy per-component singletons. The two AppComponent adapters
      // are not cached, but only the cached API and repository call them.
      this.getXomeRestConfigurationWithCredsProvider = new GetXomeRestConfigurationWithCredsProvider(appComponentParam);
      this.providesSavedSearchesProvider = DoubleCheck.provider(SavedSearchesModule_ProvidesSavedSearchesFactory.create(savedSearchesModuleParam, getXomeRestConfigurationWithCredsProvider));
      this.getInternetConnectionHandlerProvider = new GetInternetConnectionHandlerProvider(appComponentParam);
      this.providesSavedSearchesRepositoryProvider = DoubleCheck.provider(SavedSearchesModule_ProvidesSavedSearchesRepositoryFactory.create(savedSearchesModuleParam, providesSavedSearchesProvider, getInternetConnectionHandlerProvider));
      this.providesFetchSavedSearchesProvider = DoubleCheck.provider(SavedSearchesModule_ProvidesFetchSavedSearchesFactory.create(savedSearchesModuleParam, providesSavedSearchesRepositoryProvider));
      this.providesDeleteSavedSearchProvider = DoubleCheck.provider(SavedSearchesModule_ProvidesDeleteSavedSearchFactory.create(savedSearchesModuleParam, providesSavedSearchesRepositoryProvider));
    }

    @Override
    public void injectSavedSearchesDependencies(SavedSearchesFragment fragment) {
      injectSavedSearchesFragment(fragment);
    }

    /**
     * Injecting the same fragment twice gives it a second view model factory, but the same cached
     * use cases.
     */
    private SavedSearchesFragment injectSavedSearchesFragment(SavedSearchesFragment instance) {
      SavedSearchesFragment_MembersInjector.injectSetupDependencies(instance, savedSearchesViewModelFactory(), Preconditions.checkNotNullFromComponent(appComponent.getAppNavigator()));
      return instance;
    }

    /**
     * Adapts the app component's credentialed API configuration to a Provider for the API factory.
     * It caches nothing, and a null result throws NullPointerException.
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
     * Same adapter for the connection handler, used only by the repository factory.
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
