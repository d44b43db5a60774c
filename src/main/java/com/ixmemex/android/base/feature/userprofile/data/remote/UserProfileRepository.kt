/*
 * Fetches the profile from the contacts endpoint and, when at least one item comes back, copies
 * the first item's email, names and phone into UserProfileLocalData. The pending Call is held in a
 * field for the duration of fetchAndUpdateProfile, so cancelGetProfile can cancel it while the
 * fetch runs. Outcomes are Either values: NoNetworkConnection when offline, Aborted when the list
 * is empty, or whatever the base request helper yields.
 */
package com.ixmemex.android.base.feature.userprofile.data.remote

import com.ixmemex.android.base.feature.userprofile.data.storage.UserProfileLocalData
import com.ixmemex.android.base.os.InternetConnectionHandler
import com.ixmemex.android.base.util.None
import com.ixmemex.android.base.util.data.BaseRepository
import com.ixmemex.android.base.util.error.Failure
import com.ixmemex.android.base.util.functional.Either
import com.ixmemex.android.base.util.functional.map
import retrofit2.Call

class UserProfileRepository
    constructor(
    private val userProfileApi: UserProfileApi,
    private val userProfileLocalData: UserProfileLocalData,
    private val internetConnectionHandler: InternetConnectionHandler
) : BaseRepository() {

    // Non-null only while fetchAndUpdateProfile is running, and cleared again by either method.
    private var currentGetProfileRequest: Call<UserProfileResponse>? = null

    fun fetchAndUpdateProfile(): Either<Failure, None> {
        if (internetConnectionHandler.isConnected()) {
            // Returned when no request could be created or the response holds no profile item
            val aborted: Either<Failure, None> = Either.Error(Failure.Aborted)
            // Stays true when the map block never runs, such as on a failed request, so that error
            // is returned rather than replaced by Aborted.
            var hasItem = true
            val request = userProfileApi.getProfile()
            // Stored before the request runs so that a concurrent cancelGetProfile has something
            // to cancel.
            currentGetProfileRequest = request
            val result = if (request != null) this.request(request).map {
                val data = it!!
                hasItem = data.items.isNotEmpty()

                // Only index 0 is stored, so any further items in the response are ignored.
                if (hasItem) {
                    userProfileLocalData.email = data.items[0].email
                    userProfileLocalData.firstName = data.items[0].firstName
                    userProfileLocalData.lastName = data.items[0].lastName
                    userProfileLocalData.phone = data.items[0].mobilePhone
                }

                None
            } else aborted

            currentGetProfileRequest = null
            // An empty items list turns an otherwise successful result into Aborted, and local
            // data is left untouched.
            return if (hasItem) result else aborted
        } else return Either.Error(Failure.NoNetworkConnection)
    }

    fun cancelGetProfile(): Boolean {
        currentGetProfileRequest?.cancel()
        // Returns false when no request was pending; otherwise it reports the Call's own cancelled
        // state.
        val isCanceled = currentGetProfileRequest?.isCanceled ?: false
        currentGetProfileRequest = null

        return isCanceled
    }
}
