// Stand-in for play-services-maps' BitmapDescriptorFactory, whose real one needs the maps renderer to be
// initialised (see GoogleMap). The descriptor is the real class, wrapping the bitmap.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;
import com.google.android.gms.dynamic.ObjectWrapper;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromBitmap(Bitmap image) {
        return new BitmapDescriptor(ObjectWrapper.wrap(image));
    }
}
