/*
 * Feeds a RecyclerView with search suggestion rows of three kinds: error messages, section headers
 * and selectable suggestions. getItemViewType maps each SearchSuggestionViewItem subtype to a
 * view-type constant, onCreateViewHolder inflates the matching layout and holder, and
 * onBindViewHolder casts the holder back to that kind and fills its text. The Context captured
 * while creating holders is shared state that binding and click handling read later. loadItems
 * only swaps the list, so the RecyclerView sees new rows only after a notify call made elsewhere.
 */
package com.ixmemex.android.home.search.view.searchsuggestion

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixmemex.android.base.BaseApplication
import com.ixmemex.android.base.feature.search.SearchSuggestion
import com.ixmemex.android.base.feature.search.SearchSuggestionType
import com.ixmemex.android.base.util.extension.mergeIntoString
import com.ixmemex.android.base.util.view.ErrorMessageView
import com.ixmemex.android.base.util.view.ViewEntityMapper
import com.ixmemex.android.home.R
import com.ixmemex.android.home.search.view.mapSearchSuggestionTypeToString

/**
 * itemDetailOnClick receives the SearchSuggestion of a tapped detail row, after the analytics
 * event in the click listener has been sent.
 */
class SearchSuggestionResultsAdapter (
    private val viewEntityMapper: ViewEntityMapper,
    private val itemDetailOnClick: (SearchSuggestion) -> Unit
) : RecyclerView.Adapter<SearchSuggestionResultsAdapter.SearchSuggestionViewItemHolder>() {

    /**
     * Common supertype so one adapter can return and bind three different holder classes.
     */
    abstract class SearchSuggestionViewItemHolder(item: View) :
        RecyclerView.ViewHolder(item)

    class ErrorViewHolder(item: View) : SearchSuggestionViewItemHolder(item)
    {
        val title: TextView = item.findViewById(R.id.search_suggestion_msg_title)
        val desc: TextView = item.findViewById(R.id.search_suggestion_msg_desc)
    }

    class ItemHeaderViewHolder(item: View) : SearchSuggestionViewItemHolder(item)
    {
        val type: TextView = item.findViewById(R.id.search_suggestion_item_type)
    }

    class ItemDetailViewHolder(item: View) : SearchSuggestionViewItemHolder(item)
    {
        val name: TextView = item.findViewById(R.id.search_suggestion_item_name)
        val details: TextView = item.findViewById(R.id.search_suggestion_item_details)
    }

    private companion object
    {
        // These values link getItemViewType to onCreateViewHolder; any value other than 0 or 1
        // produces a detail holder.
        const val VIEW_TYPE_MESSAGE: Int = 0
        const val VIEW_TYPE_TITLE: Int = 1
        const val VIEW_TYPE_ITEM: Int = 2
    }

    /**
     * Null until onCreateViewHolder first runs; while null, error and header rows are left
     * unbound.
     */
    private var context: Context? = null
    private var items: List<SearchSuggestionViewItem> = emptyList()

    /**
     * Replaces the reference without calling any notify method, so positions in use stay stale
     * until the caller triggers a refresh.
     */
    fun loadItems(newItems: List<SearchSuggestionViewItem>) {
        items = newItems
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SearchSuggestionViewItemHolder = parent.context.let {
        // Every holder shares the parent's context, and it is overwritten on each creation.
        context = it
        when (viewType) {
            VIEW_TYPE_MESSAGE -> ErrorViewHolder(
                LayoutInflater.from(it).inflate(R.layout.layout_search_suggestion_msg, parent, false)
            )
            VIEW_TYPE_TITLE -> ItemHeaderViewHolder(
                LayoutInflater.from(it).inflate(R.layout.layout_search_suggestion_item_type, parent, false)
            )
            else -> ItemDetailViewHolder(
                LayoutInflater.from(it).inflate(R.layout.layout_search_suggestion_item, parent, false)
            )
        }
    }

    override fun onBindViewHolder(holder: SearchSuggestionViewItemHolder, position: Int) {
        items[position].let { item ->
            when (item) {
                is SearchSuggestionViewItem.Error -> {
                    context?.let {
                        val failure =
                            when (item) {
                                is SearchSuggestionViewItem.Error.NoResults ->
                                    ErrorMessageView(
                                        title = null,
                                        desc = it.getString(R.string.search_suggestion_no_results_label)
                                    )
                                is SearchSuggestionViewItem.Error.Others ->
                                    viewEntityMapper.mapFailureToErrorMessageView(item.failure)
                            }

                        // The cast holds because getItemViewType gives Error items
                        // VIEW_TYPE_MESSAGE. For NoResults the title is null, so the title is
                        // hidden and only the no-results description shows.
                        if (failure.title != null) {
                            (holder as ErrorViewHolder).title.text = failure.title
                            holder.title.visibility = View.VISIBLE
                        } else {
                            (holder as ErrorViewHolder).title.visibility = View.GONE
                        }

                        // holder is already smart-cast by the cast in the branch above.
                        if (failure.desc != null) {
                            holder.desc.text = failure.desc
                            holder.desc.visibility = View.VISIBLE
                        } else {
                            holder.desc.visibility = View.GONE
                        }
                    }
                }
                is SearchSuggestionViewItem.ItemHeader -> {

                    // RecentSearch uses a fixed label, while Others turns its type into text
                    // through the mapper.
                    context?.let {
                        (holder as ItemHeaderViewHolder).type.text =
                            when (item) {
                                is SearchSuggestionViewItem.ItemHeader.RecentSearch -> it.getString(R.string.search_suggestion_recent_label)
                                is SearchSuggestionViewItem.ItemHeader.Others ->
                                    viewEntityMapper.mapSearchSuggestionTypeToString(item.type)
                            }
                    }
                }
                is SearchSuggestionViewItem.ItemDetail -> {
                    (holder as ItemDetailViewHolder).name.text =
                        when (item.data.type) {
                            // A ZIP code row joins the display name with city and state through
                            // mergeIntoString; every other type shows only the display name.
                            SearchSuggestionType.ZIP_CODE ->
                                listOf(item.data.displayName, item.data.city, item.data.state).mergeIntoString()
                            else -> item.data.displayName
                        }

                    // The second line is built from state and country for every suggestion type.
                    holder.details.text = listOf(item.data.state, item.data.country).mergeIntoString()

                    // The listener is set on every bind, so a recycled view always acts on the
                    // item now at its position.
                    holder.itemView.setOnClickListener {
                        // Sends an event named by a string resource with the display name as the
                        // search term, then hands the suggestion to the callback.
                        val app = context?.applicationContext as BaseApplication
                        val searchLocationSelected = context?.resources?.getString(R.string.fa_search_location_selected)!!
                        app.sendEventWithSearchTerm(searchLocationSelected, item.data.displayName)
                        itemDetailOnClick.invoke(item.data)
                    }
                }
            }
        }
    }

    /**
     * The when has no else branch, so each SearchSuggestionViewItem subtype must match one of
     * these three cases.
     */
    override fun getItemViewType(position: Int): Int = items[position].let { viewItem ->
        when (viewItem) {
            is SearchSuggestionViewItem.Error -> VIEW_TYPE_MESSAGE
            is SearchSuggestionViewItem.ItemHeader -> VIEW_TYPE_TITLE
            is SearchSuggestionViewItem.ItemDetail -> VIEW_TYPE_ITEM
        }
    }

    /**
     * Reads the current list, so the count changes as soon as loadItems runs, before any notify.
     */
    override fun getItemCount(): Int = items.size
}
