/*
 * Shows a yes/no question about working with an agent and keeps the answer in sync with a view
 * model that the hosting activity owns. newInstance stores the listing key and address as
 * arguments, and initDagger reads them back in onAttach to build the component that injects the
 * view model factory. onViewCreated then fetches the view model, starts the observers and wires
 * the radio group. A radio choice logs an analytics event and is passed to the view model. The
 * view model's isWorkingWithAgent value flows back to the radio buttons, and its state shows or
 * hides the confirmation card.
 */
package com.ixmemex.android.requestinfo.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.ixmemex.android.base.BaseApplication
import com.ixmemex.android.base.util.view.BaseFragment
import com.ixmemex.android.requestinfo.R
import com.ixmemex.android.requestinfo.di.DaggerRequestInfoComponent
import com.ixmemex.android.requestinfo.di.RequestInfoModule
import com.ixmemex.android.requestinfo.presentation.RequestInfoState
import com.ixmemex.android.requestinfo.presentation.RequestInfoViewModel
import com.ixmemex.android.requestinfo.presentation.RequestInfoViewModelFactory
import javax.inject.Inject

class AgentFragment : BaseFragment() {
    companion object {
        const val AGENT_FRAGMENT_TAG = "AGENT_FRAGMENT"

        /**
         * The argument keys must match the ones initDagger reads. The address list is copied into
         * an ArrayList because putStringArrayList takes that type.
         */
        fun newInstance(listingKey: String, address: List<String>): AgentFragment {
            val agentFragment = AgentFragment()
            val bundle = Bundle()

            bundle.putString("REQUEST_INFO_LISTING_KEY", listingKey)
            bundle.putStringArrayList("REQUEST_INFO_LISTING_ADDRESS", ArrayList(address))
            agentFragment.arguments = bundle

            return agentFragment
        }
    }

    private lateinit var requestInfoViewModelFactory: RequestInfoViewModelFactory
    private lateinit var requestInfoViewModel: RequestInfoViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Injection runs here so the factory is set before onViewCreated needs it. The arguments
        // already exist because newInstance sets them before the fragment is attached.
        initDagger()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_agent, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view model is scoped to the activity, so other fragments of the same activity share
        // this instance and its state.
        activity?.let {
            requestInfoViewModel =
                ViewModelProviders.of(it, requestInfoViewModelFactory)[RequestInfoViewModel::class.java]
        }

        // Observers use viewLifecycleOwner, so they stop when the view is destroyed and start
        // again with a new view.
        setupObservers()

        requireView().findViewById<RadioGroup>(R.id.request_info_agent_ans_layout).setOnCheckedChangeListener { _: RadioGroup?, checkedId: Int ->
            if (checkedId == R.id.request_info_agent_ans_yes) {
                (activity?.application as BaseApplication).sendEventWithItemNameToFirebase(
                    resources.getString(
                        com.ixmemex.android.base.R.string.fa_contact_agent_working_agent
                    ),
                    requireView().findViewById<RadioButton>(R.id.request_info_agent_ans_yes).text.toString()
                )

                // The choice is reported only while the button is actually checked. This listener
                // also fires when the isWorkingWithAgent observer checks a button, so an update
                // from the view model comes back here as a user choice and an analytics event.
                if (requireView().findViewById<RadioButton>(R.id.request_info_agent_ans_yes).isChecked) {
                    requestInfoViewModel.userChoseIfWorkingWithAgentOrNot(true)
                }
            } else if (checkedId == R.id.request_info_agent_ans_no) {
                (activity?.application as BaseApplication).sendEventWithItemNameToFirebase(
                    resources.getString(
                        com.ixmemex.android.base.R.string.fa_contact_agent_working_agent
                    ),
                    requireView().findViewById<RadioButton>(R.id.request_info_agent_ans_no).text.toString()
                )

                if (requireView().findViewById<RadioButton>(R.id.request_info_agent_ans_no).isChecked) {
                    requestInfoViewModel.userChoseIfWorkingWithAgentOrNot(false)
                }
            }
        }

        requireView().findViewById<MaterialButton>(R.id.request_info_agent_ans_yes_confirm_button).setOnClickListener { }
    }

    private fun initDagger() {

        // If arguments are missing, the component gets an empty key and an empty address list
        // rather than failing.
        val listingKey : String = arguments?.getString("REQUEST_INFO_LISTING_KEY") ?: ""
        val listingAddress : List<String> = arguments?.getStringArrayList("REQUEST_INFO_LISTING_ADDRESS") ?: listOf()

        val requestInfoComponent = DaggerRequestInfoComponent
            .builder()
            .appComponent((activity?.application as BaseApplication).appComponent)
            .requestInfoModule(
                RequestInfoModule(listingKey, listingAddress)
            )
            .build()

        // Through the @Inject method below, this call fills requestInfoViewModelFactory.
        requestInfoComponent.injectRequestInfoDependencies(this)
    }

    private fun setupObservers() {
        requestInfoViewModel.currentRequestInfoState.observe(viewLifecycleOwner, currentRequestInfoStateObserver)
        requestInfoViewModel.isWorkingWithAgent.observe(viewLifecycleOwner, isWorkingWithAgentObserver)
    }

    private val currentRequestInfoStateObserver =
        Observer<RequestInfoState> { currentRequestInfoState ->
            currentRequestInfoState?.let {
                // Only AgentYesConfirmWaiting shows the confirmation card and its button. Every
                // other state hides both, and a null state changes nothing.
                when (it) {
                    is RequestInfoState.AgentYesConfirmWaiting -> {
                        requireView().findViewById<MaterialCardView>(R.id.request_info_agent_ans_yes_confirm).visibility =
                            View.VISIBLE
                        requireView().findViewById<MaterialButton>(R.id.request_info_agent_ans_yes_confirm_button).visibility =
                            View.VISIBLE
                    }
                    else -> {
                        requireView().findViewById<MaterialCardView>(R.id.request_info_agent_ans_yes_confirm).visibility =
                            View.GONE
                        requireView().findViewById<MaterialButton>(R.id.request_info_agent_ans_yes_confirm_button).visibility =
                            View.GONE
                    }
                }
            }
        }

    private val isWorkingWithAgentObserver =
        Observer<Boolean?> { isWorkingWithAgent ->
            if (isWorkingWithAgent == true) {
                // The button is checked only when it isn't already. Checking it fires the group
                // listener, which sends the same answer back to the view model, so the guard keeps
                // a matching value from looping through again.
                if (!requireView().findViewById<RadioButton>(R.id.request_info_agent_ans_yes).isChecked) {
                    requireView().findViewById<RadioButton>(R.id.request_info_agent_ans_yes).isChecked =
                        true
                }
            } else if (isWorkingWithAgent == false) {
                if (!requireView().findViewById<RadioButton>(R.id.request_info_agent_ans_no).isChecked) {
                    requireView().findViewById<RadioButton>(R.id.request_info_agent_ans_no).isChecked =
                        true
                }
            } else if (isWorkingWithAgent == null) {
                // A null value clears both buttons. The listener then gets -1, which matches
                // neither branch, so nothing is reported or logged.
                requireView().findViewById<RadioGroup>(R.id.request_info_agent_ans_layout)
                    .clearCheck()
            }
        }

    /**
     * Dagger calls this method during injectRequestInfoDependencies, which is why initDagger must
     * run before the factory is read.
     */
    @Inject
    fun setDependencies(
        requestInfoViewModelFactory: RequestInfoViewModelFactory
    ) {
        this.requestInfoViewModelFactory = requestInfoViewModelFactory
    }
}
