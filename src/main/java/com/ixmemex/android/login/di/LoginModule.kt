/*
 * Builds the login chain: the ApiConfiguration named "XOME_AUCTION" yields a LoginApi, which forms
 * a LoginRepository together with the connection handler and mapper, which forms LoginUser
 * together with the user-profile pieces. Every binding here is @LoginScope, so there is one
 * instance of each per component.
 */
package com.ixmemex.android.login.di

import com.ixmemex.android.base.feature.userprofile.data.remote.UserProfileRepository
import com.ixmemex.android.base.feature.userprofile.data.storage.UserProfileLocalData
import com.ixmemex.android.base.network.ApiConfiguration
import com.ixmemex.android.base.os.InternetConnectionHandler
import com.ixmemex.android.base.util.data.RemoteEntityMapper
import com.ixmemex.android.login.data.LoginApi
import com.ixmemex.android.login.data.LoginRepository
import com.ixmemex.android.login.domain.LoginUser
import dagger.Module
import dagger.Provides
import javax.inject.Named

@Module
class LoginModule {

    @LoginScope
    @Provides
    fun providesLoginApi(@Named("XOME_AUCTION") xomeAuctionConfiguration: ApiConfiguration) =
        xomeAuctionConfiguration.getApiInstance(LoginApi::class.java)

    @LoginScope
    @Provides
    fun providesLoginRepository(
        loginApi: LoginApi,
        internetConnectionHandler: InternetConnectionHandler,
        remoteEntityMapper: RemoteEntityMapper
    ) = LoginRepository(loginApi, internetConnectionHandler, remoteEntityMapper)

    /**
     * Scoping matters because LoginUser keeps its busy state inside the instance, so cancel() only
     * reaches a run() started on the same object, which this single shared instance provides.
     */
    @LoginScope
    @Provides
    fun providesLoginUser(
        loginRepository: LoginRepository,
        userProfileRepository: UserProfileRepository,
        userProfileLocalData: UserProfileLocalData
    ) = LoginUser(
        loginRepository,
        userProfileRepository,
        userProfileLocalData
    )
}
