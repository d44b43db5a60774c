/*
 * Names the kinds of section that key a listing's section map.
 */
package com.ixmemex.android.listingdetail

enum class ListingDataSectionType(){
    SCHOOL,
    INFORMATION,
    ROOMS,
    INTERIOR,
    EXTERIOR,
    COMMUNITY,
    FINANCIAL,
    FINANCIALCONSIDERATION,
    OTHERS
}
