/*
 * Builds the dependency component for the home screen. A caller passes a non-null AppComponent to
 * the Builder, and build() refuses to continue without one. The resulting HomeComponentImpl
 * injects a HomeActivity with the user profile local data. That data is read from the AppComponent
 * at injection time and nothing is cached, so each injection asks the AppComponent again.
 */
package com.ixmemex.android.home.di;

import com.ixmemex.android.base.di.AppComponent;
import com.ixmemex.android.home.HomeActivity;
import com.ixmemex.android.home.HomeActivity_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerHomeComponent {
  private DaggerHomeComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public HomeComponent build() {
      // Throws IllegalStateException when appComponent(...) was never called, so a component can
      // never exist without its AppComponent.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new HomeComponentImpl(appComponent);
    }
  }

  private static final class HomeComponentImpl implements HomeComponent {
    private final HomeComponentImpl homeComponentImpl = this;

    private final AppComponent appComponent;

    private HomeComponentImpl(AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
    }

    @Override
    public void injectHomeDependencies(HomeActivity fragment) {
      injectHomeActivity(fragment);
    }

    private HomeActivity injectHomeActivity(HomeActivity instance) {
      // If the AppComponent hands back null for the profile data, checkNotNullFromComponent throws
      // NullPointerException rather than injecting null into the activity.
      HomeActivity_MembersInjector.injectSetDependencies(instance, Preconditions.checkNotNullFromComponent(appComponent.getUserProfileLocalData()));
      return instance;
    }
  }
}
