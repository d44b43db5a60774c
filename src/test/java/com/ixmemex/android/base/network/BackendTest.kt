package com.ixmemex.android.base.network

import android.net.ConnectivityManager
import androidx.test.core.app.ApplicationProvider
import com.ixmemex.android.base.BaseApplication
import com.ixmemex.android.base.feature.listing.data.FilterCriteria
import com.ixmemex.android.base.feature.listing.data.ListingsSearchResult
import com.ixmemex.android.base.feature.listing.data.MapBounds
import com.ixmemex.android.base.feature.listing.domain.FetchListings
import com.ixmemex.android.base.feature.search.SearchCriteria
import com.ixmemex.android.base.feature.search.SearchType
import com.ixmemex.android.base.util.None
import com.ixmemex.android.base.util.data.RemoteEntityMapper
import com.ixmemex.android.base.util.error.Failure
import com.ixmemex.android.base.util.functional.Either
import com.ixmemex.android.login.data.LoginApi
import com.ixmemex.android.login.data.LoginRepository
import com.ixmemex.android.testsupport.TestBackend
import com.ixmemex.android.testsupport.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BackendTest {

    private val app get() = ApplicationProvider.getApplicationContext<BaseApplication>()

    @Before
    fun startBackend() {
        TestBackend.start()
    }

    @Test
    fun fetchListingsReturnsTheSeedListingsInsideTheMapBounds() {
        var result: Either<Failure, ListingsSearchResult>? = null
        val bounds = MapBounds(searchMapNeLat = 45.525, searchMapSwLong = -122.93, searchMapSwLat = 45.50, searchMapNeLong = -122.90)
        app.appComponent.fetchListings.execute({ result = it }, FetchListings.Params(
            SearchCriteria(SearchType.UsingMapPanningSearch(bounds), 14), FilterCriteria().getDefaultFilterCriteria(), "1"))
        waitFor("the search result") { result != null }

        val listings = (result as Either.Success).b.listings
        // inside: LH1001, LH1003 (for sale) and LH1005 (contingent); LH1007 and LH1009 are sold
        assertEquals(setOf("LH1001", "LH1003", "LH1005"), listings.map { it!!.listingKey }.toSet())
    }

    @Test
    fun loginIsRefusedWithAWrongPasswordAndAcceptedWithTheRightOne() {
        val component = app.appComponent
        val repository = LoginRepository(component.xomeAuctionConfiguration.getApiInstance(LoginApi::class.java),
            component.internetConnectionHandler, RemoteEntityMapper())

        val refused = repository.execute("alex.morgan@example.com", "wrong-password")
        assertTrue((refused as Either.Error).a is Failure.UnauthenticatedUser)
        assertNull(component.userProfileLocalData.authToken)

        assertEquals(Either.Success(None), repository.execute("alex.morgan@example.com", "Harbor-Lights-42"))
        assertTrue(component.userProfileLocalData.isCurrentlyLoggedIn())
        // the stored token now opens the credentialed profile call
        assertEquals(Either.Success(None), component.userProfileRepository.fetchAndUpdateProfile())
        assertEquals("Alex", component.userProfileLocalData.firstName)
    }

    @Test
    fun repositoriesReportNoNetworkAndAnUnauthenticatedUser() {
        val profile = app.appComponent.userProfileRepository
        assertEquals(Either.Error(Failure.UnauthenticatedUser()), profile.fetchAndUpdateProfile())

        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setActiveNetworkInfo(null)
        assertEquals(Either.Error(Failure.NoNetworkConnection), profile.fetchAndUpdateProfile())
    }
}
