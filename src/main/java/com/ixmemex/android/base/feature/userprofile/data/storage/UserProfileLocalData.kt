/*
 * Persists session, profile, push-registration and dialog-counter values in a single
 * SharedPreferences file. On API 23 and above that file is an EncryptedSharedPreferences backed by
 * an AES256-GCM master key; on older devices it is a plain private preferences file. Each property
 * reads its value straight from the preferences and each setter writes its own edit with apply(),
 * so there is no in-memory cache. clear() drops the session, profile and push keys but leaves the
 * others in place.
 */
package com.ixmemex.android.base.feature.userprofile.data.storage

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.google.gson.Gson
import com.ixmemex.android.base.feature.userprofile.domain.LoginType

class UserProfileLocalData(context: Context) {

    private val sharedPreferences: SharedPreferences

    init {
        // Both branches use the same file name, so which storage is used depends only on the
        // device's API level.
        sharedPreferences = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val mainKey = MasterKey.Builder(context, MasterKey.DEFAULT_MASTER_KEY_ALIAS)
                .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                .build()

            // Keys are encrypted deterministically with AES256-SIV so lookups by name still work,
            // while values use AES256-GCM.
            EncryptedSharedPreferences.create(
                context,
                USER_PROFILE_LOCAL_DATA_FILE,
                mainKey,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            )
        } else {
            context.getSharedPreferences(USER_PROFILE_LOCAL_DATA_FILE, Context.MODE_PRIVATE)
        }
    }

    private companion object {
        /**
         * The file name comes from the class's simple name, so renaming the class would point to a
         * new, empty file.
         */
        val USER_PROFILE_LOCAL_DATA_FILE: String = UserProfileLocalData::class.java.simpleName

        const val TOKEN_KEY = "authToken"
        const val DOMAIN_KEY = "domain"
        const val COOKIE_KEY = "cookie"
        const val LOGIN_TYPE_KEY = "loginType"
        const val USER_EMAIL_KEY = "userEmail"
        const val USER_FIRST_NAME_KEY = "userFirstName"
        const val USER_LAST_NAME_KEY = "userLastName"
        const val USER_PHONE_KEY = "userPhone"
        const val USER_DEVICE_FCM_INSTANCE = "fcminstance"
        const val USER_DEVICE_FCM_INSTANCE_REGISTERED = "fcmInstanceRegistered"
        const val PUSH_NOTIFICATION_REGISTERED_ID = "pushNotificationRegisteredID"

        const val LOCATION_DIALOG = "locationDialog"
        const val IN_APP_DISCLOSURE = "inAppDisclosure"
        const val BACK_LOCATION_DIALOG = "backLocationDialog"
        const val BACK_LOC_IN_APP_DISCLOSURE = "backLocInAppDisclosure"

    }

    /**
     * Checks that the key is present, not what its value is, so an empty-string token still counts
     * as logged in.
     */
    fun isCurrentlyLoggedIn(): Boolean {
        return sharedPreferences.contains(TOKEN_KEY)
    }

    var authToken: String?
        get() = sharedPreferences.getString(TOKEN_KEY, null)
        set(value) {
            // Passing null to putString removes the key, so setting authToken to null also makes
            // isCurrentlyLoggedIn return false.
            sharedPreferences.edit().putString(TOKEN_KEY, value).apply()
        }

    var cookie: String?
        get() = sharedPreferences.getString(COOKIE_KEY, null)
        set(value) {
            sharedPreferences.edit().putString(COOKIE_KEY, value).apply()
        }

    /**
     * Reads "retail" when no domain has been stored, so the getter never returns null unless a
     * null is written.
     */
    var domain: String?
        get() = sharedPreferences.getString(DOMAIN_KEY, "retail")
        set(value) {
            sharedPreferences.edit().putString(DOMAIN_KEY, value).apply()
        }

    var currentLoginType: LoginType?
        get() {

            val loginTypeStr = sharedPreferences.getString(LOGIN_TYPE_KEY, null)
            // The login type is stored as Gson JSON; when the key is missing the string is null
            // and Gson yields null.
            return Gson().fromJson<LoginType?>(loginTypeStr, LoginType::class.java)
        }
        set(value) {
            // Null is ignored, so this setter can never clear a stored login type, and clear()
            // does not remove it either.
            if (value != null) {
                sharedPreferences.edit().putString(LOGIN_TYPE_KEY, Gson().toJson(value)).apply()
            }
        }

    var email: String?
        get() = sharedPreferences.getString(USER_EMAIL_KEY, null)
        set(value) {
            sharedPreferences.edit().putString(USER_EMAIL_KEY, value).apply()
        }

    var firstName: String?
        get() = sharedPreferences.getString(USER_FIRST_NAME_KEY, null)
        set(value) {
            sharedPreferences.edit().putString(USER_FIRST_NAME_KEY, value).apply()
        }

    var lastName: String?
        get() = sharedPreferences.getString(USER_LAST_NAME_KEY, null)
        set(value) {
            sharedPreferences.edit().putString(USER_LAST_NAME_KEY, value).apply()
        }

    var phone: String?
        get() = sharedPreferences.getString(USER_PHONE_KEY, null)
        set(value) {
            sharedPreferences.edit().putString(USER_PHONE_KEY, value).apply()
        }

    var fcmDeviceInstance: String?
        get() = sharedPreferences.getString(USER_DEVICE_FCM_INSTANCE, null)
        set(value) {
            sharedPreferences.edit().putString(USER_DEVICE_FCM_INSTANCE, value).apply()
        }

    var fcmDeviceInstanceRegistered: Boolean
        get() {
            // Defaults to false, so a device that never registered reads as not registered.
            return sharedPreferences.getBoolean(USER_DEVICE_FCM_INSTANCE_REGISTERED, false)
        }
        set(value) {
            sharedPreferences.edit().putBoolean(USER_DEVICE_FCM_INSTANCE_REGISTERED, value).apply()
        }

    var pushNotificationRegistedID: String?
        get() = sharedPreferences.getString(PUSH_NOTIFICATION_REGISTERED_ID, null)
        set(value) {
            sharedPreferences.edit().putString(PUSH_NOTIFICATION_REGISTERED_ID, value).apply()
        }

    var locationDialogShownCount: Int
        get() = sharedPreferences.getInt(LOCATION_DIALOG, 0)
        set(value) {
            sharedPreferences.edit().putInt(LOCATION_DIALOG, value).apply()
        }

    var inAppDisclosureShownCount: Int
        get() = sharedPreferences.getInt(IN_APP_DISCLOSURE, 0)
        set(value) {
            sharedPreferences.edit().putInt(IN_APP_DISCLOSURE, value).apply()
        }

    var backgroundLocationDialogShownCount: Int
        get() = sharedPreferences.getInt(BACK_LOCATION_DIALOG, 0)
        set(value) {
            sharedPreferences.edit().putInt(BACK_LOCATION_DIALOG, value).apply()
        }

    var backgroundLocationInAppDisclosureShownCount: Int
        get() = sharedPreferences.getInt(BACK_LOC_IN_APP_DISCLOSURE, 0)
        set(value) {
            sharedPreferences.edit().putInt(BACK_LOC_IN_APP_DISCLOSURE, value).apply()
        }

    /**
     * Removes the token, profile fields and push-registration values, but keeps the cookie,
     * domain, login type and all four dialog counters.
     */
    fun clear() {
        // Every removal is a separate asynchronous apply(), so the keys are not dropped in a
        // single atomic commit.
        sharedPreferences.edit().remove(TOKEN_KEY).apply()
        sharedPreferences.edit().remove(USER_EMAIL_KEY).apply()
        sharedPreferences.edit().remove(USER_FIRST_NAME_KEY).apply()
        sharedPreferences.edit().remove(USER_LAST_NAME_KEY).apply()
        sharedPreferences.edit().remove(USER_PHONE_KEY).apply()
        sharedPreferences.edit().remove(USER_DEVICE_FCM_INSTANCE).apply()
        sharedPreferences.edit().remove(USER_DEVICE_FCM_INSTANCE_REGISTERED).apply()
        sharedPreferences.edit().remove(PUSH_NOTIFICATION_REGISTERED_ID).apply()

    }
}
