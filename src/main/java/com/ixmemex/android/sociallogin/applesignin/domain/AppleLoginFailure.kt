/*
 * Domain-level Apple sign-in failures, where each nested class is a FeatureFailure rather than a
 * subclass of this sealed class.
 */
package com.ixmemex.android.sociallogin.applesignin.domain

import com.ixmemex.android.base.util.error.Failure

sealed class AppleLoginFailure{
    class CancelledByUser : Failure.FeatureFailure()
    class FailedByAppleWebsite : Failure.FeatureFailure()
}
