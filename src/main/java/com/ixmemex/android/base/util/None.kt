package com.ixmemex.android.base.util

/**
 * Single shared object that stands for a value carrying no data.
 */
object None
