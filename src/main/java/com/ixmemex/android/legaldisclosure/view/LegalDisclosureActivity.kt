/*
 * Shows the legal disclosures the user still has to consent to and routes the user onward. On each
 * resume the view model is asked to fetch all documents. Its loadable state drives the progress
 * bar, a toast on failure, and then either a list of unsigned documents or the pre-approval path
 * when every document has consent. Row taps go through the listener to the view model, and screens
 * are opened only from legalDisclosuresRouterObserver, which reacts to the view model's router
 * LiveData.
 */
package com.ixmemex.android.legaldisclosure.view

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixmemex.android.base.BaseApplication
import com.ixmemex.android.base.feature.legaldisclosure.LegalDisclosure
import com.ixmemex.android.base.navigation.AppNavigator
import com.ixmemex.android.base.util.presentation.LoadableState
import com.ixmemex.android.base.util.presentation.LoadableState.LoadFailed
import com.ixmemex.android.base.util.presentation.LoadableState.LoadInProgress
import com.ixmemex.android.base.util.presentation.LoadableState.LoadSuccess
import com.ixmemex.android.base.util.view.BaseActivity
import com.ixmemex.android.legaldisclosure.R
import com.ixmemex.android.legaldisclosure.di.DaggerLegalDisclosuresComponent
import com.ixmemex.android.legaldisclosure.di.LegalDisclosuresModule
import com.ixmemex.android.legaldisclosure.presentation.LegalDisclosuresRouter
import com.ixmemex.android.legaldisclosure.presentation.LegalDisclosuresRouter.LegalDocumentScreen
import com.ixmemex.android.legaldisclosure.presentation.LegalDisclosuresRouter.PreapprovedScreen
import com.ixmemex.android.legaldisclosure.presentation.LegalDisclosuresViewModel
import com.ixmemex.android.legaldisclosure.presentation.LegalDisclosuresViewModelFactory
import javax.inject.Inject

class LegalDisclosureActivity : BaseActivity() {

    private lateinit var legalDisclosuresViewModel: LegalDisclosuresViewModel

    private lateinit var legalDisclosuresViewModelFactory: LegalDisclosuresViewModelFactory

    private lateinit var appNavigator: AppNavigator

