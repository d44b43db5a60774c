/*
 * Interactor counterpart to device deregistration: run passes the FcmRegistrationrequestParam from
 * Params to FCMRepository.registerFcmToken and returns its Either result as is.
 */
package com.ixmemex.android.base.fcmservice.domain

import com.ixmemex.android.base.fcmservice.data.FCMRepository
import com.ixmemex.android.base.fcmservice.data.FcmRegistrationrequestParam
import com.ixmemex.android.base.util.None
import com.ixmemex.android.base.util.domain.BaseInteractor
import com.ixmemex.android.base.util.error.Failure
import com.ixmemex.android.base.util.functional.Either

class RegisterDeviceId(private val fcmRepository: FCMRepository) :BaseInteractor<None, RegisterDeviceId.Params>(){

    override suspend fun run(params: Params):
            Either<Failure, None> = fcmRepository.registerFcmToken(params.fcmRegistrationrequestParam)

    /**
     * Params only wraps the request object, which the caller builds.
     */
    data class Params(val fcmRegistrationrequestParam: FcmRegistrationrequestParam)

}
