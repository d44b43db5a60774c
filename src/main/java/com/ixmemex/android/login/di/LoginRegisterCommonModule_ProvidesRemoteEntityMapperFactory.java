/*
 * Supplies a RemoteEntityMapper by calling providesRemoteEntityMapper on the
 * LoginRegisterCommonModule it holds. Both get and the static helper follow this one path, so the
 * module is asked again on every call and nothing is cached here.
 */
package com.ixmemex.android.login.di;

import com.ixmemex.android.base.util.data.RemoteEntityMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginRegisterCommonModule_ProvidesRemoteEntityMapperFactory implements Factory<RemoteEntityMapper> {
  private final LoginRegisterCommonModule module;

  public LoginRegisterCommonModule_ProvidesRemoteEntityMapperFactory(LoginRegisterCommonModule module) {
    this.module = module;
  }

  @Override
  public RemoteEntityMapper get() {
    return providesRemoteEntityMapper(module);
  }

  public static LoginRegisterCommonModule_ProvidesRemoteEntityMapperFactory create(
      LoginRegisterCommonModule module) {
    return new LoginRegisterCommonModule_ProvidesRemoteEntityMapperFactory(module);
  }

  public static RemoteEntityMapper providesRemoteEntityMapper(LoginRegisterCommonModule module) {
    // Throws if the module method returns null, so a null mapper is never handed to consumers.
    return Preconditions.checkNotNullFromProvides(module.providesRemoteEntityMapper());
  }
}
