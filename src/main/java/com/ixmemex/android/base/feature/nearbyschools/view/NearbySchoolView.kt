/*
 * A compound view that shows a disclaimer text with a clickable link and a list of nearby schools.
 * The init block inflates the layout, and setDetails must be called afterwards to fill it.
 * setDetails sets up the disclaimer and hands the items to a NearbySchoolsAdapter. The adapter
 * binds each row's name, description, colour-coded rating badge and click target, all through the
 * AppNavigator passed in.
 */
package com.ixmemex.android.base.feature.nearbyschools.view

import android.content.Context
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixmemex.android.base.R
import com.ixmemex.android.base.feature.nearbyschools.data.NearbySchoolsData
import com.ixmemex.android.base.navigation.AppNavigator
import com.ixmemex.android.base.util.NearbySchoolSpannableString

class NearbySchoolView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0

) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with attachToRoot true makes this LinearLayout the parent of the layout's views,
     * so the findViewById calls in setDetails search this view.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.layout_near_by_school, this, true)
    }

    fun setDetails(appNavigator: AppNavigator, items: List<NearbySchoolsData>) {

        // The span opens the disclaimer website through the navigator. It only receives clicks
        // because the movement method is set below.
        val disclaimersSpanClick = object : ClickableSpan() {
            override fun onClick(view: View) {
                appNavigator.goToGreatSchoolWebsite(context)
            }
        }

        findViewById<TextView>(R.id.nearby_school_disclaimers).text = NearbySchoolSpannableString.greatSchoolSpannableString(getContext().resources.getString(
                R.string.disclaimers_greatschools), getContext(), disclaimersSpanClick)

        findViewById<TextView>(R.id.nearby_school_disclaimers).movementMethod = LinkMovementMethod.getInstance()

        // With an empty list the recycler is left untouched, so an adapter set by an earlier call
        // stays in place.
        if (items.isNotEmpty()) {
            // toMutableList makes a new list, so the adapter holds its own copy of the items.
            val mAdapter = NearbySchoolsAdapter(appNavigator, items.toMutableList())
            with(findViewById<RecyclerView>(R.id.nearby_school_recycler_view)) {
                layoutManager = LinearLayoutManager(context)
                adapter = mAdapter
            }
            mAdapter.notifyDataSetChanged()
        }
    }

    class NearbySchoolsAdapter(navigator: AppNavigator, items: List<NearbySchoolsData>) : RecyclerView
    .Adapter<RecyclerView.ViewHolder>() {
        // Stays null until the first onCreateViewHolder. onBindViewHolder dereferences it with !!,
        // relying on a holder being created before it is bound.
        private var context: Context? = null
        private var mNearbySchools: List<NearbySchoolsData> = items
        private var appNavigator: AppNavigator = navigator

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            context = parent.context
            val view = LayoutInflater.from(context).inflate(R.layout.item_nearby_shcools, parent, false)
            return NearbySchoolsViewHolder(view)
        }

        override fun getItemCount(): Int {
            return mNearbySchools.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val current = mNearbySchools[position]

            (holder as NearbySchoolsViewHolder).schoolName.text = current.name
            // Type, grade and distance fill the string resource's placeholders in that order.
            holder.description.text = String.format(context!!.resources.getString(R.string
                    .nearby_school_description), current.type, current
                    .grade, current.getDistance())

            if (current.rating != null) {
                val ratings = current.rating
                // A positive rating is shown as text such as "8/10" and passed to the span helper
                // with REDUCE_TOTAL_SCORE_SIZE. Zero or a negative value gets no text here.
                if (ratings!! > 0) {
                    holder.schoolRatingsView.text = NearbySchoolSpannableString.setSpannableStringForRatings(
                            "${current.rating}/10", REDUCE_TOTAL_SCORE_SIZE)
                }
                // Ratings of 8–10 get green, 4–7 yellow and 1–3 red. Any other value, such as 0 or
                // 11, gets grey, and its text is replaced with not-available, so 11 first gets
                // "11/10" and is then overwritten.
                when (ratings) {
                    in 8..10 -> {
                        holder.schoolRatingsView.background = context!!.getDrawable(R.drawable
                                .circular_textview_green)
                    }
                    in 4..7 -> {
                        holder.schoolRatingsView.background = context!!.getDrawable(R.drawable
                                .circular_textview_yellow)
                    }
                    in 1..3 -> {
                        holder.schoolRatingsView.background = context!!.getDrawable(R.drawable.circular_textview_red)
                    }
                    else -> {
                        holder.schoolRatingsView.background = context!!.getDrawable(R.drawable.circular_textview_grey)
                        holder.schoolRatingsView.text = context!!.getString(R.string
                                .nearby_school_not_available)
                    }
                }

            }
            // A null rating skips the range checks above and gets the grey background with the
            // not-available text.
            if (current.rating == null) {
                holder.schoolRatingsView.background = context!!.getDrawable(R.drawable.circular_textview_grey)
                holder.schoolRatingsView.text = context!!.getString(R.string.nearby_school_not_available)
            }

            // A row whose url is null has its click listener cleared here.
            if (current.url != null) {
                holder.itemSchools.setOnClickListener {
                    appNavigator.goToDynamicGreatSchoolWebsite(context!!, current.url)
                }
            } else {
                // Holders are reused, so without this a row with no url would open the url of the
                // school that holder showed before.
                holder.itemSchools.setOnClickListener(null)
            }
        }

        // Every row uses the same type, so onBindViewHolder can cast each holder to
        // NearbySchoolsViewHolder, which onCreateViewHolder always returns.
        override fun getItemViewType(position: Int): Int {
            return NEARBY_SCHOOL_CARD_TYPE
        }

        // Looks up the four row views once per holder, so binding does not repeat findViewById.
        class NearbySchoolsViewHolder(item: View) : RecyclerView.ViewHolder(item) {
            val schoolName: TextView = item.findViewById(R.id.tv_school_name)
            val description: TextView = item.findViewById(R.id.tv_desc)
            val schoolRatingsView: TextView = item.findViewById(R.id.school_ratings_view)
            val itemSchools: RelativeLayout = item.findViewById(R.id.item_schools)
        }

        companion object {
            private const val NEARBY_SCHOOL_CARD_TYPE = 1
            private const val REDUCE_TOTAL_SCORE_SIZE = 0.7F
            private const val TOTAL_SCORE = 10
        }
    }
}
