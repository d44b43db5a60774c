package com.ixmemex.android.base.feature.webview.di

import com.ixmemex.android.base.di.AppComponent
import com.ixmemex.android.base.feature.webview.WebViewActivity
import dagger.Component

@Component(dependencies = [AppComponent::class])
interface WebViewComponent {
    fun injectWebViewDependencies(webViewFragment: WebViewActivity)
}
