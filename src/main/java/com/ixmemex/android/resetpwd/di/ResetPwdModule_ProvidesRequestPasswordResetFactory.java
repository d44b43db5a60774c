/*
 * Supplies a RequestPasswordReset by passing the repository from its provider to
 * ResetPwdModule.providesRequestPasswordReset. get() resolves the repository on each call. The
 * static method serves callers that already hold a repository.
 */
package com.ixmemex.android.resetpwd.di;

import com.ixmemex.android.resetpwd.data.ResetPwdRepository;
import com.ixmemex.android.resetpwd.domain.RequestPasswordReset;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ResetPwdModule_ProvidesRequestPasswordResetFactory implements Factory<RequestPasswordReset> {
  private final ResetPwdModule module;

  private final Provider<ResetPwdRepository> resetPwdRepositoryProvider;

  public ResetPwdModule_ProvidesRequestPasswordResetFactory(ResetPwdModule module,
      Provider<ResetPwdRepository> resetPwdRepositoryProvider) {
    this.module = module;
    this.resetPwdRepositoryProvider = resetPwdRepositoryProvider;
  }

  @Override
  public RequestPasswordReset get() {
    return providesRequestPasswordReset(module, resetPwdRepositoryProvider.get());
  }

  public static ResetPwdModule_ProvidesRequestPasswordResetFactory create(ResetPwdModule module,
      Provider<ResetPwdRepository> resetPwdRepositoryProvider) {
    return new ResetPwdModule_ProvidesRequestPasswordResetFactory(module, resetPwdRepositoryProvider);
  }

  public static RequestPasswordReset providesRequestPasswordReset(ResetPwdModule instance,
      ResetPwdRepository resetPwdRepository) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so
    // consumers never receive a null use case.
    return Preconditions.checkNotNullFromProvides(instance.providesRequestPasswordReset(resetPwdRepository));
  }
}
