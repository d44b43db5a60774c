package com.ixmemex.android.base.di;

import com.ixmemex.android.base.feature.deleteaccount.data.DeleteAccountRepository;
import com.ixmemex.android.base.feature.deleteaccount.domain.DeleteAccount;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesDeleteAccountFactory implements Factory<DeleteAccount> {
  private final AppModule module;

  private final Provider<DeleteAccountRepository> deleteAccountRepositoryProvider;

  public AppModule_ProvidesDeleteAccountFactory(AppModule module, Provider<DeleteAccountRepository> deleteAccountRepositoryProvider) {
    this.module = module;
    this.deleteAccountRepositoryProvider = deleteAccountRepositoryProvider;
  }

  @Override
  public DeleteAccount get() {
    return providesDeleteAccount(module, deleteAccountRepositoryProvider.get());
  }

  public static AppModule_ProvidesDeleteAccountFactory create(AppModule module, Provider<DeleteAccountRepository> deleteAccountRepositoryProvider) {
    return new AppModule_ProvidesDeleteAccountFactory(module, deleteAccountRepositoryProvider);
  }

  public static DeleteAccount providesDeleteAccount(AppModule instance, DeleteAccountRepository deleteAccountRepository) {
    return Preconditions.checkNotNullFromProvides(instance.providesDeleteAccount(deleteAccountRepository));
  }
}
