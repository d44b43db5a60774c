/*
 * Scope annotation that keeps one instance of each binding per listing detail component.
 */
package com.ixmemex.android.listingdetail.di

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ListingDetailScope
