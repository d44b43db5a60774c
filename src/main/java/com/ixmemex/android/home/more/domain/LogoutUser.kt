/*
 * Logs the user out by ending the Facebook session only for Facebook logins, then clearing the
 * locally stored profile.
 */
package com.ixmemex.android.home.more.domain

import com.ixmemex.android.base.feature.sociallogin.FacebookService
import com.ixmemex.android.base.feature.userprofile.data.storage.UserProfileLocalData
import com.ixmemex.android.base.feature.userprofile.domain.LoginType

class LogoutUser(
    private val userProfileLocalData: UserProfileLocalData,
    private val facebookService: FacebookService
) {

    fun execute() {
        // Other login types need no third-party sign-out, so only their local data is cleared.
        if (userProfileLocalData.currentLoginType == LoginType.FACEBOOK) {
            facebookService.logoutUser()
        }
        userProfileLocalData.clear()
    }
}
