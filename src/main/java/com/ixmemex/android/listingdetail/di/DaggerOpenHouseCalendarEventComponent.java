/*
 * Assembles the objects the open-house calendar event screen needs. A caller gets a Builder from
 * builder(), passes in both the module and the AppComponent, and calls build(); build() throws if
 * either was never set. The component keeps one memoized CalendarEventManager provider. Each
 * injection call wraps that shared manager in a new OpenHouseCalendarEventViewModelFactory and
 * hands it to the activity's dependency setter.
 */
package com.ixmemex.android.listingdetail.di;

import com.ixmemex.android.base.di.AppComponent;
import com.ixmemex.android.listingdetail.presentation.OpenHouseCalendarEventViewModelFactory;
import com.ixmemex.android.listingdetail.util.CalendarEventManager;
import com.ixmemex.android.listingdetail.view.OpenHouseCalendarEventActivity;
import com.ixmemex.android.listingdetail.view.OpenHouseCalendarEventActivity_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerOpenHouseCalendarEventComponent {
  private DaggerOpenHouseCalendarEventComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private OpenHouseCalendarEventModule openHouseCalendarEventModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder openHouseCalendarEventModule(OpenHouseCalendarEventModule openHouseCalendarEventModule) {
      // checkNotNull throws at once on a null argument, so a null module fails here rather than
      // when the graph is first used.
      this.openHouseCalendarEventModule = Preconditions.checkNotNull(openHouseCalendarEventModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public OpenHouseCalendarEventComponent build() {
      // If a setter was never called, its field is still null and checkBuilderRequirement throws
      // an IllegalStateException naming the missing class; both checks run before any provider is
      // built.
      Preconditions.checkBuilderRequirement(openHouseCalendarEventModule, OpenHouseCalendarEventModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new OpenHouseCalendarEventComponentImpl(openHouseCalendarEventModule, appComponent);
    }
  }

  private static final class OpenHouseCalendarEventComponentImpl implements OpenHouseCalendarEventComponent {
    private final OpenHouseCalendarEventComponentImpl openHouseCalendarEventComponentImpl = this;

    /**
     * Created in initialize(), which the constructor calls, so it is set before any injection
     * method can run.
     */
    private Provider<CalendarEventManager> providesCalendarEventManagerProvider;

    private OpenHouseCalendarEventComponentImpl(OpenHouseCalendarEventModule openHouseCalendarEventModuleParam,
        AppComponent appComponentParam) {
      initialize(openHouseCalendarEventModuleParam, appComponentParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final OpenHouseCalendarEventModule openHouseCalendarEventModuleParam,
        final AppComponent appComponentParam) {
      // DoubleCheck memoizes the module factory, so the module's provides method runs at most once
      // per component instance and every later get() returns that same manager.
      this.providesCalendarEventManagerProvider = DoubleCheck.provider(OpenHouseCalendarEventModule_ProvidesCalendarEventManagerFactory.create(openHouseCalendarEventModuleParam));
    }

    @Override
    public void injectOpenHouseCalendarEventDependencies(OpenHouseCalendarEventActivity activity) {
      injectOpenHouseCalendarEventActivity(activity);
    }

    private OpenHouseCalendarEventActivity injectOpenHouseCalendarEventActivity(
        OpenHouseCalendarEventActivity instance) {
      // Each injection builds a new view model factory, but the manager inside it comes from the
      // memoized provider and is shared across activities injected by this component.
      OpenHouseCalendarEventActivity_MembersInjector.injectSetDependencies(instance, openHouseCalendarEventViewModelFactory());
      return instance;
    }

    private OpenHouseCalendarEventViewModelFactory openHouseCalendarEventViewModelFactory() {
      return new OpenHouseCalendarEventViewModelFactory(providesCalendarEventManagerProvider.get());
    }
  }
}
