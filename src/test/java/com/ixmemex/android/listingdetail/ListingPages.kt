package com.ixmemex.android.listingdetail

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.ixmemex.android.base.BaseApplication
import com.ixmemex.android.listingdetail.view.ListingDetailFragment
import com.ixmemex.android.listingdetail.view.ListingDetailPagerActivity
import com.ixmemex.android.testsupport.waitFor
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Helpers for the listing page tests: how the app opens the pager, and what a page shows. */
internal object ListingPages {

    val app: BaseApplication get() = ApplicationProvider.getApplicationContext()

    /** The Intent AppNavigator sends from a list of listings, e.g. search results. */
    fun listingDetailIntent(keys: List<String>, index: Int): Intent {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val results = Fragment()
        host.supportFragmentManager.beginTransaction().add(results, "results").commitNow()
        app.appComponent.appNavigator.goToListingDetailPageForResult(results, ArrayList(keys), index, 21)
        return shadowOf(host).nextStartedActivityForResult.intent
    }

    fun open(vararg keys: String): ListingDetailPagerActivity =
        Robolectric.buildActivity(ListingDetailPagerActivity::class.java, listingDetailIntent(keys.toList(), 0)).setup().get()

    fun ListingDetailPagerActivity.page(key: String): ListingDetailFragment = supportFragmentManager.fragments
        .filterIsInstance<ListingDetailFragment>().single { it.listingDetailViewModel.listingKey == key }

    fun ListingDetailFragment.view(id: Int): View = requireView().findViewById(id)

    fun ListingDetailFragment.text(id: Int): String = (view(id) as TextView).text.toString()

    /** Every text shown under the view, in order. */
    fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

}
