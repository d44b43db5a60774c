/*
 * Keeps per-user settings across sessions in one private SharedPreferences file. Booleans and ints
 * are stored directly. Lists, objects, enums and the sealed SearchType are stored as Gson JSON
 * strings and parsed again on every read, so each get returns a fresh instance. When a key is
 * absent, each getter returns a fixed default, and only lastUsedEnvironmentType also writes its
 * default back. The list helpers read the whole stored list, build a new one and assign it through
 * the private setters.
 */
package com.ixmemex.android.base.feature.userpreferences

import android.content.Context
import android.content.SharedPreferences

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixmemex.android.base.feature.appratings.AppRatingInfo
import com.ixmemex.android.base.feature.commute.CommuteInfo
import com.ixmemex.android.base.feature.listing.data.FilterCriteria
import com.ixmemex.android.base.feature.search.SearchSuggestion
import com.ixmemex.android.base.feature.search.SearchType

/**
 * User Preferences using SharedPreferences to store information across sessions for specific users.
 * Storage and retrieval can be done using type safe variables.
 */
class UserPreferences(context: Context) {
    /**
     * The file name is the class's simple name, so renaming the class points to a new, empty file
     * and existing users lose their stored values.
     */
    private val sharedPreferences = context.getSharedPreferences(
        USER_PREFERENCES_FILE, Context.MODE_PRIVATE
    )
    private companion object {
        // SharedPreferences File Name
        private val USER_PREFERENCES_FILE = UserPreferences::class.java.simpleName
        // User preference keys
        const val RECENT_SEARCHES_KEY = "recentSearches"
        const val MOST_RECENT_LISTING_KEY = "mostRecentListingKey"
        const val RECENT_FILTER = "recentFilter"
        const val LAST_USED_ENVIRONMENT_TYPE_KEY = "lastUsedEnvironmentType"
        const val LAST_USED_SEARCH_TYPE_KEY = "lastUsedSearchType"
        // Holds the concrete SearchType subclass name written next to the JSON; the getter needs
        // it to pick a class for Gson, because the JSON alone does not say which subclass it came
        // from.
        private const val LAST_USED_SEARCH_TYPE_TYPE_KEY = "lastUsedSearchTypeType"
        const val LAST_USED_ZOOM_LEVEL = "lastUsedZoomLevel"
        const val LAST_USER_MAP_TYPE = "lastUsedMapType"
        const val LAST_USED_MAP_LAYERS_INDEX = "lastUsedMapLayersIndex"
        const val LAST_USED_POI_SELECTION = "lastUsedPoiSelection"
        const val COMMUTE_KEY = "COMMUTE_KEY"
        const val APP_RATING_INFO_KEY = "APP_RATING_INFO_KEY"
        private const val IS_CALENDAR_PERMISSION_REQUESTED_KEY = "isCalendarPermissionRequested"
        private const val IS_LOCATION_TRACKING_SERVICE_RUNNING = "isLocationTrackingServiceRunning"
        private const val IS_USER_LOCATION_TRACKING_ENABLED = "isUserLocationTrackingEnabled"
        // User default objects
        private val DEFAULT_LAST_USED_ENVIRONMENT_TYPE_DEBUG = EnvironmentType.STAGE
        // Returned by lastUsedEnvironmentType and written back when no environment has been stored
        // yet.
        private val DEFAULT_LAST_USED_ENVIRONMENT_TYPE_RELEASE = EnvironmentType.PRODUCTION
    }

