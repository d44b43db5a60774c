/*
 * Builds XomeZoomViewModelFactory objects for Dagger by fetching a GetNearbyPropertiesAndListings
 * from the held provider and passing it to the factory's constructor; create wraps a provider, and
 * newInstance builds straight from an already-resolved use case.
 */
package com.ixmemex.android.xomezoom.presentation;

import com.ixmemex.android.xomezoom.domain.GetNearbyPropertiesAndListings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class XomeZoomViewModelFactory_Factory implements Factory<XomeZoomViewModelFactory> {
  private final Provider<GetNearbyPropertiesAndListings> getNearbyPropertiesAndListingsProvider;

  public XomeZoomViewModelFactory_Factory(
      Provider<GetNearbyPropertiesAndListings> getNearbyPropertiesAndListingsProvider) {
    this.getNearbyPropertiesAndListingsProvider = getNearbyPropertiesAndListingsProvider;
  }

  @Override
  public XomeZoomViewModelFactory get() {
    // Each call asks the provider again and returns a new factory object, so whether factories
    // share one use case depends on how that provider is scoped.
    return newInstance(getNearbyPropertiesAndListingsProvider.get());
  }

  public static XomeZoomViewModelFactory_Factory create(
      Provider<GetNearbyPropertiesAndListings> getNearbyPropertiesAndListingsProvider) {
    return new XomeZoomViewModelFactory_Factory(getNearbyPropertiesAndListingsProvider);
  }

  public static XomeZoomViewModelFactory newInstance(
      GetNearbyPropertiesAndListings getNearbyPropertiesAndListings) {
    return new XomeZoomViewModelFactory(getNearbyPropertiesAndListings);
  }
}
