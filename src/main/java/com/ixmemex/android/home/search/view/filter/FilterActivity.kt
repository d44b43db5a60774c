package com.ixmemex.android.home.search.view.filter

import android.os.Bundle
import com.ixmemex.android.base.util.view.BaseActivity

/**
 * The filter screen, opened for a result through AppNavigator's /filter link; FilterFragment sets
 * the result.
 */
class FilterActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, FilterFragment.newInstance(), FilterFragment.FILTER_FRAGMENT_TAG)
                .commit()
        }
    }
}
