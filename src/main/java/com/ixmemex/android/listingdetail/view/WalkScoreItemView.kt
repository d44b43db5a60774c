/*
 * Renders one walk, bike or transit score row. The constructor inflates the row layout, then the
 * caller picks one of three public setters, which sets the label and icon and passes the item to a
 * shared routine. That routine fills the progress bar and value text and shows or hides the
 * optional description and summary. Each call sets visibility explicitly, so a row can be filled
 * again with other data.
 */
package com.ixmemex.android.listingdetail.view

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.ixmemex.android.listingdetail.R
import com.ixmemex.android.listingdetail.WalkScoreItem

class WalkScoreItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        // attachToRoot is true, so the layout's children become children of this view; the
        // findViewById lookups below depend on that.
        LayoutInflater.from(context).inflate(R.layout.layout_walk_score_item, this, true)
    }

    fun setAsWalkScore(item: WalkScoreItem) {
        findViewById<TextView>(R.id.walk_score_item_name)?.setText(R.string.walk_score_label)
        findViewById<ImageView>(R.id.walk_score_item_icon)?.setImageResource(R.drawable.icon_ldp_walk_score)
        setDetails(item, ScoreType.WALK)
    }

    fun setAsBikeScore(item: WalkScoreItem) {
        findViewById<TextView>(R.id.walk_score_item_name)?.setText(R.string.bike_score_label)
        findViewById<ImageView>(R.id.walk_score_item_icon)?.setImageResource(R.drawable.icon_ldp_bike_score)
        setDetails(item, ScoreType.BIKE)
    }

    fun setAsTransitScore(item: WalkScoreItem) {
        findViewById<TextView>(R.id.walk_score_item_name)?.setText(R.string.transit_score_label)
        findViewById<ImageView>(R.id.walk_score_item_icon)?.setImageResource(R.drawable.icon_ldp_transit_score)
        setDetails(item, ScoreType.TRANSIT)
    }

    /**
     * The score type only selects the bar tint; for example, BIKE resolves bike_score_indicator.
     */
    private fun setDetails(item: WalkScoreItem, scoreType: ScoreType) {
        val progressBarColor = when (scoreType) {
            ScoreType.WALK -> ContextCompat.getColor(context, R.color.walk_score_indicator)
            ScoreType.BIKE -> ContextCompat.getColor(context, R.color.bike_score_indicator)
            ScoreType.TRANSIT -> ContextCompat.getColor(context, R.color.transit_score_indicator)
        }

        // The raw score is used as progress, so its scale comes from the bar's max, which this
        // code does not set.
        findViewById<ProgressBar>(R.id.walk_score_progress)?.progress = item.score
        // SRC_IN keeps the drawable's shape and replaces its pixels with the chosen color.
        findViewById<ProgressBar>(R.id.walk_score_progress)?.progressDrawable?.setColorFilter(progressBarColor, PorterDuff.Mode.SRC_IN)

        findViewById<TextView>(R.id.walk_score_item_value)?.text = item.score.toString()

        // A null description sets the view to GONE, so it takes no space; a non-null one, even
        // empty, is shown.
        if (item.description != null) {
            findViewById<TextView>(R.id.walk_score_item_desc).visibility = View.VISIBLE
            findViewById<TextView>(R.id.walk_score_item_desc)?.text = item.description
        } else {
            findViewById<TextView>(R.id.walk_score_item_desc).visibility = View.GONE
        }
        if (item.summary != null) {
            findViewById<TextView>(R.id.walk_score_item_summary).visibility = View.VISIBLE
            findViewById<TextView>(R.id.walk_score_item_summary)?.text = item.summary
        } else {
            findViewById<TextView>(R.id.walk_score_item_summary).visibility = View.GONE
        }
    }

    /**
     * Used only inside setDetails to pick the indicator color.
     */
    enum class ScoreType {
        WALK,
        BIKE,
        TRANSIT
    }
}
