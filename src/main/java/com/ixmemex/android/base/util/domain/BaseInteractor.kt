/*
 * Base class for use cases. execute starts run in GlobalScope, then awaits its Either on the main
 * dispatcher and passes it to onResult. Because the callback waits on the deferred, onResult fires
 * only after run finishes.
 */
package com.ixmemex.android.base.util.domain

import com.ixmemex.android.base.util.error.Failure
import com.ixmemex.android.base.util.functional.Either
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

abstract class BaseInteractor<out Type, in Params> where Type : Any {
    abstract suspend fun run(params: Params): Either<Failure, Type>

    fun execute(onResult: (Either<Failure, Type>) -> Unit, params: Params) {
        // With no dispatcher given, GlobalScope.async runs the block on Dispatchers.Default, so
        // run executes off the main thread.
        val deferred = GlobalScope.async(block = { run(params) })
        GlobalScope.launch(Dispatchers.Main) { onResult(deferred.await()) }
    }
}
