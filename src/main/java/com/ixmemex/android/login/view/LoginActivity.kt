package com.ixmemex.android.login.view

import android.os.Bundle
import com.ixmemex.android.base.util.view.BaseActivity
import com.ixmemex.android.login.R

/**
 * Hosts the login screens (the login nav graph) for the app's /login link. The screens set the
 * result the caller reads (SAVE_LISTING_KEY_AFTER_LOGIN passed back, IS_USER_LOGGED_IN) and finish.
 */
class LoginActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
    }
}
