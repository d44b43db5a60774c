// Part of the stand-in for the Google Play services maps module (see MapsStandIn): the map behind the
// app's GoogleMap. It keeps a camera over a Web Mercator plane the size of its view, the shapes the
// app adds, and the app's listeners; camera moves end in a camera-idle event, a tap on a marker
// reaches the marker listener, a drag pans the map. Its view draws the shapes on a plain background.
package maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.ILocationSourceDelegate;
import com.google.android.gms.maps.internal.IProjectionDelegate;
import com.google.android.gms.maps.internal.IUiSettingsDelegate;
import com.google.android.gms.maps.internal.zzaj;
import com.google.android.gms.maps.internal.zzar;
import com.google.android.gms.maps.internal.zzn;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.google.android.gms.maps.model.VisibleRegion;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Consumer;

public final class StandInMap implements IGoogleMapDelegate {
    private static final float TILE_DP = 256, MIN_ZOOM = 2, MAX_ZOOM = 21;

    final List<StandInShapes.Marker> markers = new ArrayList<>();
    final List<StandInShapes.Polygon> polygons = new ArrayList<>();
    final List<StandInShapes.GroundOverlay> overlays = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private MapView view;
    private LatLng target = new LatLng(0, 0);
    private float zoom = MIN_ZOOM;
    private int mapType = GoogleMap.MAP_TYPE_NORMAL;
    private MapStyleOptions style;
    private boolean myLocationEnabled, idlePending;
    private zzar markerClickListener;
    private zzaj mapClickListener;
    private zzn cameraIdleListener;
    private com.google.android.gms.maps.internal.zzt cameraMoveStartedListener;

    // ---- what tests and the start command look at ----

    public List<StandInShapes.Marker> markers() { return new ArrayList<>(markers); }
    public List<StandInShapes.Polygon> polygons() { return new ArrayList<>(polygons); }
    public List<StandInShapes.GroundOverlay> groundOverlays() { return new ArrayList<>(overlays); }
    public int mapType() { return mapType; }
    public MapStyleOptions mapStyle() { return style; }
    public View view() { return view; }

    /** Taps the map where [marker] is drawn, as a finger would. */
    public void tap(StandInShapes.Marker marker) {
        Point p = toScreen(marker.getPosition());
        touch(MotionEvent.ACTION_DOWN, p.x, p.y);
        touch(MotionEvent.ACTION_UP, p.x, p.y);
    }

