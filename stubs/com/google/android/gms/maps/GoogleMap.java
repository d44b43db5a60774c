// Stand-in for play-services-maps' GoogleMap, which never arrives under Robolectric (see SupportMapFragment).
// It keeps what the app puts on the map (markers, ground overlays, camera, type, style), answers the projection
// from its camera and surface size, and calls the app's listeners where the real map would: camera idle after
// each camera move. clickMarker is the user's tap on a marker.
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.GroundOverlay;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
    public static final int MAP_TYPE_NONE = 0;
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_TERRAIN = 3;
    public static final int MAP_TYPE_HYBRID = 4;

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    private final View surface;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<GroundOverlay> groundOverlays = new ArrayList<>();
    private final List<Polygon> polygons = new ArrayList<>();
    private CameraPosition cameraPosition;
    private int mapType;
    private boolean myLocationEnabled;
    private boolean buildingsEnabled = true;
    private MapStyleOptions mapStyle;
    private OnMarkerClickListener onMarkerClickListener;
    private OnMapClickListener onMapClickListener;
    private OnCameraIdleListener onCameraIdleListener;

    GoogleMap(View surface, GoogleMapOptions options) {
        this.surface = surface;
        this.mapType = options.getMapType() == -1 ? MAP_TYPE_NORMAL : options.getMapType();
        this.cameraPosition = options.getCamera() != null ? options.getCamera() : CameraPosition.fromLatLngZoom(new LatLng(0, 0), 2f);
    }

    public final UiSettings getUiSettings() {
        return uiSettings;
    }

    public final void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public final void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    public final void setOnCameraIdleListener(OnCameraIdleListener listener) {
        onCameraIdleListener = listener;
    }

    public final Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers);
        markers.add(marker);
        return marker;
    }

    public final GroundOverlay addGroundOverlay(GroundOverlayOptions options) {
        GroundOverlay overlay = new GroundOverlay(options, groundOverlays);
        groundOverlays.add(overlay);
        return overlay;
    }

    public final Polygon addPolygon(PolygonOptions options) {
        Polygon polygon = new Polygon(options, polygons);
        polygons.add(polygon);
        return polygon;
    }

    public final void clear() {
        markers.clear();
        groundOverlays.clear();
        polygons.clear();
    }

    public final void moveCamera(CameraUpdate update) {
        cameraPosition = update.apply(cameraPosition, displayMetrics());
        new Handler(Looper.getMainLooper()).post(() -> {
            if (onCameraIdleListener != null) onCameraIdleListener.onCameraIdle();
        });
    }

    /** The camera moves at once; the callback hears that it finished. */
    public final void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public final void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        moveCamera(update);
        if (callback != null) callback.onFinish();
    }

    public final boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public final void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public final boolean isBuildingsEnabled() {
        return buildingsEnabled;
    }

    public final void setBuildingsEnabled(boolean enabled) {
        buildingsEnabled = enabled;
    }

    public final CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public final Projection getProjection() {
        DisplayMetrics metrics = displayMetrics();
        int width = surface.getWidth() > 0 ? surface.getWidth() : metrics.widthPixels;
        int height = surface.getHeight() > 0 ? surface.getHeight() : metrics.heightPixels;
        return new Projection(cameraPosition, width / metrics.density, height / metrics.density, metrics.density);
    }

    public final int getMapType() {
        return mapType;
    }

    public final void setMapType(int type) {
        mapType = type;
    }

    public final boolean setMapStyle(MapStyleOptions style) {
        mapStyle = style;
        return true;
    }

    /** The markers now on the map, in the order they were added. */
    public final List<Marker> getMarkers() {
        return new ArrayList<>(markers);
    }

    /** The ground overlays now on the map. */
    public final List<GroundOverlay> getGroundOverlays() {
        return new ArrayList<>(groundOverlays);
    }

    /** The polygons now on the map. */
    public final List<Polygon> getPolygons() {
        return new ArrayList<>(polygons);
    }

    /** The user taps the map at [point]. */
    public final void clickMap(LatLng point) {
        if (onMapClickListener != null) onMapClickListener.onMapClick(point);
    }

    /** The user taps [marker]: the app's marker listener decides what happens. */
    public final boolean clickMarker(Marker marker) {
        return onMarkerClickListener != null && onMarkerClickListener.onMarkerClick(marker);
    }

    private DisplayMetrics displayMetrics() {
        return surface.getResources().getDisplayMetrics();
    }
}
