/*
 * Assembles the notifications feature's object graph on top of an AppComponent and injects it into
 * three notification fragments. A Builder collects a NotificationModule and an AppComponent, both
 * required, and build creates the component. The component's initialize wires providers in
 * dependency order: the API configuration and connection handler come from the AppComponent, the
 * APIs and repository come from the module, and the use cases come from the repository.
 * Module-provided objects are wrapped in DoubleCheck, so each is created once per component and
 * then shared. View model factories, by contrast, are built anew on every injection.
 */
package com.ixmemex.android.notifications.di;

import com.ixmemex.android.base.di.AppComponent;
import com.ixmemex.android.base.fcmservice.data.NotificationsItem;
import com.ixmemex.android.base.network.ApiConfiguration;
import com.ixmemex.android.base.os.InternetConnectionHandler;
import com.ixmemex.android.notifications.data.NotificationSettingsApi;
import com.ixmemex.android.notifications.data.NotificationsApi;
import com.ixmemex.android.notifications.data.NotificationsRepository;
import com.ixmemex.android.notifications.domain.FetchNotifications;
import com.ixmemex.android.notifications.domain.GetSingleNotificationInfo;
import com.ixmemex.android.notifications.domain.MarkAllNotificationRead;
import com.ixmemex.android.notifications.domain.MarkSingleNotificationRead;
import com.ixmemex.android.notifications.domain.settings.GetNotificationSettings;
import com.ixmemex.android.notifications.domain.settings.UpdateNotificationSettings;
import com.ixmemex.android.notifications.presentation.NotificationListViewModelFactory;
import com.ixmemex.android.notifications.presentation.NotificationSectionedViewModelFactory;
import com.ixmemex.android.notifications.presentation.NotificationSettingsViewModelFactory;
import com.ixmemex.android.notifications.view.notificationsettings.NotificationSettingsFragment;
import com.ixmemex.android.notifications.view.notificationsettings.NotificationSettingsFragment_MembersInjector;
import com.ixmemex.android.notifications.view.sectionnotifications.NotificationSectionedFragment;
import com.ixmemex.android.notifications.view.sectionnotifications.NotificationSectionedFragment_MembersInjector;
import com.ixmemex.android.notifications.view.viewnotification.ViewNotificationFragment;
import com.ixmemex.android.notifications.view.viewnotification.ViewNotificationFragment_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerNotificationComponent {
  private DaggerNotificationComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private AppComponent appComponent;

    private NotificationModule notificationModule;

    private Builder() {
    }

    public Builder notificationModule(NotificationModule notificationModule) {
      // Null is rejected here, so a null module fails at the setter call rather than later in
      // build.
      this.notificationModule = Preconditions.checkNotNull(notificationModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public NotificationComponent build() {
      // Both pieces must have been set. Calling build without either throws, naming the missing
      // class.
      Preconditions.checkBuilderRequirement(notificationModule, NotificationModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new NotificationComponentImpl(notificationModule, appComponent);
    }
  }

  private static final class NotificationComponentImpl implements NotificationComponent {
    private final NotificationComponentImpl notificationComponentImpl = this;

    private Provider<NotificationSettingsApi> providesNotificationSettingsApiProvider;

    /**
     * Both API providers share this provider, so they read their configuration from the same
     * AppComponent getter.
     */
    private Provider<ApiConfiguration> getXomeRestConfigurationWithCredsProvider;

    private Provider<NotificationsApi> providesNotificationsApiProvider;

    private Provider<InternetConnectionHandler> getInternetConnectionHandlerProvider;

    private Provider<NotificationsRepository> providesNotificationSettingsRepositoryProvider;

    private Provider<GetNotificationSettings> providesGetNotificationSettingsProvider;

    private Provider<UpdateNotificationSettings> providesUpdateNotificationSettingsProvider;

    private Provider<FetchNotifications> providesFetchNotificationsProvider;

    private Provider<MarkSingleNotificationRead> providesMarkSingleNotificationReadProvider;

    private Provider<MarkAllNotificationRead> providesMarkAllNotificationReadProvider;

    private Provider<GetSingleNotificationInfo> providesGetSingleNotificationInfoProvider;

    private Provider<NotificationsItem> providesNotificationsItemProvider;

    /**
     * Kept after construction because the view model factories and fragment injections read the
     * navigator, profile data and listing operations from it on every call.
     */
    private final AppComponent appComponent;

    private NotificationComponentImpl(NotificationModule notificationModule,
        AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
      // Wires every provider field before the constructor returns. The inject paths read these
      // fields, so they must never see them unset.
      initialize(notificationModule, appComponentParam);
    }

    private NotificationSettingsViewModelFactory notificationSettingsViewModelFactory(
        ) {
      // Returns a new factory on each call. Its two use cases come from memoized providers and are
      // therefore shared, while the user profile data is fetched again from the AppComponent, and
      // a null value there throws.
      return new NotificationSettingsViewModelFactory(providesGetNotificationSettingsProvider.get(), providesUpdateNotificationSettingsProvider.get(), Preconditions.checkNotNullFromComponent(appComponent.getUserProfileLocalData()));
    }

    private NotificationListViewModelFactory notificationListViewModelFactory() {
      return new NotificationListViewModelFactory(providesFetchNotificationsProvider.get(), providesMarkSingleNotificationReadProvider.get(), providesMarkAllNotificationReadProvider.get(), providesGetSingleNotificationInfoProvider.get(), Preconditions.checkNotNullFromComponent(appComponent.getUserProfileLocalData()));
    }

    private NotificationSectionedViewModelFactory notificationSectionedViewModelFactory() {
      // Mixes one module-provided notifications item with three listing operations and the profile
      // data, all four taken directly from the AppComponent.
      return new NotificationSectionedViewModelFactory(providesNotificationsItemProvider.get(), Preconditions.checkNotNullFromComponent(appComponent.getFetchMultipleListings()), Preconditions.checkNotNullFromComponent(appComponent.getSaveListing()), Preconditions.checkNotNullFromComponent(appComponent.getUnsaveListing()), Preconditions.checkNotNullFromComponent(appComponent.getUserProfileLocalData()));
    }

    private void initialize(final NotificationModule notificationModule,
        final AppComponent appComponentParam) {
      // The AppComponent adapters are created first because the module factories below capture
      // them as inputs. Assigning them out of order would pass null providers into those
      // factories.
      this.getXomeRestConfigurationWithCredsProvider = new GetXomeRestConfigurationWithCredsProvider(appComponentParam);
      this.providesNotificationSettingsApiProvider = DoubleCheck.provider(NotificationModule_ProvidesNotificationSettingsApiFactory.create(notificationModule, getXomeRestConfigurationWithCredsProvider));
      this.providesNotificationsApiProvider = DoubleCheck.provider(NotificationModule_ProvidesNotificationsApiFactory.create(notificationModule, getXomeRestConfigurationWithCredsProvider));
      this.getInternetConnectionHandlerProvider = new GetInternetConnectionHandlerProvider(appComponentParam);
      // The repository needs both APIs and the connection handler, so it can only be wired after
      // those three. All six use cases below share this one memoized repository.
      this.providesNotificationSettingsRepositoryProvider = DoubleCheck.provider(NotificationModule_ProvidesNotificationSettingsRepositoryFactory.create(notificationModule, providesNotificationSettingsApiProvider, providesNotificationsApiProvider, getInternetConnectionHandlerProvider));
      this.providesGetNotificationSettingsProvider = DoubleCheck.provider(NotificationModule_ProvidesGetNotificationSettingsFactory.create(notificationModule, providesNotificationSettingsRepositoryProvider));
      this.providesUpdateNotificationSettingsProvider = DoubleCheck.provider(NotificationModule_ProvidesUpdateNotificationSettingsFactory.create(notificationModule, providesNotificationSettingsRepositoryProvider));
      this.providesFetchNotificationsProvider = DoubleCheck.provider(NotificationModule_ProvidesFetchNotificationsFactory.create(notificationModule, providesNotificationSettingsRepositoryProvider));
      this.providesMarkSingleNotificationReadProvider = DoubleCheck.provider(NotificationModule_ProvidesMarkSingleNotificationReadFactory.create(notificationModule, providesNotificationSettingsRepositoryProvider));
      this.providesMarkAllNotificationReadProvider = DoubleCheck.provider(NotificationModule_ProvidesMarkAllNotificationReadFactory.create(notificationModule, providesNotificationSettingsRepositoryProvider));
      this.providesGetSingleNotificationInfoProvider = DoubleCheck.provider(NotificationModule_ProvidesGetSingleNotificationInfoFactory.create(notificationModule, providesNotificationSettingsRepositoryProvider));
      // Depends on nothing but the module, so its place in this sequence does not matter.
      this.providesNotificationsItemProvider = DoubleCheck.provider(NotificationModule_ProvidesNotificationsItemFactory.create(notificationModule));
    }

    @Override
    public void injectNotificationDependencies(NotificationSettingsFragment target) {
      // The overload is chosen at compile time by fragment type, and each one routes to its
      // matching private injector.
      injectNotificationSettingsFragment(target);
    }

    @Override
    public void injectNotificationDependencies(ViewNotificationFragment target) {
      injectViewNotificationFragment(target);
    }

    @Override
    public void injectNotificationDependencies(NotificationSectionedFragment target) {
      injectNotificationSectionedFragment(target);
    }

    private NotificationSettingsFragment injectNotificationSettingsFragment(
        NotificationSettingsFragment instance) {
      // The navigator is fetched and null-checked on every injection. The instance that comes back
      // is the same object that was passed in.
      NotificationSettingsFragment_MembersInjector.injectSetDependencies(instance, Preconditions.checkNotNullFromComponent(appComponent.getAppNavigator()), notificationSettingsViewModelFactory());
      return instance;
    }

    private ViewNotificationFragment injectViewNotificationFragment(
        ViewNotificationFragment instance) {
      ViewNotificationFragment_MembersInjector.injectSetDependencies(instance, Preconditions.checkNotNullFromComponent(appComponent.getAppNavigator()), notificationListViewModelFactory());
      return instance;
    }

    private NotificationSectionedFragment injectNotificationSectionedFragment(
        NotificationSectionedFragment instance) {
      NotificationSectionedFragment_MembersInjector.injectSetDependencies(instance, Preconditions.checkNotNullFromComponent(appComponent.getAppNavigator()), notificationSectionedViewModelFactory());
      return instance;
    }

    /**
     * Turns an AppComponent getter into a Provider so module factories can depend on it. It calls
     * the getter on every get, but in practice runs once per API, since both API providers that
     * use it are memoized.
     */
    private static final class GetXomeRestConfigurationWithCredsProvider implements Provider<ApiConfiguration> {
      private final AppComponent appComponent;

      GetXomeRestConfigurationWithCredsProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ApiConfiguration get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getXomeRestConfigurationWithCreds());
      }
    }

    private static final class GetInternetConnectionHandlerProvider implements Provider<InternetConnectionHandler> {
      private final AppComponent appComponent;

      GetInternetConnectionHandlerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public InternetConnectionHandler get() {
        // Like the configuration adapter but for the connection handler. It is read only when the
        // memoized repository is first built.
        return Preconditions.checkNotNullFromComponent(appComponent.getInternetConnectionHandler());
      }
    }
  }
}
