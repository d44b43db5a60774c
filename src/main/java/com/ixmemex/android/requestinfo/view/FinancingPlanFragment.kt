/*
 * Collects the buyer's financing plan and whether they want help getting pre-qualified, and drives
 * the contact-agent submit button from a shared RequestInfoViewModel. Each radio group listener
 * first logs the tapped option's label as an analytics event and then reports the choice to the
 * view model. Four LiveData observers write the view model's state back into the radio buttons,
 * the help question's visibility and the submit button's look and clickability. Injection must
 * finish in onAttach before onViewCreated builds the view model, and the observers are registered
 * before the default plan is set, so that default reaches the radio buttons too.
 */
package com.ixmemex.android.requestinfo.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.ixmemex.android.base.BaseApplication
import com.ixmemex.android.base.R as BaseR
import com.ixmemex.android.base.util.view.BaseFragment
import com.ixmemex.android.base.util.view.extension.shadowView
import com.ixmemex.android.base.util.view.extension.unshadowView
import com.ixmemex.android.base.util.view.loadingbutton.LoadingButton
import com.ixmemex.android.requestinfo.R
import com.ixmemex.android.requestinfo.di.DaggerRequestInfoComponent
import com.ixmemex.android.requestinfo.di.RequestInfoModule
import com.ixmemex.android.requestinfo.presentation.FinancingPlanState
import com.ixmemex.android.requestinfo.presentation.RequestInfoFinanceRouter
import com.ixmemex.android.requestinfo.presentation.RequestInfoState
import com.ixmemex.android.requestinfo.presentation.RequestInfoViewModel
import com.ixmemex.android.requestinfo.presentation.RequestInfoViewModelFactory
import javax.inject.Inject

class FinancingPlanFragment : BaseFragment() {

