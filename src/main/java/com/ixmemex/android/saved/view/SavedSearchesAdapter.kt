/*
 * Binds saved searches to rows that show a name and a description, and reports row gestures to two
 * listeners. A long press makes that row the single selected one and passes its key to the delete
 * listener. A plain tap passes the row position to the select listener. The selection is kept in
 * selectedPosition and applied again on every bind, so recycled rows show the right state.
 */
package com.ixmemex.android.saved.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixmemex.android.saved.R
import com.ixmemex.android.saved.data.savedsearch.SavedSearchItem

class SavedSearchesAdapter(
    private val savedSearchesList: List<SavedSearchItem>,
    private val onSavedSearchItemDeletedListener: OnSavedSearchItemDeletedListener,
    private val onSavedSearchItemSelectedListener: OnSavedSearchItemSelectedListener
) : RecyclerView.Adapter<SavedSearchesAdapter.SavedSearchesViewHolder>() {

    /**
     * -1 matches no row, so nothing is drawn selected at first.
     */
    var selectedPosition: Int? = -1
    var selectedItem: SavedSearchItem? = null
    /**
     * Row view from the previous long press, unselected when another row is pressed.
     */
    var lastSelectedItem: View? = null

    private var context: Context? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SavedSearchesViewHolder {
        context = parent.context
        return SavedSearchesViewHolder(
            LayoutInflater.from(context).inflate(
                R.layout.saved_search_item,
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return savedSearchesList.size
    }

    override fun onBindViewHolder(holder: SavedSearchesViewHolder, position: Int) {
        holder.savedSearchName.text = savedSearchesList[position].savedSearchName
        holder.savedSearchDescription.text = savedSearchesList[position].savedSearchDescription

        holder.savedSearchItemLayout.setOnLongClickListener {
            // Rebinds the old row before selectedPosition moves, so it is drawn unselected.
            if (lastSelectedItem != null) {
                lastSelectedItem!!.isSelected = false
                notifyItemChanged(selectedPosition!!)
            }
            // adapterPosition is read at press time rather than using the bound position, which
            // can be stale after inserts or removals.
            selectedPosition = holder.adapterPosition
            selectedItem = savedSearchesList[selectedPosition!!]
            onSavedSearchItemDeletedListener.onSavedSearchItemDeleted(savedSearchesList[selectedPosition!!].savedSearchKey)
            lastSelectedItem = it
            notifyItemChanged(selectedPosition!!)
            return@setOnLongClickListener true
        }
        // Set on every bind from selectedPosition, because a recycled view may still carry another
        // row's selected state.
        holder.savedSearchItemLayout.isSelected = selectedPosition == position

        holder.savedSearchItemLayout.setOnClickListener {
            onSavedSearchItemSelectedListener.onSavedSearchItemSelected(holder.adapterPosition)
        }

    }

    class SavedSearchesViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        val savedSearchItemLayout: LinearLayout = item.findViewById(R.id.saved_search_item_layout)
        val savedSearchName: TextView = item.findViewById(R.id.saved_search_name)
        val savedSearchDescription: TextView = item.findViewById(R.id.saved_search_description)
    }
}
