/*
 * Displays one legal document as HTML and lets the user agree to it. The LegalDisclosure arrives
 * as a serializable intent extra. onCreate injects dependencies, gets this activity's own view
 * model, registers the agreement observer, loads the HTML into a WebView and wires the agree
 * button to the view model. The view model's agreement state then shows progress, closes the
 * screen on success, or shows a toast on failure. Any exception during setup produces a toast and
 * a crash log instead of a crash.
 */
package com.ixmemex.android.legaldisclosure.view

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.webkit.WebView
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.button.MaterialButton
import com.ixmemex.android.base.BaseApplication
import com.ixmemex.android.base.feature.legaldisclosure.LegalDisclosure
import com.ixmemex.android.base.navigation.AppNavigator
import com.ixmemex.android.base.util.None
import com.ixmemex.android.base.util.presentation.LoadableState
import com.ixmemex.android.base.util.presentation.LoadableState.LoadFailed
import com.ixmemex.android.base.util.presentation.LoadableState.LoadInProgress
import com.ixmemex.android.base.util.presentation.LoadableState.LoadSuccess
import com.ixmemex.android.base.util.view.BaseActivity
import com.ixmemex.android.legaldisclosure.R
import com.ixmemex.android.legaldisclosure.di.DaggerLegalDisclosuresComponent
import com.ixmemex.android.legaldisclosure.di.LegalDisclosuresModule
import com.ixmemex.android.legaldisclosure.presentation.LegalDisclosuresViewModel
import com.ixmemex.android.legaldisclosure.presentation.LegalDisclosuresViewModelFactory
import javax.inject.Inject

class LegalDocumentAgreementActivity : BaseActivity() {

    private lateinit var legalDisclosuresViewModelFactory: LegalDisclosuresViewModelFactory

    private lateinit var appNavigator: AppNavigator

    private lateinit var legalDisclosuresViewModel: LegalDisclosuresViewModel

    companion object {
        /**
         * The extra is read under this key, so whoever starts the activity must store the
         * LegalDisclosure under the same string.
         */
        private const val LEGAL_DISCLOSURE_DOCUMENT_ARG: String = "LEGAL_DISCLOSURE_DOCUMENT_ARG"
        private const val MIME_TYPE = "text/html"
        private const val ENCODING = "UTF-8"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_legal_document_agreement)

        // Every step below shares one catch, so a failure partway through leaves the later steps
        // undone. For example, the agree button would then have no click listener.
        try {
            //Display progress bar
            var progressBar: ProgressBar = findViewById(R.id.legal_disclosure_document_progress_bar)
            progressBar.visibility = View.VISIBLE

            // Has to come before the ViewModelProviders call, because the factory field is set
            // only by injection.
            initDagger()

            legalDisclosuresViewModel = ViewModelProviders
                .of(this, legalDisclosuresViewModelFactory)
                .get(LegalDisclosuresViewModel::class.java)
            setUpObservers()

            // If the extra is missing, the cast to the non-null type throws, and control lands in
            // the catch below.
            val legalDisclosure = intent.getSerializableExtra(LEGAL_DISCLOSURE_DOCUMENT_ARG) as LegalDisclosure

            val webView: WebView = findViewById(R.id.legal_disclosure_document_web_view)
            // With a null base URL, relative links and resources in the HTML have no base to
            // resolve against.
            webView.loadDataWithBaseURL(null, legalDisclosure.documentHtml, MIME_TYPE, ENCODING, null)

            progressBar = findViewById(R.id.legal_disclosure_document_progress_bar)
            progressBar.visibility = View.GONE

            val agreeButton: MaterialButton = findViewById(R.id.legal_disclosure_document_agree_button)
            // The click only forwards to the view model. The screen reacts through
            // legalDocumentAgreedStateObserver.
            agreeButton.setOnClickListener {
                legalDisclosuresViewModel.userWantsToAgreeLegalDisclosureDocument(legalDisclosure)
            }

        } catch (e: Exception) {

            Toast.makeText(applicationContext, resources.getString(R.string.legal_docs_error), Toast.LENGTH_SHORT).show()

            // Besides printing the local stack trace, the full trace is formatted into a string
            // resource and sent through BaseApplication.
            e.printStackTrace()
            (applicationContext as BaseApplication).sendCrashLog(String.format(
                resources.getString(R.string.firebase_legal_docs_error),
                e.stackTraceToString()
            ))
        }
    }

    override fun onResume() {
        super.onResume()

    }

    private fun initDagger() {
        DaggerLegalDisclosuresComponent.builder()
            .legalDisclosuresModule(LegalDisclosuresModule())
            .appComponent((application as BaseApplication).appComponent)
            .build()
            .injectLegalDisclosuresDependencies(this)
    }

    private fun setUpObservers() {
        val legalDocumentAgreed = legalDisclosuresViewModel.legalDocumentAgreedState
        legalDocumentAgreed.observe(this, legalDocumentAgreedStateObserver)
    }

    private val legalDocumentAgreedStateObserver = Observer<LoadableState<None>> {
        if (it != null) {
            if (it is LoadInProgress) {
                val progressBar: ProgressBar = findViewById(R.id.legal_disclosure_document_progress_bar)
                progressBar.visibility = View.VISIBLE
            } else if (it is LoadSuccess) {
                //hide progress bar and close the screen
                val progressBar: ProgressBar = findViewById(R.id.legal_disclosure_document_progress_bar)
                progressBar.visibility = View.GONE
                // Finishing returns to the screen that opened this one. When that screen is
                // LegalDisclosureActivity, its onResume refetches the documents.
                finish()
            } else if (it is LoadFailed) {
                val progressBar: ProgressBar = findViewById(R.id.legal_disclosure_document_progress_bar)
                progressBar.visibility = View.GONE
                // The screen stays open on failure, so the user can tap agree again.
                Toast.makeText(this, resources.getString(R.string.legal_document_agreement_failed_toast), Toast.LENGTH_SHORT).show()
            }
        }
    }

    @Inject
    fun setDependencies(
        legalDisclosuresViewModelFactory: LegalDisclosuresViewModelFactory,
        appNavigator: AppNavigator
    ) {
        this.legalDisclosuresViewModelFactory = legalDisclosuresViewModelFactory
        this.appNavigator = appNavigator
    }
}
