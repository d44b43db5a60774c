/*
 * Builds a RegisterUser for Dagger by handing RegisterModule the register repository, the remote
 * profile repository and the local profile store. get() pulls one value from each of the three
 * providers on every call and passes them, with the module, to the static providesRegisterUser.
 * That method delegates to the module and rejects a null result. Nothing is cached here, so any
 * sharing of the result depends on how callers wrap this factory.
 */
package com.ixmemex.android.register.di;

import com.ixmemex.android.base.feature.userprofile.data.remote.UserProfileRepository;
import com.ixmemex.android.base.feature.userprofile.data.storage.UserProfileLocalData;
import com.ixmemex.android.register.data.RegisterRepository;
import com.ixmemex.android.register.domain.RegisterUser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RegisterModule_ProvidesRegisterUserFactory implements Factory<RegisterUser> {
  /**
   * The module whose providesRegisterUser does the actual construction; it is held for the
   * factory's whole lifetime.
   */
  private final RegisterModule module;

  private final Provider<RegisterRepository> registerRepositoryProvider;

  private final Provider<UserProfileRepository> userProfileRepositoryProvider;

  private final Provider<UserProfileLocalData> userProfileLocalDataProvider;

  public RegisterModule_ProvidesRegisterUserFactory(RegisterModule module,
      Provider<RegisterRepository> registerRepositoryProvider,
      Provider<UserProfileRepository> userProfileRepositoryProvider,
      Provider<UserProfileLocalData> userProfileLocalDataProvider) {
    this.module = module;
    this.registerRepositoryProvider = registerRepositoryProvider;
    this.userProfileRepositoryProvider = userProfileRepositoryProvider;
    this.userProfileLocalDataProvider = userProfileLocalDataProvider;
  }

  @Override
  public RegisterUser get() {
    // Every call resolves all three providers anew, so whether dependencies are shared is decided
    // by those providers' own scoping.
    return providesRegisterUser(module, registerRepositoryProvider.get(), userProfileRepositoryProvider.get(), userProfileLocalDataProvider.get());
  }

  public static RegisterModule_ProvidesRegisterUserFactory create(RegisterModule module,
      Provider<RegisterRepository> registerRepositoryProvider,
      Provider<UserProfileRepository> userProfileRepositoryProvider,
      Provider<UserProfileLocalData> userProfileLocalDataProvider) {
    return new RegisterModule_ProvidesRegisterUserFactory(module, registerRepositoryProvider, userProfileRepositoryProvider, userProfileLocalDataProvider);
  }

  /**
   * Static form, usable without a factory instance. checkNotNullFromProvides throws
   * NullPointerException if the module returns null, so callers never receive null from here.
   */
  public static RegisterUser providesRegisterUser(RegisterModule instance,
      RegisterRepository registerRepository, UserProfileRepository userProfileRepository,
      UserProfileLocalData userProfileLocalData) {
    return Preconditions.checkNotNullFromProvides(instance.providesRegisterUser(registerRepository, userProfileRepository, userProfileLocalData));
  }
}
