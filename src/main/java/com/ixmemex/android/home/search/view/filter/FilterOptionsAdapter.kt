/*
 * Shows a single-choice list of filter option strings and reports a tapped row's position, along
 * with the view given to setData, to the filter fragment's bottom sheet listener.
 */
package com.ixmemex.android.home.search.view.filter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixmemex.android.home.R

class FilterOptionsAdapter(
        private val filterOptionsSelectedFromBottomSheetListener: FilterFragment.OnFilterOptionsSelectedFromBottomSheetListener
) : RecyclerView.Adapter<FilterOptionsAdapter.FilterOptionsViewHolder>() {

    /**
     * Both fields are lateinit, so setData must run before RecyclerView asks for the item count or
     * a row is clicked, otherwise Kotlin throws UninitializedPropertyAccessException.
     */
    private lateinit var filterOptions: Array<String>
    private lateinit var view: View

    /**
     * Replaces the whole list and redraws every row, with no diffing.
     */
    fun setData(filterOptions: Array<String>, view: View) {
        this.filterOptions = filterOptions
        this.view = view
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterOptionsViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_filter_option, parent, false)
        return FilterOptionsViewHolder(view)
    }

    override fun getItemCount(): Int {
        return filterOptions.size
    }

    override fun onBindViewHolder(holder: FilterOptionsViewHolder, position: Int) {
        holder.filterOptionText.text = filterOptions[position]

        // The click reports the position captured at bind time and the stored view, not the row's
        // own view.
        holder.itemView.setOnClickListener {
            filterOptionsSelectedFromBottomSheetListener.onFilterOptionsSelectedFromBottomSheet(view, position)
        }
    }

    inner class FilterOptionsViewHolder(item: View): RecyclerView.ViewHolder(item) {
        var filterOptionText: TextView = item.findViewById(R.id.filter_option_text)
    }
}
