/*
 * Three states of a toggle: on, off, or still in progress.
 */
package com.ixmemex.android.base.util.presentation

enum class ToggleActionState {
    TRUE,
    FALSE,
    IN_PROGRESS
}
