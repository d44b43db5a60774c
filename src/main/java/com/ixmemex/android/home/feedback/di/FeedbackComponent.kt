/*
 * Dagger component for the feedback screen that joins FeedbackModule with the bindings exposed by
 * AppComponent and injects them into a FeedbackFragment.
 */
package com.ixmemex.android.home.feedback.di

import com.ixmemex.android.base.di.AppComponent
import com.ixmemex.android.home.feedback.FeedbackFragment
import dagger.Component

@Component(modules = [FeedbackModule::class], dependencies = [AppComponent::class])
@FeedbackScope
interface FeedbackComponent {
    fun injectFeedbackDependencies(target: FeedbackFragment)
}
