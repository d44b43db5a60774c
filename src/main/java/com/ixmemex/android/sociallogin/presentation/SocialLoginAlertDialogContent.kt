/*
 * Declares one object, nested in a holder class, extending AlertDialogContent.FeatureSpecific for
 * Facebook login failure.
 */
package com.ixmemex.android.sociallogin.presentation

import com.ixmemex.android.base.util.presentation.AlertDialogContent

class SocialLoginAlertDialogContent {
    object FacebookLoginFailure : AlertDialogContent.FeatureSpecific()
}
