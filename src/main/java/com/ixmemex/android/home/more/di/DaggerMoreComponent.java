/*
 * Assembles the objects for the "more" screen. A Builder collects a MoreModule and an
 * AppComponent, and build returns a MoreComponentImpl whose job is to inject MoreFragment. Most
 * dependencies are read from the AppComponent each time they are needed. The LogoutUser made by
 * MoreModule is wrapped in DoubleCheck, so it is created once per component. Every fragment passed
 * in gets a fresh MoreViewModelFactory built from that shared LogoutUser plus the AppComponent's
 * profile storage, app info, device-id deregistration and account deletion.
 */
package com.ixmemex.android.home.more.di;

import com.ixmemex.android.base.di.AppComponent;
import com.ixmemex.android.base.feature.sociallogin.FacebookService;
import com.ixmemex.android.base.feature.userprofile.data.storage.UserProfileLocalData;
import com.ixmemex.android.home.more.domain.LogoutUser;
import com.ixmemex.android.home.more.presentation.MoreViewModelFactory;
import com.ixmemex.android.home.more.view.MoreFragment;
import com.ixmemex.android.home.more.view.MoreFragment_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMoreComponent {
  private DaggerMoreComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private MoreModule moreModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder moreModule(MoreModule moreModule) {
      // checkNotNull rejects a null argument at the setter call, so the failure shows up here
      // rather than later in build.
      this.moreModule = Preconditions.checkNotNull(moreModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * The module is optional and falls back to a no-argument MoreModule. The AppComponent is
     * required: checkBuilderRequirement fails when appComponent was never set.
     */
    public MoreComponent build() {
      if (moreModule == null) {
        this.moreModule = new MoreModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new MoreComponentImpl(moreModule, appComponent);
    }
  }

  private static final class MoreComponentImpl implements MoreComponent {
    private final MoreComponentImpl moreComponentImpl = this;

    private Provider<LogoutUser> providesLogoutUserProvider;

    private final AppComponent appComponent;

    private MoreComponentImpl(MoreModule moreModule, AppComponent appComponent) {

      this.appComponent = appComponent;
      initialize(moreModule, appComponent);
    }

    private MoreViewModelFactory moreViewModelFactory() {
      // A new MoreViewModelFactory is built on each call. checkNotNullFromComponent fails if the
      // AppComponent returns null for any getter. Only the LogoutUser comes from the memoized
      // provider, so it is the one argument shared across calls.
      return new MoreViewModelFactory(Preconditions.checkNotNullFromComponent(appComponent.getUserProfileLocalData()), providesLogoutUserProvider.get(), Preconditions.checkNotNullFromComponent(appComponent.getCurrentAppInfo()), Preconditions.checkNotNullFromComponent(appComponent.getDeRegisterDeviceId()), Preconditions.checkNotNullFromComponent(appComponent.getDeleteAccount()));
    }

    private void initialize(final MoreModule moreModule, final AppComponent appComponent) {
      // DoubleCheck.provider memoizes: the first get runs MoreModule.providesLogoutUser, and later
      // gets return that same instance. The two wrapper providers delay reading from the
      // AppComponent until that first call.
      this.providesLogoutUserProvider = DoubleCheck.provider(MoreModule_ProvidesLogoutUserFactory.create(moreModule, new GetUserProfileLocalDataProvider(appComponent), new GetFacebookServiceProvider(appComponent)));
    }

    @Override
    public void injectMoreDependencies(MoreFragment moreFragment) {
      // Delegates to injectMoreFragment and ignores the returned instance.
      injectMoreFragment(moreFragment);
    }

    private MoreFragment injectMoreFragment(MoreFragment instance) {
      // The navigator is fetched from the AppComponent on every injection. The view-model factory
      // is newly built each time.
      MoreFragment_MembersInjector.injectSetDependencies(instance, Preconditions.checkNotNullFromComponent(appComponent.getAppNavigator()), moreViewModelFactory());
      return instance;
    }

    /**
     * Turns the AppComponent getter into a Provider so the LogoutUser factory can pull it lazily.
     * Each get queries the component again and rejects null.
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
     * Same adapter as above, for the Facebook service getter.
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
