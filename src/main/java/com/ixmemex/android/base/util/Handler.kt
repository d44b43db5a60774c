/*
 * Runs a callback on the main dispatcher after a delay.
 */
package com.ixmemex.android.base.util

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class Handler {
    fun delayCodeBy(timeInMilliSeconds: Long, code:() -> Unit){
        // GlobalScope ties the wait to no lifecycle and returns no handle, so the caller cannot
        // cancel it.
        GlobalScope.launch(Dispatchers.Main) {
            delay(timeInMilliSeconds)
            code()
        }
    }
}
