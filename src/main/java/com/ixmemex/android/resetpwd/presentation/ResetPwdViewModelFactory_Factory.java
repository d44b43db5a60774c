/*
 * Builds a ResetPwdViewModelFactory from two providers, one for the password-reset use case and
 * one for the email string the user entered. get pulls a value from each provider on every call
 * and hands both to newInstance.
 */
package com.ixmemex.android.resetpwd.presentation;

import com.ixmemex.android.resetpwd.domain.RequestPasswordReset;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResetPwdViewModelFactory_Factory implements Factory<ResetPwdViewModelFactory> {
  private final Provider<RequestPasswordReset> requestPasswordResetProvider;

  private final Provider<String> userInputEmailProvider;

  public ResetPwdViewModelFactory_Factory(
      Provider<RequestPasswordReset> requestPasswordResetProvider,
      Provider<String> userInputEmailProvider) {
    this.requestPasswordResetProvider = requestPasswordResetProvider;
    this.userInputEmailProvider = userInputEmailProvider;
  }

  @Override
  public ResetPwdViewModelFactory get() {
    // Each call queries both providers again, so whether the same RequestPasswordReset is reused
    // depends on how that provider is scoped.
    return newInstance(requestPasswordResetProvider.get(), userInputEmailProvider.get());
  }

  public static ResetPwdViewModelFactory_Factory create(
      Provider<RequestPasswordReset> requestPasswordResetProvider,
      Provider<String> userInputEmailProvider) {
    return new ResetPwdViewModelFactory_Factory(requestPasswordResetProvider, userInputEmailProvider);
  }

  public static ResetPwdViewModelFactory newInstance(
      RequestPasswordReset requestPasswordReset, String userInputEmail) {
    return new ResetPwdViewModelFactory(requestPasswordReset, userInputEmail);
  }
}
