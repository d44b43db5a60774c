/*
 * A loading view is in progress, has completed, or has failed.
 */
package com.ixmemex.android.home.search.presentation

enum class LoadingViewType {
    IN_PROGRESS,
    COMPLETED,
    FAILED
}