    /**
     * Built in onCreate and handed to each new adapter. LiveData delivers to observers only once
     * the activity is started, so this is set before legalDisclosuresResultStateObserver first
     * runs.
     */
    private lateinit var onLegalDisclosureSelectedListener: OnLegalDisclosureSelectedListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_legal_disclosure)
        val toolbar = findViewById<Toolbar>(R.id.legal_disclosures_toolbar)
        setActionBar(toolbar, true)
        supportActionBar?.title = resources.getString(R.string.get_pre_approved_title_text)

        // Must run before the ViewModelProviders call, because injection fills
        // legalDisclosuresViewModelFactory through setDependencies, and reading that lateinit
        // field earlier throws.
        initDagger()

        legalDisclosuresViewModel = ViewModelProviders
            .of(this, legalDisclosuresViewModelFactory)
            .get(LegalDisclosuresViewModel::class.java)
        setupObservers()

        onLegalDisclosureSelectedListener = object : OnLegalDisclosureSelectedListener {
            override fun onLegalDisclosureSelected(legalDisclosure: LegalDisclosure) {
                legalDisclosuresViewModel.userWantsToOpenLegalDisclosureDocument(legalDisclosure)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Fetching on every resume, not only in onCreate, refreshes the list when the user returns
        // from the agreement screen, so documents that were just agreed drop out.
        legalDisclosuresViewModel.fetchAllLegalDisclosureDocuments()
    }

    private fun initDagger() {
        DaggerLegalDisclosuresComponent.builder()
            .legalDisclosuresModule(LegalDisclosuresModule())
            .appComponent((application as BaseApplication).appComponent)
            .build()
            .injectLegalDisclosuresDependencies(this)
    }

    fun setupObservers() {
        val legalDisclosuresResultState = legalDisclosuresViewModel.legalDisclosuresResultState
        legalDisclosuresResultState.observe(this, legalDisclosuresResultStateObserver)

        val legalDisclosuresRouter = legalDisclosuresViewModel.legalDisclosuresRouter
        legalDisclosuresRouter.observe(this, legalDisclosuresRouterObserver)
    }

    /**
     * This is a property initializer, so the observer already exists when onCreate registers it.
     */
    private val legalDisclosuresResultStateObserver = Observer<LoadableState<List<LegalDisclosure>>> {
        if (it != null) {
            if (it is LoadSuccess) {

                //check if all legal disclosures have been signed
                var hasSignedAllLegalDisclosures = true
                // Once one document lacks consent, the flag stays false. For example, statuses
                // true, false, true give the flag values true, false, false. An empty list leaves
                // the flag true and counts as all signed.
                for (element in it.data) {
                    if (hasSignedAllLegalDisclosures && element.consentStatus) {
                        hasSignedAllLegalDisclosures = true
                    } else {
                        hasSignedAllLegalDisclosures = false
                    }
                }
                if (hasSignedAllLegalDisclosures) {
                    // This only notifies the view model and leaves the progress bar as it is. Any
                    // navigation goes through legalDisclosuresRouterObserver.
                    legalDisclosuresViewModel.userIsPreapproved()
                } else {

                    //hide legal disclaimer progress bar
                    val progressBar: ProgressBar = findViewById(R.id.legal_disclosures_progress_bar)
                    progressBar.visibility = View.GONE

                    // show docs that still need to be signed
                    val legalDisclosuresToSign: ArrayList<LegalDisclosure> = ArrayList()
                    for (disclosure in it.data) {
                        if (!disclosure.consentStatus) {
                            legalDisclosuresToSign.add(disclosure)
                        }
                    }

                    //show legal disclaimer recycler view
                    val recyclerView: RecyclerView =
                        findViewById(R.id.legal_disclosures_recycler_view)
                    // A new adapter is built on each success, so a refetch replaces the whole list
                    // instead of updating single rows.
                    recyclerView.adapter = LegalDisclosuresAdapter(legalDisclosuresToSign, onLegalDisclosureSelectedListener)
                    recyclerView.layoutManager = LinearLayoutManager(this)
                }
            } else if (it is LoadInProgress) {
                val progressBar = findViewById<ProgressBar>(R.id.legal_disclosures_progress_bar)
                progressBar.visibility = View.VISIBLE
            } else if(it is LoadFailed) {
                // A failed load hides the progress bar and shows a toast; the next resume retries
                // the fetch.
                findViewById<ProgressBar>(R.id.legal_disclosures_progress_bar).visibility = View.GONE
                Toast.makeText(this, resources.getString(R.string.legal_disclosures_not_loaded_toast), Toast.LENGTH_SHORT).show()
            }
        }
    }

    private val legalDisclosuresRouterObserver = Observer<LegalDisclosuresRouter> {
        if (it != null) {
            if (it is LegalDocumentScreen) {
                appNavigator.goToLegalDocumentAgreement(this, it.legalDisclosure)
            } else if (it is PreapprovedScreen) {
                appNavigator.goToPreQualified(this)
                // Finishing removes the disclosure list from the back stack, so pressing back from
                // the pre-qualified screen does not return here.
                finish()
            }
        }
    }

    /**
     * Dagger calls this method during injectLegalDisclosuresDependencies, which fills both
     * lateinit fields.
     */
    @Inject
    fun setDependencies(
        legalDisclosuresViewModelFactory: LegalDisclosuresViewModelFactory,
        appNavigator: AppNavigator
    ) {
        this.legalDisclosuresViewModelFactory = legalDisclosuresViewModelFactory
        this.appNavigator = appNavigator
    }
}