    /** Drags the map by (dx, dy) pixels, as a finger would. */
    public void drag(float dx, float dy) {
        float x = width() / 2f, y = height() / 2f;
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_MOVE, x + dx, y + dy);
        touch(MotionEvent.ACTION_UP, x + dx, y + dy);
    }

    /** Pinches and drags the map until it shows [target] at [newZoom], as fingers would. */
    public void moveByUser(LatLng target, float newZoom) {
        setCamera(target, newZoom);
        cameraMoved(GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE);
    }

    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    // ---- camera ----

    LatLng target() { return target; }
    float zoom() { return zoom; }
    int width() { return view != null && view.getWidth() > 0 ? view.getWidth() : view != null ? view.getResources().getDisplayMetrics().widthPixels : 1080; }
    int height() { return view != null && view.getHeight() > 0 ? view.getHeight() : view != null ? view.getResources().getDisplayMetrics().heightPixels : 1920; }
    private float density() { return view != null ? view.getResources().getDisplayMetrics().density : 1; }

    /** The world's width in pixels at the current zoom. */
    private double worldSize() { return TILE_DP * density() * Math.pow(2, zoom); }

    private static double x(double longitude) { return (longitude + 180) / 360; }
    private static double y(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85, Math.min(85, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }
    private static double longitude(double x) { return x * 360 - 180; }
    private static double latitude(double y) { return Math.toDegrees(Math.atan(Math.sinh(Math.PI - 2 * Math.PI * y))); }

    Point toScreen(LatLng p) {
        double scale = worldSize();
        return new Point((int) Math.round((x(p.longitude) - x(target.longitude)) * scale + width() / 2.0),
                (int) Math.round((y(p.latitude) - y(target.latitude)) * scale + height() / 2.0));
    }

    LatLng fromScreen(double px, double py) {
        double scale = worldSize();
        double wx = x(target.longitude) + (px - width() / 2.0) / scale, wy = y(target.latitude) + (py - height() / 2.0) / scale;
        return new LatLng(latitude(Math.max(0, Math.min(1, wy))), longitude(wx - Math.floor(wx)));
    }

    void setCamera(LatLng newTarget, float newZoom) {
        target = newTarget;
        zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, newZoom));
        redraw();
    }

    void scrollBy(float dx, float dy) { setCamera(fromScreen(width() / 2.0 + dx, height() / 2.0 + dy), zoom); }

    /** Centres [bounds] in a width × height view, as close as it fits inside the padding. */
    void fit(LatLngBounds bounds, int w, int h, int padding) {
        double dx = x(bounds.northeast.longitude) - x(bounds.southwest.longitude);
        if (dx < 0) dx += 1;
        double dy = y(bounds.southwest.latitude) - y(bounds.northeast.latitude);
        double fitX = (w - 2.0 * padding) / (Math.max(dx, 1e-9) * TILE_DP * density());
        double fitY = (h - 2.0 * padding) / (Math.max(dy, 1e-9) * TILE_DP * density());
        float newZoom = (float) (Math.log(Math.min(fitX, fitY)) / Math.log(2));
        double cx = x(bounds.southwest.longitude) + dx / 2, cy = (y(bounds.southwest.latitude) + y(bounds.northeast.latitude)) / 2;
        setCamera(new LatLng(latitude(cy), longitude(cx - Math.floor(cx))), newZoom);
    }

    /** The camera moved for [reason]; it settles, and tells the idle listener, once the main thread is free. */
    private void cameraMoved(int reason) {
        if (cameraMoveStartedListener != null) {
            try {
                cameraMoveStartedListener.onCameraMoveStarted(reason);
            } catch (RemoteException e) {
                throw new IllegalStateException(e);
            }
        }
        cameraSettlesLater();
    }

    void cameraSettlesLater() {
        if (idlePending) return;
        idlePending = true;
        main.post(() -> {
            idlePending = false;
            if (cameraIdleListener != null) {
                try {
                    cameraIdleListener.onCameraIdle();
                } catch (RemoteException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void move(IObjectWrapper update) {
        ((Consumer<StandInMap>) ObjectWrapper.unwrap(update)).accept(this);
        cameraMoved(GoogleMap.OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
    }

    @Override public CameraPosition getCameraPosition() { return new CameraPosition(target, zoom, 0, 0); }
    @Override public float getMaxZoomLevel() { return MAX_ZOOM; }
    @Override public float getMinZoomLevel() { return MIN_ZOOM; }
    @Override public void moveCamera(IObjectWrapper update) { move(update); }
    @Override public void animateCamera(IObjectWrapper update) { move(update); }
    @Override public void animateCameraWithCallback(IObjectWrapper update, com.google.android.gms.maps.internal.zzc callback) { move(update); }
    @Override public void animateCameraWithDurationAndCallback(IObjectWrapper update, int ms, com.google.android.gms.maps.internal.zzc callback) { move(update); }
    @Override public void stopAnimation() {}

    @Override public IProjectionDelegate getProjection() {
        return new IProjectionDelegate() {
            @Override public LatLng fromScreenLocation(IObjectWrapper point) {
                Point p = (Point) ObjectWrapper.unwrap(point);
                return fromScreen(p.x, p.y);
            }
            @Override public IObjectWrapper toScreenLocation(LatLng position) { return ObjectWrapper.wrap(toScreen(position)); }
            @Override public VisibleRegion getVisibleRegion() {
                LatLng nearLeft = fromScreen(0, height()), nearRight = fromScreen(width(), height());
                LatLng farLeft = fromScreen(0, 0), farRight = fromScreen(width(), 0);
                return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, new LatLngBounds(nearLeft, farRight));
            }
            @Override public IBinder asBinder() { return null; }
        };
    }

    // ---- shapes ----

    @Override public com.google.android.gms.internal.maps.zzt addMarker(MarkerOptions options) {
        StandInShapes.Marker marker = new StandInShapes.Marker(this, options);
        markers.add(marker);
        redraw();
        return marker;
    }

    @Override public com.google.android.gms.internal.maps.zzw addPolygon(PolygonOptions options) {
        StandInShapes.Polygon polygon = new StandInShapes.Polygon(this, options);
        polygons.add(polygon);
        redraw();
        return polygon;
    }

    @Override public com.google.android.gms.internal.maps.zzk addGroundOverlay(GroundOverlayOptions options) {
        StandInShapes.GroundOverlay overlay = new StandInShapes.GroundOverlay(this, options);
        overlays.add(overlay);
        redraw();
        return overlay;
    }

    @Override public com.google.android.gms.internal.maps.zzz addPolyline(PolylineOptions options) { throw unsupported("polylines"); }
    @Override public com.google.android.gms.internal.maps.zzac addTileOverlay(TileOverlayOptions options) { throw unsupported("tile overlays"); }
    @Override public com.google.android.gms.internal.maps.zzh addCircle(CircleOptions options) { throw unsupported("circles"); }

    private static UnsupportedOperationException unsupported(String what) {
        return new UnsupportedOperationException(what + " are not part of the maps stand-in yet");
    }

    @Override public void clear() {
        markers.clear();
        polygons.clear();
        overlays.clear();
        redraw();
    }

    void redraw() { if (view != null) view.invalidate(); }

    // ---- settings and listeners ----

    @Override public int getMapType() { return mapType; }
    @Override public void setMapType(int type) { mapType = type; redraw(); }
    @Override public boolean setMapStyle(MapStyleOptions options) { style = options; return true; }
    @Override public boolean isMyLocationEnabled() { return myLocationEnabled; }
    @Override public void setMyLocationEnabled(boolean enabled) { myLocationEnabled = enabled; }
    @Override public Location getMyLocation() { return null; }
    @Override public void setOnMarkerClickListener(zzar listener) { markerClickListener = listener; }
    @Override public void setOnMapClickListener(zzaj listener) { mapClickListener = listener; }
    @Override public void setOnCameraIdleListener(zzn listener) { cameraIdleListener = listener; }
    @Override public void setOnCameraMoveStartedListener(com.google.android.gms.maps.internal.zzt listener) { cameraMoveStartedListener = listener; }

    private final IUiSettingsDelegate uiSettings = new StandInShapes.UiSettings();
    @Override public IUiSettingsDelegate getUiSettings() { return uiSettings; }

    // the rest: settings a plain map has no use for, and listeners for events it never raises
    @Override public boolean isTrafficEnabled() { return false; }
    @Override public void setTrafficEnabled(boolean enabled) {}
    @Override public boolean isIndoorEnabled() { return false; }
    @Override public boolean setIndoorEnabled(boolean enabled) { return false; }
    @Override public boolean isBuildingsEnabled() { return false; }
    @Override public void setBuildingsEnabled(boolean enabled) {}
    @Override public void setLocationSource(ILocationSourceDelegate source) {}
    @Override public void setPadding(int left, int top, int right, int bottom) {}
    @Override public void setWatermarkEnabled(boolean enabled) {}
    @Override public void setContentDescription(String description) {}
    @Override public void setMinZoomPreference(float zoom) {}
    @Override public void setMaxZoomPreference(float zoom) {}
    @Override public void resetMinMaxZoomPreference() {}
    @Override public void setLatLngBoundsForCameraTarget(LatLngBounds bounds) {}
    @Override public com.google.android.gms.internal.maps.zzn getFocusedBuilding() { return null; }
    @Override public void setOnCameraChangeListener(com.google.android.gms.maps.internal.zzl listener) {}
    @Override public void setOnMapLongClickListener(com.google.android.gms.maps.internal.zzan listener) {}
    @Override public void setOnMarkerDragListener(com.google.android.gms.maps.internal.zzat listener) {}
    @Override public void setOnInfoWindowClickListener(com.google.android.gms.maps.internal.zzab listener) {}
    @Override public void setInfoWindowAdapter(com.google.android.gms.maps.internal.zzh adapter) {}
    @Override public void setOnMyLocationChangeListener(com.google.android.gms.maps.internal.zzax listener) {}
    @Override public void setOnMyLocationButtonClickListener(com.google.android.gms.maps.internal.zzav listener) {}
    @Override public void setOnMapLoadedCallback(com.google.android.gms.maps.internal.zzal callback) {}
    @Override public void setOnIndoorStateChangeListener(com.google.android.gms.maps.internal.zzz listener) {}
    @Override public void setOnPoiClickListener(com.google.android.gms.maps.internal.zzbb listener) {}
    @Override public void setOnGroundOverlayClickListener(com.google.android.gms.maps.internal.zzx listener) {}
    @Override public void setOnInfoWindowLongClickListener(com.google.android.gms.maps.internal.zzaf listener) {}
    @Override public void setOnPolygonClickListener(com.google.android.gms.maps.internal.zzbd listener) {}
    @Override public void setOnInfoWindowCloseListener(com.google.android.gms.maps.internal.zzad listener) {}
    @Override public void setOnPolylineClickListener(com.google.android.gms.maps.internal.zzbf listener) {}
    @Override public void setOnCircleClickListener(com.google.android.gms.maps.internal.zzv listener) {}
    @Override public void setOnCameraMoveListener(com.google.android.gms.maps.internal.zzr listener) {}
    @Override public void setOnCameraMoveCanceledListener(com.google.android.gms.maps.internal.zzp listener) {}
    @Override public void setOnMyLocationClickListener(com.google.android.gms.maps.internal.zzaz listener) {}
    @Override public void snapshot(com.google.android.gms.maps.internal.zzbs callback, IObjectWrapper bitmap) {}
    @Override public void snapshotForTest(com.google.android.gms.maps.internal.zzbs callback) {}
    @Override public void getMapAsync(com.google.android.gms.maps.internal.zzap callback) {}
    @Override public void onCreate(Bundle state) {}
    @Override public void onResume() {}
    @Override public void onPause() {}
    @Override public void onStart() {}
    @Override public void onStop() {}
    @Override public void onDestroy() {}
    @Override public void onLowMemory() {}
    @Override public void onSaveInstanceState(Bundle state) {}
    @Override public void onEnterAmbient(Bundle state) {}
    @Override public void onExitAmbient() {}
    @Override public boolean useViewLifecycleWhenInFragment() { return false; }
    @Override public IBinder asBinder() { return null; }

    // ---- the view ----

    View createView(Context context) {
        view = new MapView(context);
        return view;
    }

    private final class MapView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private float downX, downY, lastX, lastY;
        private boolean dragging;

        MapView(Context context) { super(context); }

        @Override protected void onDraw(Canvas canvas) {
            canvas.drawColor(mapType == GoogleMap.MAP_TYPE_NORMAL ? Color.rgb(238, 234, 222) : Color.rgb(70, 96, 70));
            for (StandInShapes.GroundOverlay overlay : overlays) {
                if (!overlay.isVisible() || overlay.bitmap() == null) continue;
                Point sw = toScreen(overlay.getBounds().southwest), ne = toScreen(overlay.getBounds().northeast);
                paint.setAlpha(Math.round(255 * (1 - overlay.getTransparency())));
                canvas.drawBitmap(overlay.bitmap(), null, new RectF(sw.x, ne.y, ne.x, sw.y), paint);
                paint.setAlpha(255);
            }
            for (StandInShapes.Polygon polygon : polygons) {
                if (!polygon.isVisible() || polygon.getPoints().isEmpty()) continue;
                Path path = new Path();
                for (LatLng p : polygon.getPoints()) {
                    Point s = toScreen(p);
                    if (path.isEmpty()) path.moveTo(s.x, s.y); else path.lineTo(s.x, s.y);
                }
                path.close();
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(polygon.getFillColor());
                canvas.drawPath(path, paint);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(polygon.getStrokeWidth());
                paint.setColor(polygon.getStrokeColor());
                canvas.drawPath(path, paint);
            }
            List<StandInShapes.Marker> byZ = new ArrayList<>(markers);
            byZ.sort(Comparator.comparingDouble(StandInShapes.Marker::getZIndex));
            float radius = 6 * density();
            paint.setTextSize(12 * density());
            for (StandInShapes.Marker marker : byZ) {
                if (!marker.isVisible()) continue;
                Point s = toScreen(marker.getPosition());
                Bitmap icon = marker.iconBitmap();
                paint.setStyle(Paint.Style.FILL);
                if (icon != null) {
                    canvas.drawBitmap(icon, s.x - icon.getWidth() * marker.anchorU(), s.y - icon.getHeight() * marker.anchorV(), paint);
                } else {
                    paint.setColor(Color.HSVToColor(new float[]{marker.hue(), 0.9f, 0.85f}));
                    canvas.drawCircle(s.x, s.y, radius, paint);
                    if (marker.getTitle() != null) {
                        paint.setColor(Color.BLACK);
                        canvas.drawText(marker.getTitle(), s.x + radius * 1.5f, s.y + radius / 2, paint);
                    }
                }
            }
        }

        @Override public boolean onTouchEvent(MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = lastX = event.getX();
                    downY = lastY = event.getY();
                    dragging = false;
                    return true;
                case MotionEvent.ACTION_MOVE:
                    if (!dragging && Math.hypot(event.getX() - downX, event.getY() - downY) > 8 * density()) {
                        dragging = true;
                        if (cameraMoveStartedListener != null) {
                            try {
                                cameraMoveStartedListener.onCameraMoveStarted(GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE);
                            } catch (RemoteException e) {
                                throw new IllegalStateException(e);
                            }
                        }
                    }
                    if (dragging) StandInMap.this.scrollBy(lastX - event.getX(), lastY - event.getY());
                    lastX = event.getX();
                    lastY = event.getY();
                    return true;
                case MotionEvent.ACTION_UP:
                    if (dragging) {
                        cameraSettlesLater();
                    } else {
                        tapAt(event.getX(), event.getY());
                    }
                    return true;
                default:
                    return super.onTouchEvent(event);
            }
        }

        /** The marker nearest the finger, within its reach, gets the tap (the top-most of equals), else the map does. */
        private void tapAt(float x, float y) {
            StandInShapes.Marker hit = null;
            double hitDistance = 16 * density();
            for (StandInShapes.Marker marker : markers) {
                Point s = toScreen(marker.getPosition());
                double distance = Math.hypot(s.x - x, s.y - y);
                if (marker.isVisible() && (distance < hitDistance
                        || hit != null && distance == hitDistance && marker.getZIndex() >= hit.getZIndex())) {
                    hit = marker;
                    hitDistance = distance;
                }
            }
            try {
                if (hit != null && markerClickListener != null) {
                    markerClickListener.zza(hit);
                } else if (hit == null && mapClickListener != null) {
                    mapClickListener.onMapClick(fromScreen(x, y));
                }
            } catch (RemoteException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
