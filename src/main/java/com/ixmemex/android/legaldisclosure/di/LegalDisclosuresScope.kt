package com.ixmemex.android.legaldisclosure.di

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention

/**
 * LegalDisclosuresScope provides the scope for instantiating the objects used in fetching and
 * updating the user legal documents.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class LegalDisclosuresScope
