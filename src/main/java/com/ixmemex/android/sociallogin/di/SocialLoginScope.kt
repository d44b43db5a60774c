/*
 * Dagger scope under which the social-login providers yield one instance per component.
 */
package com.ixmemex.android.sociallogin.di

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class SocialLoginScope
