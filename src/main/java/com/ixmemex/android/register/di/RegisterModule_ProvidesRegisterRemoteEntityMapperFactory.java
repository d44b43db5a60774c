/*
 * Supplies the register remote entity mapper through
 * RegisterModule.providesRegisterRemoteEntityMapper, which takes no dependencies. get delegates to
 * the static method, which throws NullPointerException if the module returns null.
 */
package com.ixmemex.android.register.di;

import com.ixmemex.android.register.data.RegisterRemoteEntityMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("unchecked")
public final class RegisterModule_ProvidesRegisterRemoteEntityMapperFactory implements Factory<RegisterRemoteEntityMapper> {
  private final RegisterModule module;

  public RegisterModule_ProvidesRegisterRemoteEntityMapperFactory(RegisterModule module) {
    this.module = module;
  }

  /**
   * Asks the module again on each call; the register component wraps this factory in DoubleCheck,
   * so the mapper is made once per component.
   */
  @Override
  public RegisterRemoteEntityMapper get() {
    return providesRegisterRemoteEntityMapper(module);
  }

  public static RegisterModule_ProvidesRegisterRemoteEntityMapperFactory create(
      RegisterModule module) {
    return new RegisterModule_ProvidesRegisterRemoteEntityMapperFactory(module);
  }

  public static RegisterRemoteEntityMapper providesRegisterRemoteEntityMapper(
      RegisterModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesRegisterRemoteEntityMapper());
  }
}
