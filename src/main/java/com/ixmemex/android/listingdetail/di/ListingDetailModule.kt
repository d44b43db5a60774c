/*
 * Supplies the listing detail graph. The listing key and context come in through the constructor.
 * Three API clients are built from ApiConfiguration bindings chosen by @Named strings. Each
 * repository wraps one API with the InternetConnectionHandler, and each use case wraps one
 * repository. Every binding carries @ListingDetailScope, so one component instance hands out a
 * single shared object per type. Because the module has constructor arguments, it must be passed
 * to the component builder explicitly. ApiConfiguration, WebLinks and InternetConnectionHandler
 * are not provided here, so they must come from AppComponent.
 */
package com.ixmemex.android.listingdetail.di

import android.content.Context
import com.ixmemex.android.base.network.ApiConfiguration
import com.ixmemex.android.base.network.WebLinks
import com.ixmemex.android.base.os.InternetConnectionHandler
import com.ixmemex.android.listingdetail.data.ListingDetailApi
import com.ixmemex.android.listingdetail.data.ListingDetailRepository
import com.ixmemex.android.listingdetail.data.rentalinfo.RentalInfoApi
import com.ixmemex.android.listingdetail.data.rentalinfo.RentalInfoRepository
import com.ixmemex.android.listingdetail.data.walkscore.WalkScoreApi
import com.ixmemex.android.listingdetail.data.walkscore.WalkScoreRepository
import com.ixmemex.android.listingdetail.domain.GetIdxRules
import com.ixmemex.android.listingdetail.domain.GetListingDetails
import com.ixmemex.android.listingdetail.domain.GetRentalInfo
import com.ixmemex.android.listingdetail.domain.GetWalkScore
import com.ixmemex.android.listingdetail.util.CalendarEventManager
import dagger.Module
import dagger.Provides
import javax.inject.Named

@Module
class ListingDetailModule(private val listingKey: String, private val context: Context) {
    @ListingDetailScope
    @Provides
    @Named(LDP_LISTING_KEY)
    fun providesListingKey(): String {
        return listingKey
    }

    @ListingDetailScope
    @Provides
    @Named(LDP_WEB_URL)
    fun providesListingDetailWebUrl(webLinks: WebLinks): String {
        return webLinks.webUrl
    }

    @ListingDetailScope
    @Provides
    fun providesListingDetailApi(@Named("XOME_REST_WITH_CREDS") xomeRestConfigurationWithCreds: ApiConfiguration): ListingDetailApi {
        return xomeRestConfigurationWithCreds.getApiInstance(ListingDetailApi::class.java)
    }

    @ListingDetailScope
    @Provides
    fun providesWalkScoreApi(@Named("WALKSCORE") walkScoreConfiguration: ApiConfiguration): WalkScoreApi {
        return walkScoreConfiguration.getApiInstance(WalkScoreApi::class.java)
    }

    @ListingDetailScope
    @Provides
    fun providesRentalInfoApi(@Named("XOME_REST_X_API") xomeRestXApiConfiguration: ApiConfiguration): RentalInfoApi {
        return xomeRestXApiConfiguration.getApiInstance(RentalInfoApi::class.java)
    }

    @ListingDetailScope
    @Provides
    fun providesListingDetailRepository(listingDetailApi: ListingDetailApi, internetConnectionHandler: InternetConnectionHandler): ListingDetailRepository {
        return ListingDetailRepository(listingDetailApi, internetConnectionHandler)
    }

    @ListingDetailScope
    @Provides
    fun providesWalkScoreRepository(walkScoreApi: WalkScoreApi, internetConnectionHandler: InternetConnectionHandler): WalkScoreRepository {
        return WalkScoreRepository(walkScoreApi, internetConnectionHandler)
    }

    @ListingDetailScope
    @Provides
    fun providesRentalInfoRepository(rentalInfoApi: RentalInfoApi, internetConnectionHandler: InternetConnectionHandler): RentalInfoRepository {
        return RentalInfoRepository(rentalInfoApi, internetConnectionHandler)
    }

    @ListingDetailScope
    @Provides
    fun providesGetListingDetails(listingDetailRepository: ListingDetailRepository): GetListingDetails {
        return GetListingDetails(listingDetailRepository)
    }

    @ListingDetailScope
    @Provides
    fun providesGetIdxRules(listingDetailRepository: ListingDetailRepository): GetIdxRules {
        return GetIdxRules(listingDetailRepository)
    }

    @ListingDetailScope
    @Provides
    fun providesGetWalkScore(walkScoreRepository: WalkScoreRepository): GetWalkScore {
        return GetWalkScore(walkScoreRepository)
    }

    @ListingDetailScope
    @Provides
    fun providesGetRentalInfo(rentalInfoRepository: RentalInfoRepository): GetRentalInfo {
        return GetRentalInfo(rentalInfoRepository)
    }

    @ListingDetailScope
    @Provides
    fun providesCalendarEventManager(): CalendarEventManager {
        return CalendarEventManager(context)
    }
}
