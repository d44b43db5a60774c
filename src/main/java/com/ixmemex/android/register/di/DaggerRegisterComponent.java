/*
 * Assembles the registration screen's dependencies on top of an AppComponent and injects them into
 * RegisterFragment. A Builder collects three modules and the required AppComponent, and build
 * creates RegisterComponentImpl. Its initialize method wires providers for the register API,
 * repository and RegisterUser use case, and for the Facebook login chain. Small adapter classes
 * turn AppComponent getters into providers so they can feed the module factories. Each injection
 * builds a RegisterViewModelFactory from the cached use cases plus values read from AppComponent,
 * and passes it to the fragment with a view entity mapper and a navigator.
 */
package com.ixmemex.android.register.di;

import com.ixmemex.android.base.di.AppComponent;
import com.ixmemex.android.base.feature.sociallogin.FacebookService;
import com.ixmemex.android.base.feature.userprofile.data.remote.UserProfileRepository;
import com.ixmemex.android.base.feature.userprofile.data.storage.UserProfileLocalData;
import com.ixmemex.android.base.network.ApiConfiguration;
import com.ixmemex.android.base.os.InternetConnectionHandler;
import com.ixmemex.android.base.util.data.RemoteEntityMapper;
import com.ixmemex.android.login.di.LoginRegisterCommonModule;
import com.ixmemex.android.login.di.LoginRegisterCommonModule_ProvidesRemoteEntityMapperFactory;
import com.ixmemex.android.register.data.RegisterApi;
import com.ixmemex.android.register.data.RegisterRemoteEntityMapper;
import com.ixmemex.android.register.data.RegisterRepository;
import com.ixmemex.android.register.domain.RegisterUser;
import com.ixmemex.android.register.presentation.RegisterViewModelFactory;
import com.ixmemex.android.register.view.RegisterFragment;
import com.ixmemex.android.register.view.RegisterFragment_MembersInjector;
import com.ixmemex.android.sociallogin.data.SocialLoginApi;
import com.ixmemex.android.sociallogin.data.SocialLoginRepository;
import com.ixmemex.android.sociallogin.di.SocialLoginModule;
import com.ixmemex.android.sociallogin.di.SocialLoginModule_ProvidesLoginFacebookUserFactory;
import com.ixmemex.android.sociallogin.di.SocialLoginModule_ProvidesSocialLoginApiFactory;
import com.ixmemex.android.sociallogin.di.SocialLoginModule_ProvidesSocialLoginRepositoryFactory;
import com.ixmemex.android.sociallogin.domain.LoginFacebookUser;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Holds no state, and the private constructor leaves builder() as the only way to get a component.
 */
@SuppressWarnings("unchecked")
public final class DaggerRegisterComponent {
  private DaggerRegisterComponent() {
  }

  /**
   * Each call returns an independent builder, so separate builds produce separate components, each
   * with its own cached objects.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * The module fields may stay unset, because build fills them with defaults; appComponent has no
   * default.
   */
  public static final class Builder {
    private RegisterModule registerModule;

    private SocialLoginModule socialLoginModule;

    private LoginRegisterCommonModule loginRegisterCommonModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException immediately on a null module, so the
     * error appears at the setter rather than at build. Calling the setter again replaces the
     * earlier module.
     */
    public Builder registerModule(RegisterModule registerModule) {
      this.registerModule = Preconditions.checkNotNull(registerModule);
      return this;
    }

    public Builder socialLoginModule(SocialLoginModule socialLoginModule) {
      this.socialLoginModule = Preconditions.checkNotNull(socialLoginModule);
      return this;
    }

    public Builder loginRegisterCommonModule(
        LoginRegisterCommonModule loginRegisterCommonModule) {
      this.loginRegisterCommonModule = Preconditions.checkNotNull(loginRegisterCommonModule);
      return this;
    }

    /**
     * Mandatory: the parent supplies every dependency the register modules do not create
     * themselves.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * For example, builder().appComponent(app).build() creates all three modules with their
     * no-argument constructors and returns a component. Leaving out appComponent makes
     * checkBuilderRequirement throw IllegalStateException. The builder keeps its fields, so a
     * second build reuses the same module objects but yields a new component with fresh cached
     * providers.
     */
    public RegisterComponent build() {
      if (registerModule == null) {
        this.registerModule = new RegisterModule();
      }
      if (socialLoginModule == null) {
        this.socialLoginModule = new SocialLoginModule();
      }
      if (loginRegisterCommonModule == null) {
        this.loginRegisterCommonModule = new LoginRegisterCommonModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new RegisterComponentImpl(registerModule, socialLoginModule, loginRegisterCommonModule, appComponent);
    }
  }

