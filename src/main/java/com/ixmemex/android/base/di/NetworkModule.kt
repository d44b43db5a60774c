/*
 * Builds the app's network wiring for a Dagger graph. One NetworkEnvironment is resolved from the
 * environment type last saved in user preferences, and most other providers read their base URLs
 * from that singleton. Each named ApiConfiguration pairs one base URL with a chosen set of
 * interceptors: the shared BaseInterceptor, an API-key or X-API-key interceptor, and sometimes the
 * CredentialInterceptor backed by locally stored user profile data. Because every provider is
 * @Singleton, the environment is read once per component, so a later change to the saved
 * environment type reaches only a component built afterwards.
 */
package com.ixmemex.android.base.di

import com.ixmemex.android.base.BaseApplication
import com.ixmemex.android.base.feature.userpreferences.StorageEntityMapper
import com.ixmemex.android.base.feature.userpreferences.UserPreferences
import com.ixmemex.android.base.feature.userprofile.data.storage.UserProfileLocalData
import com.ixmemex.android.base.network.ApiConfiguration
import com.ixmemex.android.base.network.NetworkEnvironment
import com.ixmemex.android.base.network.WebLinks
import com.ixmemex.android.base.network.interceptor.ApiKeyInterceptor
import com.ixmemex.android.base.network.interceptor.BaseInterceptor
import com.ixmemex.android.base.network.interceptor.CredentialInterceptor
import com.ixmemex.android.base.network.interceptor.XApiKeyInterceptor
import com.ixmemex.android.base.os.InternetConnectionHandler
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton

@Module
class NetworkModule {

    @Provides
    @Singleton
    fun providesEnvironment(
        storageEntityMapper: StorageEntityMapper,
        userPreferences: UserPreferences
    ): NetworkEnvironment {
        // Every URL and key interceptor below depends on this mapping, so the saved environment
        // type decides which backend all configurations talk to.
        return storageEntityMapper.mapEnvironmentTypeToNetworkEnvironment(userPreferences.lastUsedEnvironmentType)
    }

    @Provides
    @Singleton
    fun providesBaseInterceptor(): BaseInterceptor {
        return BaseInterceptor()
    }

    @Provides
    @Singleton
    fun providesXomeRestApiKeyInterceptor(networkEnvironment: NetworkEnvironment): ApiKeyInterceptor {
        // This shared interceptor is keyed to the REST base, yet it is injected into the
        // XOME_REST_WITH_CREDS, QUANTARIUM, GOOGLE_MAP and XOME_REST_WITHOUT_CREDS configurations,
        // so all four send the REST-base key whatever their own URL.
        return ApiKeyInterceptor(networkEnvironment.xomeRestBase)
    }

    @Provides
    @Singleton
    fun providesXomeRestXApiKeyInterceptor(networkEnvironment: NetworkEnvironment): XApiKeyInterceptor {
        // The named configurations in this module build their own XApiKeyInterceptor instances
        // instead of injecting this singleton.
        return XApiKeyInterceptor(networkEnvironment.xomeXApiBase)
    }

    @Provides
    @Singleton
    fun providesCredentialInterceptor(userProfileLocalData: UserProfileLocalData): CredentialInterceptor {
        return CredentialInterceptor(userProfileLocalData)
    }

    @Provides
    @Singleton
    @Named("XOME_AUCTION")
    fun providesXomeAuctionConfiguration(
        networkEnvironment: NetworkEnvironment,
        baseInterceptor: BaseInterceptor,
        credentialInterceptor: CredentialInterceptor
    ): ApiConfiguration {
        // A fresh ApiKeyInterceptor is built from the auction base here, so auction calls use the
        // auction key rather than the shared REST-keyed interceptor.
        return ApiConfiguration(
            networkEnvironment.xomeAuctionBase.url,
            baseInterceptor,
            ApiKeyInterceptor(networkEnvironment.xomeAuctionBase),
            credentialInterceptor
        )
    }

    @Provides
    @Singleton
    @Named("XOME_REST_WITH_CREDS")
    fun providesXomeRestConfigurationWithCreds(
        networkEnvironment: NetworkEnvironment,
        baseInterceptor: BaseInterceptor,
        xomeRestApiKeyInterceptor: ApiKeyInterceptor,
        credentialInterceptor: CredentialInterceptor
    ): ApiConfiguration {
        return ApiConfiguration(
            networkEnvironment.xomeRestBase.url,
            baseInterceptor,
            xomeRestApiKeyInterceptor,
            credentialInterceptor
        )
    }

    @Provides
    @Singleton
    @Named("QUANTARIUM")
    fun providesQuantarium(
        networkEnvironment: NetworkEnvironment,
        baseInterceptor: BaseInterceptor,
        xomeRestApiKeyInterceptor: ApiKeyInterceptor,
        credentialInterceptor: CredentialInterceptor
    ): ApiConfiguration {
        return ApiConfiguration(
            networkEnvironment.quantariumBase.url,
            baseInterceptor,
            xomeRestApiKeyInterceptor,
            credentialInterceptor
        )
    }

