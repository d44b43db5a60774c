/*
 * Runs the screen for adding or editing a commute location, driven by a CommuteInfo passed in the
 * fragment arguments. onAttach injects the view model factory through Dagger. onViewCreated then
 * builds an activity-scoped view model, wires the toolbar, submit button, travel-mode radios and
 * address watcher, and subscribes four observers. Typing in the address field asks the view model
 * for suggestions, which fill an autocomplete dropdown. Submitting sets off a view model emission
 * whose observer reads the form and calls upsert. The router observer then either finishes the
 * activity with a result bundle or marks the address field with an error.
 */
package com.ixmemex.android.commutetime.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixmemex.android.base.BaseApplication
import com.ixmemex.android.base.feature.commute.CommuteInfo
import com.ixmemex.android.base.feature.commute.TravelMode
import com.ixmemex.android.base.navigation.AppNavigator
import com.ixmemex.android.base.util.presentation.LoadableState
import com.ixmemex.android.base.util.view.BaseFragment
import com.ixmemex.android.commutetime.R
import com.ixmemex.android.commutetime.data.LocationResponse
import com.ixmemex.android.commutetime.di.CommuteModule
import com.ixmemex.android.commutetime.di.DaggerCommuteComponent
import com.ixmemex.android.commutetime.presentation.AddCommuteLocationViewModel
import com.ixmemex.android.commutetime.presentation.AddCommuteLocationViewModelFactory
import com.ixmemex.android.commutetime.presentation.CommuteRouter
import kotlinx.android.synthetic.main.add_commute_location_fragment.*
import javax.inject.Inject
import com.ixmemex.android.base.R as BaseResources

class AddCommuteLocationFragment : BaseFragment() {

    /**
     * Obtained from the host activity's ViewModelProvider, so it is shared with the activity
     * rather than tied to this fragment's view.
     */
    private lateinit var commuteLocationViewModel: AddCommuteLocationViewModel

    /**
     * Set by Dagger through setDependencies during onAttach; it must be set before onViewCreated
     * passes it to ViewModelProviders.
     */
    private lateinit var addCommuteLocationViewModelFactory: AddCommuteLocationViewModelFactory

    private lateinit var appNavigator: AppNavigator

    /**
     * Replaced by a new adapter on every successful suggestion result.
     */
    private lateinit var locationSearchAdapter: ArrayAdapter<String>

    private var myMenu: Menu? = null

    /**
     * Address last picked from the dropdown or prepopulated from the arguments; the text watcher
     * skips searching while the field's text equals it.
     */
    private var selectedAddress: String = ""

