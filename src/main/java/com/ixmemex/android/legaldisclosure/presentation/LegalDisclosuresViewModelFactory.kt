/*
 * Lets the lifecycle framework build LegalDisclosuresViewModel, supplying the two interactors that
 * are injected into this factory's constructor.
 */
package com.ixmemex.android.legaldisclosure.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.ixmemex.android.legaldisclosure.domain.GetAllDocuments
import com.ixmemex.android.legaldisclosure.domain.UpdateDocument

import javax.inject.Inject

class LegalDisclosuresViewModelFactory @Inject constructor(
  private val getAllDocuments: GetAllDocuments,
  private val updateDocument: UpdateDocument
                                                          ) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Each call builds a new view model from the same two interactor instances and casts it to
        // the requested type T.
        return LegalDisclosuresViewModel(getAllDocuments, updateDocument) as T
    }
}
