/*
 * Hosts the expanded map screen: it reads an ExpandedMapInfo from the launching intent and shows
 * it in an ExpandedMapFragment inside R.id.container, reporting the screen name on every resume.
 */
package com.ixmemex.android.expandedmap

import android.os.Bundle
import com.ixmemex.android.base.BaseApplication
import com.ixmemex.android.base.feature.ExpandedMapInfo
import com.ixmemex.android.base.util.view.BaseActivity
import com.ixmemex.android.expandedmap.view.ExpandedMapFragment
import com.ixmemex.android.base.R as BaseResources

class ExpandedMapActivity : BaseActivity() {

    companion object {
        const val BUNDLE = "BUNDLE"
        const val EXPANDED_MAP_INFO = "EXPANDED_MAP_INFO"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.expanded_map_activity)

        // The info is nested: a Bundle under BUNDLE holding a Serializable under
        // EXPANDED_MAP_INFO; a missing bundle or another type gives null.
        val bundle = intent.getBundleExtra(BUNDLE)
        val expandedMapInfo = bundle?.getSerializable(EXPANDED_MAP_INFO) as? ExpandedMapInfo

        // Added only on first creation, since after recreation the fragment manager restores the
        // fragment; null info leaves the container empty.
        if (savedInstanceState == null) {
            if (expandedMapInfo != null) {
                supportFragmentManager
                    .beginTransaction()
                    .replace(
                        R.id.container,
                        ExpandedMapFragment.newInstance(expandedMapInfo)
                    )
                    .commitNow()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        (application as BaseApplication).sendCurrentScreenToFirebase(this, getString(BaseResources.string.fa_full_map))
    }

}
