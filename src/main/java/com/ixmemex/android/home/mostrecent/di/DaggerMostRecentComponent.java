/*
 * Builds the object graph for the most-recent screen on top of an AppComponent. The Builder holds
 * the one required AppComponent, and build() checks that it was set and wraps it in
 * MostRecentComponentImpl. Each injectMostRecentFragment call builds a new
 * MostRecentViewModelFactory from five AppComponent getters. It then passes that factory, with the
 * app navigator, to the fragment's setDependencies.
 */
package com.ixmemex.android.home.mostrecent.di;

import com.ixmemex.android.base.di.AppComponent;
import com.ixmemex.android.home.mostrecent.presentation.MostRecentViewModelFactory;
import com.ixmemex.android.home.mostrecent.view.MostRecentFragment;
import com.ixmemex.android.home.mostrecent.view.MostRecentFragment_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerMostRecentComponent {
  private DaggerMostRecentComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      // A null AppComponent fails at once with NullPointerException, so build() never sees a null
      // that was passed in on purpose.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public MostRecentComponent build() {
      // There is no default AppComponent, so build() throws IllegalStateException if
      // appComponent(...) was never called.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new MostRecentComponentImpl(appComponent);
    }
  }

  private static final class MostRecentComponentImpl implements MostRecentComponent {
    private final AppComponent appComponent;

    private final MostRecentComponentImpl mostRecentComponentImpl = this;

    private MostRecentComponentImpl(AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
    }

    /**
     * Nothing is cached: every call builds a new factory. Each getter result is null-checked, so a
     * null from AppComponent fails here rather than inside the factory.
     */
    private MostRecentViewModelFactory mostRecentViewModelFactory() {
      return new MostRecentViewModelFactory(Preconditions.checkNotNullFromComponent(appComponent.getFetchMultipleListings()), Preconditions.checkNotNullFromComponent(appComponent.getSaveListing()), Preconditions.checkNotNullFromComponent(appComponent.getUnsaveListing()), Preconditions.checkNotNullFromComponent(appComponent.getUserPreferences()), Preconditions.checkNotNullFromComponent(appComponent.getUserProfileLocalData()));
    }

    @Override
    public void injectMostRecentFragment(MostRecentFragment mostRecentFragment) {
      injectFragment(mostRecentFragment);
    }

    private MostRecentFragment injectFragment(MostRecentFragment instance) {
      // The navigator is fetched from AppComponent on every injection. The two arguments must
      // follow injectSetDependencies' order: factory first, then navigator.
      MostRecentFragment_MembersInjector.injectSetDependencies(instance, mostRecentViewModelFactory(), Preconditions.checkNotNullFromComponent(appComponent.getAppNavigator()));
      return instance;
    }
  }
}
