/*
 * Shows a list of MapLayersModel entries as TextViews, each with the layer's icon above its text
 * and both tinted to one color. The selected entry gets an outline background. Tapping an entry
 * toggles it and clears every other entry, so at most one stays selected, and then the whole list
 * is rebound. updateView stores the caller's list as given, so these selection changes also land
 * on the caller's model objects. getSelectedLayerTagData reads the current choice back.
 */
package com.ixmemex.android.base.feature.maplayer

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ixmemex.android.base.R
import com.ixmemex.android.base.feature.maplayer.presentation.MapLayersModel

class MapLayersOptionsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val LAYERS_RADIO_TOGGLE_CARD_TYPE = 1
    }

    /**
     * Not copied: the click handler flips isSelected on these same objects.
     */
    private var mMapLayersModel: List<MapLayersModel> = ArrayList()
    private lateinit var mContext: Context

    fun updateView(mapLayersModel: List<MapLayersModel>) {
        mMapLayersModel = mapLayersModel
    }

    /**
     * Returns the first selected model's layerTag, or -1 when nothing is selected or the list is
     * empty.
     */
    fun getSelectedLayerTagData(): Int {
        mMapLayersModel.forEach { mapLayersModel ->
            if (mapLayersModel.isSelected) {
                return mapLayersModel.layerTag
            }
        }
        return -1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Kept for the color lookups in onBindViewHolder, which RecyclerView calls only after some
        // holder has been created.
        mContext = parent.context
        val view: View =
            LayoutInflater.from(mContext).inflate(R.layout.item_map_layers_options, parent, false)

        return MapLayersViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mMapLayersModel.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val mapLayersViewHolder = holder as MapLayersViewHolder
        val mapLayersModel = mMapLayersModel[position]
        mapLayersViewHolder.txtMapLayersOptions.text = mapLayersModel.layerText

        // Both branches set a background because holders are recycled and could still carry an
        // outline from an earlier bind.
        if (mapLayersModel.isSelected) {
            mapLayersViewHolder.txtMapLayersOptions.invalidate()
            mapLayersViewHolder.txtMapLayersOptions.setBackgroundResource(R.drawable.map_layers_background_outline)
        } else {
            mapLayersViewHolder.txtMapLayersOptions.invalidate()
            mapLayersViewHolder.txtMapLayersOptions.setBackgroundResource(0)
        }

        // The icon goes in the top slot, so it sits above the label.
        mapLayersViewHolder.txtMapLayersOptions.setCompoundDrawablesWithIntrinsicBounds(
            0,
            mapLayersModel.layerIcon,
            0,
            0
        )
        mapLayersViewHolder.txtMapLayersOptions.setTextColor(
            ContextCompat.getColor(
                mContext,
                R.color.text_title_common
            )
        )
        // compoundDrawables has four slots and only the top one is set here, so the null check
        // skips the other three.
        val drawables = mapLayersViewHolder.txtMapLayersOptions.compoundDrawables
        for (mDrawable in drawables) {
            if (mDrawable != null) {
                mDrawable.colorFilter = PorterDuffColorFilter(
                    ContextCompat.getColor(
                        mContext,
                        R.color.text_title_common
                    ), PorterDuff.Mode.SRC_IN
                )
            }
        }

        // For items [A selected, B], tapping B gives [A off, B on]; tapping A again gives [A off,
        // B off]. The position is the one captured at bind time, and notifyDataSetChanged rebinds
        // every row, which also refreshes these listeners.
        mapLayersViewHolder.txtMapLayersOptions.setOnClickListener{
            mMapLayersModel[position].isSelected = !mMapLayersModel[position].isSelected
            mMapLayersModel.forEachIndexed { index, model ->
                if (index != position) model.isSelected = false
            }
            notifyDataSetChanged()
        }
    }

    /**
     * Every row uses the same single view type.
     */
    override fun getItemViewType(position: Int): Int {
        return LAYERS_RADIO_TOGGLE_CARD_TYPE
    }

    class MapLayersViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        val txtMapLayersOptions: TextView = item.findViewById(R.id.txt_map_layers_options)
    }
}
