/*
 * Wraps a list of ForceUpdateResponse entries in one data object.
 */
package com.ixmemex.android.base.feature.forceupdate

data class ForceUpdateItems(val items: List<ForceUpdateResponse>)
