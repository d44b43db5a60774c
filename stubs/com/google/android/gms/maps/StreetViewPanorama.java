// Stand-in for play-services-maps' StreetViewPanorama, which never arrives under Robolectric (see
// SupportStreetViewPanoramaFragment). It has imagery everywhere: setPosition moves it to a panorama at that
// position and tells the change listener, as the real one does once the panorama is found.
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.StreetViewPanoramaCamera;
import com.google.android.gms.maps.model.StreetViewPanoramaLink;
import com.google.android.gms.maps.model.StreetViewPanoramaLocation;
import java.util.Locale;

public class StreetViewPanorama {

    public interface OnStreetViewPanoramaChangeListener {
        void onStreetViewPanoramaChange(StreetViewPanoramaLocation location);
    }

    private OnStreetViewPanoramaChangeListener changeListener;
    private StreetViewPanoramaLocation location;
    private StreetViewPanoramaCamera camera = new StreetViewPanoramaCamera(0f, 0f, 0f);
    private boolean streetNamesEnabled;

    StreetViewPanorama() {
    }

    public final void setOnStreetViewPanoramaChangeListener(OnStreetViewPanoramaChangeListener listener) {
        changeListener = listener;
    }

    public void setPosition(LatLng position) {
        String panoId = String.format(Locale.US, "pano-%.5f,%.5f", position.latitude, position.longitude);
        location = new StreetViewPanoramaLocation(new StreetViewPanoramaLink[0], position, panoId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (changeListener != null) changeListener.onStreetViewPanoramaChange(location);
        });
    }

    public StreetViewPanoramaLocation getLocation() {
        return location;
    }

    public StreetViewPanoramaCamera getPanoramaCamera() {
        return camera;
    }

    public void animateTo(StreetViewPanoramaCamera camera, long duration) {
        this.camera = camera;
    }

    public void setStreetNamesEnabled(boolean enabled) {
        streetNamesEnabled = enabled;
    }

    public boolean isStreetNamesEnabled() {
        return streetNamesEnabled;
    }
}
