/*
 * Shows a dialog where the user picks one of eight map layers from a three-column grid, a map type
 * from two radio buttons, and whether points of interest appear. A caller creates it through
 * newInstance, which stores the current choices in the fragment arguments. onCreateDialog reads
 * them back, builds the views, and seeds the switch, the radio group and the adapter; the type and
 * POI choices are then kept in fields as the user changes them. The layer choice stays in the
 * adapter until the user leaves through the toolbar navigation button or the back key. At that
 * point all three choices go to the target fragment's OnMapLayerOptionsChangedListener.
 */
package com.ixmemex.android.base.feature.maplayer

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixmemex.android.base.R
import com.ixmemex.android.base.feature.maplayer.presentation.MapLayersModel
import com.ixmemex.android.base.listeners.OnMapLayerOptionsChangedListener

/**
 * Dialog fragment to show available map layers along with showing POI switch and change map type based on user preference
 */
internal class MapLayerOptionsDialogFragment : AppCompatDialogFragment() {

    private var mapLayerRadioGroup: RadioGroup? = null
    private lateinit var mapLayersRecyclerView: RecyclerView
    private lateinit var maplayerOptionsAdapter: MapLayersOptionsAdapter
    private lateinit var mapTypeRadioGroup: RadioGroup
    /**
     * Layer index reported back to the target fragment; it holds -1 only until onCreateDialog
     * copies in the argument, and is overwritten from the adapter on exit.
     */
    private var selectedMapLayerOption: Int = -1
    /**
     * Holds a name from MAP_TYPE_LIST, not a number; it starts as "Map" and then follows the radio
     * group.
     */
    private var selectedMapTypeOption: String = MAP_TYPE_LIST[0]
    /**
     * Mirrors the POI switch so both exit paths can report it without reading the view again.
     */
    private var isPoiChecked: Boolean = false

