/*
 * Hosts a two-tab pager of saved listings and saved searches that is only built once the user is
 * known to be logged in. Dependencies are injected in onAttach, which also fills the pager adapter
 * with its tab titles. The view model is obtained in onViewCreated and observed from onResume
 * until onPause. The view model either reports a logged-in state, which builds the pager, or
 * routes to a login screen. That screen's result comes back through onActivityResult, which either
 * builds the pager or pops the back stack. Resumes and tab switches are reported as screens and
 * events through the application's Firebase helpers.
 */
package com.ixmemex.android.saved.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.findNavController
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.ixmemex.android.base.BaseApplication
import com.ixmemex.android.base.navigation.AppNavigator
import com.ixmemex.android.base.util.view.BaseFragment
import com.ixmemex.android.saved.R
import com.ixmemex.android.base.R as BaseR
import com.ixmemex.android.saved.di.DaggerSavedComponent
import com.ixmemex.android.saved.presentation.SavedViewModel
import com.ixmemex.android.saved.presentation.SavedViewModelFactory
import com.ixmemex.android.saved.presentation.savedlisting.SavedRouter
import javax.inject.Inject

/**
 * This class represents the Saved Fragment.
 */
class SavedFragment : BaseFragment() {
  /**
   * Set by setDependencies while initDagger runs in onAttach, so it is ready before onViewCreated
   * uses it.
   */
  private lateinit var savedViewModelFactory: SavedViewModelFactory
  private lateinit var savedViewModel: SavedViewModel
  private lateinit var savedViewPagerAdapter: SavedViewPagerAdapter
  private lateinit var appNavigator: AppNavigator

  /**
   * Only the login-screen command acts. It waits 120 ms on the current thread's looper, then asks
   * the app navigator to open login with the request code that onActivityResult checks.
   */
  private val savedRouterObserver = Observer<SavedRouter> {
    when (it) {
      is SavedRouter.OpenLoginScreenToDisplaySavedListings -> {
        Handler().postDelayed({
          appNavigator.goToLoginForViewingSaved(this, LOGIN_TO_VIEW_SAVED_LISTINGS_REQUEST_CODE)
        }, 120L)
      }
      else -> {
      }
    }
  }

  /**
   * Builds the pager only when the view model reports true; false or null leaves the pager without
   * an adapter.
   */
  private val loggedInStateObserver = Observer<Boolean> {
    if (it == true) {
      setUpSavedViewPager()
    }
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // Injection runs before the adapter is built because later lifecycle methods read the injected
    // factory and navigator.
    initDagger()

    // Creates Adapter and adds Listing and Search fragments to ViewPager
    savedViewPagerAdapter =
        SavedViewPagerAdapter(childFragmentManager)
    // Registration order fixes the tab titles: index 0 is Listings and index 1 is Searches,
    // matching the positions handled in getItem and onPageSelected.
    savedViewPagerAdapter.addFragment(SavedListingsFragment(), SAVED_LISTINGS_FRAGMENT_TAG)
    savedViewPagerAdapter.addFragment(SavedSearchesFragment(), SAVED_SEARCHES_FRAGMENT_TAG)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(R.layout.fragment_saved, container, false)
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)

