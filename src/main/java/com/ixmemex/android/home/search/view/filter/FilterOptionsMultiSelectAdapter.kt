/*
 * Shows filter options as checkboxes that allow several selections, with the first entry treated
 * as an exclusive "Any" choice. A click changes the shared ViewSitesFilterModel objects in place,
 * redraws the list and hands the whole list, with the stored view, to the bottom sheet listener.
 */
package com.ixmemex.android.home.search.view.filter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.RecyclerView
import com.ixmemex.android.base.feature.listing.data.ViewSitesFilterModel
import com.ixmemex.android.home.R

class FilterOptionsMultiSelectAdapter(
        private val filterOptionsSelectedFromBottomSheetListener: FilterFragment.OnFilterOptionsSelectedFromBottomSheetListener
) : RecyclerView.Adapter<FilterOptionsMultiSelectAdapter.FilterOptionsViewHolder>() {

    /**
     * These fields are lateinit, so setData must run before the item count is read or a click
     * fires.
     */
    private lateinit var filterOptions: List<ViewSitesFilterModel>
    private lateinit var view: View

    fun setData(filterOptions: List<ViewSitesFilterModel>, view: View) {
        this.filterOptions = filterOptions
        this.view = view
        notifyDataSetChanged()
    }

    /**
     * Swaps the list without touching the stored view; the click handler passes the same list back
     * in just to force a full redraw.
     */
    fun update(filterOptions: List<ViewSitesFilterModel>) {
        this.filterOptions = filterOptions
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterOptionsViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_multi_selectfilter_option, parent, false)
        return FilterOptionsViewHolder(view)
    }

    override fun getItemCount(): Int {
        return filterOptions.size
    }

    override fun onBindViewHolder(holder: FilterOptionsViewHolder, position: Int) {

        val option = filterOptions[position]
        holder.filterOptionText.text = option.indexKey
        holder.filterOptionText.isChecked = option.isSelected
        holder.filterOptionText.setOnClickListener {
                // The tapped entry is toggled first, and the exclusivity rule below is then
                // applied to that result.
                filterOptions[position].isSelected = !filterOptions[position].isSelected
            if (option.indexKey == "Any") {
                    // Tapping Any clears every other entry: with A and B checked, tapping an
                    // unchecked Any leaves only Any checked. Any itself keeps whatever the toggle
                    // gave it.
                    filterOptions.forEachIndexed { index, viewSitesFilterModel ->
                        if (index != 0) {
                            viewSitesFilterModel.isSelected = false
                        }
                    }
                    this.update(filterOptions)
                } else {
                    // Any other tap unchecks index 0, which this code takes to be the Any entry.
                    if (filterOptions[0].isSelected) {
                        filterOptions[0].isSelected = false
                    }
                    this.update(filterOptions)
                }
                filterOptionsSelectedFromBottomSheetListener.onFilterOptionsMultiSelectedFromBottomSheet(view, filterOptions)

        }
    }

    inner class FilterOptionsViewHolder(item: View): RecyclerView.ViewHolder(item) {
        var filterOptionText: AppCompatCheckBox = item.findViewById(R.id.filter_option_text)
    }
}
