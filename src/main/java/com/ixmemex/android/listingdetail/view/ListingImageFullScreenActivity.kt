/*
 * Shows a listing's photos full screen in a swipeable pager and lets the user share or save the
 * listing, with an optional courtesy label. onCreate builds a Dagger component from the launching
 * intent's extras, which injects the navigator and view model factory via setDependencies; the
 * view model can only be fetched after that. Three LiveData observers drive the screen: the photo
 * index moves the pager and updates the counter, router events close, share or open login, and
 * save status updates the icon and the activity result. Swipes go back to the view model through
 * onPageSelected, which then emits the index again.
 */
package com.ixmemex.android.listingdetail.view

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Html
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.ixmemex.android.base.BaseApplication
import com.ixmemex.android.base.navigation.AppNavigator
import com.ixmemex.android.base.util.presentation.ToggleActionState
import com.ixmemex.android.base.util.view.BaseActivity
import com.ixmemex.android.listingdetail.R
import com.ixmemex.android.listingdetail.di.DaggerListingImageFullScreenComponent
import com.ixmemex.android.listingdetail.di.ListingImageFullScreenModule
import com.ixmemex.android.listingdetail.presentation.ListingImageFullScreenRouter
import com.ixmemex.android.listingdetail.presentation.ListingImageFullScreenViewModel
import com.ixmemex.android.listingdetail.presentation.ListingImageFullScreenViewModelFactory
import kotlinx.android.synthetic.main.activity_listing_image_full_screen.*
import javax.inject.Inject
import com.ixmemex.android.base.R as BaseResources

class ListingImageFullScreenActivity : BaseActivity() {

    private lateinit var listingImageFullScreenViewModel: ListingImageFullScreenViewModel
    private lateinit var listingImageFullScreenViewModelFactory: ListingImageFullScreenViewModelFactory
    private lateinit var appNavigator: AppNavigator

    /**
     * Runs for both programmatic index changes and swipes. After a swipe, onPageSelected reports
     * the position to the view model, which emits it back here, so the check avoids a redundant
     * animated scroll. The counter is one-based: position 2 of 10 images passes 3 and 10 to the
     * format string.
     */
    private val currentPhotoIndexObserver = Observer<Int> { integer ->
        integer?.let { position ->
            // May have swiped a photo already. If that is the case, do not change the photo
            // again.
            if (full_screen_image_pager.currentItem != position) {
                full_screen_image_pager.setCurrentItem(position, true)
            }
            full_screen_image_count.text = getString(BaseResources.string.listing_view_photo_count)
                .format(position + 1, listingImageFullScreenViewModel.displayImageUrls.size)
        }
    }

