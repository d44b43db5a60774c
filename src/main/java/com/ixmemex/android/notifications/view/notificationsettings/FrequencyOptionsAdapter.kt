/*
 * Binds an array of frequency option strings to rows inflated from item_frequency_option and
 * passes a tapped row's text to the listener. setData must run before the RecyclerView asks for a
 * count, since getItemCount reads the lateinit array. setData also stores a View, which is handed
 * back unchanged with every selection.
 */
package com.ixmemex.android.notifications.view.notificationsettings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ixmemex.android.notifications.R

class FrequencyOptionsAdapter(
    private val frequencySelectedListener: NotificationSettingsFragment.OnFrequencyOptionsSelectedFromBottomSheetListener
): RecyclerView.Adapter<FrequencyOptionsAdapter.FrequencyOptionsViewHolder>() {

    private lateinit var frequencyOptions: Array<String>
    /**
     * This view is never displayed by the adapter; it is only forwarded to the listener on each
     * click.
     */
    private lateinit var view : View

    fun setData(filterOptions: Array<String>,view: View) {
        this.frequencyOptions = filterOptions
        this.view = view
        // The whole list is redrawn because the array is replaced outright, not edited in place.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FrequencyOptionsViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_frequency_option, parent, false)
        return FrequencyOptionsViewHolder(view)
    }

    override fun getItemCount(): Int {
        return frequencyOptions.size
    }

    override fun onBindViewHolder(holder: FrequencyOptionsViewHolder, position: Int) {
        holder.filterOptionText.text = frequencyOptions[position]

        holder.itemView.setOnClickListener {
            frequencySelectedListener.onFrequencyOptionsSelectedFromBottomSheet(view, frequencyOptions[position])
        }
    }

    inner class FrequencyOptionsViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        var filterOptionText: TextView = item.findViewById(R.id.filter_option_text)

    }
}
