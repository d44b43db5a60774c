package com.ixmemex.android.base.util.view

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

/** The app's Activities; back presses reach the shown BaseFragment that handles them. */
abstract class BaseActivity : AppCompatActivity() {

    /** Makes [toolbar] this screen's action bar, with or without the screen's title on it. */
    fun setActionBar(toolbar: Toolbar, showTitle: Boolean = true) {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(showTitle)
    }
}
