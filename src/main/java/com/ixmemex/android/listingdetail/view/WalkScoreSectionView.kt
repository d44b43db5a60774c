/*
 * Builds the section that lists a property's walk, transit and bike scores. The constructor
 * inflates the section layout. setDetails builds a new vertical list with one WalkScoreItemView
 * for each non-null score and adds it to the content frame. Nothing is removed first, so each call
 * adds another list.
 */
package com.ixmemex.android.listingdetail.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import com.ixmemex.android.listingdetail.R
import com.ixmemex.android.listingdetail.WalkScore

class WalkScoreSectionView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_walk_score_section, this, true)
    }

    fun setDetails(walkScore: WalkScore) {
        // If the layout has no content frame, the call does nothing.
        findViewById<FrameLayout>(R.id.walk_score_content)?.let { container ->
            val contentLayout = LinearLayout(context).apply {
                layoutParams = LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                orientation = LinearLayout.VERTICAL
            }

            // The order of addView calls sets the display order: walk, then transit, then bike.
            walkScore.walk?.let {
                contentLayout.addView(
                    WalkScoreItemView(contentLayout.context).apply {
                        setAsWalkScore(it)
                    }
                )
            }

            walkScore.transit?.let {
                contentLayout.addView(
                    WalkScoreItemView(contentLayout.context).apply {
                        setAsTransitScore(it)
                    }
                )
            }

            walkScore.bike?.let {
                contentLayout.addView(
                    WalkScoreItemView(contentLayout.context).apply {
                        setAsBikeScore(it)
                    }
                )
            }

            // When all three scores are null, an empty list is still added.
            container.addView(contentLayout)
        }
    }
}
