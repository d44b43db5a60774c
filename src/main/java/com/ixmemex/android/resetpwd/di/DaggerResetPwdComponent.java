/*
 * Assembles the password-reset dependency graph and injects it into a ResetPwdFragment. The
 * Builder collects two modules and the parent AppComponent, and build() fills in default modules
 * before creating ResetPwdComponentImpl. initialize() wires the providers once. The API
 * configuration and internet connection handler are read from the AppComponent, while the API,
 * remote entity mapper, repository, reset use case and email string are each memoized per
 * component by DoubleCheck. Every injection then builds a fresh ResetPwdViewModelFactory from
 * those cached values plus the AppComponent's view entity mapper.
 */
package com.ixmemex.android.resetpwd.di;

import com.ixmemex.android.base.di.AppComponent;
import com.ixmemex.android.base.network.ApiConfiguration;
import com.ixmemex.android.base.os.InternetConnectionHandler;
import com.ixmemex.android.base.util.data.RemoteEntityMapper;
import com.ixmemex.android.login.di.LoginRegisterCommonModule;
import com.ixmemex.android.login.di.LoginRegisterCommonModule_ProvidesRemoteEntityMapperFactory;
import com.ixmemex.android.resetpwd.data.ResetPwdApi;
import com.ixmemex.android.resetpwd.data.ResetPwdRepository;
import com.ixmemex.android.resetpwd.domain.RequestPasswordReset;
import com.ixmemex.android.resetpwd.presentation.ResetPwdViewModelFactory;
import com.ixmemex.android.resetpwd.view.ResetPwdFragment;
import com.ixmemex.android.resetpwd.view.ResetPwdFragment_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerResetPwdComponent {
  private DaggerResetPwdComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private ResetPwdModule resetPwdModule;

    private LoginRegisterCommonModule loginRegisterCommonModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder resetPwdModule(ResetPwdModule resetPwdModule) {
      this.resetPwdModule = Preconditions.checkNotNull(resetPwdModule);
      return this;
    }

    public Builder loginRegisterCommonModule(
        LoginRegisterCommonModule loginRegisterCommonModule) {
      this.loginRegisterCommonModule = Preconditions.checkNotNull(loginRegisterCommonModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Both modules are optional and default to new instances. A missing AppComponent makes
     * checkBuilderRequirement throw IllegalStateException, so appComponent(...) must be called
     * before build().
     */
    public ResetPwdComponent build() {
      if (resetPwdModule == null) {
        this.resetPwdModule = new ResetPwdModule();
      }
      if (loginRegisterCommonModule == null) {
        this.loginRegisterCommonModule = new LoginRegisterCommonModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new ResetPwdComponentImpl(resetPwdModule, loginRegisterCommonModule, appComponent);
    }
  }

  private static final class ResetPwdComponentImpl implements ResetPwdComponent {
    private final AppComponent appComponent;

    private final ResetPwdComponentImpl resetPwdComponentImpl = this;

    private Provider<ApiConfiguration> getXomeAuctionConfigurationProvider;

    private Provider<ResetPwdApi> providesResetPwdApiProvider;

    private Provider<InternetConnectionHandler> getInternetConnectionHandlerProvider;

    private Provider<RemoteEntityMapper> providesRemoteEntityMapperProvider;

    private Provider<ResetPwdRepository> providesResetPwdRepositoryProvider;

    private Provider<RequestPasswordReset> providesRequestPasswordResetProvider;

    private Provider<String> providesUserInputEmailProvider;

    private ResetPwdComponentImpl(ResetPwdModule resetPwdModule,
        LoginRegisterCommonModule loginRegisterCommonModule, AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
      initialize(resetPwdModule, loginRegisterCommonModule, appComponentParam);

    }

    /**
     * A new view-model factory is made on every call. Its two arguments come from DoubleCheck
     * providers, so all factories from one component share the same RequestPasswordReset and email
     * string.
     */
    private ResetPwdViewModelFactory resetPwdViewModelFactory() {
      return new ResetPwdViewModelFactory(providesRequestPasswordResetProvider.get(), providesUserInputEmailProvider.get());
    }

    /**
     * Order matters because each provider feeds later factories. The API factory needs the
     * configuration provider, and the repository factory needs the API, connection-handler and
     * mapper providers, so moving a line earlier would hand a still-null field to create().
     * DoubleCheck makes each wrapped value get built on its first get() and reused for every later
     * injection by this component.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ResetPwdModule resetPwdModule,
        final LoginRegisterCommonModule loginRegisterCommonModule,
        final AppComponent appComponentParam) {
      this.getXomeAuctionConfigurationProvider = new GetXomeAuctionConfigurationProvider(appComponentParam);
      this.providesResetPwdApiProvider = DoubleCheck.provider(ResetPwdModule_ProvidesResetPwdApiFactory.create(resetPwdModule, getXomeAuctionConfigurationProvider));
      this.getInternetConnectionHandlerProvider = new GetInternetConnectionHandlerProvider(appComponentParam);
      this.providesRemoteEntityMapperProvider = DoubleCheck.provider(LoginRegisterCommonModule_ProvidesRemoteEntityMapperFactory.create(loginRegisterCommonModule));
      this.providesResetPwdRepositoryProvider = DoubleCheck.provider(ResetPwdModule_ProvidesResetPwdRepositoryFactory.create(resetPwdModule, providesResetPwdApiProvider, getInternetConnectionHandlerProvider, providesRemoteEntityMapperProvider));
      this.providesRequestPasswordResetProvider = DoubleCheck.provider(ResetPwdModule_ProvidesRequestPasswordResetFactory.create(resetPwdModule, providesResetPwdRepositoryProvider));
      this.providesUserInputEmailProvider = DoubleCheck.provider(ResetPwdModule_ProvidesUserInputEmailFactory.create(resetPwdModule));
    }

    @Override
    public void injectResetPwdDependencies(ResetPwdFragment resetPwdFragment) {
      injectResetPwdFragment(resetPwdFragment);
    }

    private ResetPwdFragment injectResetPwdFragment(ResetPwdFragment instance) {
      // The view entity mapper is fetched from the AppComponent at each injection rather than
      // cached here. checkNotNullFromComponent throws NullPointerException if the AppComponent
      // returns null.
      ResetPwdFragment_MembersInjector.injectSetDependencies(instance, Preconditions.checkNotNullFromComponent(appComponent.getViewEntityMapper()), resetPwdViewModelFactory());
      return instance;
    }

    /**
     * Adapts an AppComponent getter into a Provider so it can feed the ResetPwdModule factories.
     * Each get() asks the AppComponent again and throws NullPointerException on null.
     */
    private static final class GetXomeAuctionConfigurationProvider implements Provider<ApiConfiguration> {
      private final AppComponent appComponent;

      GetXomeAuctionConfigurationProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ApiConfiguration get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getXomeAuctionConfiguration());
      }
    }

    /**
     * Not wrapped in DoubleCheck, so the repository factory receives whatever handler the
     * AppComponent returns at that moment.
     */
    private static final class GetInternetConnectionHandlerProvider implements Provider<InternetConnectionHandler> {
      private final AppComponent appComponent;

      GetInternetConnectionHandlerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public InternetConnectionHandler get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getInternetConnectionHandler());
      }
    }
  }
}
