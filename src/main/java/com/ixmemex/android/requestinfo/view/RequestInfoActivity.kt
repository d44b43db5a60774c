/*
 * Hosts a three-step request form whose current step comes from RequestInfoViewModel. Header icon
 * and label clicks become requested states, and the currentRequestInfoState LiveData swaps the
 * matching fragment into one container and recolours the header. The Dagger component must be
 * built before the view model is fetched, because injection is what sets the factory. The listing
 * key and address come from the intent extras (defaulting to an empty string and empty list) and
 * go to both the Dagger module and each fragment.
 */
package com.ixmemex.android.requestinfo.view

import android.os.Bundle
import android.view.ContextThemeWrapper
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.ixmemex.android.base.BaseApplication
import com.ixmemex.android.base.util.view.BaseActivity
import com.ixmemex.android.requestinfo.R
import com.ixmemex.android.requestinfo.di.DaggerRequestInfoComponent
import com.ixmemex.android.requestinfo.di.RequestInfoModule
import com.ixmemex.android.requestinfo.presentation.RequestInfoRouter
import com.ixmemex.android.requestinfo.presentation.RequestInfoState
import com.ixmemex.android.requestinfo.presentation.RequestInfoViewModel
import com.ixmemex.android.requestinfo.presentation.RequestInfoViewModelFactory
import javax.inject.Inject
import com.ixmemex.android.base.R as BaseResources

class RequestInfoActivity : BaseActivity() {

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var requestInfoViewModel: RequestInfoViewModel

    private lateinit var requestInfoViewModelFactory: RequestInfoViewModelFactory

    /**
     * Runs on every emitted state, including the value redelivered after recreation. A fragment is
     * added only when none with its tag exists, so a repeated state or a fragment restored by the
     * FragmentManager is not replaced by a fresh instance. Switching steps replaces the
     * container's fragment, which removes the old tag.
     */
    private val currentRequestInfoStateObserver = Observer<RequestInfoState> {
        it?.let { updateHeaderIcon(it) }
        // Extras are re-read per emission with the same defaults as initDagger, so fragments and
        // the module see the same listing values.
        val listingKey = intent?.getStringExtra("REQUEST_INFO_LISTING_KEY") ?: ""
        val listingAddress = intent?.getStringArrayListExtra("REQUEST_INFO_LISTING_ADDRESS") ?: emptyList()
        // States other than the three open ones leave the current fragment in place, though the
        // header is still redrawn.
        when (it) {
            is RequestInfoState.YourInfoOpen -> if (supportFragmentManager.findFragmentByTag("SUBMIT_FRAGMENT") == null) {
                supportFragmentManager
                        .beginTransaction()
                        .replace(R.id.current_request_info_fragment, YourInfoFragment.newInstance(listingKey, listingAddress), "SUBMIT_FRAGMENT")
                        .commit()
            }
            is RequestInfoState.TimelineOpen -> if (supportFragmentManager.findFragmentByTag("BUY_TIMELINE_FRAGMENT") == null) {
                supportFragmentManager
                        .beginTransaction()
                        .replace(R.id.current_request_info_fragment, BuyTimelineFragment.newInstance(listingKey, listingAddress), "BUY_TIMELINE_FRAGMENT")
                        .commit()
            }
            is RequestInfoState.FinancingOpen -> if (supportFragmentManager.findFragmentByTag("FINANCING_PLAN_FRAGMENT") == null) {
                supportFragmentManager
                        .beginTransaction()
                        .replace(R.id.current_request_info_fragment, FinancingPlanFragment.newInstance(listingKey, listingAddress), "FINANCING_PLAN_FRAGMENT")
                        .commit()
            }
            else -> {}
        }
    }

