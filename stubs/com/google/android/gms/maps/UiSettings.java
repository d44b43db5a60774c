// Stand-in for play-services-maps' UiSettings (see GoogleMap): keeps the map's control and gesture settings.
package com.google.android.gms.maps;

public final class UiSettings {
    private boolean zoomControlsEnabled = true;
    private boolean myLocationButtonEnabled = true;
    private boolean scrollGesturesEnabled = true;
    private boolean zoomGesturesEnabled = true;
    private boolean tiltGesturesEnabled = true;
    private boolean rotateGesturesEnabled = true;

    UiSettings() {
    }

    public final void setZoomControlsEnabled(boolean enabled) { zoomControlsEnabled = enabled; }
    public final boolean isZoomControlsEnabled() { return zoomControlsEnabled; }

    public final void setMyLocationButtonEnabled(boolean enabled) { myLocationButtonEnabled = enabled; }
    public final boolean isMyLocationButtonEnabled() { return myLocationButtonEnabled; }

    public final void setScrollGesturesEnabled(boolean enabled) { scrollGesturesEnabled = enabled; }
    public final boolean isScrollGesturesEnabled() { return scrollGesturesEnabled; }

    public final void setTiltGesturesEnabled(boolean enabled) { tiltGesturesEnabled = enabled; }
    public final boolean isTiltGesturesEnabled() { return tiltGesturesEnabled; }

    public final void setRotateGesturesEnabled(boolean enabled) { rotateGesturesEnabled = enabled; }
    public final boolean isRotateGesturesEnabled() { return rotateGesturesEnabled; }

    public final void setAllGesturesEnabled(boolean enabled) {
        scrollGesturesEnabled = enabled;
        zoomGesturesEnabled = enabled;
        tiltGesturesEnabled = enabled;
        rotateGesturesEnabled = enabled;
    }
}
