/*
 * Builds and launches the app's navigation from one injected WebLinks source. In-app screens are
 * reached by ACTION_VIEW intents whose https URIs are pinned to this app's own package, so only
 * this app's activities with matching filters can receive them. Web content goes through an
 * explicit intent to WebViewActivity that carries a title and a URL. Fragment-based methods launch
 * through the fragment, so results return to it. Payloads travel as extras or nested Bundles under
 * the companion's public keys, which receivers must read back with the same keys and types. One
 * method also starts the OneTrust consent SDK and shows its UI from the start callback.
 */
package com.ixmemex.android.base.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.onetrust.otpublishers.headless.Public.DataModel.OTConfiguration
import com.onetrust.otpublishers.headless.Public.OTCallback
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.onetrust.otpublishers.headless.Public.Response.OTResponse
import com.ixmemex.android.base.R
import com.ixmemex.android.base.fcmservice.data.NotificationsItem
import com.ixmemex.android.base.feature.ExpandedMapInfo
import com.ixmemex.android.base.feature.StreetViewDetails
import com.ixmemex.android.base.feature.commute.CommuteInfo
import com.ixmemex.android.base.feature.legaldisclosure.LegalDisclosure
import com.ixmemex.android.base.feature.listing.OpenHouseCalendarEvent
import com.ixmemex.android.base.feature.webview.WebViewActivity
import com.ixmemex.android.base.network.WebLinks

/**
 * Keeps no state of its own beyond webLinks, and reads each URL from it at call time rather than
 * caching it.
 */
class AppNavigator(private val webLinks: WebLinks) {

    /**
     * Opens the request-info screen. The address is copied into an ArrayList because
     * putStringArrayListExtra only accepts that type. An empty list is still sent, as an empty
     * array list, and is not omitted.
     */
    fun goToContactAgent(context: Context, listingKey: String, address: List<String>) {
        context.startActivity(getIntent(context, URL_REQUEST_INFO).apply {
            putExtra(REQUEST_INFO_LISTING_KEY_ARG, listingKey)
            putStringArrayListExtra(REQUEST_INFO_LISTING_ADDRESS_ARG, ArrayList(address))
        })
    }

    /**
     * The page URL comes from webLinks.getPriceAlerts with the listing key, so the key decides
     * which page loads inside WebViewActivity.
     */
    fun goToGetPriceAlert(context: Context, listingKey: String) {
        context.startActivity(
            getWebViewIntent(
                context = context,
                title = context.getString(R.string.get_price_alerts_label),
                url = webLinks.getPriceAlerts(listingKey),
            ),
        )
    }

    /**
     * Unlike goToCalculator, the caller supplies the URL here. Both methods use the same mortgage
     * calculator title.
     */
    fun goToMortgageCalc(context: Context, url: String) {
        context.startActivity(
            getWebViewIntent(
                context = context,
                title = context.getString(R.string.web_view_mortgage_calc_label),
                url = url
            ),
        )
    }

    /**
     * Starts login with no result coming back, unlike the ForResult variants below.
     */
    fun goToLogin(context: Context) {
        context.startActivity(getIntent(context, URL_LOGIN))
    }

    /**
     * Launches login through the fragment, so onActivityResult reaches that fragment with
     * requestCode. When the fragment is not attached, context is null and nothing starts, with no
     * error raised. The listing key extra is added only when it is non-null, so a receiver finds
     * the extra absent rather than null.
     */
    fun goToLoginForResult(fragment: Fragment, requestCode: Int, toSaveListingKey: String? = null) {
        fragment.context?.let { context ->
            fragment.startActivityForResult(
                getIntent(context, URL_LOGIN).apply {
                    toSaveListingKey?.let {
                        putExtra(SAVE_LISTING_KEY_AFTER_LOGIN, it)
                    }
                },
                requestCode
            )
        }
    }

    /**
     * Activity version of the method above. With no nullable context to check, it always starts
     * the login activity, and the result goes to the activity's onActivityResult.
     */
    fun goToLoginForResult(activity: Activity, requestCode: Int, toSaveListingKey: String? = null) {
            activity.startActivityForResult(
                getIntent(activity, URL_LOGIN).apply {
                    toSaveListingKey?.let {
                        putExtra(SAVE_LISTING_KEY_AFTER_LOGIN, it)
                    }
                },
                requestCode
            )
    }

