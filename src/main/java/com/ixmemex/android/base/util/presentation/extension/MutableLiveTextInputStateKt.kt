/*
 * Flips one flag on the TextInputState inside a MutableLiveData, then assigns the same object back
 * so observers are notified; a null value stays null.
 */
package com.ixmemex.android.base.util.presentation.extension

import androidx.lifecycle.MutableLiveData
import com.ixmemex.android.base.util.presentation.TextInputState

fun MutableLiveData<TextInputState>.setInputEnabled(flag: Boolean) {
    this.value = this.value?.also {
        it.isInputEnabled = flag
    }
}

fun MutableLiveData<TextInputState>.setShowError(flag: Boolean) {
    this.value = this.value?.also {
        it.showError = flag
    }
}
