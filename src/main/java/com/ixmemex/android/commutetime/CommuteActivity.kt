package com.ixmemex.android.commutetime

import android.os.Bundle

import com.ixmemex.android.base.feature.commute.CommuteInfo
import com.ixmemex.android.base.util.view.BaseActivity
import com.ixmemex.android.commutetime.view.AddCommuteLocationFragment

/**
 * Activity which will contains fragments for add/edit commute information
 */
class CommuteActivity : BaseActivity() {

    /**
     * Extra key for the CommuteInfo parcelable; when it is absent the screen opens with empty
     * values.
     */
    companion object {
        /**
         * Information about current commute
         */
        const val COMMUTE_INFO = "COMMUTE_INFO"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_commute)
        //user information if it is a edit request, else commute info with empty values get added
        val commuteInfo = intent?.extras?.getParcelable<CommuteInfo>(COMMUTE_INFO)
            ?: CommuteInfo("", "", "", "", false, "")
        // After recreation the fragment already in commute_frame is reused, so only a first launch
        // adds a new one.
        supportFragmentManager.findFragmentById(R.id.commute_frame) as AddCommuteLocationFragment?
            ?: AddCommuteLocationFragment.newInstance(commuteInfo).apply {
                supportFragmentManager.beginTransaction()
                    .add(R.id.commute_frame, this).commit()
            }
    }
}
