/*
 * Starts Facebook login from a fragment through LoginManager, asking only for the email read
 * permission.
 */
package com.ixmemex.android.sociallogin.view.extension

import androidx.fragment.app.Fragment
import com.facebook.login.LoginManager

fun Fragment.checkAndOpenFacebookForLogin() {
    LoginManager.getInstance().logInWithReadPermissions(this, listOf("email"))
}