  /**
   * A new instance is made on each build call. Its DoubleCheck-wrapped providers cache their first
   * value for the life of that instance, so each component has one register API, one repository
   * and one of each use case.
   */
  private static final class RegisterComponentImpl implements RegisterComponent {
    private final RegisterComponentImpl registerComponentImpl = this;

    /**
     * Kept beyond initialize because registerViewModelFactory and injectRegisterFragment call
     * getters on it directly on every injection.
     */
    private final AppComponent appComponent;

    /**
     * The Get… adapter fields call AppComponent on every get, while the provides… fields are
     * wrapped in DoubleCheck and return the same object after their first get.
     */
    private Provider<ApiConfiguration> getXomeAuctionConfigurationProvider;

    private Provider<RegisterApi> providesRegisterApiProvider;

    private Provider<InternetConnectionHandler> getInternetConnectionHandlerProvider;

    private Provider<RegisterRemoteEntityMapper> providesRegisterRemoteEntityMapperProvider;

    private Provider<RegisterRepository> providesRegisterRepositoryProvider;

    private Provider<UserProfileRepository> getUserProfileRepositoryProvider;

    private Provider<UserProfileLocalData> getUserProfileLocalDataProvider;

    private Provider<RegisterUser> providesRegisterUserProvider;

    private Provider<FacebookService> getFacebookServiceProvider;

    private Provider<SocialLoginApi> providesSocialLoginApiProvider;

    private Provider<RemoteEntityMapper> providesRemoteEntityMapperProvider;

    private Provider<SocialLoginRepository> providesSocialLoginRepositoryProvider;

    private Provider<LoginFacebookUser> providesLoginFacebookUserProvider;

    /**
     * The field is set before initialize runs; initialize uses its own parameter, but every later
     * injection reads the field.
     */
    private RegisterComponentImpl(RegisterModule registerModuleParam,
        SocialLoginModule socialLoginModuleParam,
        LoginRegisterCommonModule loginRegisterCommonModuleParam, AppComponent appComponent) {
      this.appComponent = appComponent;

      initialize(registerModuleParam, socialLoginModuleParam, loginRegisterCommonModuleParam, appComponent);

    }

    /**
     * Creates a new RegisterViewModelFactory on each injection. The two use cases come from cached
     * providers and are shared across injections. The user profile local data and the device id
     * are fetched from AppComponent each time, and checkNotNullFromComponent throws
     * NullPointerException if either getter returns null.
     */
    private RegisterViewModelFactory registerViewModelFactory() {
      return new RegisterViewModelFactory(providesRegisterUserProvider.get(), providesLoginFacebookUserProvider.get(), Preconditions.checkNotNullFromComponent(appComponent.getUserProfileLocalData()), Preconditions.checkNotNullFromComponent(appComponent.getRegisterDeviceId()));
    }

