/*
 * Supplies one RemoteEntityMapper per component, which LoginRepository receives through
 * LoginModule.
 */
package com.ixmemex.android.login.di

import com.ixmemex.android.base.util.data.RemoteEntityMapper
import dagger.Module
import dagger.Provides

@Module
class LoginRegisterCommonModule {
    @LoginRegisterCommonScope
    @Provides
    fun providesRemoteEntityMapper() = RemoteEntityMapper()
}
