/*
 * Creates ExpandedMapViewModelFactory from four providers: map info, map layer lookup, parcel
 * value fetcher and theme helper. get() reads each provider once, in argument order, and passes
 * the results to newInstance, the only place in this class that calls the constructor.
 * DaggerExpandedMapComponent builds the factory directly instead, while this class lets the
 * factory itself be supplied through a Provider.
 */
package com.ixmemex.android.expandedmap.presentation;

import com.ixmemex.android.base.feature.ExpandedMapInfo;
import com.ixmemex.android.base.feature.maplayer.domain.GetMapLayer;
import com.ixmemex.android.base.feature.mapparceldata.domain.FetchMapParcelValues;
import com.ixmemex.android.base.util.themes.ThemeHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExpandedMapViewModelFactory_Factory implements Factory<ExpandedMapViewModelFactory> {
  private final Provider<ExpandedMapInfo> expandedMapInfoProvider;

  private final Provider<GetMapLayer> getMapLayerProvider;

  private final Provider<FetchMapParcelValues> fetchMapParcelValuesProvider;

  private final Provider<ThemeHelper> themeHelperProvider;

  public ExpandedMapViewModelFactory_Factory(Provider<ExpandedMapInfo> expandedMapInfoProvider,
      Provider<GetMapLayer> getMapLayerProvider,
      Provider<FetchMapParcelValues> fetchMapParcelValuesProvider,
      Provider<ThemeHelper> themeHelperProvider) {
    this.expandedMapInfoProvider = expandedMapInfoProvider;
    this.getMapLayerProvider = getMapLayerProvider;
    this.fetchMapParcelValuesProvider = fetchMapParcelValuesProvider;
    this.themeHelperProvider = themeHelperProvider;
  }

  @Override
  public ExpandedMapViewModelFactory get() {
    // The providers are resolved in argument order on every call. If one provider throws,
    // construction stops and the remaining providers are not read.
    return newInstance(expandedMapInfoProvider.get(), getMapLayerProvider.get(), fetchMapParcelValuesProvider.get(), themeHelperProvider.get());
  }

  public static ExpandedMapViewModelFactory_Factory create(
      Provider<ExpandedMapInfo> expandedMapInfoProvider,
      Provider<GetMapLayer> getMapLayerProvider,
      Provider<FetchMapParcelValues> fetchMapParcelValuesProvider,
      Provider<ThemeHelper> themeHelperProvider) {
    return new ExpandedMapViewModelFactory_Factory(expandedMapInfoProvider, getMapLayerProvider, fetchMapParcelValuesProvider, themeHelperProvider);
  }

  /**
   * Arguments must keep this order to match the ExpandedMapViewModelFactory constructor. Both
   * get() and direct callers go through this method.
   */
  public static ExpandedMapViewModelFactory newInstance(ExpandedMapInfo expandedMapInfo,
      GetMapLayer getMapLayer, FetchMapParcelValues fetchMapParcelValues,
      ThemeHelper themeHelper) {
    return new ExpandedMapViewModelFactory(expandedMapInfo, getMapLayer, fetchMapParcelValues, themeHelper);
  }
}
