/*
 * Dialog kinds for choosing a day or a preferred time. The nested classes extend
 * AlertDialogContent.FeatureSpecific, and this sealed class only groups them.
 */
package com.ixmemex.android.requestinfo.presentation

import com.ixmemex.android.base.util.presentation.AlertDialogContent

sealed class RequestInfoAlertDialogContent {
    class DayChoice : AlertDialogContent.FeatureSpecific()
    class PreferredTimeChoice : AlertDialogContent.FeatureSpecific()
}
