/*
 * Maps null to null and any other value to its toString text.
 */
package com.ixmemex.android.base.util.extension

fun Any?.toNullableString(): String? {
    if (this == null) return null
    return this.toString()
}
