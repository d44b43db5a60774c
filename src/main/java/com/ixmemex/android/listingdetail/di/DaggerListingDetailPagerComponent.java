/*
 * Builds a component for ListingDetailPagerActivity that needs only an AppComponent. It keeps no
 * providers or cached state. On each injection it reads the user preferences and the navigator
 * from AppComponent and null-checks them. It then hands a new ListingDetailPagerViewModelFactory
 * and the navigator to the activity's setDependencies.
 */
package com.ixmemex.android.listingdetail.di;

import com.ixmemex.android.base.di.AppComponent;
import com.ixmemex.android.listingdetail.presentation.ListingDetailPagerViewModelFactory;
import com.ixmemex.android.listingdetail.view.ListingDetailPagerActivity;
import com.ixmemex.android.listingdetail.view.ListingDetailPagerActivity_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerListingDetailPagerComponent {
  private DaggerListingDetailPagerComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      // A null argument is rejected at once with a NullPointerException.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public ListingDetailPagerComponent build() {
      // Calling build() without a prior appComponent call throws IllegalStateException.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new ListingDetailPagerComponentImpl(appComponent);
    }
  }

  private static final class ListingDetailPagerComponentImpl implements ListingDetailPagerComponent {
    private final ListingDetailPagerComponentImpl listingDetailPagerComponentImpl = this;

    private final AppComponent appComponent;

    private ListingDetailPagerComponentImpl(AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
    }

    /**
     * Creates a fresh factory per call, so two injections never share one.
     */
    private ListingDetailPagerViewModelFactory listingDetailPagerViewModelFactory() {
      return new ListingDetailPagerViewModelFactory(Preconditions.checkNotNullFromComponent(appComponent.getUserPreferences()));
    }

    @Override
    public void injectListingDetailPagerActivityDependencies(
        ListingDetailPagerActivity listingDetailPagerActivity) {
      injectListingDetailPagerActivity(listingDetailPagerActivity);
    }

    private ListingDetailPagerActivity injectListingDetailPagerActivity(
        ListingDetailPagerActivity instance) {
      // The view model factory is built before the navigator is fetched, so a null user
      // preferences value fails before the navigator is read.
      ListingDetailPagerActivity_MembersInjector.injectSetDependencies(instance, listingDetailPagerViewModelFactory(), Preconditions.checkNotNullFromComponent(appComponent.getAppNavigator()));
      return instance;
    }
  }
}
