@file:Suppress("ObjectPropertyName", "unused")
package kotlinx.android.synthetic.main.fragment_filter

// Stand-in for the removed kotlin-android-extensions "synthetic" accessors of fragment_filter.xml
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import com.ixmemex.android.base.util.view.materialchips.FilterChipsCheckboxView
import com.ixmemex.android.home.R

val Fragment.for_sale_listing_status_switch: SwitchCompat get() = requireView().findViewById(R.id.for_sale_listing_status_switch)
val Fragment.contingent_listing_status_switch: SwitchCompat get() = requireView().findViewById(R.id.contingent_listing_status_switch)
val Fragment.pending_listing_status_switch: SwitchCompat get() = requireView().findViewById(R.id.pending_listing_status_switch)
val Fragment.sold_listing_status_switch: SwitchCompat get() = requireView().findViewById(R.id.sold_listing_status_switch)
val Fragment.open_house_switch: SwitchCompat get() = requireView().findViewById(R.id.open_house_switch)
val Fragment.min_price_drop_down: TextView get() = requireView().findViewById(R.id.min_price_drop_down)
val Fragment.max_price_drop_down: TextView get() = requireView().findViewById(R.id.max_price_drop_down)
val Fragment.bed_drop_down: TextView get() = requireView().findViewById(R.id.bed_drop_down)
val Fragment.bath_drop_down: TextView get() = requireView().findViewById(R.id.bath_drop_down)
val Fragment.min_year_built_drop_down: TextView get() = requireView().findViewById(R.id.min_year_built_drop_down)
val Fragment.max_year_built_drop_down: TextView get() = requireView().findViewById(R.id.max_year_built_drop_down)
val Fragment.min_square_feet_drop_down: TextView get() = requireView().findViewById(R.id.min_square_feet_drop_down)
val Fragment.max_square_feet_drop_down: TextView get() = requireView().findViewById(R.id.max_square_feet_drop_down)
val Fragment.min_lot_size_drop_down: TextView get() = requireView().findViewById(R.id.min_lot_size_drop_down)
val Fragment.max_lot_size_drop_down: TextView get() = requireView().findViewById(R.id.max_lot_size_drop_down)
val Fragment.day_onsite_drop_down: TextView get() = requireView().findViewById(R.id.day_onsite_drop_down)
val Fragment.max_hoa_fees_drop_down: TextView get() = requireView().findViewById(R.id.max_hoa_fees_drop_down)
val Fragment.max_of_stories_drop_down: TextView get() = requireView().findViewById(R.id.max_of_stories_drop_down)
val Fragment.views_drop_down: TextView get() = requireView().findViewById(R.id.views_drop_down)
val Fragment.listing_sold_time_frame_label: TextView get() = requireView().findViewById(R.id.listing_sold_time_frame_label)
val Fragment.property_type_house: FilterChipsCheckboxView get() = requireView().findViewById(R.id.property_type_house)
val Fragment.property_type_townhome: FilterChipsCheckboxView get() = requireView().findViewById(R.id.property_type_townhome)
val Fragment.property_type_condo: FilterChipsCheckboxView get() = requireView().findViewById(R.id.property_type_condo)
val Fragment.property_type_vacant_land: FilterChipsCheckboxView get() = requireView().findViewById(R.id.property_type_vacant_land)
val Fragment.property_type_multi_family: FilterChipsCheckboxView get() = requireView().findViewById(R.id.property_type_multi_family)
val Fragment.property_type_farm_ranch: FilterChipsCheckboxView get() = requireView().findViewById(R.id.property_type_farm_ranch)
val Fragment.property_type_mfd_mobile: FilterChipsCheckboxView get() = requireView().findViewById(R.id.property_type_mfd_mobile)
val Fragment.property_type_by_other: FilterChipsCheckboxView get() = requireView().findViewById(R.id.property_type_by_other)
val Fragment.listing_id_type_commercial: FilterChipsCheckboxView get() = requireView().findViewById(R.id.listing_id_type_commercial)
val Fragment.price_reduced_checkbox: FilterChipsCheckboxView get() = requireView().findViewById(R.id.price_reduced_checkbox)
val Fragment.garage_checkbox: FilterChipsCheckboxView get() = requireView().findViewById(R.id.garage_checkbox)
val Fragment.accessible_checkbox: FilterChipsCheckboxView get() = requireView().findViewById(R.id.accessible_checkbox)
val Fragment.remarks_input: EditText get() = requireView().findViewById(R.id.remarks_input)
val Fragment.filter_radio_group_sold: RadioGroup get() = requireView().findViewById(R.id.filter_radio_group_sold)
val Fragment.radio_3_months: RadioButton get() = requireView().findViewById(R.id.radio_3_months)
val Fragment.radio_6_months: RadioButton get() = requireView().findViewById(R.id.radio_6_months)
val Fragment.radio_12_months: RadioButton get() = requireView().findViewById(R.id.radio_12_months)
val Fragment.radio_24_months: RadioButton get() = requireView().findViewById(R.id.radio_24_months)
val Fragment.view_listings_button: Button get() = requireView().findViewById(R.id.view_listings_button)
val Fragment.save_search_button: Button get() = requireView().findViewById(R.id.save_search_button)
