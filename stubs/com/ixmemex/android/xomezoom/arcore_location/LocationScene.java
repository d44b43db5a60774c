// Stands in for the ARCore-Location library's LocationScene (served by no registry, used here
// repackaged): it keeps the location markers and places each in the scene as a LocationNode at its
// distance from the device's location. There is no ARCore device here, so nodes get no anchor.
package com.ixmemex.android.xomezoom.arcore_location;

import android.app.Activity;
import android.location.Location;
import com.google.ar.core.Frame;
import com.google.ar.sceneform.ArSceneView;
import com.ixmemex.android.xomezoom.arcore_location.rendering.LocationNode;
import com.ixmemex.android.xomezoom.arcore_location.sensor.DeviceLocation;
import java.util.ArrayList;

public class LocationScene {
    public ArrayList<LocationMarker> mLocationMarkers = new ArrayList<>();
    private final ArSceneView arSceneView;
    private final DeviceLocation deviceLocation;
    private boolean minimalRefreshing;
    private boolean offsetOverlapping;
    private int anchorRefreshInterval = 1000 * 8;

    public LocationScene(Activity context, ArSceneView arSceneView) {
        this.arSceneView = arSceneView;
        this.deviceLocation = new DeviceLocation(context);
    }

    public DeviceLocation getDeviceLocation() { return deviceLocation; }

    public boolean isMinimalRefreshing() { return minimalRefreshing; }

    public void setMinimalRefreshing(boolean minimalRefreshing) { this.minimalRefreshing = minimalRefreshing; }

    public void setOffsetOverlapping(boolean offsetOverlapping) { this.offsetOverlapping = offsetOverlapping; }

    public void setAnchorRefreshInterval(int anchorRefreshInterval) { this.anchorRefreshInterval = anchorRefreshInterval; }

    public void resume() { deviceLocation.resume(); }

    public void pause() { deviceLocation.pause(); }

    /** Takes every marker out of the scene and forgets it. */
    public void clearMarkers() {
        for (LocationMarker marker : mLocationMarkers) {
            LocationNode node = marker.getAnchorNode();
            if (node != null) {
                if (node.getAnchor() != null) node.getAnchor().detach();
                node.setParent(null);
                marker.setAnchorNode(null);
            }
        }
        mLocationMarkers = new ArrayList<>();
    }

    /** Places every marker in the scene at its current distance from the device. */
    public void refreshAnchors() {
        Location device = deviceLocation.getCurrentBestLocation();
        if (device == null) return;
        for (LocationMarker marker : mLocationMarkers) {
            LocationNode node = marker.getAnchorNode();
            if (node == null) {
                node = new LocationNode(null, marker);
                marker.node.setParent(node);
                marker.setAnchorNode(node);
            }
            float[] distance = new float[1];
            Location.distanceBetween(device.getLatitude(), device.getLongitude(), marker.latitude, marker.longitude, distance);
            node.setDistance(Math.round(distance[0]));
            node.setParent(arSceneView.getScene());
        }
    }

    /** Hands each placed marker's node to its render event, once per frame. */
    public void processFrame(Frame frame) {
        for (LocationMarker marker : new ArrayList<>(mLocationMarkers)) {
            LocationNode node = marker.getAnchorNode();
            if (node != null && marker.getRenderEvent() != null) marker.getRenderEvent().render(node);
        }
    }
}
