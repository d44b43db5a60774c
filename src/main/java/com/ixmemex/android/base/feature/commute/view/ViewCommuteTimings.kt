/*
 * Shows a vertical list of commute timings inside a custom LinearLayout that inflates its own
 * layout, which holds a RecyclerView. setDetails must run first: it stores the navigator, list and
 * fragment, builds the nested adapter and attaches it. updateDetails, addItem and removeItem then
 * edit the stored list in place, hand that same list to the adapter and notify it. The adapter
 * draws each entry as one HTML-formatted line with a travel-mode icon and opens the commute screen
 * on tap.
 */
package com.ixmemex.android.base.feature.commute.view

import android.content.Context
import android.os.Build
import android.text.Html
import android.text.Spanned
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixmemex.android.base.R
import com.ixmemex.android.base.feature.commute.CommuteInfo
import com.ixmemex.android.base.feature.commute.TravelMode
import com.ixmemex.android.base.navigation.AppNavigator

class ViewCommuteTimings @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: kotlin.Int = 0) : LinearLayout(context, attrs, defStyleAttr) {


    /**
     * Both lateinit fields are set only by setDetails, so calling updateDetails, addItem or
     * removeItem before it throws UninitializedPropertyAccessException.
     */
    private lateinit var mFragment: Fragment
    /**
     * Holds the caller's list itself, not a copy, so adds and removals here also change the list
     * the caller passed in.
     */
    private lateinit var mItems  : MutableList<CommuteInfo>

    var commuteTimeAdapter: CommuteTimeAdapter? = null
    private lateinit var mAppNavigator: AppNavigator

    init {
        inflate(context,R.layout.layout_commute_timings,this)

    }

    fun setDetails(appNavigator: AppNavigator,
                   items: MutableList<CommuteInfo>,
                   fragment: Fragment)
    {
         this.mAppNavigator = appNavigator
         this.mItems  = items
         this.mFragment = fragment

        commuteTimeAdapter = CommuteTimeAdapter(mFragment)
        // The adapter first gets a copy; it shares mItems only once one of the editing methods
        // reloads it.
        commuteTimeAdapter!!.loadItems(mAppNavigator, mItems.toMutableList())
        val recyclerview = findViewById<RecyclerView>(R.id.commute_time_recycler_view)
        (recyclerview.context).also {
            recyclerview.layoutManager = LinearLayoutManager(it);
            recyclerview.adapter = commuteTimeAdapter
        }
        // An empty list has nothing to redraw, so the full refresh is skipped.
        if (items.isNotEmpty())
            commuteTimeAdapter!!.notifyDataSetChanged()
    }

    fun updateDetails(updatedItems: CommuteInfo)
    {
        // Only the first entry with a matching commuteid is changed; if none matches, nothing
        // happens.
        for (item in mItems) {
            if (item.commuteid == updatedItems.commuteid)
            {
                item.timeBetweenPlace = updatedItems.timeBetweenPlace
                item.travelmode = updatedItems.travelmode
                item.address  = updatedItems.address
                item.name = updatedItems.name
                item.isrushhour = updatedItems.isrushhour

                // Fields are copied onto the existing object, so positions stay the same and a
                // full refresh redraws the changed row.
                this.commuteTimeAdapter?.loadItems(mAppNavigator, mItems)
                commuteTimeAdapter?.notifyDataSetChanged()
                break
            }
        }
    }

    fun addItem(newItems: CommuteInfo)
    {
        // New entries go to the top, so the insert notice uses position 0 to match.
        mItems.add(0,newItems)
        this.commuteTimeAdapter?.loadItems(mAppNavigator, mItems)
        commuteTimeAdapter?.notifyItemInserted( 0)
    }

    fun removeItem(commuteId: String)
    {
        // The for-in loop gives no position, so index counts it to pass to removeAt and
        // notifyItemRemoved.
        var index = 0
        for (item in mItems) {
            if (item.commuteid == commuteId)
            {
                mItems.removeAt(index)
                this.commuteTimeAdapter?.loadItems(mAppNavigator, mItems)
                commuteTimeAdapter?.notifyItemRemoved(index)
                // Leaving the loop straight after removeAt stops the iterator from running over
                // the changed list, which would throw ConcurrentModificationException.
                break
            }
            index++
        }
    }
    class CommuteTimeAdapter(fragment: Fragment) : RecyclerView.Adapter<RecyclerView.ViewHolder>()
    {
        private var mAppNavigator: AppNavigator? = null
        /**
         * Set in onCreateViewHolder; onBindViewHolder depends on it because RecyclerView creates a
         * holder before binding it.
         */
        private var context: Context? = null
        private var mFragment: Fragment = fragment
        var mCommuteTime: List<CommuteInfo> = ArrayList()


