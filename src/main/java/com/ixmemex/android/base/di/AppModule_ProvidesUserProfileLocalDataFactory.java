/*
 * Supplies UserProfileLocalData to the dependency graph. get() pulls the BaseApplication from its
 * provider and hands it, with the AppModule instance, to the module's provides method, whose
 * result must not be null.
 */
package com.ixmemex.android.base.di;

import com.ixmemex.android.base.BaseApplication;
import com.ixmemex.android.base.feature.userprofile.data.storage.UserProfileLocalData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesUserProfileLocalDataFactory implements Factory<UserProfileLocalData> {
  private final AppModule module;

  private final Provider<BaseApplication> baseApplicationProvider;

  public AppModule_ProvidesUserProfileLocalDataFactory(AppModule module,
      Provider<BaseApplication> baseApplicationProvider) {
    this.module = module;
    this.baseApplicationProvider = baseApplicationProvider;
  }

  @Override
  public UserProfileLocalData get() {
    // Resolves the application on every call and keeps no instance here, so each get() asks the
    // module anew.
    return providesUserProfileLocalData(module, baseApplicationProvider.get());
  }

  public static AppModule_ProvidesUserProfileLocalDataFactory create(AppModule module,
      Provider<BaseApplication> baseApplicationProvider) {
    return new AppModule_ProvidesUserProfileLocalDataFactory(module, baseApplicationProvider);
  }

  public static UserProfileLocalData providesUserProfileLocalData(AppModule instance,
      BaseApplication baseApplication) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(instance.providesUserProfileLocalData(baseApplication));
  }
}
