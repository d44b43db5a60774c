/*
 * Fills six dependency fields of a LocationUpdatesService: SendUserLocation, GetUserLocation,
 * LocationUpdatesDbHelper, UserLocationApi, UserLocationNotificationService and UserPreferences.
 * Each dependency comes from its own Provider, held since construction. injectMembers calls each
 * provider's get() in turn and passes the value to a matching static setter that writes the
 * service field directly. The static setters need no injector instance, so a component can call
 * them with values it already holds. Because they assign fields, those fields must be reachable
 * from this package, and the service object must already exist.
 */
package com.ixmemex.android.base.feature.userlocationtracking;

import com.ixmemex.android.base.feature.userlocationtracking.data.UserLocationApi;
import com.ixmemex.android.base.feature.userlocationtracking.domain.GetUserLocation;
import com.ixmemex.android.base.feature.userlocationtracking.domain.SendUserLocation;
import com.ixmemex.android.base.feature.userpreferences.UserPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocationUpdatesService_MembersInjector implements MembersInjector<LocationUpdatesService> {
  /**
   * Providers are only stored here; nothing is fetched until injectMembers runs, so building the
   * injector does not build its dependencies.
   */
  private final Provider<SendUserLocation> sendUserLocationProvider;

  private final Provider<GetUserLocation> getUserLocationProvider;

  private final Provider<LocationUpdatesDbHelper> locationUpdatesDbHelperProvider;

  private final Provider<UserLocationApi> userLocationApiProvider;

  private final Provider<UserLocationNotificationService> userLocationNotificationServiceProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  public LocationUpdatesService_MembersInjector(
      Provider<SendUserLocation> sendUserLocationProvider,
      Provider<GetUserLocation> getUserLocationProvider,
      Provider<LocationUpdatesDbHelper> locationUpdatesDbHelperProvider,
      Provider<UserLocationApi> userLocationApiProvider,
      Provider<UserLocationNotificationService> userLocationNotificationServiceProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    this.sendUserLocationProvider = sendUserLocationProvider;
    this.getUserLocationProvider = getUserLocationProvider;
    this.locationUpdatesDbHelperProvider = locationUpdatesDbHelperProvider;
    this.userLocationApiProvider = userLocationApiProvider;
    this.userLocationNotificationServiceProvider = userLocationNotificationServiceProvider;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  public static MembersInjector<LocationUpdatesService> create(
      Provider<SendUserLocation> sendUserLocationProvider,
      Provider<GetUserLocation> getUserLocationProvider,
      Provider<LocationUpdatesDbHelper> locationUpdatesDbHelperProvider,
      Provider<UserLocationApi> userLocationApiProvider,
      Provider<UserLocationNotificationService> userLocationNotificationServiceProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    return new LocationUpdatesService_MembersInjector(sendUserLocationProvider, getUserLocationProvider, locationUpdatesDbHelperProvider, userLocationApiProvider, userLocationNotificationServiceProvider, userPreferencesProvider);
  }

  @Override
  public void injectMembers(LocationUpdatesService instance) {
    // No setter reads another field, so the order only decides which provider is asked first. If a
    // provider throws, fields set before it stay set and later ones keep their previous values.
    injectSendUserLocation(instance, sendUserLocationProvider.get());
    injectGetUserLocation(instance, getUserLocationProvider.get());
    injectLocationUpdatesDbHelper(instance, locationUpdatesDbHelperProvider.get());
    injectUserLocationApi(instance, userLocationApiProvider.get());
    injectUserLocationNotificationService(instance, userLocationNotificationServiceProvider.get());
    injectUserPreferences(instance, userPreferencesProvider.get());
  }

  public static void injectSendUserLocation(LocationUpdatesService instance,
      SendUserLocation sendUserLocation) {
    instance.sendUserLocation = sendUserLocation;
  }

  public static void injectGetUserLocation(LocationUpdatesService instance,
      GetUserLocation getUserLocation) {
    instance.getUserLocation = getUserLocation;
  }

  public static void injectLocationUpdatesDbHelper(LocationUpdatesService instance,
      LocationUpdatesDbHelper locationUpdatesDbHelper) {
    instance.locationUpdatesDbHelper = locationUpdatesDbHelper;
  }

  public static void injectUserLocationApi(LocationUpdatesService instance,
      UserLocationApi userLocationApi) {
    instance.userLocationApi = userLocationApi;
  }

  public static void injectUserLocationNotificationService(LocationUpdatesService instance,
      UserLocationNotificationService userLocationNotificationService) {
    instance.userLocationNotificationService = userLocationNotificationService;
  }

  public static void injectUserPreferences(LocationUpdatesService instance,
      UserPreferences userPreferences) {
    // Like the other setters, it stores whatever it is given, null included, without a check.
    instance.userPreferences = userPreferences;
  }
}
