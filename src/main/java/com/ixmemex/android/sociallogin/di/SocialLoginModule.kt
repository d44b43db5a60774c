/*
 * Dagger module that builds the Facebook and Apple sign-in chains for components carrying
 * SocialLoginScope. Both chains are built the same way. An API instance comes from the
 * ApiConfiguration named XOME_AUCTION, and a repository wraps it with the local user profile
 * store, the connection handler and the remote entity mapper. An interactor then joins that
 * repository with the shared UserProfileRepository and UserProfileLocalData. Every provider is
 * scoped, so one component of that scope hands out one instance of each.
 */
package com.ixmemex.android.sociallogin.di

import com.ixmemex.android.base.feature.sociallogin.FacebookService
import com.ixmemex.android.base.feature.userprofile.data.remote.UserProfileRepository
import com.ixmemex.android.base.feature.userprofile.data.storage.UserProfileLocalData
import com.ixmemex.android.base.network.ApiConfiguration
import com.ixmemex.android.base.os.InternetConnectionHandler
import com.ixmemex.android.base.util.data.RemoteEntityMapper
import com.ixmemex.android.sociallogin.applesignin.data.AppleLoginApi
import com.ixmemex.android.sociallogin.applesignin.data.AppleLoginRepository
import com.ixmemex.android.sociallogin.applesignin.domain.UpsertAppleLogin
import com.ixmemex.android.sociallogin.data.SocialLoginApi
import com.ixmemex.android.sociallogin.data.SocialLoginRepository
import com.ixmemex.android.sociallogin.domain.LoginFacebookUser
import dagger.Module
import dagger.Provides
import javax.inject.Named

@Module
class SocialLoginModule {

    /**
     * Both API providers take the same named configuration, so the qualifier here must match
     * whatever binding supplies that name.
     */
    @Provides
    @SocialLoginScope
    fun providesSocialLoginApi(@Named("XOME_AUCTION")xomeAuctionConfiguration: ApiConfiguration): SocialLoginApi {
        return xomeAuctionConfiguration.getApiInstance<SocialLoginApi>(SocialLoginApi::class.java)
    }

    /**
     * The return type is inferred from the constructor call, so Dagger binds the concrete
     * SocialLoginRepository, which providesLoginFacebookUser below receives.
     */
    @Provides
    @SocialLoginScope
    fun providesSocialLoginRepository(
            socialLoginApi: SocialLoginApi,
            userProfileLocalData: UserProfileLocalData,
            internetConnectionHandler: InternetConnectionHandler,
            remoteEntityMapper: RemoteEntityMapper) =
            SocialLoginRepository(socialLoginApi, userProfileLocalData, internetConnectionHandler, remoteEntityMapper)

    @Provides
    @SocialLoginScope
    fun providesLoginFacebookUser(
            facebookService: FacebookService,
            socialLoginRepository: SocialLoginRepository,
            userProfileRepository: UserProfileRepository,
            userProfileLocalData: UserProfileLocalData
    ) =
            LoginFacebookUser(facebookService, socialLoginRepository, userProfileRepository, userProfileLocalData)

    @Provides
    @SocialLoginScope
    fun providesAppleLoginApi(@Named("XOME_AUCTION")xomeAuctionConfiguration: ApiConfiguration): AppleLoginApi {
        return xomeAuctionConfiguration.getApiInstance<AppleLoginApi>(AppleLoginApi::class.java)
    }

    /**
     * Bound as AppleLoginRepository, the exact type that providesUpsertAppleLogin asks for.
     */
    @Provides
    @SocialLoginScope
    fun providesSocialAppleLoginRepository(
            appleLoginApi: AppleLoginApi,
            userProfileLocalData: UserProfileLocalData,
            internetConnectionHandler: InternetConnectionHandler,
            remoteEntityMapper: RemoteEntityMapper) =
            AppleLoginRepository(appleLoginApi, userProfileLocalData, internetConnectionHandler, remoteEntityMapper)

    @Provides
    @SocialLoginScope
    fun providesUpsertAppleLogin(
            appleLoginRepository: AppleLoginRepository,
            userProfileRepository: UserProfileRepository,
            userProfileLocalData: UserProfileLocalData
    ) = UpsertAppleLogin(appleLoginRepository, userProfileRepository, userProfileLocalData)
}
