package com.ixmemex.android.base.feature.webview

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.widget.Toolbar
import com.ixmemex.android.base.BaseApplication
import com.ixmemex.android.base.R
import com.ixmemex.android.base.feature.userprofile.data.storage.UserProfileLocalData
import com.ixmemex.android.base.feature.webview.di.DaggerWebViewComponent
import com.ixmemex.android.base.util.view.BaseActivity
import javax.inject.Inject

/** Shows the page WEB_SCREEN_URL under the title WEB_SCREEN_TITLE, signed in when the user is. */
class WebViewActivity : BaseActivity() {

    private lateinit var userProfileLocalData: UserProfileLocalData

    @Inject
    fun setDependencies(userProfileLocalData: UserProfileLocalData) {
        this.userProfileLocalData = userProfileLocalData
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DaggerWebViewComponent.builder()
            .appComponent((application as BaseApplication).appComponent)
            .build()
            .injectWebViewDependencies(this)
        setContentView(R.layout.activity_web_view)
        findViewById<Toolbar>(R.id.web_view_toolbar).apply {
            title = intent.getStringExtra("WEB_SCREEN_TITLE")
            setNavigationIcon(R.drawable.icon_back_arrow)
            setNavigationOnClickListener { finish() }
        }
        val headers = userProfileLocalData.authToken?.let { mapOf("Authorization" to "forms $it") } ?: emptyMap()
        findViewById<WebView>(R.id.web_view).apply {
            webViewClient = WebViewClient()
            settings.javaScriptEnabled = true
            loadUrl(intent.getStringExtra("WEB_SCREEN_URL") ?: return, headers)
        }
    }
}
