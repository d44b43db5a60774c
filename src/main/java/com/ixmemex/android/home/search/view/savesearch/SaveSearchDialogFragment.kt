/*
 * Shows a dialog that asks for a name for a saved search and passes a non-blank name, with a
 * context, to a SaveSearchViewModel. Dependencies are injected in onAttach, which runs before
 * onCreateDialog reads the view model factory. The view model's first suggested name fills the
 * text field and appears on a chip, and tapping that chip or its close icon copies the chip text
 * back into the field. The window's size and background come from resources and are set in
 * onViewCreated and in onStart.
 */
package com.ixmemex.android.home.search.view.savesearch

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.ixmemex.android.base.BaseApplication
import com.ixmemex.android.home.R
import com.ixmemex.android.home.search.di.DaggerSearchComponent
import com.ixmemex.android.home.search.presentation.savesearch.SaveSearchViewModel
import com.ixmemex.android.home.search.presentation.savesearch.SaveSearchViewModelFactory
import javax.inject.Inject

class SaveSearchDialogFragment : DialogFragment() {

    private lateinit var saveSearchViewModel: SaveSearchViewModel

    private lateinit var saveSearchEditText: TextInputEditText
    private lateinit var saveSearchEditTextInputLayout: TextInputLayout
    private lateinit var chipSaveSearchGroup: ChipGroup
    private lateinit var chipSaveSearchOne: Chip

    /**
     * Set only by setDependencies during injection, so reading it before onAttach throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var saveSearchViewModelFactory: SaveSearchViewModelFactory

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must run before onCreateDialog, because that method needs saveSearchViewModelFactory to
        // build the view model.
        initDagger()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // With a parent fragment, the view model is stored in the parent's ViewModelStore and
        // outlives this dialog; otherwise it lives and dies with the dialog.
        if (parentFragment != null) {
            saveSearchViewModel =
                ViewModelProviders
                    .of(requireParentFragment(), saveSearchViewModelFactory)
                    .get(SaveSearchViewModel::class.java)
        } else {
            saveSearchViewModel =
                ViewModelProviders
                    .of(this, saveSearchViewModelFactory)
                    .get(SaveSearchViewModel::class.java)
        }

        val builder = MaterialAlertDialogBuilder(requireContext(), R.style.AlertDialogTheme)

        val inflater = LayoutInflater.from(activity)
        val v = inflater.inflate(R.layout.fragment_save_search_dialog, null)
        saveSearchEditText = v.findViewById(R.id.save_search_text)
        saveSearchEditTextInputLayout = v.findViewById(R.id.save_search_text_layout)
        chipSaveSearchGroup = v.findViewById(R.id.chip_save_search_group)
        chipSaveSearchOne = v.findViewById(R.id.chip_save_search_one)
        // Stays hidden unless the view model offers at least one suggestion.
        chipSaveSearchOne.visibility = View.GONE

        builder.setView(v)
        // A null listener still creates the button, so the show listener can find it and attach
        // its own click handling.
        builder.setPositiveButton("Submit", null)
        builder.setNegativeButton("Cancel") { _, _ ->
            // Nothing to do; the dialog closes itself
        }

        val alertDialog: AlertDialog = builder.create()
        alertDialog.setOnShowListener {
            // Set here so that a blank name keeps the dialog open
            val button: View = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
            // Replacing the button's click listener skips AlertDialog's automatic dismiss, so the
            // dialog closes only through the dismiss call below.
            button.setOnClickListener {
                // Whitespace-only input such as "   " counts as blank, shows the error and leaves
                // the dialog open.
                if (saveSearchEditText.text.toString().isBlank()) {
                    saveSearchEditTextInputLayout.error =
                        resources.getString(R.string.save_search_blank_name_error_message)
                } else {
                    // The name is passed untrimmed, so " home " is submitted with its spaces.
                    val name = saveSearchEditText.text.toString()
                    val context: Context = requireContext()
                    saveSearchViewModel.userWantsToSubmitSaveSearch(name, context)
                    alertDialog.dismiss()
                }
            }
        }

        //Adjust the chips visibility based on the suggestion list
        if (saveSearchViewModel.getSaveSearchSuggestionName().size >= 1) {
            // Only the first suggestion is used: for ["Boston", "Work"], the field is prefilled
            // with "Boston" and the chip reads "Boston".
            chipSaveSearchOne.visibility = View.VISIBLE
            saveSearchEditText.setText(saveSearchViewModel.getSaveSearchSuggestionName()[0])
            chipSaveSearchOne.text = saveSearchViewModel.getSaveSearchSuggestionName()[0]
            chipSaveSearchOne.isCheckedIconVisible = false
        }
        // When the chip is unchecked, checkedId is View.NO_ID, the comparison fails and the field
        // keeps its current text.
        chipSaveSearchGroup.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == R.id.chip_save_search_one) {
                chipSaveSearchOne.text?.let {
                    saveSearchEditText.setText(it.toString())
                }
            }

        }
        // The close icon doesn't remove the chip; it copies the chip text into the field, just as
        // checking the chip does.
        chipSaveSearchOne.setOnCloseIconClickListener {
            val chipText = chipSaveSearchOne.text
            if (chipText != null) {
                saveSearchEditText.setText(chipText.toString())
            }

        }
        return alertDialog
    }

    override fun onStart() {
        super.onStart()
        // Dimension values are in pixels, and toInt drops the fraction, so 280.6 becomes 280.
        dialog?.window?.setLayout(
            resources.getDimension(R.dimen.save_search_dialog_width).toInt(),
            resources.getDimension(R.dimen.save_search_dialog_height).toInt()
        )
        dialog?.window?.setBackgroundDrawable(ColorDrawable(resources.getColor(R.color.save_search_dialog_background)))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setLayout(
            resources.getDimension(R.dimen.save_search_dialog_width).toInt(),
            resources.getDimension(R.dimen.save_search_dialog_height).toInt()
        )
        dialog?.window?.setBackgroundDrawable(ColorDrawable(resources.getColor(R.color.save_search_dialog_background)))
    }

    /**
     * Needs an attached activity whose application is a BaseApplication; otherwise the cast
     * throws.
     */
    private fun initDagger() {
        DaggerSearchComponent
            .builder()
            .appComponent((activity?.application as BaseApplication).appComponent)
            .build()
            .injectSearchDependencies(this)
    }

    /**
     * Dagger calls this method during injectSearchDependencies, and it is the only place the
     * factory is set.
     */
    @Inject
    fun setDependencies(saveSearchViewModelFactory: SaveSearchViewModelFactory) {
        this.saveSearchViewModelFactory = saveSearchViewModelFactory
    }
}
