// Stands in for the ARCore-Location library's LocationNode (served by no registry, used here
// repackaged): the anchor node that places one location marker in the scene, with the marker's
// distance from the device in metres.
package com.ixmemex.android.xomezoom.arcore_location.rendering;

import com.google.ar.core.Anchor;
import com.google.ar.sceneform.AnchorNode;
import com.ixmemex.android.xomezoom.arcore_location.LocationMarker;

public class LocationNode extends AnchorNode {
    private final LocationMarker locationMarker;
    private int distance;

    public LocationNode(Anchor anchor, LocationMarker locationMarker) {
        super(anchor);
        this.locationMarker = locationMarker;
    }

    public LocationMarker getLocationMarker() { return locationMarker; }

    public int getDistance() { return distance; }

    public void setDistance(int distance) { this.distance = distance; }
}
