package com.ixmemex.android.base.util.view

import android.content.Context
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment

/**
 * The app's Fragments. One that overrides [onBackPressNotified] is told of a back press while it
 * is shown, before the back press goes on as usual.
 */
abstract class BaseFragment : Fragment() {

    /** Opens the soft keyboard for [view] when run, e.g. posted once the view has focus. */
    fun showKeyboard(view: android.view.View): Runnable = Runnable {
        (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (javaClass.getMethod("onBackPressNotified").declaringClass != BaseFragment::class.java) {
            requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    onBackPressNotified()
                    isEnabled = false
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                    isEnabled = true
                }
            })
        }
    }

    open fun onBackPressNotified() {}

    /** Closes the soft keyboard if this fragment's window shows it. */
    fun hideKeyboard() {
        val token = view?.windowToken ?: return
        (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(token, 0)
    }
}
