/*
 * Three possible outcomes of comparing the installed app version with another version.
 */
package com.ixmemex.android.base.feature.forceupdate

enum class ForceUpdateType {
    INSTALLED_VERSION_IS_SMALLER,
    INSTALLED_VERSION_IS_EQUAL,
    INSTALLED_VERSION_IS_HIGHER
}