    /**
     * Set only by setDependencies, which runs during initDagger; any read before onAttach throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var requestInfoViewModelFactory: RequestInfoViewModelFactory
    /**
     * Assigned in onViewCreated only when the fragment has an activity; every later use relies on
     * that assignment having happened.
     */
    private lateinit var requestInfoViewModel: RequestInfoViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Running injection here means the factory is ready before onViewCreated, and arguments
        // from newInstance are already readable.
        initDagger()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View?  = inflater.inflate(R.layout.fragment_financing_plan, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity?.let {
            // Scoped to the activity rather than the fragment, so other fragments of the same
            // activity share this instance and its answers outlive this fragment's view.
            requestInfoViewModel = ViewModelProviders.of(it, requestInfoViewModelFactory)
                .get(RequestInfoViewModel::class.java)
        }

        setupObservers()

        // Programmatic isChecked changes from financingPlanStateObserver also reach this listener,
        // so it logs and reports those as well; clearCheck passes -1, which matches no branch.
        requireView().findViewById<RadioGroup>(R.id.request_info_financing_ans_layout)
            .setOnCheckedChangeListener { _, checkedId ->

                if (checkedId == R.id.request_info_financing_ans_pre_qualified) {
                    (activity?.application as BaseApplication).sendEventWithItemNameToFirebase(resources.getString(
                        BaseR.string.fa_contact_agent_plantobuy), requireView().findViewById<RadioButton>(R.id.request_info_financing_ans_pre_qualified).text.toString())
                    // Only the pre-qualified answer clears the follow-up help group, because the
                    // help question applies only while the user still needs to pre-qualify.
                    if (requireView().findViewById<RadioButton>(R.id.request_info_financing_ans_pre_qualified).isChecked) {
                        requestInfoViewModel.userChoseFinancingPlan(FinancingPlanState.PRE_QUALIFIED)

                        requireView().findViewById<RadioGroup>(R.id.request_info_financing_need_to_pre_qualify_help_ans_layout).clearCheck()
                    }

                } else if (checkedId == R.id.request_info_financing_ans_need_to_pre_qualify) {
                    (activity?.application as BaseApplication).sendEventWithItemNameToFirebase(resources.getString(
                        BaseR.string.fa_contact_agent_plantobuy), requireView().findViewById<RadioButton>(R.id.request_info_financing_ans_need_to_pre_qualify).text.toString())
                    // Unlike the pre-qualified branch, this leaves any earlier help answer in
                    // place.
                    if (requireView().findViewById<RadioButton>(R.id.request_info_financing_ans_need_to_pre_qualify).isChecked)
                        requestInfoViewModel.userChoseFinancingPlan(FinancingPlanState.NEED_TO_PRE_QUALIFY)

                } else if (checkedId == R.id.request_info_financing_ans_paying_cash) {
                    (activity?.application as BaseApplication).sendEventWithItemNameToFirebase(resources.getString(
                        BaseR.string.fa_contact_agent_plantobuy), requireView().findViewById<RadioButton>(R.id.request_info_financing_ans_paying_cash).text.toString())
                    if (requireView().findViewById<RadioButton>(R.id.request_info_financing_ans_paying_cash).isChecked)
                        requestInfoViewModel.userChoseFinancingPlan(FinancingPlanState.PAYING_CASH)
                }
            }

        // Mirrors the first group: it logs the label and then reports true for yes and false for
        // no; clearCheck passes -1, so nothing is sent.
        requireView().findViewById<RadioGroup>(R.id.request_info_financing_need_to_pre_qualify_help_ans_layout)
            .setOnCheckedChangeListener { _, checkedId ->
                if (checkedId == R.id.request_info_financing_need_to_pre_qualify_help_ans_yes) {
                    (activity?.application as BaseApplication).sendEventWithItemNameToFirebase(resources.getString(
                        BaseR.string.fa_contact_agent_wantourhelp), requireView().findViewById<RadioButton>(R.id.request_info_financing_need_to_pre_qualify_help_ans_yes).text.toString())
                    if (requireView().findViewById<RadioButton>(R.id.request_info_financing_need_to_pre_qualify_help_ans_yes).isChecked)
                        requestInfoViewModel.userChoseIfHelpNeededOrNotForPreQualify(true)

                } else if (checkedId == R.id.request_info_financing_need_to_pre_qualify_help_ans_no) {
                    (activity?.application as BaseApplication).sendEventWithItemNameToFirebase(resources.getString(
                        BaseR.string.fa_contact_agent_wantourhelp), requireView().findViewById<RadioButton>(R.id.request_info_financing_need_to_pre_qualify_help_ans_no).text.toString())
                    if (requireView().findViewById<RadioButton>(R.id.request_info_financing_need_to_pre_qualify_help_ans_no).isChecked)
                        requestInfoViewModel.userChoseIfHelpNeededOrNotForPreQualify(false)
                }
            }

        requireView().findViewById<LoadingButton>(R.id.btn_contact_agent_submit)
            ?.setOnClickListener {
                (activity?.application as BaseApplication).sendEventToFirebase(
                    resources.getString(BaseR.string.fa_send_contact_agent_form))
            // The button's loading animation is driven later by currentRequestInfoStateObserver,
            // not by this click.
            requestInfoViewModel.userWantsToSubmit()
        }

        // The button starts blocked and shadowed until the router emits ShowSubmitButton.
        requireView().findViewById<LoadingButton>(R.id.btn_contact_agent_submit).isClickable = false
        requireView().findViewById<LoadingButton>(R.id.btn_contact_agent_submit).shadowView()

        // The default is written only when no plan is stored, so coming back to this screen keeps
        // the earlier choice.
        if (requestInfoViewModel.financingPlanState.value == null)
            requestInfoViewModel.userChoseFinancingPlan(FinancingPlanState.NEED_TO_PRE_QUALIFY)
        // LiveData delivers only once the view lifecycle is started, so this clear runs before the
        // observers fire, and a stored help answer is still restored afterwards.
        requireView().findViewById<RadioGroup>(R.id.request_info_financing_need_to_pre_qualify_help_ans_layout).clearCheck()
    }

    private fun initDagger() {
        // A missing bundle or key yields an empty key; a missing address yields null, which
        // becomes an empty list when the module is built.
        val listingKey = if (arguments == null) "" else arguments!!.getString("REQUEST_INFO_LISTING_KEY") ?: ""
        val listingAddress = if (arguments == null) null else arguments!!.getStringArrayList("REQUEST_INFO_LISTING_ADDRESS")

        // The component depends on the application's component, and injectRequestInfoDependencies
        // calls the @Inject setter below.
        DaggerRequestInfoComponent.builder()
            .appComponent((activity?.application as BaseApplication).appComponent)
            .requestInfoModule(RequestInfoModule(listingKey, listingAddress ?: emptyList()))
            .build()
            .injectRequestInfoDependencies(this)
    }

