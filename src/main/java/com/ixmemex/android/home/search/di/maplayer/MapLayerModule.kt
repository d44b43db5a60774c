/*
 * Declares no bindings yet, though SearchComponent still lists it.
 */
package com.ixmemex.android.home.search.di.maplayer

import dagger.Module

@Module
class MapLayerModule
