/*
 * Wires ExpandedMapFragment's dependencies from an ExpandedMapModule and a parent AppComponent.
 * The Builder must receive both before build(), or build() fails. build() then creates the
 * component implementation, whose constructor runs initialize to set up the memoized
 * ExpandedMapInfo provider. On each injection the navigator and the map use cases are pulled from
 * AppComponent and null-checked, and a fresh ExpandedMapViewModelFactory is built around the
 * cached ExpandedMapInfo.
 */
package com.ixmemex.android.expandedmap.di;

import com.ixmemex.android.base.di.AppComponent;
import com.ixmemex.android.base.feature.ExpandedMapInfo;
import com.ixmemex.android.expandedmap.presentation.ExpandedMapViewModelFactory;
import com.ixmemex.android.expandedmap.view.ExpandedMapFragment;
import com.ixmemex.android.expandedmap.view.ExpandedMapFragment_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerExpandedMapComponent {
  private DaggerExpandedMapComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private ExpandedMapModule expandedMapModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder expandedMapModule(ExpandedMapModule expandedMapModule) {
      // A null argument throws here at once, so a missing module is reported at the setter rather
      // than later at build time.
      this.expandedMapModule = Preconditions.checkNotNull(expandedMapModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public ExpandedMapComponent build() {
      // Each check throws IllegalStateException naming the class if its setter was never called.
      // The values are passed into the new component, so setting them again after build() does not
      // change a component that is already built.
      Preconditions.checkBuilderRequirement(expandedMapModule, ExpandedMapModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new ExpandedMapComponentImpl(expandedMapModule, appComponent);
    }
  }

  private static final class ExpandedMapComponentImpl implements ExpandedMapComponent {
    private final AppComponent appComponent;

    private final ExpandedMapComponentImpl expandedMapComponentImpl = this;

    private Provider<ExpandedMapInfo> providesExpandedMapInfoProvider;

    private ExpandedMapComponentImpl(ExpandedMapModule expandedMapModule,
        AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
      initialize(expandedMapModule, appComponentParam);
    }

    private ExpandedMapViewModelFactory expandedMapViewModelFactory() {
      // This runs once per injection, so every fragment gets its own view-model factory.
      // ExpandedMapInfo comes from the memoized provider, so all fragments injected by this
      // component share it. A null from any AppComponent getter throws before the constructor is
      // reached.
      return new ExpandedMapViewModelFactory(providesExpandedMapInfoProvider.get(), Preconditions.checkNotNullFromComponent(appComponent.getGetMapLayer()), Preconditions.checkNotNullFromComponent(appComponent.getFetchMapParcelValues()), Preconditions.checkNotNullFromComponent(appComponent.getThemeHelper()));
    }

    private void initialize(final ExpandedMapModule expandedMapModule,
        final AppComponent appComponentParam) {
      // DoubleCheck wraps the module factory so that providesExpandedMapInfo runs at most once per
      // component, on the first get(). Later calls return that same instance.
      this.providesExpandedMapInfoProvider = DoubleCheck.provider(ExpandedMapModule_ProvidesExpandedMapInfoFactory.create(expandedMapModule));
    }

    @Override
    public void injectExpandedMapDependencies(ExpandedMapFragment expandedMapFragment) {
      injectExpandedMapFragment(expandedMapFragment);
    }

    private ExpandedMapFragment injectExpandedMapFragment(ExpandedMapFragment instance) {
      ExpandedMapFragment_MembersInjector.injectSetDependencies(instance, Preconditions.checkNotNullFromComponent(appComponent.getAppNavigator()), expandedMapViewModelFactory());
      return instance;
    }
  }
}