    /**
     * Binding to viewLifecycleOwner removes the observers when the view is destroyed, so a
     * recreated view registers fresh ones without duplicates.
     */
    private fun setupObservers() {
        requestInfoViewModel.currentRequestInfoState.observe(viewLifecycleOwner, currentRequestInfoStateObserver)
        requestInfoViewModel.financingPlanState.observe(viewLifecycleOwner, financingPlanStateObserver)
        requestInfoViewModel.isHelpNeededForPreQualify.observe(viewLifecycleOwner, isHelpNeededForPreQualifyObserver)
        requestInfoViewModel.requestInfoFinanceRouter.observe(viewLifecycleOwner, requestInfoFinanceRouterObserver)
    }

    /**
     * Only FinancingPreQualifyNeedHelpWaiting shows the help question and the else branch hides
     * it; the Submit states change only the button and leave the question's visibility as it was.
     */
    private val currentRequestInfoStateObserver: Observer<RequestInfoState> = Observer { currentState ->
        currentState?.let { state ->
            when (state) {
                is RequestInfoState.FinancingPreQualifyNeedHelpWaiting -> {
                    requireView().findViewById<TextView>(R.id.request_info_financing_need_to_pre_qualify_help_ques).isVisible = true
                    requireView().findViewById<RadioGroup>(R.id.request_info_financing_need_to_pre_qualify_help_ans_layout).isVisible = true
                }
                is RequestInfoState.SubmitOpen -> {
                    requireView().findViewById<LoadingButton>(R.id.btn_contact_agent_submit)?.shadowView()
                }
                is RequestInfoState.SubmitEnabled -> {
                    requireView().findViewById<LoadingButton>(R.id.btn_contact_agent_submit)?.unshadowView()
                }
                is RequestInfoState.SubmitInProgress -> {
                    requireView().findViewById<LoadingButton>(R.id.btn_contact_agent_submit)?.startAnimation()
                }
                is RequestInfoState.SubmitFailure, is RequestInfoState.SubmitCancelled -> {
                    requireView().findViewById<LoadingButton>(R.id.btn_contact_agent_submit)?.revertAnimation()
                }
                is RequestInfoState.SubmitSuccess -> {
                    requireView().findViewById<LoadingButton>(R.id.btn_contact_agent_submit)?.revertAnimation()
                    // On success the submit area is emptied and replaced by a success layout;
                    // inflating with attachToRoot false and then calling addView puts it in the
                    // container exactly once.
                    requireView().findViewById<FrameLayout>(R.id.fragment_submit_container).removeAllViews()

                    //Inflate a success message layout
                    val submitSuccessMessageView = LayoutInflater.from(context).inflate(
                        R.layout.layout_submit_success,
                        requireView().findViewById<FrameLayout>(R.id.fragment_submit_container), false)
                    // A null first name hides the label instead of leaving the layout's default
                    // text showing.
                    if (state.fname != null) {
                        submitSuccessMessageView.findViewById<TextView>(R.id.request_info_submit_fname_label).text = state.fname
                    }else{
                        submitSuccessMessageView.findViewById<TextView>(R.id.request_info_submit_fname_label).isVisible = false
                    }

                    //add the submit success message layout to the fragment layout
                    requireView().findViewById<FrameLayout>(R.id.fragment_submit_container).addView(submitSuccessMessageView)
                }
                else -> {
                    // Covers every state not matched above, such as the other financing steps.
                    requireView().findViewById<TextView>(R.id.request_info_financing_need_to_pre_qualify_help_ques).isVisible = false
                    requireView().findViewById<RadioGroup>(R.id.request_info_financing_need_to_pre_qualify_help_ans_layout).isVisible = false
                }
            }
        }
    }

