// Part of the stand-in for the Google Play services maps module (see MapsStandIn): the markers,
// polygons, ground overlays and UI settings behind the library's Marker, Polygon, GroundOverlay and
// UiSettings. Each keeps what the app sets on it; removing one takes it off the map.
package maps;

import android.graphics.Bitmap;
import android.os.IBinder;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.internal.IUiSettingsDelegate;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PatternItem;
import com.google.android.gms.maps.model.PolygonOptions;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class StandInShapes {
    private StandInShapes() {}

    private static MapsStandIn.Bitmaps.Icon icon(BitmapDescriptor descriptor) {
        return descriptor == null ? null : (MapsStandIn.Bitmaps.Icon) ObjectWrapper.unwrap(descriptor.zzb());
    }

    public static final class Marker implements com.google.android.gms.internal.maps.zzt {
        private final StandInMap map;
        private final String id = "m" + System.identityHashCode(this);
        private LatLng position;
        private String title, snippet;
        private MapsStandIn.Bitmaps.Icon icon;
        private float anchorU, anchorV, infoU, infoV, rotation, alpha, zIndex;
        private boolean draggable, visible, flat, infoWindowShown;
        private Object tag;

        Marker(StandInMap map, MarkerOptions o) {
            this.map = map;
            position = o.getPosition(); title = o.getTitle(); snippet = o.getSnippet(); icon = icon(o.getIcon());
            anchorU = o.getAnchorU(); anchorV = o.getAnchorV(); infoU = o.getInfoWindowAnchorU(); infoV = o.getInfoWindowAnchorV();
            rotation = o.getRotation(); alpha = o.getAlpha(); zIndex = o.getZIndex();
            draggable = o.isDraggable(); visible = o.isVisible(); flat = o.isFlat();
        }

        /** The tag the app set through Marker.setTag. */
        public Object tag() { return tag; }
        public boolean isRemoved() { return !map.markers.contains(this); }
        Bitmap iconBitmap() { return icon == null ? null : icon.bitmap; }
        float hue() { return icon == null ? 0 : icon.hue; }
        float anchorU() { return anchorU; }
        float anchorV() { return anchorV; }

        @Override public void remove() { map.markers.remove(this); map.redraw(); }
        @Override public String getId() { return id; }
        @Override public void setPosition(LatLng p) { position = p; map.redraw(); }
        @Override public LatLng getPosition() { return position; }
        @Override public void setTitle(String t) { title = t; map.redraw(); }
        @Override public String getTitle() { return title; }
        @Override public void setSnippet(String s) { snippet = s; }
        @Override public String getSnippet() { return snippet; }
        @Override public void setDraggable(boolean d) { draggable = d; }
        @Override public boolean isDraggable() { return draggable; }
        @Override public void showInfoWindow() { infoWindowShown = true; }
        @Override public void hideInfoWindow() { infoWindowShown = false; }
        @Override public boolean isInfoWindowShown() { return infoWindowShown; }
        @Override public void setVisible(boolean v) { visible = v; map.redraw(); }
        @Override public boolean isVisible() { return visible; }
        @Override public boolean zzj(com.google.android.gms.internal.maps.zzt other) { return other == this; }
        @Override public int zzj() { return System.identityHashCode(this); }
        @Override public void zzg(IObjectWrapper descriptor) { icon = (MapsStandIn.Bitmaps.Icon) ObjectWrapper.unwrap(descriptor); map.redraw(); }
        @Override public void setAnchor(float u, float v) { anchorU = u; anchorV = v; }
        @Override public void setFlat(boolean f) { flat = f; }
        @Override public boolean isFlat() { return flat; }
        @Override public void setRotation(float r) { rotation = r; }
        @Override public float getRotation() { return rotation; }
        @Override public void setInfoWindowAnchor(float u, float v) { infoU = u; infoV = v; }
        @Override public void setAlpha(float a) { alpha = a; }
        @Override public float getAlpha() { return alpha; }
        @Override public void setZIndex(float z) { zIndex = z; map.redraw(); }
        @Override public float getZIndex() { return zIndex; }
        @Override public void zze(IObjectWrapper t) { tag = ObjectWrapper.unwrap(t); }
        @Override public IObjectWrapper zzk() { return ObjectWrapper.wrap(tag); }
        @Override public IBinder asBinder() { return null; }
    }

    public static final class Polygon implements com.google.android.gms.internal.maps.zzw {
        private final StandInMap map;
        private final String id = "p" + System.identityHashCode(this);
        private List<LatLng> points;
        private List holes;
        private float strokeWidth, zIndex;
        private int strokeColor, fillColor, jointType;
        private boolean visible, geodesic, clickable;
        private List<PatternItem> pattern;
        private Object tag;

        Polygon(StandInMap map, PolygonOptions o) {
            this.map = map;
            points = new ArrayList<>(o.getPoints()); holes = o.getHoles(); strokeWidth = o.getStrokeWidth(); zIndex = o.getZIndex();
            strokeColor = o.getStrokeColor(); fillColor = o.getFillColor(); jointType = o.getStrokeJointType();
            visible = o.isVisible(); geodesic = o.isGeodesic(); clickable = o.isClickable(); pattern = o.getStrokePattern();
        }

        public boolean isRemoved() { return !map.polygons.contains(this); }

        @Override public void remove() { map.polygons.remove(this); map.redraw(); }
        @Override public String getId() { return id; }
        @Override public void setPoints(List<LatLng> p) { points = new ArrayList<>(p); map.redraw(); }
        @Override public List<LatLng> getPoints() { return points; }
        @Override public void setHoles(List h) { holes = h; }
        @Override public List getHoles() { return holes; }
        @Override public void setStrokeWidth(float w) { strokeWidth = w; map.redraw(); }
        @Override public float getStrokeWidth() { return strokeWidth; }
        @Override public void setStrokeColor(int c) { strokeColor = c; map.redraw(); }
        @Override public int getStrokeColor() { return strokeColor; }
        @Override public void setFillColor(int c) { fillColor = c; map.redraw(); }
        @Override public int getFillColor() { return fillColor; }
        @Override public void setZIndex(float z) { zIndex = z; }
        @Override public float getZIndex() { return zIndex; }
        @Override public void setVisible(boolean v) { visible = v; map.redraw(); }
        @Override public boolean isVisible() { return visible; }
        @Override public void setGeodesic(boolean g) { geodesic = g; }
        @Override public boolean isGeodesic() { return geodesic; }
        @Override public boolean zzb(com.google.android.gms.internal.maps.zzw other) { return other == this; }
        @Override public int zzj() { return System.identityHashCode(this); }
        @Override public void setClickable(boolean c) { clickable = c; }
        @Override public boolean isClickable() { return clickable; }
        @Override public void setStrokeJointType(int t) { jointType = t; }
        @Override public int getStrokeJointType() { return jointType; }
        @Override public void setStrokePattern(List<PatternItem> p) { pattern = p; }
        @Override public List<PatternItem> getStrokePattern() { return pattern; }
        @Override public void zze(IObjectWrapper t) { tag = ObjectWrapper.unwrap(t); }
        @Override public IObjectWrapper zzk() { return ObjectWrapper.wrap(tag); }
        @Override public IBinder asBinder() { return null; }
    }

    public static final class GroundOverlay implements com.google.android.gms.internal.maps.zzk {
        private final StandInMap map;
        private final String id = "g" + System.identityHashCode(this);
        private MapsStandIn.Bitmaps.Icon image;
        private LatLngBounds bounds;
        private float bearing, zIndex, transparency;
        private boolean visible, clickable;
        private Object tag;

        GroundOverlay(StandInMap map, GroundOverlayOptions o) {
            this.map = map;
            image = icon(o.getImage()); bounds = o.getBounds(); bearing = o.getBearing(); zIndex = o.getZIndex();
            transparency = o.getTransparency(); visible = o.isVisible(); clickable = o.isClickable();
        }

        Bitmap bitmap() { return image == null ? null : image.bitmap; }
        public boolean isRemoved() { return !map.overlays.contains(this); }

        @Override public void remove() { map.overlays.remove(this); map.redraw(); }
        @Override public String getId() { return id; }
        @Override public void setPosition(LatLng p) {}
        @Override public LatLng getPosition() { return bounds == null ? null : bounds.getCenter(); }
        @Override public void setDimensions(float w) {}
        @Override public void zza(float w, float h) {}
        @Override public float getWidth() { return 0; }
        @Override public float getHeight() { return 0; }
        @Override public void setPositionFromBounds(LatLngBounds b) { bounds = b; map.redraw(); }
        @Override public LatLngBounds getBounds() { return bounds; }
        @Override public void setBearing(float b) { bearing = b; }
        @Override public float getBearing() { return bearing; }
        @Override public void setZIndex(float z) { zIndex = z; }
        @Override public float getZIndex() { return zIndex; }
        @Override public void setVisible(boolean v) { visible = v; map.redraw(); }
        @Override public boolean isVisible() { return visible; }
        @Override public void setTransparency(float t) { transparency = t; map.redraw(); }
        @Override public float getTransparency() { return transparency; }
        @Override public boolean zzb(com.google.android.gms.internal.maps.zzk other) { return other == this; }
        @Override public int zzj() { return System.identityHashCode(this); }
        @Override public void zzf(IObjectWrapper descriptor) { image = (MapsStandIn.Bitmaps.Icon) ObjectWrapper.unwrap(descriptor); map.redraw(); }
        @Override public void setClickable(boolean c) { clickable = c; }
        @Override public boolean isClickable() { return clickable; }
        @Override public void zze(IObjectWrapper t) { tag = ObjectWrapper.unwrap(t); }
        @Override public IObjectWrapper zzk() { return ObjectWrapper.wrap(tag); }
        @Override public IBinder asBinder() { return null; }
    }

    /** Keeps each switch as the app sets it; all start on, as on a real map. */
    static final class UiSettings implements IUiSettingsDelegate {
        private final Map<String, Boolean> on = new HashMap<>();
        private boolean get(String name) { return on.getOrDefault(name, true); }

        @Override public void setZoomControlsEnabled(boolean v) { on.put("zoomControls", v); }
        @Override public void setCompassEnabled(boolean v) { on.put("compass", v); }
        @Override public void setMyLocationButtonEnabled(boolean v) { on.put("myLocationButton", v); }
        @Override public void setScrollGesturesEnabled(boolean v) { on.put("scroll", v); }
        @Override public void setZoomGesturesEnabled(boolean v) { on.put("zoom", v); }
        @Override public void setTiltGesturesEnabled(boolean v) { on.put("tilt", v); }
        @Override public void setRotateGesturesEnabled(boolean v) { on.put("rotate", v); }
        @Override public void setAllGesturesEnabled(boolean v) { for (String g : new String[]{"scroll", "zoom", "tilt", "rotate"}) on.put(g, v); }
        @Override public boolean isZoomControlsEnabled() { return get("zoomControls"); }
        @Override public boolean isCompassEnabled() { return get("compass"); }
        @Override public boolean isMyLocationButtonEnabled() { return get("myLocationButton"); }
        @Override public boolean isScrollGesturesEnabled() { return get("scroll"); }
        @Override public boolean isZoomGesturesEnabled() { return get("zoom"); }
        @Override public boolean isTiltGesturesEnabled() { return get("tilt"); }
        @Override public boolean isRotateGesturesEnabled() { return get("rotate"); }
        @Override public void setIndoorLevelPickerEnabled(boolean v) { on.put("indoorLevelPicker", v); }
        @Override public boolean isIndoorLevelPickerEnabled() { return get("indoorLevelPicker"); }
        @Override public void setMapToolbarEnabled(boolean v) { on.put("mapToolbar", v); }
        @Override public boolean isMapToolbarEnabled() { return get("mapToolbar"); }
        @Override public void setScrollGesturesEnabledDuringRotateOrZoom(boolean v) { on.put("scrollDuringRotateOrZoom", v); }
        @Override public boolean isScrollGesturesEnabledDuringRotateOrZoom() { return get("scrollDuringRotateOrZoom"); }
        @Override public IBinder asBinder() { return null; }
    }
}