    @Provides
    @Singleton
    @Named("GOOGLE_MAP")
    fun providesGoogleMapUrl(
        networkEnvironment: NetworkEnvironment,
        baseInterceptor: BaseInterceptor,
        xomeRestApiKeyInterceptor: ApiKeyInterceptor,
        credentialInterceptor: CredentialInterceptor
    ): ApiConfiguration {
        return ApiConfiguration(
            networkEnvironment.googleMapBase.url,
            baseInterceptor,
            xomeRestApiKeyInterceptor,
            credentialInterceptor
        )
    }

    @Provides
    @Singleton
    @Named("XOME_REST_WITHOUT_CREDS")
    fun providesXomeRestConfigurationWithoutCreds(
        networkEnvironment: NetworkEnvironment,
        baseInterceptor: BaseInterceptor,
        xomeRestApiKeyInterceptor: ApiKeyInterceptor
    ): ApiConfiguration {
        // Same URL and key as XOME_REST_WITH_CREDS, but with no CredentialInterceptor in the
        // chain.
        return ApiConfiguration(
            networkEnvironment.xomeRestBase.url,
            baseInterceptor,
            xomeRestApiKeyInterceptor
        )
    }

    @Provides
    @Singleton
    @Named("XOME_REST_X_API")
    fun providesxomeRestXApiConfigurationWithoutCredss(
        networkEnvironment: NetworkEnvironment,
        baseInterceptor: BaseInterceptor
    ): ApiConfiguration {
        return ApiConfiguration(
            networkEnvironment.xomeXApiBase.url,
            baseInterceptor,
            XApiKeyInterceptor(networkEnvironment.xomeXApiBase)
        )
    }

    @Provides
    @Singleton
    @Named("ONE_TRUST")
    fun providesOneTrustConfiguration(
        networkEnvironment: NetworkEnvironment,
        baseInterceptor: BaseInterceptor
    ): ApiConfiguration {
        // The URL comes from xomeXApiBase while the key interceptor is built from oneTrust, so
        // requests go to the X-API host carrying the oneTrust key.
        return ApiConfiguration(
            networkEnvironment.xomeXApiBase.url,
            baseInterceptor,
            XApiKeyInterceptor(networkEnvironment.oneTrust)
        )
    }

    @Provides
    @Singleton
    @Named("XOME_REST_RENTAL_AVM")
    fun providesRentalAvmConfiguration(
        networkEnvironment: NetworkEnvironment,
        baseInterceptor: BaseInterceptor
    ): ApiConfiguration {
        // As with ONE_TRUST, the host is xomeXApiBase and only the key source differs, here
        // xomeRentalAvmBase.
        return ApiConfiguration(
            networkEnvironment.xomeXApiBase.url,
            baseInterceptor,
            XApiKeyInterceptor(networkEnvironment.xomeRentalAvmBase)
        )
    }

    @Provides
    @Singleton
    @Named("XOME_WEB")
    fun providesXomeWebConfiguration(
        networkEnvironment: NetworkEnvironment,
        baseInterceptor: BaseInterceptor
    ): ApiConfiguration {
        return ApiConfiguration(
            networkEnvironment.xomeWebBase.url,
            baseInterceptor,
            ApiKeyInterceptor(networkEnvironment.xomeWebBase)
        )
    }

    @Provides
    @Singleton
    @Named("WALKSCORE")
    fun providesWalkScoreConfiguration(
        networkEnvironment: NetworkEnvironment
    ): ApiConfiguration {
        // Only a base URL is passed; this and the two map configurations below supply no
        // interceptors of their own.
        return ApiConfiguration(
            networkEnvironment.walkscoreBase.url
        )
    }

    @Provides
    @Singleton
    @Named("MAP_LAYER")
    fun providesMapLayerConfiguration(
        networkEnvironment: NetworkEnvironment
    ): ApiConfiguration {
        return ApiConfiguration(
            networkEnvironment.mapLayerBase.url
        )
    }

    @Provides
    @Singleton
    @Named("MAP_PARCEL_STREAMS_DC1")
    fun providesMapParcelStreamsDc1Configuration(
        networkEnvironment: NetworkEnvironment
    ): ApiConfiguration {
        return ApiConfiguration(
            networkEnvironment.mapParcelLinesBase.url
        )
    }
    
    @Provides
    @Singleton
    fun providesInternetConnectionHandler(baseApplication: BaseApplication): InternetConnectionHandler {
        // The application context is passed so this singleton holds no shorter-lived Activity
        // context.
        return InternetConnectionHandler(baseApplication.applicationContext)
    }

    @Provides
    @Singleton
    fun providesWebLinks(networkEnvironment: NetworkEnvironment): WebLinks {
        // WebLinks receives the whole environment, so its links follow the same saved environment
        // type as the API configurations.
        return WebLinks(networkEnvironment)
    }
}
