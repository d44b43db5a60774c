package com.ixmemex.android.base.util.themes

import android.content.Context
import android.content.res.Configuration

class ThemeHelper(private val context: Context) {

    fun isDarkMode(): Boolean =
        context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
}
