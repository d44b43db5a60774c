/*
 * Binds a window of a mixed list to a RecyclerView: entries that are ListingCardViewModel objects
 * become listing cards, and every other entry gets the layout_listing_not_found_card layout.
 * loadItems sets both the shown slice and the full list it was cut from. Detail navigation and tap
 * indexes are worked out against the full list with String entries skipped. Each bind connects the
 * model's save state, photo index and router LiveData to the holder, and router events are passed
 * to the constructor callbacks. The invokingFragment tag picks card widths, analytics source
 * labels, and whether a save toggle on the saved screen removes the card.
 */
package com.ixmemex.android.base.feature.listing.view

import android.app.Activity
import android.content.Context
import android.text.Html
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.ixmemex.android.base.BaseApplication
import com.ixmemex.android.base.R
import com.ixmemex.android.base.feature.listing.ListingStatusType
import com.ixmemex.android.base.feature.listing.presentation.ListingCardRouter
import com.ixmemex.android.base.feature.listing.presentation.ListingCardViewModel
import com.ixmemex.android.base.util.presentation.ToggleActionState
import com.ixmemex.android.base.util.view.ClickableViewPager
import com.ixmemex.android.base.util.view.ImagePagerAdapter

/**
 * The two callbacks are only invoked from the listingCardRouter observer. invokingFragment is
 * compared against the companion tags and the literal "NEARBY_SALE_FRAGMENT".
 */
