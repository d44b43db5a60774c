package com.ixmemex.android.base.util.view

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

/** The app's Activities; back presses reach the shown BaseFragment that handles them. */
abstract class BaseActivity : AppCompatActivity() {

    /** Makes the toolbar this screen's action bar, showing its title or not. */
    fun setActionBar(toolbar: Toolbar, showTitle: Boolean = false) {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(showTitle)
    }
}
