/*
 * Builds a SettingsComponent that takes every dependency from a parent AppComponent. Callers must
 * call builder(), then appComponent(...), then build(), and build fails if no AppComponent was
 * set. The resulting SettingsComponentImpl injects a SettingsActivity by passing it the app
 * navigator, the view entity mapper and a newly built SettingsViewModelFactory. Nothing is cached,
 * so each injection re-reads the AppComponent and creates a new view-model factory.
 */
package com.ixmemex.android.settings.di;

import com.ixmemex.android.base.di.AppComponent;
import com.ixmemex.android.settings.presentation.SettingsViewModelFactory;
import com.ixmemex.android.settings.view.SettingsActivity;
import com.ixmemex.android.settings.view.SettingsActivity_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerSettingsComponent {
    /**
     * The constructor is private, so builder() is the only way to get a component.
     */
    private DaggerSettingsComponent() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private AppComponent appComponent;

        private Builder() {
        }

        public Builder appComponent(AppComponent appComponent) {
            // A null argument is rejected here with a NullPointerException, not later in build().
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public SettingsComponent build() {
            // This throws IllegalStateException when appComponent(...) was never called.
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new SettingsComponentImpl(appComponent);
        }
    }

    private static final class SettingsComponentImpl implements SettingsComponent {
        private final AppComponent appComponent;

        private final SettingsComponentImpl settingsComponentImpl = this;

        private SettingsComponentImpl(AppComponent appComponentParam) {
            this.appComponent = appComponentParam;
        }

        @Override
        public void injectSettingsDependencies(SettingsActivity activity) {
            injectSettingsActivity(activity);
        }

        private SettingsViewModelFactory settingsViewModelFactory() {
            // A new factory is created on every call. checkNotNullFromComponent throws if the
            // AppComponent returns null for any of the three values.
            return new SettingsViewModelFactory(
                    Preconditions.checkNotNullFromComponent(appComponent.getHandler()),
                    Preconditions.checkNotNullFromComponent(appComponent.getUserPreferences()),
                    Preconditions.checkNotNullFromComponent(appComponent.getUserProfileLocalData()));
        }

        private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
            // The arguments must follow the injector's order: navigator, mapper, then view-model
            // factory.
            SettingsActivity_MembersInjector.injectSetDependencies(instance,
                    Preconditions.checkNotNullFromComponent(appComponent.getAppNavigator()),
                    Preconditions.checkNotNullFromComponent(appComponent.getViewEntityMapper()),
                    settingsViewModelFactory());
            // Returns the same activity that was passed in, now populated.
            return instance;
        }
    }
}
