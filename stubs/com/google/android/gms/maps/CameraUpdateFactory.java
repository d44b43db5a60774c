// Stand-in for play-services-maps' CameraUpdateFactory, whose real one needs the maps renderer to be initialised
// (see GoogleMap).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate((from, metrics) -> position);
    }

    public static CameraUpdate zoomIn() {
        return new CameraUpdate((from, metrics) -> new CameraPosition(from.target, from.zoom + 1, from.tilt, from.bearing));
    }

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate((from, metrics) -> new CameraPosition(from.target, zoom, from.tilt, from.bearing));
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate((from, metrics) -> new CameraPosition(latLng, zoom, from.tilt, from.bearing));
    }

    /** Centres [bounds] and zooms so that they fit [width] x [height] pixels less [padding] on each side. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int width, int height, int padding) {
        return new CameraUpdate((from, metrics) -> {
            double lngSpan = Math.max(bounds.northeast.longitude - bounds.southwest.longitude, 1e-6);
            double latSpan = Math.max(bounds.northeast.latitude - bounds.southwest.latitude, 1e-6);
            double widthDp = Math.max(width - 2 * padding, 1) / metrics.density;
            double heightDp = Math.max(height - 2 * padding, 1) / metrics.density;
            double zoom = Math.min(Math.log(widthDp * 360 / (256 * lngSpan)), Math.log(heightDp * 360 / (256 * latSpan))) / Math.log(2);
            return new CameraPosition(bounds.getCenter(), (float) Math.max(0, Math.min(21, zoom)), from.tilt, from.bearing);
        });
    }
}
