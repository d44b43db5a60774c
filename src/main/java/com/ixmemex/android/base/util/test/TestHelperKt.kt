package com.ixmemex.android.base.util.test

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

/**
 * Returns a new TestLifecycleOwner as a LifecycleOwner on each call, from any Observer.
 */
fun <T> Observer<T>.testLifecycleOwner(): LifecycleOwner = TestLifecycleOwner()
