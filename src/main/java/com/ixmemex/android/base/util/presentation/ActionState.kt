package com.ixmemex.android.base.util.presentation

/**
 * Represents the possible States in the lifecycle of an action
 */
enum class ActionState {
    /**
     * Initial state it means the action cannot be performed or display out of date information.
     */
    ACTION_DISABLED,

    /**
     * Action is safe to perform, or display accurate information.
     */
    ACTION_ENABLED,

    /**
     * Action as started but it is not finished yet DO NOT start same action again!
     */
    ACTION_IN_PROGRESS,

    /**
     * Action was canceled and nothing needs to happen.
     */
    ACTION_CANCELLED,

    /**
     * Action has failed.
     */
    ACTION_FAILURE,

    /**
     * Action success. This state should not happen, action success should result in data been loaded.
     */
    ACTION_SUCCESS
}
