/*
 * Builds the object graph for the legal-disclosures screens on top of an AppComponent that must
 * already exist. The Builder collects the module and the parent component, then
 * LegalDisclosuresComponentImpl wires providers in dependency order. An API configuration from the
 * AppComponent feeds one cached LegalDisclosuresApi, which, with the AppComponent's connection
 * handler, feeds one cached LegalDisclosuresRepository. That repository feeds cached
 * GetAllDocuments and UpdateDocument use cases. Each injection method builds a new
 * LegalDisclosuresViewModelFactory from those use cases and hands it, with the app navigator, to
 * the activity's setDependencies.
 */
package com.ixmemex.android.legaldisclosure.di;

import com.ixmemex.android.base.di.AppComponent;
import com.ixmemex.android.base.network.ApiConfiguration;
import com.ixmemex.android.base.os.InternetConnectionHandler;
import com.ixmemex.android.legaldisclosure.data.LegalDisclosuresApi;
import com.ixmemex.android.legaldisclosure.data.LegalDisclosuresRepository;
import com.ixmemex.android.legaldisclosure.domain.GetAllDocuments;
import com.ixmemex.android.legaldisclosure.domain.UpdateDocument;
import com.ixmemex.android.legaldisclosure.presentation.LegalDisclosuresViewModelFactory;
import com.ixmemex.android.legaldisclosure.view.LegalDisclosureActivity;
import com.ixmemex.android.legaldisclosure.view.LegalDisclosureActivity_MembersInjector;
import com.ixmemex.android.legaldisclosure.view.LegalDocumentAgreementActivity;
import com.ixmemex.android.legaldisclosure.view.LegalDocumentAgreementActivity_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerLegalDisclosuresComponent {
  private DaggerLegalDisclosuresComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private LegalDisclosuresModule legalDisclosuresModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder legalDisclosuresModule(LegalDisclosuresModule legalDisclosuresModule) {
      // Rejects null at once with a NullPointerException instead of letting build() fall back to a
      // default module.
      this.legalDisclosuresModule = Preconditions.checkNotNull(legalDisclosuresModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public LegalDisclosuresComponent build() {
      // The module is optional: when none was supplied a default-constructed one is used, so
      // callers only need this setter to substitute their own.
      if (legalDisclosuresModule == null) {
        this.legalDisclosuresModule = new LegalDisclosuresModule();
      }
      // The parent component has no default; if appComponent(...) was never called this throws
      // IllegalStateException before any provider is wired.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new LegalDisclosuresComponentImpl(legalDisclosuresModule, appComponent);
    }
  }

  private static final class LegalDisclosuresComponentImpl implements LegalDisclosuresComponent {
    private final LegalDisclosuresComponentImpl legalDisclosuresComponentImpl = this;

    private Provider<GetAllDocuments> provideGetAllDocumentsProvider;

    private Provider<UpdateDocument> provideUpdateDocumentProvider;

    private Provider<LegalDisclosuresApi> provideLegalDisclosuresApiProvider;

    private Provider<ApiConfiguration> getXomeRestConfigurationWithCredsProvider;

    private Provider<InternetConnectionHandler> getInternetConnectionHandlerProvider;

    private Provider<LegalDisclosuresRepository> provideLegalDisclosuresRepositoryProvider;

    private final AppComponent appComponent;

    private LegalDisclosuresComponentImpl(LegalDisclosuresModule legalDisclosuresModuleParam,
        AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
      initialize(legalDisclosuresModuleParam, appComponentParam);
    }

    /**
     * A new factory is made on every call, but the use cases it wraps come from DoubleCheck
     * providers. Both activities injected by one component therefore share the same
     * GetAllDocuments and UpdateDocument instances.
     */
    private LegalDisclosuresViewModelFactory legalDisclosuresViewModelFactory() {
      return new LegalDisclosuresViewModelFactory(provideGetAllDocumentsProvider.get(), provideUpdateDocumentProvider.get());
    }

    private void initialize(final LegalDisclosuresModule legalDisclosuresModuleParam,
        final AppComponent appComponentParam) {
      // Order matters: each create() captures the provider fields as they are at that moment. The
      // API provider must therefore be assigned before the repository factory reads it, and the
      // repository before the two use-case factories; reversing them would capture null. The
      // configuration provider is assigned inline here and is not cached itself, but DoubleCheck
      // builds the API only once per component, so the configuration is fetched once.
      this.provideLegalDisclosuresApiProvider = DoubleCheck.provider(LegalDisclosuresModule_ProvideLegalDisclosuresApiFactory.create(legalDisclosuresModuleParam, getXomeRestConfigurationWithCredsProvider = new GetXomeRestConfigurationWithCredsProvider(appComponentParam)));
      this.getInternetConnectionHandlerProvider = new GetInternetConnectionHandlerProvider(appComponentParam);
      this.provideLegalDisclosuresRepositoryProvider = DoubleCheck.provider(LegalDisclosuresModule_ProvideLegalDisclosuresRepositoryFactory.create(legalDisclosuresModuleParam, provideLegalDisclosuresApiProvider, getInternetConnectionHandlerProvider));
      this.provideGetAllDocumentsProvider = DoubleCheck.provider(LegalDisclosuresModule_ProvideGetAllDocumentsFactory.create(legalDisclosuresModuleParam, provideLegalDisclosuresRepositoryProvider));
      this.provideUpdateDocumentProvider = DoubleCheck.provider(LegalDisclosuresModule_ProvideUpdateDocumentFactory.create(legalDisclosuresModuleParam, provideLegalDisclosuresRepositoryProvider));
    }

    @Override
    public void injectLegalDisclosuresDependencies(LegalDisclosureActivity activity) {
      injectLegalDisclosureActivity(activity);
    }

    @Override
    public void injectLegalDisclosuresDependencies(LegalDocumentAgreementActivity activity) {
      injectLegalDocumentAgreementActivity(activity);
    }

    private LegalDisclosureActivity injectLegalDisclosureActivity(LegalDisclosureActivity instance) {
      // The navigator is fetched from the AppComponent on every injection and must be non-null; a
      // null return fails with a NullPointerException.
      LegalDisclosureActivity_MembersInjector.injectSetDependencies(instance, legalDisclosuresViewModelFactory(), Preconditions.checkNotNullFromComponent(appComponent.getAppNavigator()));
      return instance;
    }

    private LegalDocumentAgreementActivity injectLegalDocumentAgreementActivity(
        LegalDocumentAgreementActivity instance) {
      LegalDocumentAgreementActivity_MembersInjector.injectSetDependencies(instance, legalDisclosuresViewModelFactory(), Preconditions.checkNotNullFromComponent(appComponent.getAppNavigator()));
      return instance;
    }

    private static final class GetXomeRestConfigurationWithCredsProvider implements Provider<ApiConfiguration> {
      private final AppComponent appComponent;

      GetXomeRestConfigurationWithCredsProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ApiConfiguration get() {
        // Delegates to the parent each time get() is called; this adapter keeps no instance of its
        // own.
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
        return Preconditions.checkNotNullFromComponent(appComponent.getInternetConnectionHandler());
      }
    }
  }
}
