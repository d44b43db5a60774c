/*
 * Assembles the object graph for StreetViewActivity with Dagger. A Builder collects a
 * StreetViewModules instance and an AppComponent, and build() checks both before creating the
 * private component. That component fills the activity through StreetViewActivity_MembersInjector.
 * The StreetViewDetails provider is set up once in initialize and caches its value, so every
 * injection through one component shares a single StreetViewDetails. The AppNavigator is fetched
 * from the AppComponent on each injection, and a fresh StreetViewModelFactory is made each time.
 */
package com.ixmemex.android.streetview.di;

import com.ixmemex.android.base.di.AppComponent;
import com.ixmemex.android.base.feature.StreetViewDetails;
import com.ixmemex.android.streetview.presentation.StreetViewModelFactory;
import com.ixmemex.android.streetview.view.StreetViewActivity;
import com.ixmemex.android.streetview.view.StreetViewActivity_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerStreetViewComponent {
    private DaggerStreetViewComponent() {
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Both setters reject null at once with a NullPointerException, and calling a setter twice
     * keeps only the last value.
     */
    public static final class Builder {
        private StreetViewModules streetViewModules;
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Sets the given module on the builder instance.
         *
         * @param streetViewModules any non-null value
         */
        public Builder streetViewModules(StreetViewModules streetViewModules) {
            this.streetViewModules = Preconditions.checkNotNull(streetViewModules);
            return this;
        }

        /**
         * Specifies the app component instance on which this can depend in order to satisfy dependencies.
         *
         * @param appComponent the provided app component dependency
         * @return this builder
         */
        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Builds an instance of {@code StreetViewComponent} backed by the values set in
         * this builder.
         */
        public StreetViewComponent build() {
            // Unlike the module in DaggerXomeZoomComponent, StreetViewModules gets no default
            // here, so build() throws IllegalStateException if either setter was never called.
            Preconditions.checkBuilderRequirement(streetViewModules, StreetViewModules.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new StreetViewComponentImpl(streetViewModules, appComponent);
        }
    }

    private static final class StreetViewComponentImpl implements StreetViewComponent {
        private final AppComponent appComponent;

        private final StreetViewComponentImpl streetViewComponentImpl = this;

        /**
         * Assigned only in initialize during construction, so it is non-null before any injection
         * can run.
         */
        private Provider<StreetViewDetails> providesStreetViewDetailsProvider;

        private StreetViewComponentImpl(StreetViewModules streetViewModulesParam, AppComponent appComponentParam) {
            this.appComponent = appComponentParam;

            initialize(streetViewModulesParam, appComponentParam);
        }

        private StreetViewModelFactory streetViewModelFactory() {
            // Each call yields a new factory, but providesStreetViewDetailsProvider hands back the
            // same StreetViewDetails after its first get().
            return new StreetViewModelFactory(providesStreetViewDetailsProvider.get());
        }

        private void initialize(final StreetViewModules streetViewModulesParam,
                                final AppComponent appComponentParam) {

            // DoubleCheck wraps the module factory, so
            // StreetViewModules.providesStreetViewDetails() runs at most once per component,
            // lazily on the first injection rather than here.
            this.providesStreetViewDetailsProvider = DoubleCheck.provider(StreetViewModules_ProvidesStreetViewDetailsFactory.create(streetViewModulesParam));
        }

        @Override
        public void injectStreetViewDependencies(StreetViewActivity streetViewActivity) {
            injectStreetViewActivity(streetViewActivity);
        }

        private StreetViewActivity injectStreetViewActivity(StreetViewActivity instance) {
            // The AppNavigator is read from the AppComponent at injection time; a null there makes
            // checkNotNullFromComponent throw before setDependencies is reached.
            StreetViewActivity_MembersInjector.injectSetDependencies(instance, Preconditions.checkNotNullFromComponent(appComponent.getAppNavigator()), streetViewModelFactory());
            return instance;
        }
    }
}
