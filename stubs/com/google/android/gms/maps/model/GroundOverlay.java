// Stand-in for play-services-maps' GroundOverlay (see GoogleMap): an image the app laid over the stand-in map.
package com.google.android.gms.maps.model;

import java.util.List;

public final class GroundOverlay {
    private final List<GroundOverlay> map;
    private final LatLngBounds bounds;

    public GroundOverlay(GroundOverlayOptions options, List<GroundOverlay> map) {
        this.map = map;
        this.bounds = options.getBounds();
    }

    public final void remove() {
        map.remove(this);
    }

    public final LatLngBounds getBounds() {
        return bounds;
    }
}
