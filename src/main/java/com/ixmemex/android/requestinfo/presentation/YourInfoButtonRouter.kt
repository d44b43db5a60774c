/*
 * Tells the your-info step whether to show or hide its continue button.
 */
package com.ixmemex.android.requestinfo.presentation

sealed class YourInfoButtonRouter{
    class ShowContinueButton : YourInfoButtonRouter()
    class HideContinueButton : YourInfoButtonRouter()
}
