/*
 * Describes one app version entry; isMandatory and upgradeRequired default to false when they are
 * not supplied.
 */
package com.ixmemex.android.base.feature.forceupdate

data class ForceUpdateResponse (

        val currentVersion : String,
        val mobileAppType : String,
        val isMandatory : Boolean = false,
        val versionDescription : String,
        val upgradeRequired : Boolean = false,
        val applicationName : String
)