    companion object {

        /**
         * Keys of the extras put into the activity result when the view model routes to
         * FinishCommuteActivity.
         */
        const val COMMUTE_STATUS = "COMMUTE_STATUS"
        const val COMMUTE_DATA = "COMMUTE_DATA"

        const val COMMUTE_ACTION_CREATED = "COMMUTE_ACTION_CREATED"
        const val COMMUTE_ACTION_DELETED = "COMMUTE_ACTION_DELETED"
        const val COMMUTE_ACTION_UPDATED = "COMMUTE_ACTION_UPDATED"

        /**
         * Every later read of this argument casts with "as CommuteInfo", so a fragment created
         * without it throws on those reads.
         */
        const val ARG_COMMUTE_INFO = "ARG_COMMUTE_INFO"

        /**
         * Only this factory puts the CommuteInfo into the arguments, so it is how the fragment
         * should be created.
         */
        fun newInstance(commuteInfo: CommuteInfo) = AddCommuteLocationFragment().apply {
            arguments = Bundle().apply {
                putParcelable(ARG_COMMUTE_INFO, commuteInfo)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs here so the factory exists before onViewCreated; the application is
        // reached through the attached activity.
        initDagger()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed for onCreateOptionsMenu, onPrepareOptionsMenu and onOptionsItemSelected to be
        // called for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.add_commute_location_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        commuteLocationViewModel = ViewModelProviders.of(requireActivity(), addCommuteLocationViewModelFactory)
            .get(AddCommuteLocationViewModel::class.java)

        val toolbar = view.findViewById<View>(R.id.commute_toolbar) as Toolbar
        toolbar.inflateMenu(R.menu.commute_menu)

        (activity as AppCompatActivity).setSupportActionBar(toolbar)

        (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)

        (activity as AppCompatActivity).supportActionBar?.title = getString(R.string.label_add_a_commute)

        // Starts in "add" mode; prepopulateUIStateObservers switches the label to "save changes"
        // when editing, and the click handler reads the label back.
        btn_submit_commute.text = getString(R.string.label_add_commute)

        btn_submit_commute.setOnClickListener {

            // The button label doubles as the mode flag: it picks which analytics event is sent,
            // and any other label sends none but still requests the update.
            val status = btn_submit_commute.text
            if (status == getString(R.string.label_add_commute)) {
                (activity?.application as BaseApplication).sendEventToFirebase(
                    getString(BaseResources.string.fa_add_location_submit)
                )
            } else if (status == getString(R.string.label_save_changes)) {
                (activity?.application as BaseApplication).sendEventToFirebase(
                    getString(BaseResources.string.fa_edit_commute_save_changes)
                )
            }

            // Saving itself happens in updateCommuteDetailstStateObservers, which reads the form
            // when updateCommuteDetailstState emits.
            commuteLocationViewModel.userWantToUpdateCommuteDetails()
        }

        // The rush-hour option only applies to driving; other modes hide it and uncheck it, so a
        // hidden box is never saved as rushHours true.
        radiogroup_travel_modes.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == R.id.radio_driving) {
                radio_rush_hours.visibility = View.VISIBLE
            } else if (checkedId == R.id.radio_transit) {
                radio_rush_hours.visibility = View.GONE
                radio_rush_hours.isChecked = false
            } else if (checkedId == R.id.radio_cycling) {
                radio_rush_hours.visibility = View.GONE
                radio_rush_hours.isChecked = false
            } else if (checkedId == R.id.radio_walking) {
                radio_rush_hours.visibility = View.GONE
                radio_rush_hours.isChecked = false
            }
        }

        input_address.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Needs at least two characters, so "a" sends nothing and "ab" searches. The
                // equality check stops a new search when the picked suggestion or prepopulated
                // address is written into the field.
                if (s.toString().length > 1 && selectedAddress != s.toString()) {
                    commuteLocationViewModel.searchAddress(s.toString())
                }
            }
        })

        setUpObservers()
    }

    private fun setUpObservers() {
        commuteLocationViewModel.addressResultState.observe(this, addressResultStateObservers)
        commuteLocationViewModel.updateCommuteDetailstState.observe(this, updateCommuteDetailstStateObservers)
        commuteLocationViewModel.prepopulateUIState.observe(this, prepopulateUIStateObservers)
        commuteLocationViewModel.commuteRouter.observe(this, commuteRouterObservers)
    }

    /**
     * Handles address suggestions; loading and failure states leave the field unchanged.
     */
    private val addressResultStateObservers: Observer<LoadableState<LocationResponse>> =
        Observer { addressResultState ->

            if (addressResultState == null) return@Observer

            when (addressResultState) {
                is LoadableState.LoadInProgress -> {
                    // Do Nothing
                }

                is LoadableState.LoadSuccess -> {

                  context?.let {
                      // The attribution logo variant follows the view model's dark-mode flag;
                      // nothing is set while the fragment has no context.
                      if(commuteLocationViewModel.isDarkMode()) {
                          tv_google_logo.setImageResource(R.drawable.powered_by_google_on_non_white)
                      }else{
                          tv_google_logo.setImageResource(R.drawable.powered_by_google_on_white)
                      }
                  }

                    tv_google_logo.visibility = View.VISIBLE

                    // A suggestion list is shown only when result, entity and predictions are all
                    // non-null; otherwise only the logo becomes visible.
                    addressResultState.data.result?.entity?.let { responseEntity ->
                        responseEntity.predictions?.let {
                            locationSearchAdapter = ArrayAdapter(
                                context!!,
                                R.layout.item_location_search,
                                R.id.tv_searched_location,
                                responseEntity.getPredictionsList()
                            )
                            input_address.setAdapter(locationSearchAdapter)
                            // Picking a suggestion cancels any pending search and records the text
                            // as selectedAddress, so the watcher does not search it again.
                            input_address.setOnItemClickListener { adapterView, view1, _, _ ->
                                commuteLocationViewModel.cancelSearchAddress()
                                selectedAddress = input_address.text.toString()
                                input_address.dismissDropDown()
                            }
                            input_address.showDropDown()
                        }
                    }
                }
                is LoadableState.LoadFailed -> {
                    //Do Nothing
                }
                else -> {}
            }
        }

    /**
     * Builds the save request from the form. The checked radio maps to a TravelMode name, or ""
     * when none is checked, and rush-hour visibility is reapplied the same way as in the radio
     * listener.
     */
    private val updateCommuteDetailstStateObservers: Observer<Boolean> = Observer { event ->
        if (event == null) return@Observer

        val travelMode: String = when (radiogroup_travel_modes.checkedRadioButtonId) {
            R.id.radio_driving -> {
                radio_rush_hours.visibility = View.VISIBLE
                TravelMode.DRIVING.name
            }
            R.id.radio_transit -> {
                radio_rush_hours.visibility = View.GONE
                radio_rush_hours.isChecked = false
                TravelMode.TRANSIT.name
            }
            R.id.radio_cycling -> {
                radio_rush_hours.visibility = View.GONE
                radio_rush_hours.isChecked = false
                TravelMode.BICYCLING.name
            }
            R.id.radio_walking -> {
                radio_rush_hours.visibility = View.GONE
                radio_rush_hours.isChecked = false
                TravelMode.WALKING.name
            }
            else -> {
                ""
            }
        }

        // Passes the argument's commuteid as uuid, so an edit keeps its id and a new commute keeps
        // whatever id it was created with.
        val commuteInfo = arguments?.getParcelable<CommuteInfo>(ARG_COMMUTE_INFO) as CommuteInfo

        commuteLocationViewModel.upsertCommuteDetails(
            address = input_address.text.toString(),
            nameOfCommute = input_name.text.toString(),
            modeOfTavel = travelMode,
            rushHours = radio_rush_hours.isChecked,
            uuid = commuteInfo.commuteid
        )
    }

    /**
     * Fills the form from the arguments; a non-empty address puts the screen in edit mode,
     * otherwise add mode is reported to analytics.
     */
    private val prepopulateUIStateObservers: Observer<Boolean> = Observer { event ->
        if (event == null) return@Observer

        val commuteInfo = arguments?.getParcelable<CommuteInfo>(ARG_COMMUTE_INFO) as CommuteInfo

        // Re-runs onPrepareOptionsMenu so the delete item is removed again when commuteid is
        // empty.
        activity?.invalidateOptionsMenu()

        if (commuteInfo.address.isNotEmpty()) {

            // Set before the text so the watcher sees a match and starts no search for the
            // prepopulated address.
            selectedAddress = commuteInfo.address

            // The text is written 500 ms later, and any dropdown open at that point is closed.
            input_address.postDelayed({
                input_address.setText(commuteInfo.address)
                input_address.dismissDropDown()
            }, 500)
            (activity as AppCompatActivity).supportActionBar?.title = getString(R.string.label_edit_commute)

            btn_submit_commute.text = getString(R.string.label_save_changes)

            (activity?.application as BaseApplication).sendCurrentScreenToFirebase(
                requireActivity(),
                getString(BaseResources.string.fa_edit_commute)
            )

        } else {
            (activity?.application as BaseApplication).sendCurrentScreenToFirebase(
                requireActivity(),
                getString(BaseResources.string.fa_add_commute)
            )
        }

        // name is force-unwrapped, so a null name throws here.
        if (commuteInfo.name!!.isNotEmpty()) {
            input_name.setText(commuteInfo.name)
        }

        // Applied before the travel mode. Checking a non-driving radio fires the group listener,
        // which clears it: isrushhour true with TRANSIT ends unchecked.
        radio_rush_hours.isChecked = commuteInfo.isrushhour

        // A travelmode matching none of these names leaves no radio checked, so a later save sends
        // "".
        when (commuteInfo.travelmode) {

            TravelMode.DRIVING.name -> radio_driving.isChecked = true

            TravelMode.TRANSIT.name -> radio_transit.isChecked = true

            TravelMode.WALKING.name -> radio_walking.isChecked = true

            TravelMode.BICYCLING.name -> radio_cycling.isChecked = true
        }
    }

    /**
     * Carries out navigation decided by the view model.
     */
    private val commuteRouterObservers: Observer<CommuteRouter> = Observer { commuteRouter ->
        if (commuteRouter == null) return@Observer

        when (commuteRouter) {
            is CommuteRouter.FinishCommuteActivity -> {
                val commuteBundle = Bundle().apply {
                    putParcelable(COMMUTE_DATA, commuteRouter.commuteInfo)
                    putString(COMMUTE_STATUS, commuteRouter.actionId)
                }

                // The caller receives RESULT_OK with COMMUTE_DATA set to the router's CommuteInfo
                // and COMMUTE_STATUS set to its actionId.
                activity?.setResult(Activity.RESULT_OK, Intent().putExtras(commuteBundle))

                activity?.finish()
            }

            is CommuteRouter.InvalidAddress -> {
                // An addressLength of 0 gets the "enter an address" error; any other length gets
                // the "valid address" error.
                if (commuteRouter.addressLength < 1) {
                    input_address.error = getString(R.string.error_input_address)
                } else {
                    input_address.error = getString(R.string.error_valid_address)
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.commute_menu, menu)
        // Kept as myMenu after inflating commute_menu.
        myMenu = menu
    }

    /**
     * Delete sends an analytics event and asks for confirmation before anything is removed; home
     * finishes the activity without setting a result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.commute_delete -> {
                (activity?.application as BaseApplication).sendEventToFirebase(getString(BaseResources.string.fa_edit_commute_delete))
                val commuteInfo = arguments?.getParcelable<CommuteInfo>(ARG_COMMUTE_INFO) as CommuteInfo
                showDialog(commuteInfo)
                true
            }
            android.R.id.home -> {

                activity?.finish()
                true
            }
            else -> {
                // The super result is discarded and false is returned for every other item.
                super.onOptionsItemSelected(item)
                false
            }
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        val commuteInfo = arguments?.getParcelable<CommuteInfo>(ARG_COMMUTE_INFO) as CommuteInfo
        // A commute without an id cannot be deleted, so its delete item is removed before the menu
        // shows.
        if (commuteInfo.commuteid.isEmpty()) {
            menu.removeItem(R.id.commute_delete)
        }
        super.onPrepareOptionsMenu(menu)
    }

    /**
     * Builds a new component on every attach, using the app component from BaseApplication, and
     * injects through setDependencies.
     */
    private fun initDagger() {
        DaggerCommuteComponent
            .builder()
            .commuteModule(CommuteModule())
            .appComponent((activity?.application as BaseApplication).appComponent)
            .build()
            .injectCommuteDependencies(this)
    }

    /**
     * Method injection target called by injectCommuteDependencies.
     */
    @Inject
    fun setDependencies(
        appNavigator: AppNavigator,
        addCommuteLocationViewModelFactory: AddCommuteLocationViewModelFactory
    ) {
        this.appNavigator = appNavigator
        this.addCommuteLocationViewModelFactory = addCommuteLocationViewModelFactory
    }

    /**
     * Nothing is shown while detached from a context. "Yes" asks the view model to delete, and
     * either button dismisses the dialog.
     */
    @Throws(Exception::class)
    fun showDialog(commuteInfo: CommuteInfo) {
        context?.let {
            MaterialAlertDialogBuilder(it, BaseResources.style.AlertDialogTheme).apply {
                setMessage(getString(R.string.error_msg_delete_commute_info))
                setPositiveButton(getString(R.string.commute_info_yes)) { dialog, _ ->
                    commuteLocationViewModel.deleteCommuteDetails(commuteInfo)
                    dialog.dismiss()
                }
                setNegativeButton(getString(R.string.commute_info_cancel)) { dialog, _ ->
                    dialog.dismiss()
                }
            }.show()
        }
    }
}
