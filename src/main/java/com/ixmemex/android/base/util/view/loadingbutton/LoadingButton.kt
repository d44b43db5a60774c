package com.ixmemex.android.base.util.view.loadingbutton

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.button.MaterialButton

/** A button that shows it is busy between [startAnimation] and [revertAnimation]. */
class LoadingButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : MaterialButton(context, attrs) {

    private var idleText: CharSequence? = null

    fun startAnimation() {
        if (idleText == null) idleText = text
        text = "…"
        isEnabled = false
    }

    fun revertAnimation() {
        idleText?.let { text = it }
        idleText = null
        isEnabled = true
    }
}
