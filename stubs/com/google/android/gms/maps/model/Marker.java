// Stand-in for play-services-maps' Marker (see GoogleMap): a marker the app put on the stand-in map.
package com.google.android.gms.maps.model;

import java.util.List;

public final class Marker {
    private final List<Marker> map;
    private LatLng position;
    private final BitmapDescriptor icon;
    private final String title;
    private float zIndex;
    private Object tag;

    public Marker(MarkerOptions options, List<Marker> map) {
        this.map = map;
        this.position = options.getPosition();
        this.icon = options.getIcon();
        this.title = options.getTitle();
        this.zIndex = options.getZIndex();
    }

    public final void remove() {
        map.remove(this);
    }

    public final LatLng getPosition() {
        return position;
    }

    public final void setPosition(LatLng position) {
        this.position = position;
    }

    /** The icon the marker was added with (not a member of the real Marker). */
    public final BitmapDescriptor getIcon() {
        return icon;
    }

    public final void setTag(Object tag) {
        this.tag = tag;
    }

    public final Object getTag() {
        return tag;
    }

    public final String getTitle() {
        return title;
    }

    public final void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    public final float getZIndex() {
        return zIndex;
    }
}
