/*
 * Card that inflates a fixed layout with a header text, a content frame, an action icon and a
 * loading indicator, and shows or hides those parts on request. The methods share no state of
 * their own: each looks its views up by id in the inflated layout. setTitle shows the header and
 * the loading indicator, and setContent hides the indicator again, so calling them in that order
 * ends in a loaded state. collapseView and expandView toggle the content frame and swap the action
 * icon between the expand and collapse drawables.
 */
package com.ixmemex.android.base.feature.listing.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.ixmemex.android.base.R

class ExpandableView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    init {
        // attachToRoot is true, so the inflated views become children of this card, and every
        // findViewById in this class relies on that.
        LayoutInflater.from(context).inflate(R.layout.layout_expandable_view, this, true)
    }

    val header: View?
        get() = try {
            // The safe cast gives null if the view is not a TextView, and the try/catch turns any
            // exception from the lookup into null as well.
            this.findViewById(R.id.expandable_item_header) as? TextView
        } catch (e: Exception) {
            null
        }

    fun setTitle(text: String) {
        // Besides showing the title, this also turns the loading indicator on, so the card looks
        // busy until setContent or stopLoading runs.
        this.findViewById<TextView>(R.id.expandable_item_header)?.visibility = View.VISIBLE
        findViewById<TextView>(R.id.expandable_item_header)?.text = text
        findViewById<ProgressBar>(R.id.loading_indicator)?.visibility = View.VISIBLE
    }

    fun setContent(view: View) {
        (this.findViewById(R.id.expandable_item_content) as FrameLayout?)?.addView(view)
        findViewById<ProgressBar>(R.id.loading_indicator)?.visibility = View.GONE

    }

    fun collapseView() {
        findViewById<FrameLayout>(R.id.expandable_item_content)?.visibility = View.GONE
        findViewById<ImageView>(R.id.action_icon)?.visibility = View.VISIBLE
        findViewById<ImageView>(R.id.action_icon)?.setImageResource(R.drawable.icon_expand_view)
    }

    fun expandView() {
        findViewById<FrameLayout>(R.id.expandable_item_content)?.visibility = View.VISIBLE
        findViewById<ImageView>(R.id.action_icon)?.visibility = View.VISIBLE
        findViewById<ImageView>(R.id.action_icon)?.setImageResource(R.drawable.icon_collapse_view)
    }

    fun setLoading() {
        findViewById<ImageView>(R.id.action_icon)?.visibility = View.GONE
        findViewById<ProgressBar>(R.id.loading_indicator)?.visibility = View.VISIBLE

    }

    fun stopLoading() {
        // This makes the whole card visible, not just the icon and indicator.
        visibility = View.VISIBLE
        findViewById<ImageView>(R.id.action_icon)?.visibility = View.VISIBLE
        findViewById<ProgressBar>(R.id.loading_indicator)?.visibility = View.GONE

    }

    fun removeHeaderPadding() {
        // With compat padding off, CardView stops adding its extra shadow padding around the card.
        useCompatPadding = false
    }

    /**
     * The cast here is not null-safe, unlike the other lookups, so it throws if the content frame
     * is missing.
     */
    fun setFramePadding(left: Int, top: Int, right: Int, bottom: Int) {
        (this.findViewById(R.id.expandable_item_content) as FrameLayout).setPadding(
            left,
            top,
            right,
            bottom
        )
    }

    fun removeRaddius() {
        radius = 0f
    }

}