    /**
     * User Preference for last used search type.
     * SearchType is a sealed class.
     * Stored JSON that cannot be parsed yields null.
     */
    var lastUsedSearchType: SearchType?
        get() {
            // Null when no search type has ever been written; that falls to the else branch and
            // yields null.
            val searchTypeType = sharedPreferences.getString(LAST_USED_SEARCH_TYPE_TYPE_KEY, null)
            // Each branch compares against the simple name that the setter wrote, so renaming a
            // subclass makes previously stored values unreadable and the getter returns null for
            // them.
            return when (searchTypeType) {
                SearchType.UsingSuggestions::class.java.simpleName -> {
                    try {
                        // A malformed JSON string throws inside fromJson and is caught below, so a
                        // corrupt entry reads as null instead of crashing.
                        Gson().fromJson(
                            sharedPreferences.getString(LAST_USED_SEARCH_TYPE_KEY, null), SearchType.UsingSuggestions::class.java
                        )
                    } catch (e: Exception) {
                        null
                    }
                }
                SearchType.UsingPreviousSavedSearch::class.java.simpleName -> {
                    try {
                        Gson().fromJson(
                            sharedPreferences.getString(LAST_USED_SEARCH_TYPE_KEY, null), SearchType.UsingPreviousSavedSearch::class.java
                        )
                    } catch (e: Exception) {
                        null
                    }
                }
                SearchType.UsingMapPanningSearch::class.java.simpleName -> {
                    try {
                        Gson().fromJson(
                            sharedPreferences.getString(LAST_USED_SEARCH_TYPE_KEY, null), SearchType.UsingMapPanningSearch::class.java
                        )
                    } catch (e: Exception) {
                        null
                    }
                }
                SearchType.UsingMapDrawnPointsSearch::class.java.simpleName -> {
                    try {
                        Gson().fromJson(
                            sharedPreferences.getString(LAST_USED_SEARCH_TYPE_KEY, null), SearchType.UsingMapDrawnPointsSearch::class.java
                        )
                    } catch (e: Exception) {
                        null
                    }
                }
                else -> {
                    // An unknown or missing subclass name yields null.
                    null
                }
            }
        }
        set(value) {
            // Both keys are put on one editor and applied together, so the subclass name and its
            // JSON stay in step.
            sharedPreferences.edit().run {
                when (value) {
                    is SearchType.UsingSuggestions -> {
                        putString(LAST_USED_SEARCH_TYPE_TYPE_KEY, value::class.java.simpleName.toString())
                        putString(LAST_USED_SEARCH_TYPE_KEY, Gson().toJson(value))
                    }
                    is SearchType.UsingPreviousSavedSearch -> {
                        putString(LAST_USED_SEARCH_TYPE_TYPE_KEY, value::class.java.simpleName.toString())
                        putString(LAST_USED_SEARCH_TYPE_KEY, Gson().toJson(value))
                    }
                    is SearchType.UsingMapPanningSearch -> {
                        putString(LAST_USED_SEARCH_TYPE_TYPE_KEY, value::class.java.simpleName.toString())
                        putString(LAST_USED_SEARCH_TYPE_KEY, Gson().toJson(value))
                    }
                    is SearchType.UsingMapDrawnPointsSearch -> {
                        putString(LAST_USED_SEARCH_TYPE_TYPE_KEY, value::class.java.simpleName.toString())
                        putString(LAST_USED_SEARCH_TYPE_KEY, Gson().toJson(value))
                    }
                    // Assigning null writes nothing, so the previously stored search type stays
                    // and is still returned by the getter.
                    null -> {}
                }
                // apply() updates the in-memory values at once and writes to disk in the
                // background.
                apply()
            }
        }

    /**
     * User Preference for recent searches the user has performed
     */
    var recentSearches: List<SearchSuggestion>
        get() {
            val stringValue = sharedPreferences.getString(RECENT_SEARCHES_KEY, null)
            // The TypeToken keeps the element type at runtime, so Gson builds SearchSuggestion
            // objects rather than generic maps.
            val type = object : TypeToken<List<SearchSuggestion>>() {}.type
            return if (stringValue == null) {
                emptyList()
            } else {
                // Unlike lastUsedSearchType, a parse error here is not caught and reaches the
                // caller.
                Gson().fromJson<List<SearchSuggestion>>(stringValue, type)
            }
        }
        /**
         * Private, so outside code changes the list only through updateRecentSearches, which keeps
         * the newest entry first.
         */
        private set(value) = sharedPreferences.edit().run{
            putString(RECENT_SEARCHES_KEY, Gson().toJson(value))
            apply()
        }

    /**
     * User Preference for most recent listing the user has clicked on
     */
    var mostRecentListingKey: List<String>
        get() {
            val stringValue = sharedPreferences.getString(MOST_RECENT_LISTING_KEY, null)
            val type = object : TypeToken<List<String>>() {}.type
            return if (stringValue == null) {
                // When nothing is stored, a new empty list is returned and nothing is written.
                mutableListOf()
            } else {
                Gson().fromJson<List<String>>(stringValue, type)
            }
        }
        set(value) {
            sharedPreferences.edit().run {
                putString(MOST_RECENT_LISTING_KEY, Gson().toJson(value))
                apply()
            }
        }

