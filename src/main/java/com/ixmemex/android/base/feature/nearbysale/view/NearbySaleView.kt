/*
 * Shows a nearby-sale modal: it inflates its own layout, fills a RecyclerView with listing cards
 * taken from a NearbySaleResultsState, and can render the state's first disclaimer as HTML in a
 * WebView. setDetails must run first, because it stores the state, the navigator and the adapter
 * that the save and unsave methods and the WebView client later use. Card taps, login-to-save
 * requests and disclaimer link taps are all handed to the AppNavigator.
 */
package com.ixmemex.android.base.feature.nearbysale.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixmemex.android.base.R
import com.ixmemex.android.base.feature.listing.view.ListingCardsAdapter
import com.ixmemex.android.base.feature.nearbysale.presentation.NearbySaleResultsState
import com.ixmemex.android.base.navigation.AppNavigator
import com.ixmemex.android.base.util.presentation.ToggleActionState

/**
 * This class is used to display Nearby sale in Modal data
 */
class NearbySaleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned in setDetails and read later by the WebView client when a link is tapped.
     */
    internal lateinit var appNavigator: AppNavigator
    private lateinit var listingCardsAdapter: ListingCardsAdapter
    companion object {
        private const val LISTING_CARDS_ADAPTER_START_INDEX = 0
        /**
         * The two request codes are passed to the navigator with the fragment, so the results
         * return to that fragment.
         */
        private const val LOGIN_TO_SAVE_REQUEST_CODE = 20
        private const val LISTING_DETAIL_VIEW = 21
        const val NEARBY_SALE_FRAGMENT = "NEARBY_SALE_FRAGMENT"
        private const val TYPE_PDF = ".pdf"
    }

    init {
        // With attachToRoot set to true, the inflated children are attached to this view, which is
        // why the findViewById calls below can find the RecyclerView and WebView.
        LayoutInflater.from(context).inflate(R.layout.layout_nearby_sale, this, true)

    }

    /**
     * This is lateinit, so calling onUserLoggedInToSaveListing or updateSavedIcon before
     * setDetails throws UninitializedPropertyAccessException.
     */
    private lateinit var objNearbySaleResultsState:NearbySaleResultsState
    fun setDetails(nearbySaleResultsState:NearbySaleResultsState, appNavigator: AppNavigator, fragment: Fragment, showWebview:Boolean= true,isDarkMode:Boolean=false) {

        this.objNearbySaleResultsState=nearbySaleResultsState
        this.appNavigator=appNavigator


            // A new adapter is built on every call. The first lambda opens the detail page with
            // the listing keys and the start index, and the second opens login with the listing
            // key.
            listingCardsAdapter = ListingCardsAdapter(
                fragment,
                { listingKeys, startingListingIndex ->
                    appNavigator.goToListingDetailPageForResult(
                        fragment, listingKeys,
                        startingListingIndex, LISTING_DETAIL_VIEW
                    )
                },
                { listingKey ->
                    appNavigator.goToLoginForResult(
                        fragment, LOGIN_TO_SAVE_REQUEST_CODE,
                        listingKey
                    )
                }, NEARBY_SALE_FRAGMENT
            )
        findViewById<RecyclerView>(R.id.nearbysale_recyclerview).adapter=listingCardsAdapter
        // Two or more listings scroll horizontally, while zero or one listing uses a vertical
        // list.
        if(objNearbySaleResultsState.listings.size > 1)
        {
            findViewById<RecyclerView>(R.id.nearbysale_recyclerview).layoutManager= LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false)
        }
        else
            findViewById<RecyclerView>(R.id.nearbysale_recyclerview).layoutManager= LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false)

            // The cards come from the HashMap's values, so their order follows the map's iteration
            // order, not insertion order.
            listingCardsAdapter.loadItems(
                objNearbySaleResultsState.listings.values.toMutableList(),
                LISTING_CARDS_ADAPTER_START_INDEX, objNearbySaleResultsState.listings.size
            )
            listingCardsAdapter.notifyDataSetChanged()

        // This is true only when the list is non-empty and its first entry is non-null, which
        // keeps disclaimers.get(0) inside getModifiedDisclaimer from failing.
        if (showWebview && objNearbySaleResultsState.disclaimers?.firstOrNull() != null) {

            try {
                if (isDarkMode) {
                    // The base URL is null, so links rely on the base-URL prefix that
                    // getModifiedDisclaimer already added.
                    findViewById<WebView>(R.id.nearby_sale_webview).loadDataWithBaseURL(
                        null,
                        objNearbySaleResultsState.getDarkmodeDisclaimers(appNavigator.baseURL),
                        "text/html",
                        "UTF-8",
                        ""
                    )
                } else{
                    findViewById<WebView>(R.id.nearby_sale_webview).loadDataWithBaseURL(
                        null,
                        objNearbySaleResultsState.getModifiedDisclaimer(appNavigator.baseURL),
                        "text/html",
                        "UTF-8",
                        ""
                    )
                }
                // The client routes link taps from the loaded disclaimer.
                findViewById<WebView>(R.id.nearby_sale_webview).webViewClient = webViewClient
                findViewById<WebView>(R.id.nearby_sale_webview).isLongClickable = false
            } catch (e: Exception) {
                // If rendering fails, only the stack trace is printed, and the listing cards set
                // up above stay in place.
                e.printStackTrace()
            }
        }

    }

    /**
     * Saves or unsaves the listing once the user has logged in to save it
     */
    fun onUserLoggedInToSaveListing(lisitngKey: String) {
        // Nothing happens if the key is not in the map.
        objNearbySaleResultsState.listings[lisitngKey]?.userWantsToSaveOrUnsaveListing()
    }

    /**
     * Updates the saved icon of a listing
     */
    fun updateSavedIcon(lisitngKey: String, savedPropertyKey: String?, savedPropertyStatus: String?) {
        // The listing is saved only when there is a non-empty saved key and the status exactly
        // matches "TRUE". A null status makes equals return false, so the listing is unsaved.
        if (savedPropertyKey != null && savedPropertyKey.isNotEmpty() && savedPropertyStatus.equals(
                ToggleActionState.TRUE.name,
                ignoreCase = false
            )) {
            objNearbySaleResultsState.listings[lisitngKey]?.userWantsToSaveListing(savedPropertyKey)
        } else {
            objNearbySaleResultsState.listings[lisitngKey]?.userWantsToUnSaveListing()
        }

        // The whole list is redrawn so the icon change shows.
        if (listingCardsAdapter.itemCount > 0) {
            listingCardsAdapter.notifyDataSetChanged()
        }

    }

    /**
     * Non-PDF links open through openNearbySaleTermsCondition instead of in the WebView; PDF links
     * are left for the WebView to load itself.
     */
    private val webViewClient = object : WebViewClient() {

        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            val url = request?.url.toString()
            val ListingUrl = url.lowercase()
            // The check ignores case, so "/docs/Terms.PDF" returns false and the WebView loads the
            // file itself.
            if (!ListingUrl.endsWith(TYPE_PDF)) {
                context?.let {
                    appNavigator.openNearbySaleTermsCondition(
                        it,
                        request?.url.toString()
                    )
                }
                return true
            }
            return false
        }

        // This older overload receives the URL as a string and follows the same PDF rule.
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            val ListingUrl = url.lowercase()
            if (!ListingUrl.endsWith(TYPE_PDF)) {
                context?.let {
                    appNavigator.openNearbySaleTermsCondition(
                        it,
                        url
                    )
                }
                return true
            }
            return false
        }
    }
}
