/*
 * Shows two questions in a request-info flow: whether the user is working with an agent and when
 * they plan to buy. It keeps the radio buttons, a confirm card and a continue button in step with
 * an activity-scoped RequestInfoViewModel. Dependencies are injected in onAttach from the
 * arguments that newInstance writes, so the view-model factory exists before onViewCreated builds
 * the ViewModel. Taps go from the two radio-group listeners into ViewModel calls, each with an
 * analytics event through BaseApplication. The two observers then redraw the view from the
 * ViewModel's buyTimeline and isWorkingWithAgent values.
 */
package com.ixmemex.android.requestinfo.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.card.MaterialCardView
import com.ixmemex.android.base.BaseApplication
import com.ixmemex.android.base.R as BaseR
import com.ixmemex.android.base.util.view.BaseFragment
import com.ixmemex.android.requestinfo.BuyTimeline
import com.ixmemex.android.requestinfo.R
import com.ixmemex.android.requestinfo.di.DaggerRequestInfoComponent
import com.ixmemex.android.requestinfo.di.RequestInfoModule
import com.ixmemex.android.requestinfo.presentation.RequestInfoViewModel
import com.ixmemex.android.requestinfo.presentation.RequestInfoViewModelFactory
import javax.inject.Inject

class BuyTimelineFragment : BaseFragment() {

    /**
     * Set only by setDependencies, which the Dagger component calls during onAttach; it must be
     * set before onViewCreated reads it to build the ViewModel.
     */
    private lateinit var requestInfoViewModelFactory: RequestInfoViewModelFactory

    /**
     * Obtained with the host activity as scope rather than this fragment, so its values are shared
     * with other fragments of the same activity and outlive this fragment's view.
     */
    private lateinit var requestInfoViewModel: RequestInfoViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs here, before onCreateView and onViewCreated, so that
        // requestInfoViewModelFactory is already set when the ViewModel is built.
        initDagger()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_buy_timeline,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity?.let {
            requestInfoViewModel = ViewModelProviders.of(it, requestInfoViewModelFactory)
                .get(RequestInfoViewModel::class.java)
        }

        // All three start hidden. The agent observer then shows either the confirm card (agent
        // yes) or the timeline question and its group (agent no).
        requireView().findViewById<TextView>(R.id.request_info_timeline_ques).visibility =
            View.GONE
        requireView().findViewById<RadioGroup>(R.id.request_info_timeline_ans_layout).visibility =
            View.GONE
        requireView().findViewById<MaterialCardView>(R.id.request_info_agent_ans_yes_confirm).visibility =
            View.GONE

        // Observers are attached before the defaults below are pushed. LiveData delivers to them
        // only once the fragment's lifecycle is at least started, and again on each later change.
        setupObservers()

        // When an observer calls clearCheck, this listener receives an id of -1, which matches no
        // branch, so clearing sends no analytics event and makes no ViewModel call.
        requireView().findViewById<RadioGroup>(R.id.request_info_timeline_ans_layout)
            .setOnCheckedChangeListener { _, checkedId ->
                when (checkedId) {
                    R.id.request_info_timeline_ans_very_soon -> {
                        // The analytics item name is the button's on-screen label, not the
                        // BuyTimeline value, so the reported name follows the displayed layout
                        // text.
                        var baseApplication = activity?.application as BaseApplication
                        var whenBuyingEvent =
                            resources.getString(BaseR.string.fa_contact_agent_whenbuying)
                        baseApplication.sendEventWithItemNameToFirebase(
                            whenBuyingEvent, requireView().findViewById<RadioButton>(
                                R.id.request_info_timeline_ans_very_soon
                            ).text.toString()
                        )
                        if (requireView().findViewById<RadioButton>(R.id.request_info_timeline_ans_very_soon).isChecked) {
                            requestInfoViewModel.userChoseBuyTimeline(BuyTimeline.VERY_SOON)
                        }
                    }
                    R.id.request_info_timeline_ans_within_6_months -> {
                        var baseApplication = activity?.application as BaseApplication
                        var whenBuyingEvent =
                            resources.getString(BaseR.string.fa_contact_agent_whenbuying)
                        baseApplication.sendEventWithItemNameToFirebase(
                            whenBuyingEvent, requireView().findViewById<RadioButton>(
                                R.id.request_info_timeline_ans_within_6_months
                            ).text.toString()
                        )
                        if (requireView().findViewById<RadioButton>(R.id.request_info_timeline_ans_within_6_months).isChecked) {
                            requestInfoViewModel.userChoseBuyTimeline(BuyTimeline.WITHIN_6_MONTHS)
                        }
                    }
                    R.id.request_info_timeline_ans_more_than_6_months -> {
                        var baseApplication = activity?.application as BaseApplication
                        var whenBuyingEvent =
                            resources.getString(BaseR.string.fa_contact_agent_whenbuying)
                        baseApplication.sendEventWithItemNameToFirebase(
                            whenBuyingEvent, requireView().findViewById<RadioButton>(
                                R.id.request_info_timeline_ans_more_than_6_months
                            ).text.toString()
                        )
                        if (requireView().findViewById<RadioButton>(R.id.request_info_timeline_ans_more_than_6_months).isChecked) {
                            requestInfoViewModel.userChoseBuyTimeline(BuyTimeline.MORE_THAN_6_MONTHS)
                        }
                    }
                }
            }

