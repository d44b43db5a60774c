/*
 * Shows a swipeable pager of listing detail screens, one ListingDetailFragment for each listing
 * key. onCreate first injects dependencies, because the view model factory it needs is filled in
 * by setDependencies. It then takes the key list and start index from the launching intent, or
 * builds a one-key list from a deep-link path. Each time a page is selected, that page's key is
 * passed to the view model as the most recent listing. Saved-state changes from the fragments are
 * collected in a map and sent back to the caller as the activity result.
 */
package com.ixmemex.android.listingdetail.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.ixmemex.android.base.BaseApplication
import com.ixmemex.android.base.feature.listing.data.SavedListingStatus
import com.ixmemex.android.base.navigation.AppNavigator
import com.ixmemex.android.base.util.view.BaseActivity
import com.ixmemex.android.listingdetail.R
import com.ixmemex.android.listingdetail.di.DaggerListingDetailPagerComponent
import com.ixmemex.android.listingdetail.presentation.ListingDetailPagerViewModel
import com.ixmemex.android.listingdetail.presentation.ListingDetailPagerViewModelFactory
import javax.inject.Inject
import com.ixmemex.android.base.R as BaseResources

class ListingDetailPagerActivity : BaseActivity(), ViewPager.OnPageChangeListener {

    private lateinit var listingDetailViewPager: ViewPager
    private lateinit var listingDetailPagerViewModel: ListingDetailPagerViewModel
    private lateinit var listingDetailPagerViewModelFactory: ListingDetailPagerViewModelFactory
    private lateinit var listingDetailPagerAdapter: ListingDetailPagerAdapter
    private lateinit var appNavigator: AppNavigator
    /**
     * Stays null when the launch extra is missing and no usable link key is found; the adapter
     * then reports zero pages.
     */
    private var listingKeys: ArrayList<String>? = arrayListOf()
    private var listingIndex = 0
    /**
     * Keyed by listing key, so a later status for the same listing replaces the earlier one.
     */
    private var savedListingsHashMap = LinkedHashMap<String, SavedListingStatus>()

    companion object {
        private const val UNIVERSAL_LINK_FA_TAG = "Universal Link"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_listing_detail_pager)

        // Must run before the view model lookup below, which reads the lateinit factory set during
        // injection.
        initDagger()

        listingDetailPagerViewModel =
            ViewModelProviders.of(this, listingDetailPagerViewModelFactory).get(ListingDetailPagerViewModel::class.java)

        listingDetailViewPager = findViewById(R.id.listing_detail_view_pager)

        val deepLinkUri = intent.data
        // For a path ending in "ab-cd-X9", this yields ["ab", "cd", "X9"], and "X9" becomes the
        // only key.
        val universalLinkCodes = deepLinkUri?.lastPathSegment?.split("-")

        // The safe cast turns a missing or differently typed extra into null, which lets the link
        // branch below take over.
        listingKeys = intent.getSerializableExtra("LISTING_DETAIL_CURRENT_KEY") as? ArrayList<String>

        listingIndex = this.intent.getIntExtra("LISTING_DETAIL_CURRENT_INDEX", 0)

        // Opened from a universal link: the listing key is the last "-" separated part of the path
        if (listingKeys == null && universalLinkCodes != null) {
            // A path ending in "-" gives an empty last part, so the screen shows an error and
            // closes before any pager is built.
            if (universalLinkCodes.last().isBlank()) {
                Toast.makeText(
                    this,
                    resources.getString(R.string.listing_not_found_error_msg_title),
                    Toast.LENGTH_SHORT
                ).show()
                finish()
                return
            } else {
                (application as BaseApplication).sendEventWithSourceToFirebase(
                    resources.getString(BaseResources.string.fa_show_ldp),
                    UNIVERSAL_LINK_FA_TAG
                )
                listingKeys = arrayListOf(universalLinkCodes[universalLinkCodes.size - 1])
            }
        }

        listingDetailPagerAdapter = ListingDetailPagerAdapter(supportFragmentManager)
        listingDetailViewPager.adapter = listingDetailPagerAdapter
        listingDetailViewPager.currentItem = listingIndex

        try {
            val listingCount = listingDetailPagerAdapter.count
            // The guard keeps an index past the end of the list from reaching the lookup; for a
            // link-built list, the count is 1 and the default index is 0.
            if (listingCount > listingIndex) {
                updateMostRecentInfo(listingKeys!![listingIndex])
            }
        } catch (e: Exception) {
            val baseApplication = applicationContext.applicationContext as BaseApplication
            e.printStackTrace()
            baseApplication.sendCrashLog(Log.getStackTraceString(e))
        }
        listingDetailViewPager.addOnPageChangeListener(this)
    }

    override fun onResume() {
        super.onResume()
        (application as BaseApplication).sendCurrentScreenToFirebase(
            this,
            getString(BaseResources.string.fa_listing_detail_page)
        )
    }

    fun navigateLeftInListings() {
        listingDetailViewPager.currentItem -= 1
    }

    fun navigateRightIListings() {
        listingDetailViewPager.currentItem += 1
    }

    fun addSavedListingStatus(savedListingStatus: SavedListingStatus) {
        // Every call rebuilds the result from the whole map, so the caller receives every status
        // collected so far, not just the latest one.
        savedListingsHashMap[savedListingStatus.listingKey] = savedListingStatus

        val resultIntent = Intent()
        setResult(
            Activity.RESULT_OK,
            resultIntent.putExtra(
                "LISTING_DETAIL_CURRENT_KEY",
                intent?.getStringArrayListExtra("LISTING_DETAIL_CURRENT_KEY")
            ).putExtra("SAVED_LISTINGS_STATUS_HASHMAP_ARG", savedListingsHashMap)
        )
    }

    override fun onDestroy() {
        // The listener is detached before the activity is torn down, so page events stop reaching
        // it.
        listingDetailViewPager.removeOnPageChangeListener(this)
        super.onDestroy()
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        try {
            // Failures such as a missing list or an out-of-range position are ignored, and the
            // page change then leaves the recent key unchanged.
            updateMostRecentInfo(listingKeys!![position])
        } catch (e: Exception) {
            // no_action
        }
    }

    private fun updateMostRecentInfo(listingKey: String) {
        try {
            listingDetailPagerViewModel.updateMostRecentListingKey(listingKey)
        } catch (e: Exception) {
            // no_action
        }
    }

    private inner class ListingDetailPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {

        override fun getItem(position: Int): Fragment {
            val isNotFirstFgt = position != 0
            // With 3 keys, position 0 gives (false, true), position 2 gives (true, false), and a
            // single key gives both false.
            val isNotLastFgt = position != listingKeys?.size!! - 1

            return ListingDetailFragment.newInstance(listingKeys!![position], isNotFirstFgt, isNotLastFgt)
        }

        override fun getCount(): Int {
            return listingKeys?.size ?: 0
        }
    }

    private fun initDagger() = DaggerListingDetailPagerComponent
        .builder().appComponent((application as BaseApplication).appComponent)
        .build().injectListingDetailPagerActivityDependencies(this)

    /**
     * Called by the generated injector inside initDagger; this is where the factory and navigator
     * are set.
     */
    @Inject
    fun setDependencies(
        listingDetailPagerViewModelFactory: ListingDetailPagerViewModelFactory,
        appNavigator: AppNavigator
    ) {
        this.listingDetailPagerViewModelFactory = listingDetailPagerViewModelFactory
        this.appNavigator = appNavigator
    }
}
