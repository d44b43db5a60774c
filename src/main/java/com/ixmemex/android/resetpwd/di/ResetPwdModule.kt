/*
 * Dagger module building the reset-password chain: the Retrofit API from the API configuration
 * qualified by name, the repository around it with connectivity and error mapping, and the
 * RequestPasswordReset interactor on top. Each binding is scoped to ResetPwdScope, so one
 * component reuses a single instance of each.
 */
package com.ixmemex.android.resetpwd.di

import com.ixmemex.android.base.network.ApiConfiguration
import com.ixmemex.android.base.os.InternetConnectionHandler
import com.ixmemex.android.base.util.data.RemoteEntityMapper
import com.ixmemex.android.resetpwd.data.ResetPwdApi
import com.ixmemex.android.resetpwd.data.ResetPwdRepository
import com.ixmemex.android.resetpwd.domain.RequestPasswordReset

import dagger.Module
import dagger.Provides

import javax.inject.Named

@Module
internal class ResetPwdModule(
        private val userInputEmail: String? = null
) {

    /**
     * Exposes the optional email passed to the constructor; it is null when none was given.
     */
    @ResetPwdScope
    @Provides
    fun providesUserInputEmail() = userInputEmail

    // Remote data sources

    @ResetPwdScope
    @Provides
    fun providesResetPwdApi(@Named("XOME_AUCTION") xomeAuctionConfiguration: ApiConfiguration) =
            xomeAuctionConfiguration.getApiInstance(ResetPwdApi::class.java)

    // Repositories

    @ResetPwdScope
    @Provides
    fun providesResetPwdRepository(
            resetPwdApi: ResetPwdApi,
            internetConnectionHandler: InternetConnectionHandler,
            remoteEntityMapper: RemoteEntityMapper
    ) = ResetPwdRepository(resetPwdApi, internetConnectionHandler, remoteEntityMapper)

    // Interactors (use cases)

    @ResetPwdScope
    @Provides
    fun providesRequestPasswordReset(resetPwdRepository: ResetPwdRepository) =
            RequestPasswordReset(resetPwdRepository)
}
