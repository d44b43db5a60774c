/*
 * Builds the legal disclosure chain under LegalDisclosuresScope: a Retrofit API from the
 * credentialed configuration, a repository that wraps it with the connection handler, and two use
 * cases that share that repository. Each binding is cached once per component instance, so both
 * use cases hold the same repository.
 */
package com.ixmemex.android.legaldisclosure.di

import com.ixmemex.android.base.network.ApiConfiguration
import com.ixmemex.android.base.os.InternetConnectionHandler
import com.ixmemex.android.legaldisclosure.data.LegalDisclosuresApi
import com.ixmemex.android.legaldisclosure.data.LegalDisclosuresRepository
import com.ixmemex.android.legaldisclosure.domain.GetAllDocuments
import com.ixmemex.android.legaldisclosure.domain.UpdateDocument
import dagger.Module
import dagger.Provides
import javax.inject.Named

@Module
class LegalDisclosuresModule {

    @LegalDisclosuresScope
    @Provides
    fun provideLegalDisclosuresApi(@Named("XOME_REST_WITH_CREDS")
                                   xomeRestConfigurationWithCreds: ApiConfiguration): LegalDisclosuresApi {
        // The named qualifier must match a binding reachable from the component, or Dagger fails
        // at compile time.
        return xomeRestConfigurationWithCreds.getApiInstance(LegalDisclosuresApi::class.java)
    }
    
    @LegalDisclosuresScope
    @Provides
    fun provideLegalDisclosuresRepository(legalDisclosuresApi: LegalDisclosuresApi,
                                          internetConnectionHandler: InternetConnectionHandler):
            LegalDisclosuresRepository {
        return LegalDisclosuresRepository(legalDisclosuresApi, internetConnectionHandler)
    }

    @LegalDisclosuresScope
    @Provides
    fun provideGetAllDocuments(legalDisclosuresRepository: LegalDisclosuresRepository): GetAllDocuments {
        // Receives the same scoped repository instance as UpdateDocument below.
        return GetAllDocuments(legalDisclosuresRepository)
    }

    @LegalDisclosuresScope
    @Provides
    fun provideUpdateDocument(legalDisclosuresRepository: LegalDisclosuresRepository): UpdateDocument {
        return UpdateDocument(legalDisclosuresRepository)
    }


}
