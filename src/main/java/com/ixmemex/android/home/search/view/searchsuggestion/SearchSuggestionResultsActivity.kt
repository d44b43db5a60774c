package com.ixmemex.android.home.search.view.searchsuggestion

import android.os.Bundle
import com.ixmemex.android.base.util.view.BaseActivity

/**
 * The location suggestions screen, opened for a result through AppNavigator's /searchsuggestion
 * link; SearchSuggestionResultsFragment sets the result.
 */
class SearchSuggestionResultsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(
                    android.R.id.content,
                    SearchSuggestionResultsFragment.newInstance(),
                    SearchSuggestionResultsFragment.SEARCH_SUGGESTION_RESULTS_FRAGMENT_TAG
                )
                .commit()
        }
    }
}
