// Stand-in for play-services-maps' Polygon (see GoogleMap): an outline the app drew on the stand-in map.
package com.google.android.gms.maps.model;

import java.util.List;

public final class Polygon {
    private final List<Polygon> map;
    private final List<LatLng> points;

    public Polygon(PolygonOptions options, List<Polygon> map) {
        this.map = map;
        this.points = options.getPoints();
    }

    public final void remove() {
        map.remove(this);
    }

    public final List<LatLng> getPoints() {
        return points;
    }
}
