/*
 * Declares three top-level string constants holding account and contact error messages.
 */
package com.ixmemex.android.base.network

const val DEACTIVATED = "Your account has been deactivated"
const val USER_MUST_BE_LOGGED_IN = "user must be logged in"
const val NEW_USER_INFO_IS_INVALID = "invalid contact"
