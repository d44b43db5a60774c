/*
 * Empty marker interface shared by both Gps listener types.
 */
package com.ixmemex.android.home.search.hardware.gps

interface LocationListener
