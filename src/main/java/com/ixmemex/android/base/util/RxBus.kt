/*
 * A process-wide event bus. publish pushes any object to current subscribers. listen filters
 * events by type, and subscribers see only events published after they subscribe.
 */
package com.ixmemex.android.base.util

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

object RxBus {
    private val publisher = PublishSubject.create<Any>()

    fun publish(event: Any) {
        publisher.onNext(event)
    }


    fun <T> listen(eventType: Class<T>): Observable<T> = publisher.ofType(eventType)
}