        override fun onCreateViewHolder(parent: ViewGroup, viewType: kotlin.Int): RecyclerView.ViewHolder {
            context = parent.context
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_commute_time_view, parent, false)
            return CommuteTimeViewHolder(view)
        }

        class CommuteTimeViewHolder(item: View) : RecyclerView.ViewHolder(item)
        {
            val tvCommuteTimings: TextView = item.findViewById<TextView>(R.id.tv_commuted_timing)


        }

         fun loadItems(appNavigator: AppNavigator, items: List<CommuteInfo>)
         {
             mCommuteTime = items
             mAppNavigator = appNavigator
         }

        override fun getItemCount(): kotlin.Int {
            return mCommuteTime.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: kotlin.Int)
        {
            holder as CommuteTimeViewHolder

            val items = mCommuteTime.get(position)
            // Address is the fallback; a non-empty name wins, so name "" with address "Main St"
            // shows "Main St".
            var name : String?
            name = items.address

            // A null timeBetweenPlace throws here, so every entry needs a time.
            var time : String = items.timeBetweenPlace!!

            if( items.name != null && items.name!!.length > 0)
                name = items.name!!

            var rushText = ""
            if (items.isrushhour)
                rushText = context?.resources!!.getString(R.string.commute_time_rush_hour)

            // The format string gets time, name and rush-hour text in that order, and the result
            // is parsed as HTML; rushText stays empty outside rush hour.
            holder.tvCommuteTimings.text =
                String.format(context?.resources!!.getString(R.string.commute_time_text), time, name, rushText).toSpanned()

            val travelmode = items.travelmode
            // Each branch checks whether the enum name contains travelmode, so a part such as
            // "WALK" also matches, and an empty travelmode matches DRIVING, the first branch.
            when
            {
                TravelMode.DRIVING.name.contains(travelmode) ->holder.tvCommuteTimings.setCompoundDrawablesWithIntrinsicBounds(context!!.resources.getDrawable(R.drawable.ic_commute_driving_grey,null),null,null,null)

                TravelMode.WALKING.name.contains(travelmode) -> holder.tvCommuteTimings.setCompoundDrawablesWithIntrinsicBounds(context!!.resources.getDrawable(R.drawable.ic_commute_walk_grey,null),null,null,null)

                TravelMode.BICYCLING.name.contains(travelmode) -> holder.tvCommuteTimings.setCompoundDrawablesWithIntrinsicBounds(context!!.resources.getDrawable(R.drawable.ic_commute_bike_grey,null),null,null,null)

                TravelMode.TRANSIT.name.contains(travelmode) -> holder.tvCommuteTimings.setCompoundDrawablesWithIntrinsicBounds(context!!.resources.getDrawable(R.drawable.ic_commute_transit_grey,null),null,null,null)

            }

            holder.tvCommuteTimings.setOnClickListener {
                // open the commute screen for this entry
                mAppNavigator?.goToCommuteActivity(mFragment,items,COMNMUTE_ACTIVITY_REQUEST_CODE)
            }


        }

        @Suppress("DEPRECATION")
        private fun String.toSpanned(): Spanned {
            // FROM_HTML_MODE_LEGACY needs API 24 (N); older devices use the deprecated
            // one-argument form, hence the suppression.
            return if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
            } else
            {
                Html.fromHtml(this)
            }
        }


        override fun getItemViewType(position: kotlin.Int): kotlin.Int {

            // Every row uses one layout, so a single constant type is returned.
            return COMMUTE_TIME_CARD_TYPE
        }

        companion object {
            private const val COMMUTE_TIME_CARD_TYPE = 1

            /**
             * Passed to the navigator along with the fragment, so a result sent back from the
             * commute screen can be matched to this request.
             */
            private const val COMNMUTE_ACTIVITY_REQUEST_CODE = 50
        }
    }

}
