package com.ixmemex.android.base.util.view

import androidx.appcompat.app.AppCompatActivity

/** The app's Activities; back presses reach the shown BaseFragment that handles them. */
abstract class BaseActivity : AppCompatActivity()
