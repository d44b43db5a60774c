/*
 * Assembles the object graph for XomeZoomFragment. A Builder takes an optional XomeZoomModule and
 * a required AppComponent, and build() creates the private component. Its initialize method chains
 * providers from the AppComponent's connection handler and API configuration, through the API and
 * repository, up to GetNearbyPropertiesAndListings; each of the last three is cached per
 * component. Each injection makes a new XomeZoomViewModelFactory around the shared use case and
 * passes it, with the AppNavigator from the AppComponent, to XomeZoomFragment_MembersInjector.
 */
package com.ixmemex.android.xomezoom.di;

import com.ixmemex.android.base.di.AppComponent;
import com.ixmemex.android.base.network.ApiConfiguration;
import com.ixmemex.android.base.os.InternetConnectionHandler;
import com.ixmemex.android.xomezoom.data.XomeZoomApi;
import com.ixmemex.android.xomezoom.data.XomeZoomRepository;
import com.ixmemex.android.xomezoom.domain.GetNearbyPropertiesAndListings;
import com.ixmemex.android.xomezoom.presentation.XomeZoomViewModelFactory;
import com.ixmemex.android.xomezoom.view.XomeZoomFragment;
import com.ixmemex.android.xomezoom.view.XomeZoomFragment_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerXomeZoomComponent {
    private DaggerXomeZoomComponent() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private XomeZoomModule xomeZoomModule;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Sets the given module on the builder instance.
         *
         * @param xomeZoomModule any non-null value
         */
        public Builder xomeZoomModule(XomeZoomModule xomeZoomModule) {
            this.xomeZoomModule = Preconditions.checkNotNull(xomeZoomModule);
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
         * Builds an instance of {@code XomeZoomComponent} backed by the values set in this builder.
         */
        public XomeZoomComponent build() {
            // The module is optional: when none was set, a default XomeZoomModule is made, so only
            // a missing AppComponent makes build() throw IllegalStateException.
            if (xomeZoomModule == null) {
                this.xomeZoomModule = new XomeZoomModule();
            }
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new XomeZoomComponentImpl(xomeZoomModule, appComponent);
        }
    }

    private static final class XomeZoomComponentImpl implements XomeZoomComponent {
        private final AppComponent appComponent;

        private final XomeZoomComponentImpl xomeZoomComponentImpl = this;

        /**
         * Not cached: each get() asks the AppComponent again. In practice it is read once per
         * component, because its only consumer, the repository provider, caches its result.
         */
        private Provider<InternetConnectionHandler> getInternetConnectionHandlerProvider;

        /**
         * Also read only once per component in practice, because its only consumer, the API
         * provider, caches its result.
         */
        private Provider<ApiConfiguration> getXomeRestConfigurationWithCredsProvider;

        private Provider<XomeZoomApi> providesXomeZoomApiProvider;

        private Provider<XomeZoomRepository> providesXomeZoomRepositoryProvider;

        private Provider<GetNearbyPropertiesAndListings> providesGetNearbyPropertiesAndListingsProvider;

        private XomeZoomComponentImpl(XomeZoomModule xomeZoomModuleParam,
                AppComponent appComponentParam) {
            this.appComponent = appComponentParam;

            initialize(xomeZoomModuleParam, appComponentParam);
        }

        /**
         * A fresh view-model factory per call, each wrapping the same cached
         * GetNearbyPropertiesAndListings.
         */
        private XomeZoomViewModelFactory xomeZoomViewModelFactory() {
            return new XomeZoomViewModelFactory(providesGetNearbyPropertiesAndListingsProvider.get());
        }

        private void initialize(final XomeZoomModule xomeZoomModuleParam,
                final AppComponent appComponentParam) {
            // Order matters here: each provider must be assigned before it is passed to the next
            // create() call, since create() stores the reference it receives. Swapping lines would
            // store null in a factory, which then fails with NullPointerException on its first
            // get().
            this.getInternetConnectionHandlerProvider = new GetInternetConnectionHandlerProvider(appComponentParam);
            this.getXomeRestConfigurationWithCredsProvider = new GetXomeRestConfigurationWithCredsProvider(appComponentParam);
            // The chain runs from configuration to API, then from handler and API to repository,
            // then from repository to use case. With DoubleCheck, the first injection builds all
            // three once and later injections reuse them.
            this.providesXomeZoomApiProvider = DoubleCheck.provider(XomeZoomModule_ProvidesXomeZoomApiFactory.create(xomeZoomModuleParam, getXomeRestConfigurationWithCredsProvider));
            this.providesXomeZoomRepositoryProvider = DoubleCheck.provider(XomeZoomModule_ProvidesXomeZoomRepositoryFactory.create(xomeZoomModuleParam, getInternetConnectionHandlerProvider, providesXomeZoomApiProvider));
            this.providesGetNearbyPropertiesAndListingsProvider = DoubleCheck.provider(XomeZoomModule_ProvidesGetNearbyPropertiesAndListingsFactory.create(xomeZoomModuleParam, providesXomeZoomRepositoryProvider));
        }

        @Override
        public void injectXomeZoomDependencies(XomeZoomFragment xomeZoomFragment) {
            injectXomeZoomFragment(xomeZoomFragment);
        }

        private XomeZoomFragment injectXomeZoomFragment(XomeZoomFragment instance) {
            // Java evaluates arguments left to right, so the view-model factory (and, on first
            // use, the whole use-case chain) is built before the AppComponent is asked for the
            // navigator. A failure in that chain therefore throws before the navigator lookup.
            XomeZoomFragment_MembersInjector.injectSetDependencies(instance, xomeZoomViewModelFactory(), Preconditions.checkNotNullFromComponent(appComponent.getAppNavigator()));
            return instance;
        }

        /**
         * Adapts an AppComponent getter to Provider so it can be fed to the module factories; a
         * null from the AppComponent makes checkNotNullFromComponent throw NullPointerException.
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

        /**
         * The same adapter for the API configuration with credentials, with the same null check on
         * each get().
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
    }
}
