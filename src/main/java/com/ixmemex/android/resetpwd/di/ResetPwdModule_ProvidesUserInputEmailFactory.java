/*
 * Supplies the user-input email String directly from ResetPwdModule.providesUserInputEmail, with
 * no inputs. Unlike the other ResetPwdModule factories it applies no null check, so a null from
 * the module passes through unchanged.
 */
package com.ixmemex.android.resetpwd.di;

import dagger.internal.Factory;

public final class ResetPwdModule_ProvidesUserInputEmailFactory implements Factory<String> {
  private final ResetPwdModule module;

  public ResetPwdModule_ProvidesUserInputEmailFactory(ResetPwdModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return providesUserInputEmail(module);
  }

  public static ResetPwdModule_ProvidesUserInputEmailFactory create(ResetPwdModule module) {
    return new ResetPwdModule_ProvidesUserInputEmailFactory(module);
  }

  public static String providesUserInputEmail(ResetPwdModule instance) {
    return instance.providesUserInputEmail();
  }
}
