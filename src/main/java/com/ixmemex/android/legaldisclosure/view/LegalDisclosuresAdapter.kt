/*
 * Binds a fixed list of disclosures to rows that each show a document title. The list is given at
 * construction and never changed, so showing a new list needs a new adapter. A tap on a row passes
 * that row's disclosure to the listener.
 */
package com.ixmemex.android.legaldisclosure.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixmemex.android.base.feature.legaldisclosure.LegalDisclosure
import com.ixmemex.android.legaldisclosure.R

class LegalDisclosuresAdapter(
    private val legalDocuments: List<LegalDisclosure>,
    private val onLegalDisclosureSelectedListener: OnLegalDisclosureSelectedListener
) :
    RecyclerView.Adapter<LegalDisclosuresAdapter.LegalDisclosureViewHolder>() {

    inner class LegalDisclosureViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val documentTitle: TextView =
            itemView.findViewById(R.id.legal_disclosure_title)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LegalDisclosureViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.layout_legal_disclosure_item, parent, false)
        return LegalDisclosureViewHolder(
            view
        )
    }

    override fun getItemCount() = legalDocuments.size

    override fun onBindViewHolder(holder: LegalDisclosureViewHolder, position: Int) {
        holder.documentTitle.text = legalDocuments[position].documentTitle

        // The click handler captures the position at bind time and looks up the disclosure in the
        // list when the row is clicked.
        holder.itemView.setOnClickListener {
            onLegalDisclosureSelectedListener.onLegalDisclosureSelected(legalDocuments[position])
        }
    }

}
