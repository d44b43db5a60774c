/*
 * Callback through which a tapped disclosure row reaches the activity.
 */
package com.ixmemex.android.legaldisclosure.view

import com.ixmemex.android.base.feature.legaldisclosure.LegalDisclosure

interface OnLegalDisclosureSelectedListener {

    fun onLegalDisclosureSelected(legalDisclosure: LegalDisclosure)
}
