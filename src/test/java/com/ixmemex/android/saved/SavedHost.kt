package com.ixmemex.android.saved

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.fragment
import com.ixmemex.android.base.feature.search.SendActionToSearchFragment
import com.ixmemex.android.saved.view.SavedFragment

/**
 * Hosts the Saved tab as HomeActivity's bottom navigation does (SavedFragment in a NavHostFragment,
 * the Activity taking the search actions), until HomeActivity is in the build.
 */
class SavedHost : AppCompatActivity(), SendActionToSearchFragment {
    val searchesSent = mutableListOf<Any?>()
    var mapOpened = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val host = NavHostFragment()
        supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        host.navController.graph = host.navController.createGraph(1, 2) { fragment<SavedFragment>(2) }
    }

    override fun openMapFragment() { mapOpened++ }

    override fun sendSearchRequestParams(any: Any?) { searchesSent += any }
}