    /**
     * Same flow as goToLoginForResult, but the optional extra is a notification ID under
     * XOME_NOTIFICATION_ID instead of a listing key.
     */
    fun goToLoginForResultViewNotification(fragment: Fragment, requestCode: Int, toViewNotificationID: String? = null) {
        fragment.context?.let { context ->
            fragment.startActivityForResult(
                getIntent(context, URL_LOGIN).apply {
                    toViewNotificationID?.let {
                        putExtra(XOME_NOTIFICATION_ID, it)
                    }
                },
                requestCode
            )
        }
    }

    /**
     * Carries no extras. Its intent is identical to the one from goToLoginToSaveSearch, so the
     * caller can tell the two apart only through requestCode.
     */
    fun goToLoginForViewingSaved(fragment: Fragment, requestCode: Int) {
        fragment.context?.let { context ->
            fragment.startActivityForResult(
                getIntent(context, URL_LOGIN),
                requestCode
            )
        }
    }

    fun goToLoginToSaveSearch(fragment: Fragment, requestCode: Int) {
        fragment.context?.let { context ->
            fragment.startActivityForResult(
                getIntent(context, URL_LOGIN),
                requestCode
            )
        }
    }

    fun goToSettings(context: Context) {
        context.startActivity(getIntent(context, URL_SETTINGS))
    }

    /**
     * This and the other web pages below differ only in their title resource and URL source. Each
     * opens inside WebViewActivity, not in an external app.
     */
    fun goToTermsOfUse(context: Context) {
        context.startActivity(
            getWebViewIntent(
                context = context,
                title = context.getString(R.string.terms_label),
                url = webLinks.termsOfUse,
            ),
        )
    }

    fun goToPrivacyPolicy(context: Context) {
        context.startActivity(
            getWebViewIntent(
                context = context,
                title = context.getString(R.string.privacy_policy_label),
                url = webLinks.privacyPolicy,
            ),
        )
    }

    fun goToLegal(context: Context) {
        context.startActivity(
            getWebViewIntent(
                context = context,
                title = context.getString(R.string.legal_label),
                url = webLinks.legal,
            ),
        )
    }

    fun goToCalculator(context: Context) {
        context.startActivity(
            getWebViewIntent(
                context = context,
                title = context.getString(R.string.web_view_mortgage_calc_label),
                url = webLinks.calculator,
            ),
        )
    }

    /**
     * Although it uses a web-style URL, this opens an in-app activity, because getIntent pins the
     * intent to this package.
     */
    fun goToLegalDisclosure(context: Context) {
        context.startActivity(getIntent(context, URL_USER_LEGAL_DISCLOSURE))
    }

    /**
     * The URL is a fixed constant built on URL_BASE, not taken from webLinks, so it does not
     * follow the host that webLinks supplies.
     */
    fun goToRentalValueWebResourcePage(context: Context) {
        context.startActivity(
            getWebViewIntent(
                context = context,
                title = context.getString(R.string.rental_value_disclosure_label),
                url = URL_RENTAL_VALUE_DISCLOSURE,
            ),
        )
    }

    /**
     * Prefixes the relative path with webLinks.webUrl. If webUrl ended in a slash, the result
     * would have a doubled slash before the path.
     */
    fun goToLegalDisclosureForUBL(context: Context) {
        context.startActivity(
            getWebViewIntent(
                context = context,
                title = context.getString(R.string.pre_qualified_label),
                url = getXomeWebUrl() + URL_DISCLOSURE_UBL,
            ),
        )
    }

    /**
     * The disclosure goes in through the putExtra overload that matches its type. The receiving
     * screen must read it back under LEGAL_DISCLOSURE_DOCUMENT_ARG with the matching getter.
     */
    fun goToLegalDocumentAgreement(context: Context, legalDocument: LegalDisclosure) {
        context.startActivity(getIntent(context, URL_LEGAL_DOCUMENT_AGREEMENT).apply {
                putExtra(LEGAL_DISCLOSURE_DOCUMENT_ARG, legalDocument)
            }
        )
    }

    fun goToPreQualified(context: Context) {
        context.startActivity(
            getWebViewIntent(
                context = context,
                title = context.getString(R.string.pre_qualified_label),
                url = webLinks.prequalified,
            ),
        )
    }

