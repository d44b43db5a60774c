/*
 * Wires ListingImageFullScreenActivity from a ListingImageFullScreenModule and an AppComponent.
 * initialize wraps five module factories in cached providers, so the listing key, image URL list,
 * initial index, share content and saved listing key are each read from the module at most once
 * per component. On injection, a new ListingImageFullScreenViewModelFactory is built from these
 * five values plus the save, unsave and user profile objects fetched from AppComponent. That
 * factory is passed with the navigator to the activity's setDependencies.
 */
package com.ixmemex.android.listingdetail.di;

import com.ixmemex.android.base.di.AppComponent;
import com.ixmemex.android.listingdetail.ShareUrlContent;
import com.ixmemex.android.listingdetail.presentation.ListingImageFullScreenViewModelFactory;
import com.ixmemex.android.listingdetail.view.ListingImageFullScreenActivity;
import com.ixmemex.android.listingdetail.view.ListingImageFullScreenActivity_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class DaggerListingImageFullScreenComponent {
  private DaggerListingImageFullScreenComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private ListingImageFullScreenModule listingImageFullScreenModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Both this setter and appComponent must be called before build(); a null argument is refused
     * immediately with a NullPointerException.
     */
    public Builder listingImageFullScreenModule(
        ListingImageFullScreenModule listingImageFullScreenModule) {
      this.listingImageFullScreenModule = Preconditions.checkNotNull(listingImageFullScreenModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public ListingImageFullScreenComponent build() {
      // A missing module is reported before a missing AppComponent, each with an
      // IllegalStateException.
      Preconditions.checkBuilderRequirement(listingImageFullScreenModule, ListingImageFullScreenModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new ListingImageFullScreenComponentImpl(listingImageFullScreenModule, appComponent);
    }
  }

  private static final class ListingImageFullScreenComponentImpl implements ListingImageFullScreenComponent {
    private final ListingImageFullScreenComponentImpl listingImageFullScreenComponentImpl = this;

    private Provider<String> providesListingKeyProvider;

    private Provider<List<String>> providesImageUrlsProvider;

    /**
     * A boxed Integer is used because Provider needs an object type.
     */
    private Provider<Integer> providesInitialIndexProvider;

    private Provider<ShareUrlContent> providesShareUrlContentProvider;

    private Provider<String> providesSavedListingKeyProvider;

    private final AppComponent appComponent;

    private ListingImageFullScreenComponentImpl(
        ListingImageFullScreenModule listingImageFullScreenModuleParam,
        AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
      // Runs inside the constructor so that all five provider fields are set before injection can
      // reach them.
      initialize(listingImageFullScreenModuleParam, appComponentParam);
    }

    private ListingImageFullScreenViewModelFactory listingImageFullScreenViewModelFactory() {
      // Argument order matters: the listing key (first) and the saved listing key (fifth) are both
      // Strings, so swapping them would still compile. The three AppComponent values are
      // null-checked on every call.
      return new ListingImageFullScreenViewModelFactory(providesListingKeyProvider.get(), providesImageUrlsProvider.get(), providesInitialIndexProvider.get(), providesShareUrlContentProvider.get(), providesSavedListingKeyProvider.get(), Preconditions.checkNotNullFromComponent(appComponent.getSaveListing()), Preconditions.checkNotNullFromComponent(appComponent.getUnsaveListing()), Preconditions.checkNotNullFromComponent(appComponent.getUserProfileLocalData()));
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ListingImageFullScreenModule listingImageFullScreenModuleParam,
        final AppComponent appComponentParam) {
      // The five wrappers do not depend on each other or on AppComponent, so their order here does
      // not matter; DoubleCheck runs each module method lazily, on its first get().
      this.providesListingKeyProvider = DoubleCheck.provider(ListingImageFullScreenModule_ProvidesListingKeyFactory.create(listingImageFullScreenModuleParam));
      this.providesImageUrlsProvider = DoubleCheck.provider(ListingImageFullScreenModule_ProvidesImageUrlsFactory.create(listingImageFullScreenModuleParam));
      this.providesInitialIndexProvider = DoubleCheck.provider(ListingImageFullScreenModule_ProvidesInitialIndexFactory.create(listingImageFullScreenModuleParam));
      this.providesShareUrlContentProvider = DoubleCheck.provider(ListingImageFullScreenModule_ProvidesShareUrlContentFactory.create(listingImageFullScreenModuleParam));
      this.providesSavedListingKeyProvider = DoubleCheck.provider(ListingImageFullScreenModule_ProvidesSavedListingKeyFactory.create(listingImageFullScreenModuleParam));
    }

    @Override
    public void injectListingImageFullScreenDependencies(
        ListingImageFullScreenActivity listingImageFullScreenActivity) {
      injectListingImageFullScreenActivity(listingImageFullScreenActivity);
    }

    private ListingImageFullScreenActivity injectListingImageFullScreenActivity(
        ListingImageFullScreenActivity instance) {
      // The navigator is fetched and null-checked before the view model factory is built, the
      // reverse of the order used by the pager injectors.
      ListingImageFullScreenActivity_MembersInjector.injectSetDependencies(instance, Preconditions.checkNotNullFromComponent(appComponent.getAppNavigator()), listingImageFullScreenViewModelFactory());
      return instance;
    }
  }
}