    /**
     * User Preference for most recent filter the user has used
     */
    var recentFilter: FilterCriteria
        get() {
            val stringValue = sharedPreferences.getString(RECENT_FILTER, null)
            val type = object : TypeToken<FilterCriteria>() {}.type
            return if (stringValue == null) {
                // When nothing is stored, the default criteria are returned but not saved, so the
                // next read builds them again.
                FilterCriteria().getDefaultFilterCriteria()
            } else {
                Gson().fromJson(stringValue, type)
            }
        }
        set(value) {
            sharedPreferences.edit().run {
                putString(RECENT_FILTER, Gson().toJson(value))
                apply()
            }
        }

    /**
     * User Preference for environment type last used (Production, Stage, QA).
     * When nothing is stored yet, the release default is stored and returned.
     */
    var lastUsedEnvironmentType: EnvironmentType
        get() {
            val stringValue = sharedPreferences.getString(LAST_USED_ENVIRONMENT_TYPE_KEY, null)
            return if (stringValue == null) {
                // Writing the default makes the key present, so later reads and containsKey find a
                // stored value.
                lastUsedEnvironmentType = DEFAULT_LAST_USED_ENVIRONMENT_TYPE_RELEASE
                DEFAULT_LAST_USED_ENVIRONMENT_TYPE_RELEASE
            } else {
                // The setter stores the enum as a JSON string literal, for example
                // "\"PRODUCTION\"" with quotes, so the value has to be read back through Gson
                // rather than with valueOf.
                Gson().fromJson(stringValue, EnvironmentType::class.java)
            }
        }
        set(value) = sharedPreferences.edit().run {
            putString(LAST_USED_ENVIRONMENT_TYPE_KEY, Gson().toJson(value))
            apply()
        }

    /**
     * User Preference for most last used poi on map search surface
     */
    var lastUsedPoiSelection: Boolean
        get() = sharedPreferences.getBoolean(LAST_USED_POI_SELECTION, true)
        set(value) = sharedPreferences.edit().run {
            putBoolean(LAST_USED_POI_SELECTION, value)
            apply()
        }

    /**
     * User Preference for last used map type
     */
    var lastUsedMapType: Int
        get() = sharedPreferences.getInt(LAST_USER_MAP_TYPE, 0)
        set(value) = sharedPreferences.edit().run {
            putInt(LAST_USER_MAP_TYPE, value)
            apply()
        }

    /**
     * User Preference for last used map layer index of custom map type
     */
    var lastUsedMapLayersIndex: Int
        get() = sharedPreferences.getInt(LAST_USED_MAP_LAYERS_INDEX, -1)
        set(value) = sharedPreferences.edit().run {
            putInt(LAST_USED_MAP_LAYERS_INDEX, value)
            apply()
        }

    /**
     * User Preference for last used zoom level of map type
     */
    var lastUsedZoomLevel: Int
        get() = sharedPreferences.getInt(LAST_USED_ZOOM_LEVEL, 9)
        set(value) = sharedPreferences.edit().run {
            putInt(LAST_USED_ZOOM_LEVEL, value)
            apply()
        }

    /**
     * User preference for if calendar permission was requested
     */
    var isCalendarPermissionRequested: Boolean
        get() = sharedPreferences.getBoolean(
            IS_CALENDAR_PERMISSION_REQUESTED_KEY,
            false
        )
        set(value) = sharedPreferences.edit().run {
            putBoolean(IS_CALENDAR_PERMISSION_REQUESTED_KEY, value)
            apply()
        }

    /**
     * User preference for if a location tracking service is running
     */
    var isLocationTrackingServiceRunning: Boolean
        get() = sharedPreferences.getBoolean(
            IS_LOCATION_TRACKING_SERVICE_RUNNING,
            false
        )
        set(value) = sharedPreferences.edit().run {
            putBoolean(IS_LOCATION_TRACKING_SERVICE_RUNNING, value)
            apply()
        }

    /**
     * User preference for if a location tracking is enabled or disabled
     */
    var isUserLocationTrackingEnabled: Boolean
        get() = sharedPreferences.getBoolean(
            IS_USER_LOCATION_TRACKING_ENABLED,
            false
        )
        set(value) = sharedPreferences.edit().run {
            putBoolean(IS_USER_LOCATION_TRACKING_ENABLED, value)
            apply()
        }

