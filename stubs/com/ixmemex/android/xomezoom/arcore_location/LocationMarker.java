// Stands in for the ARCore-Location library's LocationMarker (served by no registry, used here
// repackaged): a node to be shown at a latitude and longitude, with how it is scaled and raised.
package com.ixmemex.android.xomezoom.arcore_location;

import com.google.ar.sceneform.Node;
import com.ixmemex.android.xomezoom.arcore_location.rendering.LocationNode;
import com.ixmemex.android.xomezoom.arcore_location.rendering.LocationNodeRender;

public class LocationMarker {
    public enum ScalingMode {
        FIXED_SIZE_ON_SCREEN,
        NO_SCALING,
        GRADUAL_TO_MAX_RENDER_DISTANCE,
        GRADUAL_FIXED_SIZE
    }

    public final double longitude;
    public final double latitude;
    public final Node node;
    private LocationNode anchorNode;
    private LocationNodeRender renderEvent;
    private ScalingMode scalingMode = ScalingMode.FIXED_SIZE_ON_SCREEN;
    private float scaleModifier = 1F;
    private float height = 0F;

    public LocationMarker(double longitude, double latitude, Node node) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.node = node;
    }

    public LocationNode getAnchorNode() { return anchorNode; }

    public void setAnchorNode(LocationNode anchorNode) { this.anchorNode = anchorNode; }

    public LocationNodeRender getRenderEvent() { return renderEvent; }

    public void setRenderEvent(LocationNodeRender renderEvent) { this.renderEvent = renderEvent; }

    public ScalingMode getScalingMode() { return scalingMode; }

    public void setScalingMode(ScalingMode scalingMode) { this.scalingMode = scalingMode; }

    public float getScaleModifier() { return scaleModifier; }

    public void setScaleModifier(float scaleModifier) { this.scaleModifier = scaleModifier; }

    public float getHeight() { return height; }

    public void setHeight(float height) { this.height = height; }
}
