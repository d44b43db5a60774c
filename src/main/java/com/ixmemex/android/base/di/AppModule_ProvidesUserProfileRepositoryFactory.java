/*
 * Builds a UserProfileRepository from three collaborators: the remote UserProfileApi, the
 * UserProfileLocalData store and the InternetConnectionHandler. Each call to get() resolves all
 * three providers and passes them, with the AppModule, to the static provides method, which
 * delegates to the module and rejects a null result. Wiring code can use create() to get a
 * reusable factory, or call the static method to build one repository from values it has already
 * resolved.
 */
package com.ixmemex.android.base.di;

import com.ixmemex.android.base.feature.userprofile.data.remote.UserProfileApi;
import com.ixmemex.android.base.feature.userprofile.data.remote.UserProfileRepository;
import com.ixmemex.android.base.feature.userprofile.data.storage.UserProfileLocalData;
import com.ixmemex.android.base.os.InternetConnectionHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesUserProfileRepositoryFactory implements Factory<UserProfileRepository> {
  private final AppModule module;

  private final Provider<UserProfileApi> userProfileApiProvider;

  private final Provider<UserProfileLocalData> userProfileLocalDataProvider;

  private final Provider<InternetConnectionHandler> internetConnectionHandlerProvider;

  public AppModule_ProvidesUserProfileRepositoryFactory(AppModule module,
      Provider<UserProfileApi> userProfileApiProvider,
      Provider<UserProfileLocalData> userProfileLocalDataProvider,
      Provider<InternetConnectionHandler> internetConnectionHandlerProvider) {
    this.module = module;
    this.userProfileApiProvider = userProfileApiProvider;
    this.userProfileLocalDataProvider = userProfileLocalDataProvider;
    this.internetConnectionHandlerProvider = internetConnectionHandlerProvider;
  }

  @Override
  public UserProfileRepository get() {
    // Java evaluates arguments left to right, so the API is resolved first, then the local store,
    // then the connection handler, and only then is the module called.
    return providesUserProfileRepository(module, userProfileApiProvider.get(), userProfileLocalDataProvider.get(), internetConnectionHandlerProvider.get());
  }

  public static AppModule_ProvidesUserProfileRepositoryFactory create(AppModule module,
      Provider<UserProfileApi> userProfileApiProvider,
      Provider<UserProfileLocalData> userProfileLocalDataProvider,
      Provider<InternetConnectionHandler> internetConnectionHandlerProvider) {
    return new AppModule_ProvidesUserProfileRepositoryFactory(module, userProfileApiProvider, userProfileLocalDataProvider, internetConnectionHandlerProvider);
  }

  public static UserProfileRepository providesUserProfileRepository(AppModule instance,
      UserProfileApi userProfileApi, UserProfileLocalData userProfileLocalData,
      InternetConnectionHandler internetConnectionHandler) {
    // Throws NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesUserProfileRepository(userProfileApi, userProfileLocalData, internetConnectionHandler));
  }
}
