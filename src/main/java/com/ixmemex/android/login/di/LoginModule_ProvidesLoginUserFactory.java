/*
 * Makes the LoginUser use case by passing the login repository, the user profile repository and
 * the local user profile data to LoginModule. get resolves all three providers on each call and
 * delegates to the static providesLoginUser. That static method throws NullPointerException if the
 * module returns null. The factory keeps no instance; in the login component it is wrapped in
 * DoubleCheck, so the repository provider it receives is also cached there.
 */
package com.ixmemex.android.login.di;

import com.ixmemex.android.base.feature.userprofile.data.remote.UserProfileRepository;
import com.ixmemex.android.base.feature.userprofile.data.storage.UserProfileLocalData;
import com.ixmemex.android.login.data.LoginRepository;
import com.ixmemex.android.login.domain.LoginUser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoginModule_ProvidesLoginUserFactory implements Factory<LoginUser> {
  private final LoginModule module;

  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<UserProfileRepository> userProfileRepositoryProvider;

  private final Provider<UserProfileLocalData> userProfileLocalDataProvider;

  public LoginModule_ProvidesLoginUserFactory(LoginModule module,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<UserProfileRepository> userProfileRepositoryProvider,
      Provider<UserProfileLocalData> userProfileLocalDataProvider) {
    this.module = module;
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.userProfileRepositoryProvider = userProfileRepositoryProvider;
    this.userProfileLocalDataProvider = userProfileLocalDataProvider;
  }

  @Override
  public LoginUser get() {
    // Order of lookup is login repository, user profile repository, then local data; a failure in
    // an earlier provider skips the later ones and the module call.
    return providesLoginUser(module, loginRepositoryProvider.get(), userProfileRepositoryProvider.get(), userProfileLocalDataProvider.get());
  }

  // Only records its inputs; the module method runs first on get, not here.
  public static LoginModule_ProvidesLoginUserFactory create(LoginModule module,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<UserProfileRepository> userProfileRepositoryProvider,
      Provider<UserProfileLocalData> userProfileLocalDataProvider) {
    return new LoginModule_ProvidesLoginUserFactory(module, loginRepositoryProvider, userProfileRepositoryProvider, userProfileLocalDataProvider);
  }

  // Callers holding all three values can call this directly; the null check on the module's result
  // still applies.
  public static LoginUser providesLoginUser(LoginModule instance, LoginRepository loginRepository,
      UserProfileRepository userProfileRepository, UserProfileLocalData userProfileLocalData) {
    return Preconditions.checkNotNullFromProvides(instance.providesLoginUser(loginRepository, userProfileRepository, userProfileLocalData));
  }
}