    /**
     * Each button is set only when it is unchecked, because setting isChecked fires the group
     * listener, which logs an analytics event and reports the same plan back; when the button is
     * already checked the round trip stops there.
     */
    private val financingPlanStateObserver: Observer<FinancingPlanState?> = Observer { currentState ->
        when (currentState) {
            FinancingPlanState.PRE_QUALIFIED -> {
                if(!requireView().findViewById<RadioButton>(R.id.request_info_financing_ans_pre_qualified).isChecked) {
                    requireView().findViewById<RadioButton>(R.id.request_info_financing_ans_pre_qualified).isChecked = true
                }
            }
            FinancingPlanState.NEED_TO_PRE_QUALIFY -> {
                if(!requireView().findViewById<RadioButton>(R.id.request_info_financing_ans_need_to_pre_qualify).isChecked) {
                    requireView().findViewById<RadioButton>(R.id.request_info_financing_ans_need_to_pre_qualify).isChecked = true
                }
            }
            FinancingPlanState.PAYING_CASH -> {
                if(!requireView().findViewById<RadioButton>(R.id.request_info_financing_ans_paying_cash).isChecked) {
                    requireView().findViewById<RadioButton>(R.id.request_info_financing_ans_paying_cash).isChecked = true
                }
            }
            // A null plan clears the whole group, which sends -1 to the listener and so reports
            // nothing.
            null -> requireView().findViewById<RadioGroup>(R.id.request_info_financing_ans_layout).clearCheck()
        }
    }

    /**
     * Follows the financingPlanStateObserver pattern: it checks yes for true and no for false only
     * when that button is not already checked, and clears the group for null.
     */
    private val isHelpNeededForPreQualifyObserver: Observer<Boolean?> = Observer { isHelpNeeded ->
        when (isHelpNeeded) {
            true -> {
                if(!requireView().findViewById<RadioButton>(R.id.request_info_financing_need_to_pre_qualify_help_ans_yes).isChecked) {
                    requireView().findViewById<RadioButton>(R.id.request_info_financing_need_to_pre_qualify_help_ans_yes).isChecked = true
                }
            }
            false -> {
                if(!requireView().findViewById<RadioButton>(R.id.request_info_financing_need_to_pre_qualify_help_ans_no).isChecked) {
                    requireView().findViewById<RadioButton>(R.id.request_info_financing_need_to_pre_qualify_help_ans_no).isChecked = true
                }
            }
            null -> {
                requireView().findViewById<RadioGroup>(R.id.request_info_financing_need_to_pre_qualify_help_ans_layout).clearCheck()
            }
        }
    }

    /**
     * Clickability and shadow are changed together, because the shadow only changes the look and
     * does not block clicks by itself.
     */
    private val requestInfoFinanceRouterObserver: Observer<RequestInfoFinanceRouter> = Observer { router ->
        when (router) {
            is RequestInfoFinanceRouter.ShowSubmitButton -> {
                // This is the only path that makes the button clickable after the initial lock in
                // onViewCreated.
                requireView().findViewById<LoadingButton>(R.id.btn_contact_agent_submit).isClickable = true
                requireView().findViewById<LoadingButton>(R.id.btn_contact_agent_submit).unshadowView()
            }
            is RequestInfoFinanceRouter.HideSubmitButton -> {
                requireView().findViewById<LoadingButton>(R.id.btn_contact_agent_submit).isClickable = false
                requireView().findViewById<LoadingButton>(R.id.btn_contact_agent_submit).shadowView()
            }
        }
    }

    /**
     * This is method injection. The component calls it during initDagger, and it is the only place
     * the factory is set.
     */
    @Inject
    fun setDependencies(requestInfoViewModelFactory: RequestInfoViewModelFactory) {
        this.requestInfoViewModelFactory = requestInfoViewModelFactory
    }

    companion object {
        /**
         * A constant tag string, presumably used when the fragment is added to or looked up in a
         * FragmentManager.
         */
        const val FINANCING_PLAN_FRAGMENT_TAG = "FINANCING_PLAN_FRAGMENT"

        /**
         * Writes the exact argument keys that initDagger reads back; the address is copied into an
         * ArrayList because putStringArrayList requires that type.
         */
        fun newInstance(listingKey: String, address: List<String>): FinancingPlanFragment {

            val fragment = FinancingPlanFragment()

            val args = Bundle()
            args.putString("REQUEST_INFO_LISTING_KEY", listingKey)
            args.putStringArrayList("REQUEST_INFO_LISTING_ADDRESS", ArrayList(address))
            fragment.arguments = args

            return fragment
        }
    }


}
