/*
 * Translates a stored EnvironmentType into the matching NetworkEnvironment. The when has no else
 * branch, so adding an enum constant fails compilation here until a mapping is added.
 */
package com.ixmemex.android.base.feature.userpreferences

import com.ixmemex.android.base.network.NetworkEnvironment

class StorageEntityMapper {

    fun mapEnvironmentTypeToNetworkEnvironment(environmentType: EnvironmentType): NetworkEnvironment {
        return when (environmentType) {
            EnvironmentType.PRODUCTION -> NetworkEnvironment.Production
            EnvironmentType.STAGE -> NetworkEnvironment.Stage
            EnvironmentType.QA -> NetworkEnvironment.QA
        }
    }
}
