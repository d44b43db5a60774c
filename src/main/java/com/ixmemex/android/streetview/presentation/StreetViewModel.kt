/*
 * ViewModel constructed from a StreetViewDetails; its body declares no members.
 */
package com.ixmemex.android.streetview.presentation

import androidx.lifecycle.ViewModel
import com.ixmemex.android.base.feature.StreetViewDetails

internal class StreetViewModel(streetViewDetails: StreetViewDetails) : ViewModel() {
}
