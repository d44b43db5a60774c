/*
 * Scope that keeps one instance of each binding per FeedbackComponent.
 */
package com.ixmemex.android.home.feedback.di

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class FeedbackScope