    /**
     * Turns each one-shot navigation event from the view model into an action on this activity.
     */
    private val listingImageFullScreenRouter = Observer<ListingImageFullScreenRouter> { router ->
        router?.let {
            when (it) {
                is ListingImageFullScreenRouter.CloseScreen -> {
                    finish()
                }
                is ListingImageFullScreenRouter.OpenShareContentScreen -> {
                    // Builds the address from up to two lines, skipping blank ones: ["A", "B"]
                    // gives "A, B", ["", "B"] gives ", B", and null or empty addressLines gives an
                    // empty string.
                    val addressLine1 = it.shareUrlContent.addressLines?.getOrNull(index = 0)
                            ?.takeIf { it.isBlank().not() } ?: ""
                    val addressLine2 = it.shareUrlContent.addressLines?.getOrNull(index = 1)
                            ?.takeIf { it.isBlank().not() }?.let { ", $it" } ?: ""
                    val fullAddress = addressLine1 + addressLine2
                    val shareURL = it.shareUrlContent.shareURL
                    val title = resources.getString(R.string.ldp_share_subject)
                    // The full body takes address, status text, price and URL in that order; the
                    // short body used for messaging apps takes only address and URL.
                    val description = String.format(resources.getString(R.string.ldp_share_body),
                            fullAddress, it.shareUrlContent.listingStatusType.toString(),
                            it.shareUrlContent.price, shareURL)
                    val descriptionForMessagingApps = String.format(resources
                            .getString(R.string.ldp_share_short_body), fullAddress, shareURL)

                    val pm = packageManager
                    val targetedShareIntents: MutableList<Intent>
                    // package installed/ available list
                    val activityInfo = if (pm == null) {
                        null
                    } else {
                        val sendIntent = Intent("android.intent.action.SEND")
                        sendIntent.type = "text/plain"
                        pm.queryIntentActivities(sendIntent, 0)
                    }

                    // When nothing can handle the share, no chooser is started and the tap has no
                    // visible effect.
                    if (activityInfo != null && activityInfo.isNotEmpty()) {
                        targetedShareIntents = ArrayList()
                        // getting pkg names one by one
                        for (info in activityInfo) {
                            val packageName = info.activityInfo.packageName
                            val targetedShareIntent = Intent()
                            // setting component and action for the intent
                            targetedShareIntent.component = ComponentName(packageName, info.activityInfo.name)
                            targetedShareIntent.action = "android.intent.action.SEND"
                            // setting subject for the intent
                            targetedShareIntent.putExtra("android.intent.extra.SUBJECT", title)
                            // setting pckg name for the intent
                            targetedShareIntent.setPackage(packageName)

                            // Checks run in order on substrings of the package name: a name
                            // containing "facebook" gets only the URL, one with "mms" or "twitter"
                            // gets the short text (also as sms_body), and anything else gets the
                            // full description.
                            when {
                                packageName.contains("facebook") -> {
                                    // passing shareURL as share text
                                    targetedShareIntent.putExtra("android.intent.extra.TEXT", shareURL)
                                    targetedShareIntent.type = "text/plain"
                                }
                                packageName.contains("mms") or packageName.contains("twitter") -> {
                                    // setting shortened description for the text intent
                                    targetedShareIntent.putExtra("android.intent.extra.TEXT", descriptionForMessagingApps)
                                    targetedShareIntent.putExtra("sms_body", descriptionForMessagingApps)
                                }
                                else -> {
                                    // setting description
                                    targetedShareIntent.putExtra("android.intent.extra.TEXT", description)
                                }
                            }

                            targetedShareIntents.add(targetedShareIntent)
                        }
                        //creating chooser
                        val chooser = Intent.createChooser(targetedShareIntents
                                .removeAt(index = 0), resources.getString(R.string.ldp_share_header))
                        //putting multiple intents of sharing in the chooser that will appear as its list option
                        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents
                                .toTypedArray<Parcelable>())
                        // The chooser wraps the first intent, removed from the list, and the rest
                        // are passed as EXTRA_INITIAL_INTENTS, so each queried app appears once as
                        // an option.
                        startActivity(chooser)
                    }
                }
                is ListingImageFullScreenRouter.OpenLoginScreenToSaveListing -> {
                    // The login result comes back in onActivityResult under
                    // LOGIN_TO_SAVE_REQUEST_CODE.
                    appNavigator.goToLoginForResult(this, LOGIN_TO_SAVE_REQUEST_CODE)
                }
            }
        }

    }

    /**
     * On every status change this sets the icon and refreshes the activity result, so the calling
     * screen gets the latest save state whenever this screen finishes.
     */
    private val saveStatusObserver = Observer<ToggleActionState> { saveStatus ->
        saveStatus?.let {
            val imageResource: Int = when (it) {
                ToggleActionState.FALSE -> BaseResources.drawable.icon_unsaved_listing
                ToggleActionState.TRUE -> BaseResources.drawable.icon_saved_listing
                ToggleActionState.IN_PROGRESS -> BaseResources.drawable.icon_save_unsave_listing_in_progress
            }
            ldp_save_status.setImageResource(imageResource)
            ldp_save_status.visibility = View.VISIBLE

            // The current key is passed back exactly as it came in the launching intent; the
            // status is sent as the toString of the current LiveData value.
            val data = Intent().putExtra("LISTING_DETAIL_CURRENT_KEY", intent?.getStringExtra("LISTING_DETAIL_CURRENT_KEY"))
                    .putExtra("LISTING_DETAIL_KEY", listingImageFullScreenViewModel.listingKey)
                    .putExtra("LISTING_DETAIL_SAVED_PROPERTY_KEY", listingImageFullScreenViewModel.savedListingKey)
                    .putExtra("LISTING_DETAIL_SAVED_PROPERTY_STATUS", listingImageFullScreenViewModel.saveStatus.value.toString())
            setResult(Activity.RESULT_OK, data)
        }
    }

    /**
     * Order matters: initDagger must fill the factory before the view model is fetched, and the
     * view model must exist before observers, adapter and listeners use it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_listing_image_full_screen)
        initDagger()

        listingImageFullScreenViewModel = ViewModelProviders.of(this,
                listingImageFullScreenViewModelFactory)[ListingImageFullScreenViewModel::class.java]

        setupObservers()

        // The adapter shares the view model's URL list, so page positions match the indices the
        // view model emits.
        full_screen_image_pager.adapter = FullScreenImagePagerAdapter(this, listingImageFullScreenViewModel
                .displayImageUrls)
        full_screen_image_pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
                // do nothing
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // do nothing
            }

            // Only page selection is reported; the view model decides what index to emit back.
            override fun onPageSelected(position: Int) {
                listingImageFullScreenViewModel.userWantsToViewImageAt(position)
            }
        })

        full_screen_image_close_btn.setOnClickListener { listingImageFullScreenViewModel.userWantsToCloseScreen() }
        // The analytics event is sent before the view model is asked to emit the share route.
        ldp_share_button.setOnClickListener {
            (application as BaseApplication).sendEventWithSourceToFirebase(getString(BaseResources.string.fa_AnalyticsEventShare), FULL_SCREEN_IMAGE_FA_TAG)
            listingImageFullScreenViewModel.userWantsToShareListing()
        }

        ldp_save_status.setOnClickListener {
            // A blank or missing saved key means the tap will save, so the save event is logged;
            // otherwise the unsave event is logged.
            if (listingImageFullScreenViewModel.savedListingKey.isNullOrBlank()) {
                (application as BaseApplication).sendEventWithSourceToFirebase(getString(BaseResources.string.fa_save_listing), FULL_SCREEN_IMAGE_FA_TAG)
            } else {
                (application as BaseApplication).sendEventWithSourceToFirebase(getString(BaseResources.string.fa_unsave_listing), FULL_SCREEN_IMAGE_FA_TAG)
            }
            listingImageFullScreenViewModel.userWantsToSaveOrUnsaveListing()
        }

        // Visibility defaults to GONE when the extra is absent. The block runs whenever the intent
        // exists, so the visibility is applied even when no text is set.
        val visibility = intent?.getIntExtra(LISTING_COURTESY_VISIBILITY_ARG, View.GONE)
        visibility?.let {
            val courtesyText = intent?.getStringExtra(LISTING_COURTESY_TEXT_ARG)
            if (!courtesyText.isNullOrBlank()) {
                // Case-insensitive replacement: "courtesy of X" becomes "Listing Courtesy of of
                // X", and "Courtesy: X" becomes "Listing Courtesy of: X".
                val finalCourtesyText = courtesyText.orEmpty()
                        //expands the courtesy label
                        .replace("Courtesy", "Listing Courtesy of",true)
                // The flag overload of fromHtml exists from API 24; older devices use the
                // single-argument form.
                full_screen_listing_courtesy.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Html.fromHtml(finalCourtesyText, Html.FROM_HTML_MODE_COMPACT)
                } else {
                    Html.fromHtml(finalCourtesyText)
                }
            }
            full_screen_listing_courtesy.visibility = it
        }

    }

    /**
     * Reports the screen to analytics on every resume, not only on first creation.
     */
    override fun onResume() {
        super.onResume()
        (application as BaseApplication).sendCurrentScreenToFirebase(this, getString(BaseResources.string.fa_full_image_gallery))
    }

    private fun initDagger() {
        // The index is read as a Serializable and cast to Int?, so an absent extra passes null to
        // the module.
        val initialPhotoIndex: Int? = intent?.getSerializableExtra(INITIAL_PHOTO_INDEX_ARG) as Int?
        val savedPropertyKey = intent?.getStringExtra(SAVED_LISTING_KEY_ARG)
        // A missing listing key becomes an empty string and missing URLs an empty list, so the
        // module always receives non-null values for both.
        val listingImageFullScreenComponent = DaggerListingImageFullScreenComponent.builder()
                .listingImageFullScreenModule(ListingImageFullScreenModule(intent?.extras?.getString(LISTING_KEY_ARG).orEmpty(),
                        intent?.getStringArrayListExtra(IMAGE_URLS_ARG).orEmpty(), initialPhotoIndex,
                        intent?.extras?.getParcelable(SHARE_URL_ARG), savedPropertyKey))
                .appComponent((application as BaseApplication).appComponent)
                .build()
        // Injection calls setDependencies, which fills the two lateinit fields the rest of
        // onCreate needs.
        listingImageFullScreenComponent.injectListingImageFullScreenDependencies(this)
    }


    /**
     * Observers are bound to this activity's lifecycle, so they receive the current values when
     * the activity becomes active and stop when it is destroyed.
     */
    private fun setupObservers() {
        listingImageFullScreenViewModel.currentPhotoIndex.observe(this, currentPhotoIndexObserver)
        listingImageFullScreenViewModel.listingImageFullScreenRouter.observe(this, listingImageFullScreenRouter)
        listingImageFullScreenViewModel.saveStatus.observe(this, saveStatusObserver)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The save request is retried only when login returned RESULT_OK and the view model
        // confirms a logged-in user; a cancelled login leaves the listing unchanged.
        if(requestCode == LOGIN_TO_SAVE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            if (listingImageFullScreenViewModel.isUserLoggedInOrNot()) {
                listingImageFullScreenViewModel.userWantsToSaveOrUnsaveListing()
            }
        }
    }

    /**
     * Method injection used by the Dagger component; it must run before onCreate reads
     * appNavigator or the factory.
     */
    @Inject
    fun setDependencies(appNavigator: AppNavigator,
                        listingImageFullScreenViewModelFactory: ListingImageFullScreenViewModelFactory) {
        this.appNavigator = appNavigator
        this.listingImageFullScreenViewModelFactory = listingImageFullScreenViewModelFactory
    }

    /**
     * Keys callers use for the launching intent's extras, plus the private analytics source tag
     * and the login request code.
     */
    companion object {
        const val IMAGE_URLS_ARG = "IMAGE_URLS"
        const val INITIAL_PHOTO_INDEX_ARG = "INITIAL_PHOTO_INDEX"
        const val SHARE_URL_ARG = "SHARE_URL_ARG"
        const val LISTING_KEY_ARG = "LISTING_KEY_ARG"
        const val LISTING_COURTESY_VISIBILITY_ARG = "LISTING_COURTESY_VISIBILITY_ARG"
        const val LISTING_COURTESY_TEXT_ARG = "LISTING_COURTESY_TEXT_ARG"
        const val SAVED_LISTING_KEY_ARG = "SAVED_LISTING_KEY_ARG"
        private const val FULL_SCREEN_IMAGE_FA_TAG = "Full screen image"
        /**
         * Used both to launch login and to match its result in onActivityResult.
         */
        private const val LOGIN_TO_SAVE_REQUEST_CODE = 10
    }

}
