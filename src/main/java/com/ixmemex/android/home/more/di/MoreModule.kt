/*
 * Dagger module supplying the logout use case, built from a local profile store and a Facebook
 * service taken from the component's graph.
 */
package com.ixmemex.android.home.more.di

import com.ixmemex.android.base.feature.sociallogin.FacebookService
import com.ixmemex.android.base.feature.userprofile.data.storage.UserProfileLocalData
import com.ixmemex.android.home.more.domain.LogoutUser
import dagger.Module
import dagger.Provides

@Module
class MoreModule {

    /**
     * Scoped with MoreScope, so one MoreComponent hands out the same LogoutUser to every
     * injection.
     */
    @Provides
    @MoreScope
    fun providesLogoutUser(
        userProfileLocalData: UserProfileLocalData,
        facebookService: FacebookService
    ): LogoutUser = LogoutUser(userProfileLocalData, facebookService)
}