class ListingCardsAdapter(private val lifecycleOwner: LifecycleOwner,
                          private val openListingDetailWithResult: (listings: ArrayList<String?>, startingListingIndex: Int) -> Unit,
                          private val openLoginWithResult: (listingKey: String?) -> Unit,
                          private val invokingFragment: String): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Shown items, normally a subList view of listingsList, so removing an entry here also removes
     * it from listingsList. Changing the backing list structurally by any other route invalidates
     * this view.
     */
    private var listingCardViewModels: MutableList<Any> = arrayListOf()
    /**
     * Set from the parent in onCreateViewHolder, so it is null until the first holder is created.
     * Later code casts it to Activity and its application context to BaseApplication.
     */
    private var context: Context? = null
    private var listingsList: MutableList<Any> = arrayListOf()

    /**
     * endIndex is exclusive: a 10-entry list loaded with 0 and 4 shows 4 items. The adapter does
     * not notify itself here.
     */
    fun loadItems(newItems: MutableList<Any>, startIndex: Int, endIndex: Int) {
        listingCardViewModels = newItems.subList(startIndex, endIndex)
        listingsList = newItems
    }

    /**
     * Replaces both fields with new empty lists and leaves the previously loaded list untouched.
     */
    fun clearItems(){
        listingCardViewModels = arrayListOf()
        listingsList = arrayListOf()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context

        if (viewType == LISTING_CARD_TYPE) {
            val view = LayoutInflater.from(context).inflate(R.layout.layout_listing_card, parent, false)
            return ListingCardViewHolder(view)
        } else {
            val view = LayoutInflater.from(context).inflate(R.layout.layout_listing_not_found_card, parent, false)
            return NoListingViewHolder(view)
        }
    }

    override fun getItemCount(): Int {
        return listingCardViewModels.size
    }

    override fun getItemViewType(position: Int): Int {
        // Any entry that is not a ListingCardViewModel, such as a String, gets the no-listing
        // type.
        return if (listingCardViewModels[position] is ListingCardViewModel) LISTING_CARD_TYPE else if (listingCardViewModels[position] !is ListingCardViewModel) NO_LISTING_CARD_TYPE else -1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            LISTING_CARD_TYPE -> {
                val listingViewHolder: ListingCardViewHolder = holder as ListingCardViewHolder
                // With several cards, three fragments narrow each card to getDisplayWidth(), for
                // example 900 px on a 1080 px display. A single card instead fills the parent on
                // the nearby screen or the full display width on the map screen. Any other
                // fragment keeps the layout's width.
                if (itemCount > 1) {
                    if (invokingFragment.equals(VIEW_NOTIFICATIONS_SECTIONED_FRAGMENT_TAG) || invokingFragment.equals("NEARBY_SALE_FRAGMENT") || invokingFragment.equals(MAP_SEARCH_FRAGMENT_TAG)) {
                        listingViewHolder.listingCardView.layoutParams.width = getDisplayWidth()
                    }
                } else {
                    val outMetrics = DisplayMetrics()
                    (context as Activity).windowManager.defaultDisplay.getMetrics(outMetrics)
                    if (invokingFragment == "NEARBY_SALE_FRAGMENT") {
                        listingViewHolder.listingCardView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                    } else if (invokingFragment == MAP_SEARCH_FRAGMENT_TAG) {
                        listingViewHolder.listingCardView.layoutParams.width = outMetrics.widthPixels
                    }
                }
                val listingCardViewModel: ListingCardViewModel = listingCardViewModels[position] as ListingCardViewModel

                // Holders are reused across listings, so each optional label is hidden explicitly
                // when its data is absent instead of keeping what an earlier bind left.
                if(listingCardViewModel.isNew) {
                    listingViewHolder.newLabel.formatNewLabel()
                } else if (!listingCardViewModel.isNew){
                    listingViewHolder.newLabel.visibility = View.GONE
                }

                // A status with no branch here leaves the label exactly as the previous bind left
                // it.
                when(listingCardViewModel.listingStatusType) {

                    ListingStatusType.BACKUP_OFFERS -> listingViewHolder.listingStatusLabel.formatBackupOffersLabel()
                    ListingStatusType.FOR_SALE -> {
                        // A new listing that is for sale shows only the new label, and the status
                        // label is hidden.
                        if (!listingCardViewModel.isNew) {
                            listingViewHolder.listingStatusLabel.formatForSaleLabel()
                        } else {
                            listingViewHolder.listingStatusLabel.visibility = View.GONE
                        }
                    }
                    ListingStatusType.PENDING -> listingViewHolder.listingStatusLabel.formatPendingLabel()
                    ListingStatusType.SOLD -> {
                        // A sold label is formatted with the close date when one exists and
                        // without it otherwise.
                        if (listingCardViewModel.closeDate != null) {
                            listingViewHolder.listingStatusLabel.formatSoldLabel(listingCardViewModel.closeDate)
                        } else {
                            listingViewHolder.listingStatusLabel.formatSoldLabel()
                        }
                    }
                    ListingStatusType.OTHERS -> {
                        listingViewHolder.listingStatusLabel.visibility = View.GONE
                    }
                    else -> null
                }

                if (listingCardViewModel.openHouseDate != null) {
                    listingViewHolder.openHouseLabel.formatOpenHouseLabel(listingCardViewModel.openHouseDate)
                } else {
                    listingViewHolder.openHouseLabel.visibility = View.GONE
                }

                if(listingCardViewModel.addtionalMlsStatus != null) {
                    listingViewHolder.additionalMlsLabel.formatAddtionalMLSLabel(listingCardViewModel.addtionalMlsStatus)
                } else {
                    listingViewHolder.additionalMlsLabel.visibility = View.GONE
                }

                listingViewHolder.price.formatPrice(listingCardViewModel.price)

                listingViewHolder.addressLines.formatAddress(listingCardViewModel.addressLines)


                // Courtesy text is parsed as HTML, using compact mode on API 24 and above and the
                // single-argument form below that. Blank or null text clears the view.
                if( !listingCardViewModel.courtesyText.isNullOrBlank() ) {
                    listingViewHolder.listingCourtesy.text = when {
                        android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N -> Html.fromHtml(listingCardViewModel.courtesyText, Html.FROM_HTML_MODE_COMPACT)
                        else -> Html.fromHtml(listingCardViewModel.courtesyText)
                    }
                } else {
                    listingViewHolder.listingCourtesy.text = ""
                }

                // The broker icon is hidden when there is no URL. Otherwise Glide loads it, but
                // only once a context is known.
                context?.let { srcContext ->
                    if(listingCardViewModel.brImageUrl.isNullOrBlank()) {
                        listingViewHolder.mlsIcon.visibility = View.GONE
                    } else {
                        listingViewHolder.mlsIcon.visibility = View.VISIBLE
                        Glide.with(srcContext)
                                .load(listingCardViewModel.brImageUrl)
                                .into(listingViewHolder.mlsIcon)
                    }
                }

                listingViewHolder.bedsCount.setNullableDetail(listingCardViewModel.bedsCount)
                listingViewHolder.bathsCount.setNullableDetail(listingCardViewModel.bathsCount)
                listingViewHolder.buildingArea.formatBuildingArea(listingCardViewModel.buildingArea)

                // Earlier listeners are cleared before one is added on every bind, so a recycled
                // pager notifies only its current view model.
                listingViewHolder.photoPager.adapter = ImagePagerAdapter(listingCardViewModel.displayImageUrls)
                listingViewHolder.photoPager.clearOnPageChangeListeners()
                listingViewHolder.photoPager.addOnPageChangeListener(PhotoPageChangeListener(listingCardViewModel))

                // The index is taken at tap time into the full list's listing keys, not the shown
                // slice, so detail paging spans every listing. It is -1 if the model is not there.
                val holderListingCardViewModel = listingCardViewModels[listingViewHolder.adapterPosition] as ListingCardViewModel
                // The lambda defers the lookup until a tap. For a full list of [A, "header", B,
                // C], tapping C gives index 2.
                val listingIndexInMasterList = { getListingKeyIndex(holderListingCardViewModel) }

                // A photo tap logs a detail-view event with a source that depends on the fragment,
                // then asks for the detail page. Fragments without a branch log nothing.
                listingViewHolder.photoPager.setOnClickListener {
                    when (invokingFragment) {
                        VIEW_NOTIFICATIONS_SECTIONED_FRAGMENT_TAG -> {
                            (context?.applicationContext as BaseApplication).sendEventWithSourceToFirebase(context!!.resources.getString(R.string.fa_show_ldp), "Push Notification Detail")
                        }
                        SAVED_LISTINGS_FRAGMENT_TAG -> {
                            (context?.applicationContext as BaseApplication).sendEventWithSourceToFirebase(context!!.resources.getString(R.string.fa_show_ldp), "Saved")
                        }
                        LIST_SEARCH_FRAGMENT_TAG -> {
                            (context?.applicationContext as BaseApplication).sendEventWithSourceToFirebase(context!!.resources.getString(R.string.fa_show_ldp), context!!.resources.getString(R.string.fa_find_homes_list))
                        }
                        "NEARBY_SALE_FRAGMENT" -> {
                            (context?.applicationContext as BaseApplication).sendEventWithSourceToFirebase(context!!.resources.getString(R.string.fa_show_ldp), "LDP Nearby Homes")
                        }
                        MAP_SEARCH_FRAGMENT_TAG -> {
                            (context?.applicationContext as BaseApplication).sendEventWithSourceToFirebase(context!!.resources.getString(R.string.fa_show_ldp), context!!.resources.getString(R.string.fa_find_homes_map))
                        }
                    }

                    listingCardViewModel.userWantsToViewListingInDetail(listingIndexInMasterList())
                }

                // A tap elsewhere on the card requests the same detail page without logging an
                // event.
                holder.itemView.setOnClickListener {
                    listingCardViewModel.userWantsToViewListingInDetail(listingIndexInMasterList())
                }

                listingViewHolder.virtualTourIcon.visibility = if (listingCardViewModel.virtualTourLoadedFlg) { View.VISIBLE } else { View.GONE }

                // The source stays an empty string for fragments that have no branch.
                listingViewHolder.saveStatus.setOnClickListener {
                    var source = ""
                    when (invokingFragment) {
                        VIEW_NOTIFICATIONS_SECTIONED_FRAGMENT_TAG -> {
                            source = "Push Notification Detail"
                        }
                        SAVED_LISTINGS_FRAGMENT_TAG -> {
                            source = "Saved"
                        }
                        LIST_SEARCH_FRAGMENT_TAG -> {
                            source = context!!.resources.getString(R.string.fa_find_homes_list)
                        }
                        "NEARBY_SALE_FRAGMENT" -> {
                            source = "LDP Nearby Homes"
                        }
                        MAP_SEARCH_FRAGMENT_TAG -> {
                            source = context!!.resources.getString(R.string.fa_find_homes_map)
                        }
                    }
                    // A non-blank savedPropertyKey is treated as "currently saved", so the event
                    // logged is an unsave event. Otherwise it is a save event.
                    if (!listingCardViewModel.savedPropertyKey.isNullOrBlank()) {
                        (context?.applicationContext as BaseApplication).sendEventWithSourceToFirebase(context!!.resources.getString(R.string.fa_unsave_listing), source)
                    } else {
                        (context?.applicationContext as BaseApplication).sendEventWithSourceToFirebase(context!!.resources.getString(R.string.fa_save_listing), source)
                    }
                    listingCardViewModel.userWantsToSaveOrUnsaveListing()
                }

                // The tag records which model this view currently shows. removeObservers only
                // drops earlier observers on this same model. Observers that an earlier bind left
                // on other models still fire, so they check the tag by identity and do nothing
                // once the view has been rebound.
                holder.itemView.tag = listingCardViewModel
                listingCardViewModel.saveState.removeObservers(lifecycleOwner)
                listingCardViewModel.currentPhotoIndex.removeObservers(lifecycleOwner)
                listingCardViewModel.listingCardRouter.removeObservers(lifecycleOwner)

                //if this listing viewModel updates its saved status the view should respond
                listingCardViewModel.saveState.observe(lifecycleOwner, Observer {
                    if (holder.itemView.tag === listingCardViewModel) it?.let { loadListingSavedState(it, holder.saveStatus, listingCardViewModel, holder) }
                })

                //if the index into the list of photos changes, the indicator should reflect that
                listingCardViewModel.currentPhotoIndex.observe(lifecycleOwner, Observer {
                    if (holder.itemView.tag === listingCardViewModel) it?.let { loadCurrentPhotoIndex(holder, listingCardViewModel, it) }
                })

                // This observer has no tag check. A detail request passes the keys of the full
                // list together with the event's index.
                listingCardViewModel.listingCardRouter.observe(lifecycleOwner, Observer {
                    it?.let {
                        when(it) {
                            is ListingCardRouter.OpenListingDetailPage -> {
                                openListingDetailWithResult(getListingKeys(), it.index)
                            }
                            is ListingCardRouter.OpenLoginScreenToSaveListing -> {
                                openLoginWithResult(it.listingKey)
                            }
                        }
                    }
                })
            }
            NO_LISTING_CARD_TYPE -> {
                val noListingViewHolder: NoListingViewHolder = holder as NoListingViewHolder
                // The not-found card always shows the saved icon. Tapping it removes that entry
                // from the slice, and so from the backing list, and reports the removal at the
                // holder's current position.
                val holderListingCardViewModel = listingCardViewModels[position]

                noListingViewHolder.saveStatus.setImageResource(R.drawable.icon_saved_listing)
                noListingViewHolder.saveStatus.setOnClickListener {
                    listingCardViewModels.remove(holderListingCardViewModel)
                    notifyItemRemoved(noListingViewHolder.adapterPosition)
                }
            }
        }
    }

    /**
     * setCurrentItem is skipped when the pager is already on that page, so a page the user swiped
     * to is not scrolled again. The count is one-based: index 2 of 5 images formats 3 and 5.
     */
    private fun loadCurrentPhotoIndex(holder: ListingCardViewHolder, listingCardViewModel: ListingCardViewModel, currentPhotoIndex: Int) {
        if (holder.photoPager.currentItem != currentPhotoIndex) {
            holder.photoPager.setCurrentItem(currentPhotoIndex, true)
        }
        context?.let {
            holder.photoCount.text = String.format(it.getString(R.string.listing_view_photo_count), currentPhotoIndex + 1,listingCardViewModel.displayImageUrls.count())
        }
    }

    private fun loadListingSavedState(toggleActionState: ToggleActionState, postToggleAction: ImageView, listingCardViewModel: ListingCardViewModel, holder: RecyclerView.ViewHolder) {
        //on the saved listings screen a save toggle in progress removes the card from the list
        if (invokingFragment == SAVED_LISTINGS_FRAGMENT_TAG) {
            val positionMutationViewHolder: ListingCardViewHolder = holder as ListingCardViewHolder

            // On the saved screen a FALSE state changes nothing.
            when (toggleActionState) {
                ToggleActionState.TRUE -> {
                    postToggleAction.setImageResource(R.drawable.icon_saved_listing)
                }
                ToggleActionState.IN_PROGRESS -> {
                    postToggleAction.setImageResource(R.drawable.icon_save_unsave_listing_in_progress)
                    // The model is removed by identity from the slice, and through it from
                    // listingsList, so later key lists and indexes no longer include it.
                    listingCardViewModels.remove(listingCardViewModel)
                    notifyItemRemoved(positionMutationViewHolder.adapterPosition)
                }
                else -> {}
            }
        } else if (invokingFragment!= SAVED_LISTINGS_FRAGMENT_TAG){
            // Outside the saved screen each of the three states only swaps the icon, and no card
            // is removed.
            val setDrawable = when (toggleActionState) {
                ToggleActionState.TRUE -> R.drawable.icon_saved_listing
                ToggleActionState.IN_PROGRESS -> R.drawable.icon_save_unsave_listing_in_progress
                ToggleActionState.FALSE -> R.drawable.icon_unsaved_listing
            }
            postToggleAction.setImageResource(setDrawable)
        }
    }

    /**
     * Collects keys in list order from every non-String entry of the full list and casts each of
     * those entries to ListingCardViewModel. Its positions line up with getListingKeyIndex because
     * both skip the same entries.
     */
    private fun getListingKeys(): ArrayList<String?> {
        val keys = arrayListOf<String?>()
        for (savedListing in listingsList) {
            if (savedListing !is String)
                keys.add((savedListing as ListingCardViewModel).listingKey)
        }
        return keys
    }

    private fun getListingKeyIndex(listingCardViewModel: Any): Int {
        // indexOf compares entries with equals after the Strings are filtered out.
        return listingsList.filter { it !is String }.indexOf(listingCardViewModel)
    }

    private fun getDisplayWidth(): Int {
        val outMetrics = DisplayMetrics()
        (context as Activity).windowManager.defaultDisplay.getMetrics(outMetrics)
        // Width divided by 1.2, about 83 percent of the screen, truncated: 1080 px gives 900 px.
        return (outMetrics.widthPixels/1.2).toInt()
    }

    /**
     * All child views are looked up once, when the holder is created, and reused on every bind.
     */
    class ListingCardViewHolder(item: View): RecyclerView.ViewHolder(item) {
        val newLabel = item.findViewById<TextView>(R.id.listing_card_new_label)
        val listingStatusLabel = item.findViewById<TextView>(R.id.listing_card_listing_status_label)
        val openHouseLabel = item.findViewById<TextView>(R.id.listing_card_open_house_label)
        val additionalMlsLabel = item.findViewById<TextView>(R.id.listing_card_additional_mls_label)
        val price = item.findViewById<TextView>(R.id.listing_card_price)
        val addressLines = item.findViewById<TextView>(R.id.listing_card_address)
        val bedsCount = item.findViewById<TextView>(R.id.listing_card_beds_value)
        val bathsCount = item.findViewById<TextView>(R.id.listing_card_baths_value)
        val buildingArea = item.findViewById<TextView>(R.id.listing_card_sq_ft_value)
        val photoCount = item.findViewById<TextView>(R.id.listing_card_photo_count_label)
        val photoPager = item.findViewById<ClickableViewPager>(R.id.listing_card_image_pager)
        val saveStatus = item.findViewById<ImageView>(R.id.listing_card_save_status)
        val virtualTourIcon = item.findViewById<ImageView>(R.id.video_tour_icon)
        val listingCardView = item.findViewById<CardView>(R.id.listing_card_view)
        val listingCourtesy = item.findViewById<TextView>(R.id.listing_courtesy)
        val mlsIcon = item.findViewById<ImageView>(R.id.mls_icon)
    }

    class NoListingViewHolder(item: View): RecyclerView.ViewHolder(item) {
        val saveStatus = item.findViewById<ImageView>(R.id.save_status)
    }

    /**
     * Only page selection is forwarded to the view model, with the zero-based page index. Scroll
     * callbacks are ignored.
     */
    private class PhotoPageChangeListener(private val listingCardViewModel: ListingCardViewModel): ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(p0: Int) {}
        override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {}
        override fun onPageSelected(scrolledToPageIndex: Int)  {
            listingCardViewModel.userWantsToViewImageAt(scrolledToPageIndex)
        }
    }

    /**
     * The view type values are only compared within this adapter. The tags are the values callers
     * pass as invokingFragment.
     */
    companion object {
        private const val LISTING_CARD_TYPE = 1
        private const val NO_LISTING_CARD_TYPE = 2
        const val LIST_SEARCH_FRAGMENT_TAG = "LIST_SEARCH_FRAGMENT"
        const val MAP_SEARCH_FRAGMENT_TAG = "MAP_SEARCH_FRAGMENT"
        const val VIEW_NOTIFICATIONS_SECTIONED_FRAGMENT_TAG = "VIEW_NOTIFICATIONS_SECTIONED_FRAGMENT_TAG"
        const val SAVED_LISTINGS_FRAGMENT_TAG = "SAVED_LISTINGS_FRAGMENT"
    }
}
