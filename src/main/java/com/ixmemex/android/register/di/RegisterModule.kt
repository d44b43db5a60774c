package com.ixmemex.android.register.di

import com.ixmemex.android.base.feature.userprofile.data.remote.UserProfileRepository
import com.ixmemex.android.base.feature.userprofile.data.storage.UserProfileLocalData
import com.ixmemex.android.base.network.ApiConfiguration
import com.ixmemex.android.base.os.InternetConnectionHandler
import com.ixmemex.android.register.data.RegisterApi
import com.ixmemex.android.register.data.RegisterRemoteEntityMapper
import com.ixmemex.android.register.data.RegisterRepository
import com.ixmemex.android.register.domain.RegisterUser
import dagger.Module
import dagger.Provides
import javax.inject.Named

@Module
class RegisterModule {

    @RegisterScope
    @Provides
    fun providesRegisterApi(@Named("XOME_AUCTION") xomeAuctionConfiguration: ApiConfiguration): RegisterApi =
        xomeAuctionConfiguration.getApiInstance(RegisterApi::class.java)

    @RegisterScope
    @Provides
    fun providesRegisterRemoteEntityMapper() = RegisterRemoteEntityMapper()

    @RegisterScope
    @Provides
    fun providesRegisterRepository(
        registerApi: RegisterApi,
        internetConnectionHandler: InternetConnectionHandler,
        registerRemoteEntityMapper: RegisterRemoteEntityMapper
    ) = RegisterRepository(registerApi, internetConnectionHandler, registerRemoteEntityMapper)

    @RegisterScope
    @Provides
    fun providesRegisterUser(
        registerRepository: RegisterRepository,
        userProfileRepository: UserProfileRepository,
        userProfileLocalData: UserProfileLocalData
    ) = RegisterUser(registerRepository, userProfileRepository, userProfileLocalData)
}
