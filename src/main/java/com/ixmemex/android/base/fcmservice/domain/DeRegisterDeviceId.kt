/*
 * Interactor that takes a device id in Params and, when run, asks FCMRepository to deregister that
 * FCM token, returning the repository's Either of Failure or None unchanged.
 */
package com.ixmemex.android.base.fcmservice.domain

import com.ixmemex.android.base.fcmservice.data.FCMRepository
import com.ixmemex.android.base.util.None
import com.ixmemex.android.base.util.domain.BaseInteractor
import com.ixmemex.android.base.util.error.Failure
import com.ixmemex.android.base.util.functional.Either

class DeRegisterDeviceId (private val fcmRepository: FCMRepository) : BaseInteractor<None, DeRegisterDeviceId.Params>() {

    override suspend fun run(params: Params):
            Either<Failure, None> = fcmRepository.deRegisterFcmToken(params.deviceId)

    data class Params(val deviceId: String)


}