    /**
     * Only CloseRequestInfoScreen is handled, so the close button never calls finish itself.
     */
    private val requestInfoRouterObserver = Observer<RequestInfoRouter> {
        it?.let { requestInfoRouter ->
            when(requestInfoRouter) {
                is RequestInfoRouter.CloseRequestInfoScreen -> finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_request_info)
        // Injection must come before the view model lookup, since it is what fills
        // requestInfoViewModelFactory.
        initDagger()
        // The view model is scoped to this activity, so the same instance and its state survive
        // configuration changes.
        requestInfoViewModel = ViewModelProviders.of(this, requestInfoViewModelFactory).get(RequestInfoViewModel::class.java)
        setupObservers()
        // Logs the close event, then leaves the exit to the view model, which answers through
        // requestInfoRouter.
        findViewById<ImageView>(R.id.close_btn).setOnClickListener {
            (application as BaseApplication).sendEventToFirebase(getString(BaseResources.string.fa_contact_agent_close_form))
            requestInfoViewModel.userWantsToExit()
        }

        // Icon and label of each step send the same request; the view model decides whether the
        // state changes, and the UI only follows what it emits.
        findViewById<ImageView>(R.id.agent_view_icon).setOnClickListener {
            requestInfoViewModel.userWantsToGoToState(RequestInfoState.YourInfoOpen())
        }
        findViewById<TextView>(R.id.agent_view_label).setOnClickListener {
            requestInfoViewModel.userWantsToGoToState(RequestInfoState.YourInfoOpen())
        }

        findViewById<ImageView>(R.id.buy_timeline_view_icon).setOnClickListener {
            requestInfoViewModel.userWantsToGoToState(RequestInfoState.TimelineOpen())
        }
        findViewById<TextView>(R.id.buy_timeline_label).setOnClickListener {
            requestInfoViewModel.userWantsToGoToState(RequestInfoState.TimelineOpen())
        }

        findViewById<ImageView>(R.id.financing_plan_view_icon).setOnClickListener {
            requestInfoViewModel.userWantsToGoToState(RequestInfoState.FinancingOpen())
        }
        findViewById<TextView>(R.id.financing_plan_label).setOnClickListener {
            requestInfoViewModel.userWantsToGoToState(RequestInfoState.FinancingOpen())
        }
    }

    /**
     * Reports the screen each time the activity returns to the foreground, not only on creation.
     */
    override fun onResume() {
        super.onResume()
        (application as BaseApplication).sendCurrentScreenToFirebase(this, getString(BaseResources.string.fa_contact_agent_form))
    }

    private fun initDagger() {
        val listingKey = intent?.getStringExtra("REQUEST_INFO_LISTING_KEY") ?: ""
        val listingAddress = intent?.getStringArrayListExtra("REQUEST_INFO_LISTING_ADDRESS") ?: emptyList()
        DaggerRequestInfoComponent.builder()
                .appComponent((application as BaseApplication).appComponent)
                .requestInfoModule(RequestInfoModule(listingKey, listingAddress))
                .build()
                .injectRequestInfoDependencies(this)
    }

    /**
     * With the activity as lifecycle owner, updates arrive only while it is started and the
     * observers are dropped on destroy.
     */
    private fun setupObservers() {
        requestInfoViewModel.currentRequestInfoState.observe(this, currentRequestInfoStateObserver)
        requestInfoViewModel.requestInfoRouter.observe(this, requestInfoRouterObserver)
    }

    // Header steps after the current one are drawn unselected; the agent step is always selected.
    private fun updateHeaderIcon(requestInfoState: RequestInfoState) {
        // For TimelineOpen, agentViewSelected is false and timelineViewSelected true, so the first
        // connector and the timeline icon and label are selected while the second connector and
        // financing step are unselected. For FinancingOpen or any other state both flags are false
        // and every step is selected.
        val agentViewSelected = requestInfoState is RequestInfoState.YourInfoOpen
        val timelineViewSelected = agentViewSelected || requestInfoState is RequestInfoState.TimelineOpen
        // Each vector is inflated against a ContextThemeWrapper with the selected or unselected
        // style, so one drawable takes its colours from the chosen theme.
        findViewById<ImageView>(R.id.agent_view_icon).setImageDrawable(VectorDrawableCompat.create(resources, R.drawable.icon_agent_view, ContextThemeWrapper(this,
                R.style.RequestInfoHeaderIconSelected).theme))
        findViewById<TextView>(R.id.agent_view_label).setTextColor(ContextCompat.getColor(this, R.color.view_selected_background))
        findViewById<ImageView>(R.id.connector_agent_view_to_timeline_view).setImageDrawable(VectorDrawableCompat.create(resources, R.drawable.icon_view_connector, ContextThemeWrapper(this,
                if (agentViewSelected) R.style.RequestInfoHeaderIconUnselected else R.style.RequestInfoHeaderIconSelected).theme))
        findViewById<ImageView>(R.id.buy_timeline_view_icon).setImageDrawable(VectorDrawableCompat.create(resources, R.drawable.icon_buy_timeline_view, ContextThemeWrapper(this,
                if (agentViewSelected) R.style.RequestInfoHeaderIconUnselected else R.style.RequestInfoHeaderIconSelected).theme))
        findViewById<TextView>(R.id.buy_timeline_label).setTextColor(ContextCompat.getColor(this,
                if (agentViewSelected) R.color.view_unselected_background else R.color.view_selected_background))
        findViewById<ImageView>(R.id.connector_timeline_view_to_financing_view).setImageDrawable(VectorDrawableCompat.create(resources, R.drawable.icon_view_connector, ContextThemeWrapper(this,
                if (timelineViewSelected) R.style.RequestInfoHeaderIconUnselected else R.style.RequestInfoHeaderIconSelected).theme))
        findViewById<ImageView>(R.id.financing_plan_view_icon).setImageDrawable(VectorDrawableCompat.create(resources, R.drawable.icon_financing_view, ContextThemeWrapper(this,
                if (timelineViewSelected) R.style.RequestInfoHeaderIconUnselected else R.style.RequestInfoHeaderIconSelected).theme))
        findViewById<TextView>(R.id.financing_plan_label).setTextColor(ContextCompat.getColor(this,
                if (timelineViewSelected) R.color.view_unselected_background else R.color.view_selected_background))
    }

    /**
     * Method injection lets Dagger supply the factory to an activity the system creates.
     */
    @Inject
    fun setDependencies(requestInfoViewModelFactory: RequestInfoViewModelFactory) {
        this.requestInfoViewModelFactory = requestInfoViewModelFactory
    }

}