    /**
     * Updates the Recent Searches with the newest search.
     * The newest search is placed first and any earlier copy of it is dropped.
     *
     * @param item Search Item to be stored.
     */
    fun updateRecentSearches(item: SearchSuggestion) {
        // The getter returns a fresh parsed copy, and the rebuilt list below replaces it
        // completely.
        val recentSearchesList = recentSearches
        val tempSearchList = mutableListOf<SearchSuggestion>()
        // The new item always goes first, so the list is ordered from newest to oldest.
        tempSearchList.add(item)
        if (recentSearchesList.isNotEmpty()) {
            val isItemInListCheck = recentSearchesList.contains(item)

            // contains and != use SearchSuggestion equality. For example, with [A, B, C] stored,
            // adding B gives [B, A, C] and adding D gives [D, A, B, C].
            if (isItemInListCheck) {
                for (search: SearchSuggestion in recentSearchesList) {
                    if (item != search) {
                        tempSearchList.add(search)
                    }
                }
            } else if (!isItemInListCheck) {
                tempSearchList.addAll(recentSearchesList)
            }
        }
        // The private setter serializes the whole list again; nothing limits its length.
        recentSearches = tempSearchList
    }

    /**
     * User Preference to retrieve commute information.
     */
    var commuteInfo: List<CommuteInfo>
        get() {
            val stringValue = sharedPreferences.getString(COMMUTE_KEY, null)
            // As with recentSearches, the TypeToken lets Gson rebuild CommuteInfo elements.
            val type = object : TypeToken<List<CommuteInfo>>() {}.type
            return if (stringValue == null) {
                emptyList()
            } else {
                Gson().fromJson<List<CommuteInfo>>(stringValue, type)
            }
        }
        private set(value) = sharedPreferences.edit().run {
            putString(COMMUTE_KEY, Gson().toJson(value))
            apply()
        }

    /**
     * Updates the commute info with an upsert.
     *
     * @param item Commute info to be upserted.
     */
    fun upsertCommuteInfo(item: CommuteInfo) {
        val commuteInfoList = commuteInfo
        val tempCommuteInfoList = mutableListOf<CommuteInfo>()
        // Entries are matched only by commuteid, not by equality. For example, upserting Y2 with
        // id 2 into [X with id 1, Y with id 2] gives [Y2, X]: the new value goes first and every
        // older entry with that id is dropped.
        tempCommuteInfoList.add(item)
        if (commuteInfoList.isNotEmpty()) {
            for(commute: CommuteInfo in commuteInfoList){
                if(commute.commuteid!=item.commuteid) {
                    tempCommuteInfoList.add(commute)
                }
            }
        }
        // Goes through the private setter, which rewrites the full JSON list.
        commuteInfo = tempCommuteInfoList
    }

    /**
     * Delete commute info from the sharedPreferences
     *
     * @param item Commute info to be deleted.
     */
    fun deleteComuteInfo(item: CommuteInfo) {
        val commuteInfoList = commuteInfo
        val tempCommuteInfoList = mutableListOf<CommuteInfo>()
        // Every entry whose commuteid equals the item's is removed, whatever its other fields. If
        // nothing matches, the same list is written back unchanged.
        if (commuteInfoList.isNotEmpty()) {
            for(commute: CommuteInfo in commuteInfoList){
                if(commute.commuteid!=item.commuteid) {
                    tempCommuteInfoList.add(commute)
                }
            }
        }
        commuteInfo = tempCommuteInfoList
    }

    /**
     * Read SharedPreferences file to check if the key exists or not
     *
     * @param key Key to be checked
     */
    fun containsKey(key: String): Boolean {
        // Checks the raw key string in the same file, so the caller must pass the exact key text;
        // a key counts as present even if its stored JSON cannot be parsed.
        return sharedPreferences.contains(key)
    }

    /**
     * User Preference to retrieve app rating information.
     */
    var appRatingInfo: AppRatingInfo
        get() {
            val stringValue = sharedPreferences.getString(APP_RATING_INFO_KEY, null)
            return if (stringValue == null) {
                // When nothing is stored, a default AppRatingInfo is returned without being saved.
                AppRatingInfo()
            } else {
                Gson().fromJson(stringValue, AppRatingInfo::class.java)
            }
        }
        set(value) = sharedPreferences.edit().run {
            // The whole object is serialized on each assignment, so to change one field, read it,
            // modify the copy and assign it back.
            putString(APP_RATING_INFO_KEY, Gson().toJson(value))
            apply()
        }
}