        // The timeline observer enables this button for any non-null timeline, and the agent
        // observer disables it when the answer is yes. A tap first reports the continue-anyway
        // event, then makes the ViewModel confirmation call.
        requireView().findViewById<Button>(R.id.request_info_timeline_ans_more_than_6_months_continue_button)
            .setOnClickListener {
                var baseApplication = activity?.application as BaseApplication
                var whenBuyingEvent =
                    resources.getString(BaseR.string.fa_contact_agent_whenbuying_continueanyway)
                baseApplication.sendEventToFirebase(whenBuyingEvent)
                requestInfoViewModel.userConfirmedMoreThan6MonthsBuyTimeline()
            }

        // Works like the timeline listener: yes maps to true and no maps to false, each after an
        // analytics event named by the button's label. A -1 id from clearCheck again matches
        // nothing.
        requireView().findViewById<RadioGroup>(R.id.request_info_agent_ans_layout)
            .setOnCheckedChangeListener { _, checkedId ->
                when (checkedId) {
                    R.id.request_info_agent_ans_yes -> {
                        var baseApplication = activity?.application as BaseApplication
                        var workingAgentEvent =
                            resources.getString(BaseR.string.fa_contact_agent_working_agent)
                        baseApplication.sendEventWithItemNameToFirebase(
                            workingAgentEvent, requireView().findViewById<RadioButton>(
                                R.id.request_info_agent_ans_yes
                            ).text.toString()
                        )
                        if (requireView().findViewById<RadioButton>(R.id.request_info_agent_ans_yes).isChecked) {
                            requestInfoViewModel.userChoseIfWorkingWithAgentOrNot(true)
                        }
                    }
                    R.id.request_info_agent_ans_no -> {
                        var baseApplication = activity?.application as BaseApplication
                        var workingAgentEvent =
                            resources.getString(BaseR.string.fa_contact_agent_working_agent)
                        baseApplication.sendEventWithItemNameToFirebase(
                            workingAgentEvent, requireView().findViewById<RadioButton>(
                                R.id.request_info_agent_ans_no
                            ).text.toString()
                        )
                        if (requireView().findViewById<RadioButton>(R.id.request_info_agent_ans_no).isChecked) {
                            requestInfoViewModel.userChoseIfWorkingWithAgentOrNot(false)
                        }
                    }
                }
            }

