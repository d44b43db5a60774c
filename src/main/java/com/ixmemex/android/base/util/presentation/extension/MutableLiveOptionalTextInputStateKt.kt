/*
 * Sets the input flag on the held OptionalTextInputState and reassigns it so observers rerun; a
 * null value is left null.
 */
package com.ixmemex.android.base.util.presentation.extension

import androidx.lifecycle.MutableLiveData
import com.ixmemex.android.base.util.presentation.OptionalTextInputState

fun MutableLiveData<OptionalTextInputState>.setInputEnabled(flag: Boolean) {
    this.value = this.value?.also {
        it.isInputEnabled = flag
    }
}