    /**
     * Create and return a new instance of MapLayerOptionsDialogFragment.
     *
     * @param mapLayerIndex Index of the selected map layer
     * @param mapTypeIndex  Selected map type
     * @param isMapPoiSelected  Whether points of interest are shown on the map
     * @return New instance of MapLayerOptionsDialogFragment
     */
    fun newInstance(
        mapLayerIndex: Int,
        mapTypeIndex: String,
        isMapPoiSelected: Boolean
    ): MapLayerOptionsDialogFragment {
        // The three values travel in the arguments bundle, so they are still there when the
        // fragment is recreated and onCreateDialog runs again.
        val mapLayerOptionsDialogFragment = MapLayerOptionsDialogFragment()
        val bundle = Bundle()
        bundle.putInt(MAP_LAYER_INDEX, mapLayerIndex)
        bundle.putString(MAP_TYPE_INDEX, mapTypeIndex)
        bundle.putBoolean(IS_MAP_POI_SELECTED, isMapPoiSelected)
        mapLayerOptionsDialogFragment.arguments = bundle
        return mapLayerOptionsDialogFragment
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        maplayerOptionsAdapter = MapLayersOptionsAdapter()

        val bundle = arguments
        // Precondition: the arguments must come from newInstance; if the bundle or the map type
        // string is missing, the !! below throws instead of building the dialog.
        val mapLayerIndex = bundle?.getInt(MAP_LAYER_INDEX)
        val mapTypeIndex = bundle?.getString(MAP_TYPE_INDEX)
        val isMapPoiSelected = bundle?.getBoolean(IS_MAP_POI_SELECTED)
        selectedMapLayerOption = mapLayerIndex!!
        selectedMapTypeOption = mapTypeIndex!!

        // The radio-group layout holding the layer grid is inflated on its own and then placed
        // into the placeholder of the outer options layout.
        val inflater: LayoutInflater =
            activity?.applicationContext?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val rb = inflater.inflate(R.layout.layout_map_layers_radio_group, null)
        mapLayersRecyclerView = rb.findViewById(R.id.map_layers_recycler_view)


        val builder =
            AlertDialog.Builder(context, R.style.ThemeDialog)
        val inflaterMapLayersOption: LayoutInflater = LayoutInflater.from(activity)
        val parentView: View =
            inflaterMapLayersOption.inflate(R.layout.layout_map_layer_options, null)

        val childViewPlaceHolder = parentView.findViewById<FrameLayout>(R.id.map_layers_radio_group_placeholder)
        childViewPlaceHolder.addView(rb)
        builder.setView(parentView)

        val sw = parentView.findViewById<SwitchCompat>(R.id.map_poi_switch)
        // The switch starts from the passed-in value, isPoiChecked is seeded from it, and the
        // listener keeps the field current for both exit paths.
        sw.isChecked = isMapPoiSelected!!
        isPoiChecked = parentView.findViewById<SwitchCompat>(R.id.map_poi_switch).isChecked
        parentView.findViewById<SwitchCompat>(R.id.map_poi_switch).setOnCheckedChangeListener { _, isChecked ->
            isPoiChecked = isChecked
        }

        mapTypeRadioGroup = parentView.findViewById(R.id.map_type_radio_group)

        // indexOf turns the stored name back into a position: "Satellite" gives 1 and checks the
        // satellite button, while a name not in the list gives -1 and leaves both buttons
        // unchecked.
        when (MAP_TYPE_LIST.indexOf(selectedMapTypeOption)) {
            0 -> mapTypeRadioGroup.check(R.id.map_options_map_type)
            1 -> mapTypeRadioGroup.check(R.id.map_options_satellite_type)
        }
        // Maps each button back to its name in MAP_TYPE_LIST; any other id falls back to "Map".
        mapTypeRadioGroup.setOnCheckedChangeListener { _, checkedId ->
            selectedMapTypeOption =
                when (checkedId) {
                    R.id.map_options_map_type -> MAP_TYPE_LIST[0]
                    R.id.map_options_satellite_type -> MAP_TYPE_LIST[1]
                    else -> {
                        MAP_TYPE_LIST[0]
                    }
                }
        }

        mapLayersRecyclerView.setHasFixedSize(true)
        mapLayersRecyclerView.addItemDecoration(DividerItemDecoration(context, RecyclerView.HORIZONTAL))
        mapLayersRecyclerView.addItemDecoration(DividerItemDecoration(context, RecyclerView.VERTICAL))
        // Three columns with dividers in both directions; the eight layers fill rows of 3, 3 and
        // 2.
        mapLayersRecyclerView.layoutManager = GridLayoutManager(context, 3)
        mapLayersRecyclerView.adapter = maplayerOptionsAdapter
        // The adapter receives the list with the previously chosen layer marked, and from here on
        // it holds the live layer selection.
        maplayerOptionsAdapter.updateView(getMapLayersModel(mapLayerIndex!!))
        maplayerOptionsAdapter.notifyDataSetChanged()

        val toolbar = parentView.findViewById<Toolbar>(R.id.map_layer_toolbar)
        toolbar.setNavigationOnClickListener {
            // The selection is read from the adapter only at exit; the target fragment must be set
            // and must implement OnMapLayerOptionsChangedListener, or the cast throws.
            selectedMapLayerOption = maplayerOptionsAdapter.getSelectedLayerTagData()
            (targetFragment as OnMapLayerOptionsChangedListener).onMapLayerOptionsChanged(
                selectedMapLayerOption,selectedMapTypeOption, isPoiChecked
            )
            // Closes the dialog only after the choices have been reported.
            dismiss()
        }

        builder.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
                selectedMapLayerOption = maplayerOptionsAdapter.getSelectedLayerTagData()
                (targetFragment as OnMapLayerOptionsChangedListener).onMapLayerOptionsChanged(
                    selectedMapLayerOption,selectedMapTypeOption, isPoiChecked
                )
            }
            // Returning false leaves the key event unconsumed, so the dialog's normal back
            // handling still closes it after the report.
            false
        }
        return builder.create()
    }

    /**
     * Fetches the list of mapLayersModel objects, the previously selected layer will be marked by isChecked field as true.
     *
     * @param layerOption Last selected map layer option
     * @return List of mapLayersModel objects
     */
    private fun getMapLayersModel(layerOption: Int): List<MapLayersModel> {

        // Builds the eight entries in the same order as MAP_LAYERS_BOUNDARY_LIST. Each entry
        // carries its index 0 to 7 and is checked only when layerOption equals that index. So
        // layerOption 3 checks the elementary schools entry, while -1 or anything above 7 checks
        // none.
        val layers: MutableList<MapLayersModel> =
            java.util.ArrayList()

        layers.add(
            MapLayersModel(
                R.drawable.ic_subdivisions,
                getString(R.string.map_layers_subdivisions_text),
                0,
                layerOption == 0
            )
        )
        layers.add(
            MapLayersModel(
                R.drawable.ic_zip_code,
                getString(R.string.map_layers_zipcode_text),
                1,
                layerOption == 1
            )
        )
        layers.add(
            MapLayersModel(
                R.drawable.ic_counties,
                getString(R.string.map_layers_counties_text),
                2,
                layerOption == 2
            )
        )
        layers.add(
            MapLayersModel(
                R.drawable.ic_elementary,
                getString(R.string.map_layers_elementary_schools_text),
                3,
                layerOption == 3
            )
        )
        layers.add(
            MapLayersModel(
                R.drawable.ic_middle_schools,
                getString(R.string.map_layers_middle_schools_text),
                4,
                layerOption == 4
            )
        )
        layers.add(
            MapLayersModel(
                R.drawable.ic_highschools,
                getString(R.string.map_layers_high_schools_text),
                5,
                layerOption == 5
            )
        )
        layers.add(
            MapLayersModel(
                R.drawable.ic_neighborhoods,
                getString(R.string.map_layers_neighbourhoods_text),
                6,
                layerOption == 6
            )
        )
        layers.add(
            MapLayersModel(
                R.drawable.ic_cities,
                getString(R.string.map_layers_cities_text),
                7,
                layerOption == 7
            )
        )
        return layers
    }

    companion object {
        private const val ANIM_DURATION = 200L
        private const val ANIM_PROPERTY_NAME = "rotation"
        /**
         * Bundle keys written in newInstance and read back in onCreateDialog; both sides must use
         * the same names.
         */
        private const val MAP_LAYER_INDEX = "mapLayerIndex"
        private const val MAP_TYPE_INDEX = "mapTypeIndex"
        private const val IS_MAP_POI_SELECTED = "isMapPoiSelected"
    }
}
