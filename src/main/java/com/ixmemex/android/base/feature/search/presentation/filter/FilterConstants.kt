/*
 * Fixed option tables for the search filters: two open-house flag values, numeric steps for range
 * filters and string codes for view sites.
 */
package com.ixmemex.android.base.feature.search.presentation.filter

const val OPEN_HOUSE_UNSELECTED = 0
const val OPEN_HOUSE_SELECTED = 7
/**
 * Rises in uneven steps between a 0 at each end, the same shape as the next five tables; since
 * both ends are 0, indexOf(0) returns 0, never the last index.
 */
val PRICE = intArrayOf(
    0,
    50000,
    100000,
    150000,
    200000,
    250000,
    300000,
    350000,
    400000,
    450000,
    500000,
    550000,
    600000,
    650000,
    700000,
    750000,
    800000,
    850000,
    900000,
    950000,
    1000000,
    1100000,
    1200000,
    1300000,
    1400000,
    1500000,
    1600000,
    1700000,
    1800000,
    1900000,
    2000000,
    3000000,
    4000000,
    5000000,
    10000000,
    15000000,
    20000000,
    0,
)
val BEDS =
    intArrayOf(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 0)
val BATHS = intArrayOf(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 0)
val YEAR = intArrayOf(0, 1900, 1920, 1940, 1950, 1960, 1970, 1980, 1990, 1995, 2000, 2005, 2014, 2015, 2016, 2017, 2018, 2019, 0)
val SQUARE_FEET = intArrayOf(
    0,
    500,
    750,
    1000,
    1250,
    1500,
    1750,
    2000,
    2250,
    2500,
    2750,
    3000,
    3500,
    4000,
    5000,
    7500,
    0,
)

val LOT_SIZE = intArrayOf(
    0,
    2000,
    4000,
    6000,
    8000,
    10890,
    21780,
    32670,
    43560,
    87120,
    130680,
    174240,
    217800,
    435600,
    653400,
    871200,
    1089000,
    2178000,
    4356000,
    0,
)
/**
 * Unlike the range tables, this one and MAX_OF_STORIES have no trailing 0.
 */
val SOLD_DATE = intArrayOf(0, 3, 6, 12, 24)
/**
 * Not sorted: after 0 and 1 come negative and then positive values of the same sizes, so no order
 * can be assumed.
 */
val DAYS_ON_SITE = intArrayOf(0, 1, -7, -30, -90, -180, 7, 30, 90, 180)
/**
 * Starts at -1 rather than 0 and has no closing 0.
 */
val HOA = intArrayOf(
    -1,
    0,
    25,
    50,
    75,
    100,
    150,
    200,
    250,
    300,
    400,
    500,
    600,
    700,
    800,
    900,
    1000,
)
/**
 * String codes rather than ints; the entry "2,15" holds two comma-separated codes in one slot.
 */
val VIEW_SITES = arrayOf(
    "0",
    "6",
    "11",
    "33",
    "2,15",
    "5",
    "7",
    "12",
    "8",
    "3",
    "41",
    "43",
    "28",
    "1",
    "57",
    "4",
    "55",
    "9",
    "10",
    "59",
    "13",
)

val MAX_OF_STORIES = intArrayOf(0, 1, 2, 3)