    /**
     * Sends the whole key list together with a position. The ArrayList goes through the
     * Serializable putExtra overload. The index is passed as is, with no check against the list's
     * size. Does nothing, without an error, when the fragment is detached.
     */
    fun goToListingDetailPageForResult(fragment: Fragment, listingKeys: ArrayList<out String?>, index: Int, requestCode: Int) {
        fragment.context?.let { context ->
            fragment.startActivityForResult(
                getIntent(context, URL_LDP).apply {
                    putExtra(LISTING_DETAIL_CURRENT_KEY_ARG, listingKeys)
                    putExtra(LISTING_DETAIL_CURRENT_INDEX, index)
                },
                requestCode
            )
        }
    }

    /**
     * Implicit ACTION_VIEW intent narrowed to this app's package. Resolution considers only this
     * app's activities whose intent filters match the URI. If none matches, startActivity throws
     * ActivityNotFoundException instead of falling back to a browser.
     */
    private fun getIntent(context: Context, url: String): Intent {
        return Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
            setPackage(context.packageName)
        }
    }

    /**
     * Explicit intent, so no intent-filter matching takes place. The two extra keys are literal
     * strings and must match what WebViewActivity reads.
     */
    private fun getWebViewIntent(context: Context, title: String, url: String): Intent {
        return Intent(context, WebViewActivity::class.java).apply {
            putExtra("WEB_SCREEN_TITLE", title)
            putExtra("WEB_SCREEN_URL", url)
        }
    }

    /**
     * The property ID appears twice, in the URI path and as the PROPERTY_ID extra. Example: ID 42
     * gives URL_PUBLIC_RECORDS + "/42" with the extra PROPERTY_ID set to 42.
     */
    fun goToPublicRecordActivity(context: Context, propertyId: String) {
        context.startActivity(getIntent(context, "$URL_PUBLIC_RECORDS/${propertyId}").apply {
            putExtra(PROPERTY_ID, propertyId)
        })
    }

    /**
     * Uses the fixed URL_REFINANCE, which already carries its own query string.
     * goToPublicRecordRefinanceForUBL instead builds its URL from webLinks.webUrl.
     */
    fun goToPublicRecordRefinance(context: Context) {
        context.startActivity(
            getWebViewIntent(
                context = context,
                title = context.getString(R.string.public_record_label_refinanced),
                url = URL_REFINANCE,
            ),
        )
    }

    fun goToPublicRecordRefinanceForUBL(context: Context) {
        context.startActivity(
            getWebViewIntent(
                context = context,
                title = context.getString(R.string.public_record_label_refinanced),
                url = getXomeWebUrl() + URL_REFINANCE_UBL,
            ),
        )
    }

    /**
     * Follows the same two-place pattern as goToPublicRecordActivity, and also adds the address as
     * a plain string extra.
     */
    fun goToRequestValuationActivity(context: Context, propertyId: String, propertyAddress: String) {
        context.startActivity(getIntent(context, "$URL_REQUEST_VALUATION/${propertyId}").apply {
                putExtra(PROPERTY_ID, propertyId)
                putExtra(PROPERTY_ADDRESS, propertyAddress)
            }
        )
    }

    fun goToHomeValuationDisclaimers(context: Context) {
        context.startActivity(
            getWebViewIntent(
                context = context,
                title = context.getString(R.string.xome_home_valuation_disclaimers),
                url = webLinks.xomeDisclaimerHomeValuation,
            ),
        )
    }

    fun goToRentRange(context: Context) {
        context.startActivity(
            getWebViewIntent(
                context = context,
                title = context.getString(R.string.rent_range_label),
                url = webLinks.rentRangeUrl,
            ),
        )
    }

    fun goToGreatSchoolWebsite(context: Context) {
        context.startActivity(
            getWebViewIntent(
                context = context,
                title = context.getString(R.string.great_school_label),
                url = webLinks.greatSchoolUrl,
            ),
        )
    }

    fun goToDynamicGreatSchoolWebsite(context: Context, url: String) {
        context.startActivity(
            getWebViewIntent(
                context = context,
                title = context.getString(R.string.great_school_label),
                url = url,
            ),
        )
    }

    /**
     * Custom getter, so each read goes back to webLinks. It returns the same value as
     * getXomeWebUrl.
     */
    val baseURL: String get() = webLinks.webUrl

    /**
     * Trims surrounding whitespace from the URL before loading it. The title is always the terms
     * label, whatever the URL is.
     */
    fun openNearbySaleTermsCondition(context: Context, url: String) {
        context.getString(R.string.terms_label).let { title ->
            getWebViewIntent(context, title, url.trim())
        }.run {
            context.startActivity(this)
        }
    }

    /**
     * requireContext throws IllegalStateException when the fragment is detached, unlike the
     * fragment.context?.let methods above, which skip quietly. The commute ID becomes the last
     * path segment of the URI.
     */
    fun goToCommuteActivity(fragment: Fragment, commuteInfo: CommuteInfo, requestCode: Int) {
        (fragment.requireContext()).let { appContext ->
            fragment.startActivityForResult(
                getIntent(appContext, "$URL_COMMUTE_TIME/${commuteInfo.commuteid}").apply {
                    // CommuteInfo goes in as a Parcelable, so the receiver has to read it back as a
                    // Parcelable.
                    putExtra(COMMUTE_INFO, commuteInfo)
                },
                requestCode
            )
        }
    }

    /**
     * Also throws when the fragment is detached. The event travels as a direct extra, not inside a
     * nested Bundle.
     */
    fun goToOpenHouseCalendarEventActivity(fragment: Fragment, openHouseCalendarEvent: OpenHouseCalendarEvent, requestCode: Int) {
        (fragment.requireContext()).let { appContext ->
            fragment.startActivityForResult(
                getIntent(appContext, URL_OPEN_HOUSE_CALENDAR_EVENT).apply {
                    // OpenHouseCalendarEvent goes in as a Serializable, so the receiver has to read
                    // it with the Serializable getter.
                    putExtra(OPEN_HOUSE_CALENDAR_EVENT_ARG, openHouseCalendarEvent)
                },
                requestCode
            )
        }
    }

    /**
     * The result returns to the fragment under requestCode, and no extras are sent.
     */
    fun goToFilterActivity(fragment: Fragment, requestCode: Int) {
        (fragment.requireContext()).let { appContext ->
            fragment.startActivityForResult(getIntent(appContext, URL_FILTER), requestCode)
        }
    }

    fun goToSearchSuggestionResultsActivity(fragment: Fragment, requestCode: Int) {
        (fragment.requireContext()).let { appContext ->
            fragment.startActivityForResult(getIntent(appContext, URL_SEARCH_SUGGESTION), requestCode)
        }
    }

    /**
     * The title comes from the home valuation disclaimers string, and the URL is a fixed constant.
     */
    fun goToAuctionLicensing(context: Context) {
        context.getString(R.string.xome_home_valuation_disclaimers).let { title ->
            getWebViewIntent(context, title, URL_AUCTIONS_LICENSING)
        }.run {
            context.startActivity(this)
        }
    }

    /**
     * Treats url as a path relative to webLinks.webUrl: it is trimmed, then appended. Example: "
     * /tour/7 " becomes webUrl + "/tour/7".
     */
    fun goToVirtualTour(context: Context, url: String) {
        context.getString(R.string.virtual_tour_label).let { title ->
            getWebViewIntent(context, title, getXomeWebUrl() + url.trim())
        }.run {
            context.startActivity(this)
        }
    }

    /**
     * The payload is wrapped twice. The details go into a Bundle under STREET_VIEW_INFO, and that
     * Bundle becomes the BUNDLE extra. The receiver reads getBundleExtra(BUNDLE) first, then the
     * Parcelable inside it. Started with startActivity, so no result comes back. The property key
     * forms the last path segment.
     */
    fun goToStreetView(fragment: Fragment, streetViewDetails: StreetViewDetails) {
        Bundle().apply { putParcelable(STREET_VIEW_INFO, streetViewDetails) }.also { bundle ->
            fragment.requireContext().let { context ->
                fragment.startActivity(getIntent(context, "$URL_STREET_VIEW/${streetViewDetails.propertyKey}").apply {
                        putExtra(BUNDLE, bundle)
                    }
                )
            }
        }
    }

    /**
     * Uses the same nesting as goToStreetView, but the inner value is stored as a Serializable
     * under EXPANDED_MAP_INFO and must be read back with the Serializable getter.
     */
    fun goToExpandedMapActivity(fragment: Fragment, expandedMapInfo: ExpandedMapInfo) {
        Bundle().apply { putSerializable(EXPANDED_MAP_INFO, expandedMapInfo) }.also { bundle ->
            fragment.requireContext().let { context ->
                fragment.startActivity(
                    getIntent(context, "$URL_EXPANDED_MAP/${expandedMapInfo.listingkey}").apply {
                        putExtra(BUNDLE, bundle)
                    }
                )
            }
        }
    }

    fun goToNotificationSettingsActivity(fragment: Fragment) {
        fragment.requireContext().let { context ->
            fragment.startActivity(getIntent(context, URL_NOTIFICATION_SETTINGS))
        }
    }

    fun goToMostRecentActivity(fragment: Fragment, requestCode: Int) {
        fragment.requireContext().let { context ->
            fragment.startActivityForResult(getIntent(context, URL_MOST_RECENT), requestCode)
        }
    }

    /**
     * Nests the item in a Bundle, as goToExpandedMapActivity does, under
     * NOTIFICATION_SECTION_ITEM. The URI carries no ID, so the item in the Bundle is the only data
     * the screen gets.
     */
    fun goToNotificationSectionsActivity(fragment: Fragment, notificationsItem: NotificationsItem) {
        Bundle().apply { putSerializable(NOTIFICATION_SECTION_ITEM, notificationsItem) }.also { bundle ->
            fragment.requireContext().let { context ->
                fragment.startActivity(getIntent(context, URL_NOTIFICATION_SECTIONS).apply {
                        putExtra(BUNDLE, bundle)
                    }
                )
            }
        }
    }

    /**
     * Same value as baseURL. Used as the prefix for the relative paths in the ForUBL methods and
     * in goToVirtualTour.
     */
    private fun getXomeWebUrl(): String = webLinks.webUrl

    /**
     * Returns a configuration built with no options set, which showPreferenceCenterUI receives
     * below.
     */
    internal fun getOTConfiguration(context: Context): OTConfiguration {
        val otConfiguration = OTConfiguration.OTConfigurationBuilder.newInstance()

        return otConfiguration.build()
    }

    /**
     * Starts the OneTrust SDK with the URL and key from webLinks and the language code "en".
     * alertDialog stays on screen until one of the callbacks fires. On success, context is cast to
     * AppCompatActivity, so passing a plain Context leads to a ClassCastException.
     */
    fun gotoOneTrustCookieBanner(context: Context, alertDialog: AlertDialog) {
        val sdk: OTPublishersHeadlessSDK = OTPublishersHeadlessSDK(context)
        sdk.startSDK(webLinks.oneTrust.url, webLinks.oneTrust.apiKey, "en", null, object: OTCallback {
            override fun onSuccess(otSuccessResponse: OTResponse) {

                // The dialog is dismissed here and in onFailure, so it does not stay visible when
                // the start fails.
                alertDialog.dismiss()
                sdk.toString()

                // Set up the OneTrust UI once the SDK has started
                OTPublishersHeadlessSDK(context).setupUI(context as AppCompatActivity, 0)

                // Show the preference center when the banner is not due
                if (!OTPublishersHeadlessSDK(context).shouldShowBanner()) {
                    // The cast to FragmentActivity holds whenever the earlier AppCompatActivity
                    // cast has succeeded, since AppCompatActivity extends FragmentActivity.
                    OTPublishersHeadlessSDK(context).showPreferenceCenterUI(context as FragmentActivity, getOTConfiguration(context))
                }
            }

            // On failure, only the dialog closes; neither the banner nor the preference center is
            // shown.
            override fun onFailure(otErrorResponse: OTResponse) {
                otErrorResponse.responseCode
                otErrorResponse.responseMessage
                alertDialog.dismiss()
            }
        })

        OTPublishersHeadlessSDK(context).getBannerData();
    }

    /**
     * The private URLs are either in-app routes matched by intent filters through getIntent or
     * pages loaded in WebViewActivity. The public keys are extra names shared by this class and
     * the receiving activities, so renaming one breaks the other side.
     */
    companion object {
        private const val URL_BASE = "https://www.homes.example"
        private const val URL_LOGIN = "$URL_BASE/login"
        private const val URL_NOTIFICATION_SETTINGS = "$URL_BASE/notification_settings"
        private const val URL_SETTINGS = "$URL_BASE/settings"
        private const val URL_PUBLIC_RECORDS = "$URL_BASE/realestate"
        /**
         * Relative paths, appended to webLinks.webUrl rather than to URL_BASE; URL_REFINANCE_UBL
         * below works the same way.
         */
        private const val URL_DISCLOSURE_UBL = "/pages/get-prequalified"
        private const val URL_REFINANCE = "$URL_BASE/pages/aba-disclosure?redirOnYes=www.lender.example/refinance/general" +
                "?utm_source=homes_app&utm_campaign=refi&utm_medium=referral&utm_content=refinance"
        private const val URL_REFINANCE_UBL = "/pages/finance"
        private const val URL_REQUEST_VALUATION = "$URL_BASE/requestvaluation"
        private const val URL_COMMUTE_TIME = "$URL_BASE/commutetime"
        private const val URL_OPEN_HOUSE_CALENDAR_EVENT = "$URL_BASE/open-house-calendar-event"
        private const val URL_REQUEST_INFO = "$URL_BASE/request-info"
        private const val URL_FILTER = "$URL_BASE/filter"
        private const val URL_SEARCH_SUGGESTION = "$URL_BASE/searchsuggestion"
        private const val URL_AUCTIONS_LICENSING = "$URL_BASE/auctions/licensing"
        private const val URL_STREET_VIEW = "$URL_BASE/streetview"
        private const val URL_EXPANDED_MAP = "$URL_BASE/expandedmap"
        private const val URL_NOTIFICATION_SECTIONS = "$URL_BASE/notification_section"
        private const val URL_MOST_RECENT = "$URL_BASE/most_recent"
        private const val URL_USER_LEGAL_DISCLOSURE =  "$URL_BASE/pages/mortgage"
        private const val URL_RENTAL_VALUE_DISCLOSURE = "$URL_BASE/pages/disclosures"
        private const val URL_LEGAL_DOCUMENT_AGREEMENT = "$URL_BASE/legalagreement"

        const val LISTING_DETAIL_KEY = "LISTING_DETAIL_KEY"
        const val LISTING_DETAIL_CURRENT_KEY_ARG = "LISTING_DETAIL_CURRENT_KEY"
        const val LISTING_DETAIL_CURRENT_INDEX = "LISTING_DETAIL_CURRENT_INDEX"
        const val LISTING_DETAIL_SAVED_PROPERTY_KEY = "LISTING_DETAIL_SAVED_PROPERTY_KEY"
        const val LISTING_DETAIL_SAVED_PROPERTY_STATUS = "LISTING_DETAIL_SAVED_PROPERTY_STATUS"
        const val SAVED_LISTINGS_STATUS_HASHMAP_ARG = "SAVED_LISTINGS_STATUS_HASHMAP_ARG"
        const val REQUEST_INFO_LISTING_KEY_ARG = "REQUEST_INFO_LISTING_KEY"
        const val REQUEST_INFO_LISTING_ADDRESS_ARG = "REQUEST_INFO_LISTING_ADDRESS"
        const val LEGAL_DISCLOSURE_DOCUMENT_ARG = "LEGAL_DISCLOSURE_DOCUMENT_ARG"
        const val OPEN_HOUSE_CALENDAR_EVENT_ARG = "OPEN_HOUSE_CALENDAR_EVENT_ARG"
        const val IS_USER_LOGGED_IN = "IS_USER_LOGGED_IN"
        const val SAVE_LISTING_KEY_AFTER_LOGIN = "SAVE_LISTING_KEY_AFTER_LOGIN"
        const val XOME_NOTIFICATION_ID = "XOME_NOTIFICATION_ID"
        const val PROPERTY_ID = "PROPERTY_ID"
        const val PROPERTY_ADDRESS = "PROPERTY_ADDRESS"
        /**
         * Unlike the other routes, URL_LDP is public, so other classes can refer to it.
         */
        const val URL_LDP = "$URL_BASE/listing-detail"
        const val BUNDLE = "BUNDLE"
        const val COMMUTE_INFO = "COMMUTE_INFO"
        const val STREET_VIEW_INFO = "STREET_VIEW_INFO"
        const val EXPANDED_MAP_INFO = "EXPANDED_MAP_INFO"
        const val NOTIFICATION_SECTION_ITEM = "NOTIFICATION_SECTION_ITEM"
    }
}
