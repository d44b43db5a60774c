// Stand-in for the Sign in with Apple web flow (Apple's sign-in page can't be reached here). Its
// dialog takes the place of Apple's page: the user signs in with an Apple ID and may share a name,
// and the flow ends, as the real one does, on the app's redirect url with the identity token and
// the names as query parameters; the app's own code takes it from there.
package com.ixmemex.android.sociallogin.applesignin

import android.app.Dialog
import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import java.util.UUID

class SignInWithAppleService(
    private val fragmentManager: FragmentManager,
    private val fragmentTag: String,
    private val signInWithAppleConfiguration: SignInWithAppleConfiguration,
    private val callback: (SignInWithAppleResult) -> Unit
) {
    fun show() {
        SignInDialogFragment().also {
            it.configuration = signInWithAppleConfiguration
            it.callback = callback
        }.show(fragmentManager, fragmentTag)
    }

    class SignInDialogFragment : DialogFragment() {
        var configuration: SignInWithAppleConfiguration? = null
        var callback: ((SignInWithAppleResult) -> Unit)? = null

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val fields = listOf("apple_id" to "Apple ID", "first_name" to "First name", "last_name" to "Last name")
                .map { (tag, hint) -> EditText(requireContext()).apply { this.tag = tag; this.hint = hint } }
            val form = LinearLayout(requireContext()).apply {
                orientation = LinearLayout.VERTICAL
                fields.forEach { addView(it) }
            }
            return AlertDialog.Builder(requireContext())
                .setTitle("Sign in with Apple")
                .setView(form)
                .setPositiveButton("Continue") { _, _ -> finish(fields.map { it.text.toString().trim() }) }
                .setNegativeButton("Cancel") { _, _ -> callback?.invoke(SignInWithAppleResult.Cancel) }
                .create()
        }

        override fun onCancel(dialog: DialogInterface) {
            super.onCancel(dialog)
            callback?.invoke(SignInWithAppleResult.Cancel)
        }

        private fun finish(values: List<String>) {
            val (appleId, firstName, lastName) = values
            val config = configuration
            if (appleId.isEmpty() || config == null) {
                callback?.invoke(SignInWithAppleResult.Failure(IllegalArgumentException("No Apple ID was entered.")))
                return
            }
            // The identity token stands for the Apple account: the same Apple ID gives the same one.
            val idToken = "apple." + UUID.nameUUIDFromBytes("${config.clientId}/${appleId.lowercase()}".toByteArray())
            val redirect = Uri.parse(config.redirectUri).buildUpon()
                .appendQueryParameter("idToken", idToken)
                .appendQueryParameter("first_name", firstName)
                .appendQueryParameter("last_name", lastName)
                .build()
            callback?.invoke(SignInWithAppleResult.Success(redirect.toString()))
        }
    }
}
