package com.ixmemex.android.base.util.test

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

/** A lifecycle owner that is resumed from the start, for observing LiveData in tests. */
class TestLifecycleOwner : LifecycleOwner {
    private val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }

    override fun getLifecycle(): Lifecycle = registry
}
