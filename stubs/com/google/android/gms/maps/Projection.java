// Stand-in for play-services-maps' Projection (see GoogleMap): the visible region worked out from the camera and
// the map's size in dp, with 256 dp tiles as the real map uses.
package com.google.android.gms.maps;

import android.graphics.Point;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public final class Projection {
    private final VisibleRegion visibleRegion;
    private final float widthDp, heightDp, density;

    Projection(CameraPosition camera, float widthDp, float heightDp, float density) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
        this.density = density;
        double worldDp = 256 * Math.pow(2, camera.zoom);
        double lngSpan = widthDp / worldDp * 360;
        double latSpan = heightDp / worldDp * 360 * Math.cos(Math.toRadians(camera.target.latitude));
        LatLng sw = new LatLng(camera.target.latitude - latSpan / 2, camera.target.longitude - lngSpan / 2);
        LatLng ne = new LatLng(camera.target.latitude + latSpan / 2, camera.target.longitude + lngSpan / 2);
        visibleRegion = new VisibleRegion(sw, new LatLng(sw.latitude, ne.longitude), new LatLng(ne.latitude, sw.longitude), ne,
                new LatLngBounds(sw, ne));
    }

    public final VisibleRegion getVisibleRegion() {
        return visibleRegion;
    }

    /** The place under a point of the map's surface, in pixels from its top left corner. */
    public final LatLng fromScreenLocation(Point point) {
        LatLng sw = visibleRegion.nearLeft, ne = visibleRegion.farRight;
        return new LatLng(ne.latitude - point.y / density / heightDp * (ne.latitude - sw.latitude),
                sw.longitude + point.x / density / widthDp * (ne.longitude - sw.longitude));
    }
}
