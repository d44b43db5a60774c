/*
 * Enumerates the five status categories a listing can carry.
 */
package com.ixmemex.android.base.feature.listing

enum class ListingStatusType {
    FOR_SALE, PENDING, SOLD, BACKUP_OFFERS, OTHERS
}
