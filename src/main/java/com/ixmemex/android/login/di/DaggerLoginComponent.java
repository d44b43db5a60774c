/*
 * Builds the object graph for the two login fragments. The Builder collects three optional modules
 * and one required AppComponent, and build returns a LoginComponentImpl. initialize creates that
 * component's provider chain once and wraps every module-made object in DoubleCheck, so one
 * LoginApi, one of each repository and one of each use case serve every injection through the same
 * component. Values owned by AppComponent are fetched through small adapter providers or direct
 * getter calls each time they are needed. Both inject methods give a fragment its view-entity
 * mapper, its navigator and a newly built LoginViewModelFactory.
 */
package com.ixmemex.android.login.di;

import com.ixmemex.android.base.di.AppComponent;
import com.ixmemex.android.base.feature.sociallogin.FacebookService;
import com.ixmemex.android.base.feature.userprofile.data.remote.UserProfileRepository;
import com.ixmemex.android.base.feature.userprofile.data.storage.UserProfileLocalData;
import com.ixmemex.android.base.network.ApiConfiguration;
import com.ixmemex.android.base.os.InternetConnectionHandler;
import com.ixmemex.android.base.util.data.RemoteEntityMapper;
import com.ixmemex.android.login.data.LoginApi;
import com.ixmemex.android.login.data.LoginRepository;
import com.ixmemex.android.login.domain.LoginUser;
import com.ixmemex.android.login.presentation.LoginViewModelFactory;
import com.ixmemex.android.login.view.LoginFragment;
import com.ixmemex.android.login.view.LoginFragment_MembersInjector;
import com.ixmemex.android.login.view.LoginHomeFragment;
import com.ixmemex.android.login.view.LoginHomeFragment_MembersInjector;
import com.ixmemex.android.sociallogin.applesignin.data.AppleLoginApi;
import com.ixmemex.android.sociallogin.applesignin.data.AppleLoginRepository;
import com.ixmemex.android.sociallogin.applesignin.domain.UpsertAppleLogin;
import com.ixmemex.android.sociallogin.data.SocialLoginApi;
import com.ixmemex.android.sociallogin.data.SocialLoginRepository;
import com.ixmemex.android.sociallogin.di.SocialLoginModule;
import com.ixmemex.android.sociallogin.di.SocialLoginModule_ProvidesAppleLoginApiFactory;
import com.ixmemex.android.sociallogin.di.SocialLoginModule_ProvidesLoginFacebookUserFactory;
import com.ixmemex.android.sociallogin.di.SocialLoginModule_ProvidesSocialAppleLoginRepositoryFactory;
import com.ixmemex.android.sociallogin.di.SocialLoginModule_ProvidesSocialLoginApiFactory;
import com.ixmemex.android.sociallogin.di.SocialLoginModule_ProvidesSocialLoginRepositoryFactory;
import com.ixmemex.android.sociallogin.di.SocialLoginModule_ProvidesUpsertAppleLoginFactory;
import com.ixmemex.android.sociallogin.domain.LoginFacebookUser;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerLoginComponent {
  // Private, so instances come only through builder().
  private DaggerLoginComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  // Each setter rejects null at once with NullPointerException, so a field can still be null at
  // build only if its setter was never called.
  public static final class Builder {
    private LoginModule loginModule;

    private SocialLoginModule socialLoginModule;

    private LoginRegisterCommonModule loginRegisterCommonModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder loginModule(LoginModule loginModule) {
      this.loginModule = Preconditions.checkNotNull(loginModule);
      return this;
    }

    public Builder socialLoginModule(SocialLoginModule socialLoginModule) {
      this.socialLoginModule = Preconditions.checkNotNull(socialLoginModule);
      return this;
    }

    public Builder loginRegisterCommonModule(LoginRegisterCommonModule loginRegisterCommonModule) {
      this.loginRegisterCommonModule = Preconditions.checkNotNull(loginRegisterCommonModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Unset modules get no-argument defaults, but AppComponent has none: checkBuilderRequirement
     * throws IllegalStateException if it was never set. A second build call yields a separate
     * component that reuses these module objects but has its own cached providers.
     */
    public LoginComponent build() {
      if (loginModule == null) {
        this.loginModule = new LoginModule();
      }
      if (socialLoginModule == null) {
        this.socialLoginModule = new SocialLoginModule();
      }
      if (loginRegisterCommonModule == null) {
        this.loginRegisterCommonModule = new LoginRegisterCommonModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new LoginComponentImpl(loginModule, socialLoginModule, loginRegisterCommonModule, appComponent);
    }
  }

  // One component instance keeps AppComponent for on-demand lookups and owns the cached providers
  // created in initialize.
  private static final class LoginComponentImpl implements LoginComponent {
    private final AppComponent appComponent;

    private final LoginComponentImpl loginComponentImpl = this;

    /**
     * These fields are assigned in initialize rather than the constructor, so they cannot be
     * final; they are not reassigned after that.
     */
    private Provider<ApiConfiguration> getXomeAuctionConfigurationProvider;

    private Provider<LoginApi> providesLoginApiProvider;

    private Provider<InternetConnectionHandler> getInternetConnectionHandlerProvider;

    private Provider<RemoteEntityMapper> providesRemoteEntityMapperProvider;

    private Provider<LoginRepository> providesLoginRepositoryProvider;

    private Provider<UserProfileRepository> getUserProfileRepositoryProvider;

    private Provider<UserProfileLocalData> getUserProfileLocalDataProvider;

    private Provider<LoginUser> providesLoginUserProvider;

    private Provider<FacebookService> getFacebookServiceProvider;

    private Provider<SocialLoginApi> providesSocialLoginApiProvider;

    private Provider<SocialLoginRepository> providesSocialLoginRepositoryProvider;

    private Provider<LoginFacebookUser> providesLoginFacebookUserProvider;

    private Provider<AppleLoginApi> providesAppleLoginApiProvider;

    private Provider<AppleLoginRepository> providesSocialAppleLoginRepositoryProvider;

    private Provider<UpsertAppleLogin> providesUpsertAppleLoginProvider;

    private LoginComponentImpl(LoginModule loginModuleParam,
        SocialLoginModule socialLoginModuleParam,
        LoginRegisterCommonModule loginRegisterCommonModuleParam, AppComponent appComponentParam) {
      // The field must be set here because loginViewModelFactory and the inject helpers read it
      // later; initialize itself works from the parameter.
      this.appComponent = appComponentParam;

      initialize(loginModuleParam, socialLoginModuleParam, loginRegisterCommonModuleParam, appComponentParam);
    }

    /**
     * Built anew on every call, so each fragment gets its own factory. The three use cases come
     * from DoubleCheck providers, so every factory from this component shares the same objects.
     * The AppComponent values are fetched again on each call, and a null from any getter throws
     * NullPointerException.
     */
    private LoginViewModelFactory loginViewModelFactory() {
      return new LoginViewModelFactory(providesLoginUserProvider.get(), providesLoginFacebookUserProvider.get(), Preconditions.checkNotNullFromComponent(appComponent.getUserProfileLocalData()), Preconditions.checkNotNullFromComponent(appComponent.getRegisterDeviceId()), Preconditions.checkNotNullFromComponent(appComponent.getThemeHelper()), providesUpsertAppleLoginProvider.get(), Preconditions.checkNotNullFromComponent(appComponent.getUserProfileRepository()));
    }

    /**
     * Order matters: each create call captures provider fields that must already be assigned, and
     * moving a line above the line it depends on would give a factory a null provider. DoubleCheck
     * builds the object on the first get and returns that same instance on every later get.
     */
    @SuppressWarnings("unchecked")
    private void initialize(LoginModule loginModuleParam, SocialLoginModule socialLoginModuleParam,
        LoginRegisterCommonModule loginRegisterCommonModuleParam, AppComponent appComponentParam) {
      // Adapter providers like this one are not cached, so each get goes back to AppComponent.
      this.getXomeAuctionConfigurationProvider = new GetXomeAuctionConfigurationProvider(appComponentParam);
      // LoginApi depends only on the configuration provider above, so it can come first in the
      // chain.
      this.providesLoginApiProvider = DoubleCheck.provider(LoginModule_ProvidesLoginApiFactory.create(loginModuleParam, getXomeAuctionConfigurationProvider));
      this.getInternetConnectionHandlerProvider = new GetInternetConnectionHandlerProvider(appComponentParam);
      // This mapper, like the connection handler on the line above, is shared by the login, social
      // and Apple repositories below.
      this.providesRemoteEntityMapperProvider = DoubleCheck.provider(LoginRegisterCommonModule_ProvidesRemoteEntityMapperFactory.create(loginRegisterCommonModuleParam));
      // Needs the three providers assigned just above it: the API, the connection handler and the
      // mapper.
      this.providesLoginRepositoryProvider = DoubleCheck.provider(LoginModule_ProvidesLoginRepositoryFactory.create(loginModuleParam, providesLoginApiProvider, getInternetConnectionHandlerProvider, providesRemoteEntityMapperProvider));
      this.getUserProfileRepositoryProvider = new GetUserProfileRepositoryProvider(appComponentParam);
      this.getUserProfileLocalDataProvider = new GetUserProfileLocalDataProvider(appComponentParam);
      // LoginUser sits on the cached login repository plus two uncached AppComponent adapters.
      this.providesLoginUserProvider = DoubleCheck.provider(LoginModule_ProvidesLoginUserFactory.create(loginModuleParam, providesLoginRepositoryProvider, getUserProfileRepositoryProvider, getUserProfileLocalDataProvider));
      this.getFacebookServiceProvider = new GetFacebookServiceProvider(appComponentParam);
      this.providesSocialLoginApiProvider = DoubleCheck.provider(SocialLoginModule_ProvidesSocialLoginApiFactory.create(socialLoginModuleParam, getXomeAuctionConfigurationProvider));
      this.providesSocialLoginRepositoryProvider = DoubleCheck.provider(SocialLoginModule_ProvidesSocialLoginRepositoryFactory.create(socialLoginModuleParam, providesSocialLoginApiProvider, getUserProfileLocalDataProvider, getInternetConnectionHandlerProvider, providesRemoteEntityMapperProvider));
      // The Facebook use case needs the social repository, so the social API and repository must
      // be assigned first.
      this.providesLoginFacebookUserProvider = DoubleCheck.provider(SocialLoginModule_ProvidesLoginFacebookUserFactory.create(socialLoginModuleParam, getFacebookServiceProvider, providesSocialLoginRepositoryProvider, getUserProfileRepositoryProvider, getUserProfileLocalDataProvider));
      this.providesAppleLoginApiProvider = DoubleCheck.provider(SocialLoginModule_ProvidesAppleLoginApiFactory.create(socialLoginModuleParam, getXomeAuctionConfigurationProvider));
      this.providesSocialAppleLoginRepositoryProvider = DoubleCheck.provider(SocialLoginModule_ProvidesSocialAppleLoginRepositoryFactory.create(socialLoginModuleParam, providesAppleLoginApiProvider, getUserProfileLocalDataProvider, getInternetConnectionHandlerProvider, providesRemoteEntityMapperProvider));
      // Last in the chain because it needs the Apple repository, which needs the Apple API on the
      // line before it.
      this.providesUpsertAppleLoginProvider = DoubleCheck.provider(SocialLoginModule_ProvidesUpsertAppleLoginFactory.create(socialLoginModuleParam, providesSocialAppleLoginRepositoryProvider, getUserProfileRepositoryProvider, getUserProfileLocalDataProvider));
    }

    /**
     * This and the next method are the public entry points; the private helpers they call return
     * the instance, and these methods ignore it.
     */
    @Override
    public void injectLoginDependencies(LoginFragment loginFragment) {
      injectLoginFragment(loginFragment);
    }

    @Override
    public void injectLoginHomeDependencies(LoginHomeFragment loginHomeFragment) {
      injectLoginHomeFragment(loginHomeFragment);
    }

    /**
     * Arguments resolve left to right: mapper, navigator, then a fresh view model factory. A null
     * from either AppComponent getter throws before the fragment is touched.
     */
    private LoginFragment injectLoginFragment(LoginFragment instance) {
      LoginFragment_MembersInjector.injectSetDependencies(instance, Preconditions.checkNotNullFromComponent(appComponent.getViewEntityMapper()), Preconditions.checkNotNullFromComponent(appComponent.getAppNavigator()), loginViewModelFactory());
      return instance;
    }

    /**
     * Wired the same way as LoginFragment; each fragment gets its own LoginViewModelFactory, but
     * both share the cached use cases.
     */
    private LoginHomeFragment injectLoginHomeFragment(LoginHomeFragment instance) {
      LoginHomeFragment_MembersInjector.injectSetDependencies(instance, Preconditions.checkNotNullFromComponent(appComponent.getViewEntityMapper()), Preconditions.checkNotNullFromComponent(appComponent.getAppNavigator()), loginViewModelFactory());
      return instance;
    }

    /**
     * Turns an AppComponent getter into a Provider so module factories can take it; get calls the
     * getter every time and throws NullPointerException on null. The four adapters below work the
     * same way with other getters.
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
