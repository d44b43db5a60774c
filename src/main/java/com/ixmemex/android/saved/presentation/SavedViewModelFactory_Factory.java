/*
 * Creates SavedViewModelFactory through its constructor, with UserProfileLocalData taken from a
 * provider; no module is involved. Each get builds a new factory unless the caller caches this
 * Factory.
 */
package com.ixmemex.android.saved.presentation;

import com.ixmemex.android.base.feature.userprofile.data.storage.UserProfileLocalData;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class SavedViewModelFactory_Factory implements Factory<SavedViewModelFactory> {
  private final Provider<UserProfileLocalData> userProfileLocalDataProvider;

  public SavedViewModelFactory_Factory(Provider<UserProfileLocalData> userProfileLocalDataProvider) {
    this.userProfileLocalDataProvider = userProfileLocalDataProvider;
  }

  @Override
  public SavedViewModelFactory get() {
    // Profile data is resolved on each call, so every factory gets whatever instance the supplied
    // provider returns at that moment.
    return newInstance(userProfileLocalDataProvider.get());
  }

  public static SavedViewModelFactory_Factory create(
      Provider<UserProfileLocalData> userProfileLocalDataProvider) {
    return new SavedViewModelFactory_Factory(userProfileLocalDataProvider);
  }

  // Calls the constructor directly, for callers that already hold the profile data and need no
  // Provider.
  public static SavedViewModelFactory newInstance(UserProfileLocalData userProfileLocalData) {
    return new SavedViewModelFactory(userProfileLocalData);
  }
}
