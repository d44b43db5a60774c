/*
 * Dagger component that builds the legal disclosure graph from LegalDisclosuresModule, taking
 * further bindings from AppComponent, and injects it into two activities.
 */
package com.ixmemex.android.legaldisclosure.di

import com.ixmemex.android.base.di.AppComponent
import com.ixmemex.android.legaldisclosure.view.LegalDisclosureActivity
import com.ixmemex.android.legaldisclosure.view.LegalDocumentAgreementActivity
import dagger.Component

@LegalDisclosuresScope
@Component(dependencies = arrayOf(AppComponent::class), modules = arrayOf(LegalDisclosuresModule::class))
interface LegalDisclosuresComponent {
    /**
     * Both overloads share one name; Dagger picks the member injector by the target's declared
     * type.
     */
    fun injectLegalDisclosuresDependencies(target: LegalDisclosureActivity)
    fun injectLegalDisclosuresDependencies(target: LegalDocumentAgreementActivity)
}
