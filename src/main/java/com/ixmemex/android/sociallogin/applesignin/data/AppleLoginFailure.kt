/*
 * Holds an Apple sign-in data-layer failure; the nested class extends FeatureFailure, not this
 * sealed class.
 */
package com.ixmemex.android.sociallogin.applesignin.data

import com.ixmemex.android.base.util.error.Failure

sealed class AppleLoginFailure {
    class LoginInfoNotFound : Failure.FeatureFailure()
}