        // These defaults are pushed after the listeners and observers are attached. Each is pushed
        // only when the shared ViewModel holds no earlier choice for it. When an
        // observer checks a button that was not yet checked, the listeners above also send their
        // analytics events.
        if (requestInfoViewModel.isWorkingWithAgent.value == null) {
            requestInfoViewModel.userChoseIfWorkingWithAgentOrNot(false)   // default is "No"
        }
        if (requestInfoViewModel.buyTimeline.value == null) {
            requestInfoViewModel.userChoseBuyTimeline(BuyTimeline.WITHIN_6_MONTHS) // default is "Within 6 months"
        }
    }

    /**
     * Redraws the timeline group from the ViewModel. For a non-null value it checks the matching
     * button and enables continue. Checking a button fires the group listener above, which sends
     * an analytics event and passes the same value back to the ViewModel. The isChecked guard
     * skips the set when the button is already checked, so a repeated value is not set again. Null
     * clears the group and disables continue.
     */
    private val buyTimelineObserver = Observer<BuyTimeline?> { buyTimeline ->

        when (buyTimeline) {
            BuyTimeline.VERY_SOON -> {
                if (!requireView().findViewById<RadioButton>(R.id.request_info_timeline_ans_very_soon).isChecked) {
                    requireView().findViewById<RadioButton>(R.id.request_info_timeline_ans_very_soon).isChecked =
                        true
                }
                requireView().findViewById<Button>(R.id.request_info_timeline_ans_more_than_6_months_continue_button).isEnabled =
                    true
            }
            BuyTimeline.WITHIN_6_MONTHS -> {
                if (!requireView().findViewById<RadioButton>(R.id.request_info_timeline_ans_within_6_months).isChecked) {
                    requireView().findViewById<RadioButton>(R.id.request_info_timeline_ans_within_6_months).isChecked =
                        true
                }
                requireView().findViewById<Button>(R.id.request_info_timeline_ans_more_than_6_months_continue_button).isEnabled =
                    true
            }
            BuyTimeline.MORE_THAN_6_MONTHS -> {
                if (!requireView().findViewById<RadioButton>(R.id.request_info_timeline_ans_more_than_6_months).isChecked) {
                    requireView().findViewById<RadioButton>(R.id.request_info_timeline_ans_more_than_6_months).isChecked =
                        true
                }
                requireView().findViewById<Button>(R.id.request_info_timeline_ans_more_than_6_months_continue_button).isEnabled =
                    true
            }
            null -> {
                requireView().findViewById<RadioGroup>(R.id.request_info_timeline_ans_layout).clearCheck()
                requireView().findViewById<Button>(R.id.request_info_timeline_ans_more_than_6_months_continue_button).isEnabled =
                    false
            }
        }
    }

    /**
     * Drives the layout from the agent answer. For true it checks yes, shows the confirm card,
     * hides the timeline question and group and disables continue. For false it does the reverse
     * and enables continue. Null only clears the agent group and leaves visibility and the button
     * as they were.
     */
    private val isWorkingWithAgentObserver = Observer<Boolean?> { workingWithAgent ->
        if (workingWithAgent == true) {
            // As in the timeline observer, checking the button fires the agent group listener,
            // which passes the same Boolean back to the ViewModel; the guard skips an
            // already-checked button.
            if (!requireView().findViewById<RadioButton>(R.id.request_info_agent_ans_yes).isChecked) {
                requireView().findViewById<RadioButton>(R.id.request_info_agent_ans_yes).isChecked =
                    true
            }
            requireView().findViewById<MaterialCardView>(R.id.request_info_agent_ans_yes_confirm).visibility =
                View.VISIBLE
            requireView().findViewById<TextView>(R.id.request_info_timeline_ques).visibility =
                View.GONE
            requireView().findViewById<RadioGroup>(R.id.request_info_timeline_ans_layout).visibility =
                View.GONE
            requireView().findViewById<Button>(R.id.request_info_timeline_ans_more_than_6_months_continue_button).isEnabled =
                false
        } else if (workingWithAgent == false) {
            if (!requireView().findViewById<RadioButton>(R.id.request_info_agent_ans_no).isChecked) {
                requireView().findViewById<RadioButton>(R.id.request_info_agent_ans_no).isChecked =
                    true
            }
            requireView().findViewById<MaterialCardView>(R.id.request_info_agent_ans_yes_confirm).visibility =
                View.GONE
            requireView().findViewById<TextView>(R.id.request_info_timeline_ques).visibility =
                View.VISIBLE
            requireView().findViewById<RadioGroup>(R.id.request_info_timeline_ans_layout).visibility =
                View.VISIBLE
            requireView().findViewById<Button>(R.id.request_info_timeline_ans_more_than_6_months_continue_button).isEnabled =
                true
        } else if (workingWithAgent == null) {
            requireView().findViewById<RadioGroup>(R.id.request_info_agent_ans_layout).clearCheck()
        }
    }

    /**
     * Reads the listing key and address under the same argument keys that newInstance writes. If
     * the arguments or a key are missing, it falls back to an empty string and an empty list.
     */
    private fun initDagger() {
        val requestInfoListingKey = arguments?.getString("REQUEST_INFO_LISTING_KEY") ?: ""
        val requestInfoListingAddress = arguments?.getStringArrayList("REQUEST_INFO_LISTING_ADDRESS") ?: emptyList()
        // Dagger members injection on this fragment calls the @Inject method setDependencies. The
        // application cast requires the host's application to be a BaseApplication.
        DaggerRequestInfoComponent.builder()
            .appComponent((activity?.application as BaseApplication).appComponent)
            .requestInfoModule(RequestInfoModule(requestInfoListingKey, requestInfoListingAddress))
            .build()
            .injectRequestInfoDependencies(this)
    }

    private fun setupObservers() {
        // The fragment itself is the lifecycle owner, so LiveData removes these observers only
        // when the fragment is destroyed.
        requestInfoViewModel.buyTimeline.observe(this, buyTimelineObserver)
        requestInfoViewModel.isWorkingWithAgent.observe(this, isWorkingWithAgentObserver)
    }

    @Inject
    fun setDependencies(requestInfoViewModelFactory: RequestInfoViewModelFactory) {
        this.requestInfoViewModelFactory = requestInfoViewModelFactory
    }

    companion object {

        const val BUY_TIMELINE_FRAGMENT_TAG = "BUY_TIMELINE_FRAGMENT"

        /**
         * Builds the fragment with its arguments set before it is attached, where initDagger reads
         * them.
         */
        fun newInstance(listingKey: String, address: List<String>): BuyTimelineFragment {
            val fragment = BuyTimelineFragment()

            val args = Bundle()
            // These key strings must match the ones initDagger reads, or injection falls back to
            // empty values.
            args.putString("REQUEST_INFO_LISTING_KEY", listingKey)
            // The address is copied into an ArrayList because Bundle.putStringArrayList accepts
            // only an ArrayList. For example, a two-line address becomes a two-element ArrayList
            // in the same order.
            val arrayList = ArrayList<String>()
            address.forEach {
                arrayList.add(it)
            }
            args.putStringArrayList("REQUEST_INFO_LISTING_ADDRESS", arrayList)
            fragment.arguments = args
            return fragment
        }
    }
}
