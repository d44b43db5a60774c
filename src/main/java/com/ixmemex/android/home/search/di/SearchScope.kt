/*
 * Marks bindings kept as one instance per SearchComponent instance.
 */
package com.ixmemex.android.home.search.di

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class SearchScope()
