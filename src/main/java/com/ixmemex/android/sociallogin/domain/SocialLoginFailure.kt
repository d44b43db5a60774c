/*
 * Failures specific to social login, such as a missing Facebook profile.
 */
package com.ixmemex.android.sociallogin.domain

import com.ixmemex.android.base.util.error.Failure

sealed class SocialLoginFailure {
    class InvalidFacebookProfile : Failure.FeatureFailure()
}