    // The view model is fetched only when this fragment is nested inside another fragment, and
    // setUpObservers and removeObservers read it.
    if (parentFragment != null) {
      savedViewModel =
          ViewModelProviders.of(this, savedViewModelFactory).get(SavedViewModel::class.java)
    }
  }

  override fun onActivityResult(
    requestCode: Int,
    resultCode: Int,
    data: Intent?
  ) {
    super.onActivityResult(requestCode, resultCode, data)
    // Only a successful result for the login request started by savedRouterObserver, with data
    // attached, is handled; every other result is ignored.
    if (requestCode == LOGIN_TO_VIEW_SAVED_LISTINGS_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
      // A missing extra counts as false, so a user who did not log in is sent back by popping the
      // back stack.
      when (data.getBooleanExtra("IS_USER_LOGGED_IN", false)) {
        true -> {
          setUpSavedViewPager()
        }
        false -> {
          fragmentManager?.popBackStack()
        }
      }
    }
  }

  override fun onResume() {
    super.onResume()

    (activity?.application as BaseApplication).sendCurrentScreenToFirebase(requireActivity(), resources.getString(BaseR.string.fa_saved_listings))
    (activity?.application as BaseApplication).sendEventToFirebase(resources.getString(BaseR.string.fa_bar_saved_content))

    // Observers are attached on every resume and detached in onPause. Because of this, each return
    // to the screen redelivers the latest LiveData values, which can rebuild the pager.
    setUpObservers()
  }

  /**
   * Creates the ViewPager and TabLayout with the Listings and Searches fragments.
   */
  private fun setUpSavedViewPager() {

    // This can run more than once, from the logged-in observer and from the login result. Each run
    // reassigns the adapter, the tabs and the page-change listener.
    val viewPager = requireView().findViewById<ViewPager>(R.id.saved_view_pager)
    viewPager.adapter = savedViewPagerAdapter
    val tabLayout = requireView().findViewById<TabLayout>(R.id.saved_tab_layout)
    tabLayout.setupWithViewPager(requireView().findViewById<ViewPager>(R.id.saved_view_pager))

    requireView().findViewById<ViewPager>(R.id.saved_view_pager)
        .setOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
          // Position 0 reports the Listings screen and position 1 the Searches screen, each with
          // its tab title as the item name; any other position sends nothing.
          override fun onPageSelected(position: Int) {
            when (position) {
              0 -> {
                (activity?.application as BaseApplication).sendCurrentScreenToFirebase(
                    requireActivity(),
                    resources.getString(BaseR.string.fa_saved_listings)
                )
                (activity?.application as BaseApplication).sendEventWithItemNameToFirebase(
                    resources.getString(BaseR.string.fa_saved_display_option),
                    SAVED_LISTINGS_FRAGMENT_TAG
                )
              }
              1 -> {
                (activity?.application as BaseApplication).sendCurrentScreenToFirebase(
                    requireActivity(),
                    resources.getString(BaseR.string.fa_saved_searches)
                )
                (activity?.application as BaseApplication).sendEventWithItemNameToFirebase(
                    resources.getString(BaseR.string.fa_saved_display_option),
                    SAVED_SEARCHES_FRAGMENT_TAG
                )
              }
            }
          }
        })
    // Tells the pager to refresh its pages after the adapter has been attached.
    savedViewPagerAdapter.notifyDataSetChanged()
  }

  /**
   * Navigates to Search Fragment and sets the Arguments Bundle with a
   * key and boolean value to determine whether search params should be set from
   * the saved search or not.
   */
  fun navigateToSearchFragment() {
    // The destination id is looked up by resource name at runtime, so it resolves to 0 if the app
    // package has no id named nav_search_menu.
    val mainNavFragId =
        resources.getIdentifier("nav_search_menu", "id", context?.packageName)
    val bundle = Bundle()
    bundle.putBoolean(IS_SEARCH_FROM_SAVED_SEARCH, true)
    // Because of the safe calls, nothing happens if the fragment has no view.
    view?.findNavController()?.navigate(mainNavFragId, bundle)
  }

  /**
   * Instantiates the DaggerSavedComponent in order
   * to access dependencies.
   */
  private fun initDagger() {
    // The app-wide component comes from the application object, so the host activity's application
    // must be a BaseApplication. Member injection then invokes the @Inject method setDependencies.
    DaggerSavedComponent.builder()
        .appComponent((activity?.application as BaseApplication).appComponent)
        .build()
        .injectSavedDependencies(this)
  }

  /**
   * Dagger calls this method to inject dependencies; it stores the factory and navigator in the
   * lateinit fields.
   */
  @Inject
  fun setDependencies(
    savedViewModelFactory: SavedViewModelFactory,
    appNavigator: AppNavigator
  ) {
    this.savedViewModelFactory = savedViewModelFactory
    this.appNavigator = appNavigator
  }

  private fun setUpObservers() {
    savedViewModel.savedRouter.observe(this, savedRouterObserver)
    savedViewModel.loggedInState.observe(this, loggedInStateObserver)
  }

  private fun removeObservers() {
    savedViewModel.savedRouter.removeObserver(savedRouterObserver)
    savedViewModel.loggedInState.removeObserver(loggedInStateObserver)
  }

  /**
   * Observers are removed before the superclass pause, so no routing or login update reaches the
   * fragment while it is paused.
   */
  override fun onPause() {
    removeObservers()
    super.onPause()
  }

  /**
   * Holds the tab titles and the page count from the fragments registered through addFragment.
   * getItem creates each page's fragment anew based on its position.
   */
  inner class SavedViewPagerAdapter(fragmentManager: FragmentManager) :
      FragmentStatePagerAdapter(fragmentManager) {
    private val savedFragmentsList: ArrayList<Fragment> = ArrayList()
    private val savedTitle: MutableList<String> = ArrayList()

    fun addFragment(
      fragment: Fragment,
      title: String
    ) {
      savedFragmentsList.add(fragment)
      savedTitle.add(title)
    }

    /**
     * The adapter calls this to create a page fragment. Position 0 yields a listings page, 1
     * yields a searches page, and any other index falls back to listings.
     */
    override fun getItem(position: Int): Fragment {
      return when (position) {
        0 -> {
          SavedListingsFragment()
        }
        1 -> {
          SavedSearchesFragment()
        }
        else -> {
          SavedListingsFragment()
        }
      }
    }

    /**
     * With the two fragments registered in onAttach, the pager shows two pages.
     */
    override fun getCount(): Int {
      return savedFragmentsList.size
    }

    /**
     * A position beyond the registered titles throws IndexOutOfBoundsException; the pager asks
     * only for positions below getCount.
     */
    override fun getPageTitle(position: Int): CharSequence? {
      return savedTitle[position]
    }
  }

  companion object {
    private const val SAVED_LISTINGS_FRAGMENT_TAG = "Listings"
    private const val SAVED_SEARCHES_FRAGMENT_TAG = "Searches"
    /**
     * Ties the login screen launch to its result in onActivityResult.
     */
    private const val LOGIN_TO_VIEW_SAVED_LISTINGS_REQUEST_CODE = 22
    private const val IS_SEARCH_FROM_SAVED_SEARCH = "IS_SEARCH_FROM_SAVED_SEARCH"
  }
}
