package com.ixmemex.android.base.feature.userprofile.data.remote

import com.ixmemex.android.base.feature.userprofile.UserProfile

/**
 * Only the first entry of items is read by UserProfileRepository.
 */
data class UserProfileResponse(
    val items: List<UserProfile>
)