    /**
     * Order matters here: each DoubleCheck wrapper receives provider fields assigned on earlier
     * lines. Moving a line above a provider it depends on would pass a still-null field into a
     * factory. No API, repository or use case is built here; each is made on its first get.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final RegisterModule registerModuleParam,
        final SocialLoginModule socialLoginModuleParam,
        final LoginRegisterCommonModule loginRegisterCommonModuleParam,
        final AppComponent appComponent) {
      this.getXomeAuctionConfigurationProvider = new GetXomeAuctionConfigurationProvider(appComponent);
      // The API configuration adapter feeds both this register API and the social login API
      // further down, and each of those two is cached separately.
      this.providesRegisterApiProvider = DoubleCheck.provider(RegisterModule_ProvidesRegisterApiFactory.create(registerModuleParam, getXomeAuctionConfigurationProvider));
      this.getInternetConnectionHandlerProvider = new GetInternetConnectionHandlerProvider(appComponent);
      this.providesRegisterRemoteEntityMapperProvider = DoubleCheck.provider(RegisterModule_ProvidesRegisterRemoteEntityMapperFactory.create(registerModuleParam));
      // The repository combines the cached API and mapper with the connection handler. Because of
      // DoubleCheck, the handler is read from AppComponent only once, when the repository is first
      // built.
      this.providesRegisterRepositoryProvider = DoubleCheck.provider(RegisterModule_ProvidesRegisterRepositoryFactory.create(registerModuleParam, providesRegisterApiProvider, getInternetConnectionHandlerProvider, providesRegisterRemoteEntityMapperProvider));
      this.getUserProfileRepositoryProvider = new GetUserProfileRepositoryProvider(appComponent);
      this.getUserProfileLocalDataProvider = new GetUserProfileLocalDataProvider(appComponent);
      // RegisterUser depends on the cached repository and on two AppComponent lookups. It is the
      // first value registerViewModelFactory requests.
      this.providesRegisterUserProvider = DoubleCheck.provider(RegisterModule_ProvidesRegisterUserFactory.create(registerModuleParam, providesRegisterRepositoryProvider, getUserProfileRepositoryProvider, getUserProfileLocalDataProvider));
      this.getFacebookServiceProvider = new GetFacebookServiceProvider(appComponent);
      this.providesSocialLoginApiProvider = DoubleCheck.provider(SocialLoginModule_ProvidesSocialLoginApiFactory.create(socialLoginModuleParam, getXomeAuctionConfigurationProvider));
      this.providesRemoteEntityMapperProvider = DoubleCheck.provider(LoginRegisterCommonModule_ProvidesRemoteEntityMapperFactory.create(loginRegisterCommonModuleParam));
      // Reuses the configuration, local data and connection handler adapters from the register
      // chain, but gets its own cached SocialLoginApi and remote entity mapper.
      this.providesSocialLoginRepositoryProvider = DoubleCheck.provider(SocialLoginModule_ProvidesSocialLoginRepositoryFactory.create(socialLoginModuleParam, providesSocialLoginApiProvider, getUserProfileLocalDataProvider, getInternetConnectionHandlerProvider, providesRemoteEntityMapperProvider));
      this.providesLoginFacebookUserProvider = DoubleCheck.provider(SocialLoginModule_ProvidesLoginFacebookUserFactory.create(socialLoginModuleParam, getFacebookServiceProvider, providesSocialLoginRepositoryProvider, getUserProfileRepositoryProvider, getUserProfileLocalDataProvider));
    }

    /**
     * Entry point for the fragment; it discards the instance that injectRegisterFragment returns.
     */
    @Override
    public void injectRegisterDependencies(RegisterFragment registerFragment) {
      injectRegisterFragment(registerFragment);
    }

    /**
     * Arguments are evaluated left to right. The view entity mapper and navigator are therefore
     * fetched and null-checked before this call builds its view model factory, and a null from
     * either getter throws before that factory exists.
     */
    private RegisterFragment injectRegisterFragment(RegisterFragment instance) {
      RegisterFragment_MembersInjector.injectSetDependencies(instance, Preconditions.checkNotNullFromComponent(appComponent.getViewEntityMapper()), Preconditions.checkNotNullFromComponent(appComponent.getAppNavigator()), registerViewModelFactory());
      return instance;
    }

    /**
     * Each adapter keeps only the AppComponent, calls its getter on every get, and throws
     * NullPointerException if that getter returns null. Any caching is done by the DoubleCheck
     * wrappers that consume the adapter.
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

    /**
     * Read by both the RegisterUser factory and the Facebook login factory.
     */
    private static final class GetUserProfileRepositoryProvider implements Provider<UserProfileRepository> {
      private final AppComponent appComponent;

      GetUserProfileRepositoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public UserProfileRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getUserProfileRepository());
      }
    }

    /**
     * Shared by RegisterUser, the social login repository and the Facebook login use case.
     */
    private static final class GetUserProfileLocalDataProvider implements Provider<UserProfileLocalData> {
      private final AppComponent appComponent;

      GetUserProfileLocalDataProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public UserProfileLocalData get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getUserProfileLocalData());
      }
    }

    /**
     * Only the cached Facebook login factory reads this adapter, so it is called at most once per
     * component.
     */
    private static final class GetFacebookServiceProvider implements Provider<FacebookService> {
      private final AppComponent appComponent;

      GetFacebookServiceProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public FacebookService get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getFacebookService());
      }
    }
  }
}
