/*
 * Drives the legal disclosure screen by turning user actions into interactor calls and navigation
 * events. Each request first sets its stream to LoadInProgress; the interactor callback then folds
 * the Either into LoadFailed or LoadSuccess through the handle methods. Fetching the list and
 * agreeing to a document publish on separate LoadableState streams, so progress on one never
 * overwrites the other. Navigation goes through a SingleLiveEvent of router targets instead of a
 * state stream.
 */
package com.ixmemex.android.legaldisclosure.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.ixmemex.android.base.feature.legaldisclosure.LegalDisclosure
import com.ixmemex.android.base.feature.legaldisclosure.LegalDisclosureRequestParams
import com.ixmemex.android.base.util.None
import com.ixmemex.android.base.util.error.Failure
import com.ixmemex.android.base.util.presentation.LoadableState
import com.ixmemex.android.base.util.presentation.SingleLiveEvent
import com.ixmemex.android.legaldisclosure.domain.GetAllDocuments
import com.ixmemex.android.legaldisclosure.domain.UpdateDocument

class LegalDisclosuresViewModel(
  private val getAllDocuments: GetAllDocuments,
  private val updateDocument: UpdateDocument
                               ) : ViewModel() {

  /**
   * Receives a target only from the open-document and preapproved actions.
   */
  val legalDisclosuresRouter = SingleLiveEvent<LegalDisclosuresRouter>()
  /**
   * Only this class writes the backing stream; the public getter below exposes it read-only.
   */
  private var _legalDisclosuresResultState = MutableLiveData<LoadableState<List<LegalDisclosure>>>()
  val legalDisclosuresResultState: LiveData<LoadableState<List<LegalDisclosure>>>
    get() = _legalDisclosuresResultState

  private var _legalDocumentAgreedState = MutableLiveData<LoadableState<None>>()
  val legalDocumentAgreedState: LiveData<LoadableState<None>>
    get() = _legalDocumentAgreedState

  /**
   * Sets loading before executing, so observers see LoadInProgress ahead of the result; either
   * sends a failure to the first handler and the list to the second.
   */
  fun fetchAllLegalDisclosureDocuments() {
    _legalDisclosuresResultState.value = LoadableState.LoadInProgress()
    getAllDocuments.execute(
      { it.either(::handleLegalDisclosureFailure, ::handleLegalDisclosureSuccess) },
      GetAllDocuments.Params()
                           )
  }

  fun userWantsToOpenLegalDisclosureDocument(legalDisclosure: LegalDisclosure) {
    legalDisclosuresRouter.value = LegalDisclosuresRouter.LegalDocumentScreen(legalDisclosure)
  }

  fun userWantsToAgreeLegalDisclosureDocument(legalDisclosure: LegalDisclosure) {
    _legalDocumentAgreedState.value = LoadableState.LoadInProgress()
    // Agreeing always sends consentStatus = true with an empty documentHtml. The id, type and
    // version are copied from the chosen disclosure.
    val legalDisclosureRequestParams = LegalDisclosureRequestParams(
      consentStatus = true,
      documentId = legalDisclosure.documentId,
      disclosureType = legalDisclosure.disclosureType,
      version = legalDisclosure.version,
      documentHtml = ""
                                                                   )
    // The outcome goes to the agreed-state stream only; the list stream is left as it was and is
    // not refetched here.
    updateDocument.execute(
      { it.either(::handleDocumentUpdateFailure, ::handleDocumentUpdateSuccess) },
      UpdateDocument.Params(legalDisclosureRequestParams)
                          )

  }

  fun userIsPreapproved() {
    legalDisclosuresRouter.value = LegalDisclosuresRouter.PreapprovedScreen()
  }

  /**
   * Keeps the Failure inside the state so observers can tell what went wrong.
   */
  internal fun handleLegalDisclosureFailure(failure: Failure) {
    _legalDisclosuresResultState.value = LoadableState.LoadFailed(failure)
  }

  internal fun handleLegalDisclosureSuccess(legalDisclosuresList: List<LegalDisclosure>?) {
    // The callback types the list as nullable, so it is asserted non-null before being wrapped in
    // LoadSuccess.
    _legalDisclosuresResultState.value = LoadableState.LoadSuccess(legalDisclosuresList!!)
  }

  internal fun handleDocumentUpdateFailure(failure: Failure) {
    _legalDocumentAgreedState.value = LoadableState.LoadFailed(failure)
  }

  internal fun handleDocumentUpdateSuccess(none: None?) {
    // The success value carries no data; LoadSuccess here just signals that the agreement was
    // recorded.
    _legalDocumentAgreedState.value = LoadableState.LoadSuccess(none!!)
  }
}
