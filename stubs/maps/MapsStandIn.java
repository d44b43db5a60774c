// Stand-in for the Google Play services maps module: the renderer that the served play-services-maps
// library (SupportMapFragment, GoogleMap, CameraUpdateFactory, BitmapDescriptorFactory) loads at run
// time from the Play services app, which Robolectric doesn't have, so no GoogleMap ever arrives.
// install() hands the library this module instead; from then on the library's own classes run
// unchanged and the app gets a real GoogleMap over StandInMap: markers, polygons, overlays, camera
// moves, camera-idle events and marker taps work, drawn plainly (no tiles). Installed by the start
// and the tests, never by app code.
package maps;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.view.LayoutInflater;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.StreetViewPanoramaOptions;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.IMapFragmentDelegate;
import com.google.android.gms.maps.internal.IMapViewDelegate;
import com.google.android.gms.maps.internal.IStreetViewPanoramaFragmentDelegate;
import com.google.android.gms.maps.internal.IStreetViewPanoramaViewDelegate;
import com.google.android.gms.maps.internal.zzap;
import com.google.android.gms.maps.internal.zzbz;
import com.google.android.gms.maps.internal.zze;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public final class MapsStandIn {
    private MapsStandIn() {}

    private static final List<StandInMap> maps = new ArrayList<>();

    /** Makes the maps library use this module; call before a map screen opens. */
    public static void install() {
        try {
            // the library keeps the module it loaded here, and asks Play services only while it is empty
            Field module = zzbz.class.getDeclaredField("zzcl");
            module.setAccessible(true);
            module.set(null, new Module());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("the maps library has changed", e);
        }
        maps.clear();
    }

    /** The map most recently handed to the app. */
    public static StandInMap lastMap() {
        return maps.isEmpty() ? null : maps.get(maps.size() - 1);
    }

    /** The module's entry point: the library asks it for a map fragment and for its factories. */
    static final class Module implements zze {
        @Override public IMapFragmentDelegate zzc(IObjectWrapper activity) { return new MapFragment(); }
        @Override public ICameraUpdateFactoryDelegate zze() { return new CameraUpdates(); }
        @Override public com.google.android.gms.internal.maps.zze zzf() { return new Bitmaps(); }
        @Override public void zza(IObjectWrapper resources, int version) {}
        @Override public IMapViewDelegate zza(IObjectWrapper context, GoogleMapOptions options) {
            throw new UnsupportedOperationException("MapView is not part of the stand-in");
        }
        @Override public IStreetViewPanoramaViewDelegate zza(IObjectWrapper context, StreetViewPanoramaOptions options) {
            throw new UnsupportedOperationException("street view is not part of the stand-in");
        }
        @Override public IStreetViewPanoramaFragmentDelegate zzd(IObjectWrapper activity) {
            throw new UnsupportedOperationException("street view is not part of the stand-in");
        }
        @Override public IBinder asBinder() { return null; }
    }

    /** What SupportMapFragment drives: it shows the map's view and hands the map out when asked. */
    static final class MapFragment implements IMapFragmentDelegate {
        private final StandInMap map = new StandInMap();

        MapFragment() { maps.add(map); }

        @Override public IGoogleMapDelegate getMap() { return map; }
        @Override public IObjectWrapper onCreateView(IObjectWrapper inflater, IObjectWrapper container, Bundle state) {
            return ObjectWrapper.wrap(map.createView(((LayoutInflater) ObjectWrapper.unwrap(inflater)).getContext()));
        }
        @Override public void getMapAsync(zzap callback) {
            // like the real module: the map arrives later on the main thread, and the camera settles
            // once at its first position
            new Handler(Looper.getMainLooper()).post(() -> {
                try {
                    callback.zza(map);
                } catch (android.os.RemoteException e) {
                    throw new IllegalStateException(e);
                }
                map.cameraSettlesLater();
            });
        }
        @Override public boolean isReady() { return true; }
        @Override public void onInflate(IObjectWrapper activity, GoogleMapOptions options, Bundle state) {}
        @Override public void onCreate(Bundle state) {}
        @Override public void onStart() {}
        @Override public void onResume() {}
        @Override public void onPause() {}
        @Override public void onStop() {}
        @Override public void onDestroyView() {}
        @Override public void onDestroy() {}
        @Override public void onLowMemory() {}
        @Override public void onSaveInstanceState(Bundle state) {}
        @Override public void onEnterAmbient(Bundle state) {}
        @Override public void onExitAmbient() {}
        @Override public IBinder asBinder() { return null; }
    }

    /** CameraUpdateFactory's camera updates: each is a change StandInMap applies to its camera. */
    static final class CameraUpdates implements ICameraUpdateFactoryDelegate {
        private static IObjectWrapper move(Consumer<StandInMap> change) { return ObjectWrapper.wrap(change); }

        @Override public IObjectWrapper zoomIn() { return move(m -> m.setCamera(m.target(), m.zoom() + 1)); }
        @Override public IObjectWrapper zoomOut() { return move(m -> m.setCamera(m.target(), m.zoom() - 1)); }
        @Override public IObjectWrapper scrollBy(float x, float y) { return move(m -> m.scrollBy(x, y)); }
        @Override public IObjectWrapper zoomTo(float zoom) { return move(m -> m.setCamera(m.target(), zoom)); }
        @Override public IObjectWrapper zoomBy(float by) { return move(m -> m.setCamera(m.target(), m.zoom() + by)); }
        @Override public IObjectWrapper zoomByWithFocus(float by, int x, int y) { return zoomBy(by); }
        @Override public IObjectWrapper newCameraPosition(CameraPosition p) { return move(m -> m.setCamera(p.target, p.zoom)); }
        @Override public IObjectWrapper newLatLng(LatLng target) { return move(m -> m.setCamera(target, m.zoom())); }
        @Override public IObjectWrapper newLatLngZoom(LatLng target, float zoom) { return move(m -> m.setCamera(target, zoom)); }
        @Override public IObjectWrapper newLatLngBounds(LatLngBounds bounds, int padding) {
            return move(m -> m.fit(bounds, m.width(), m.height(), padding));
        }
        @Override public IObjectWrapper newLatLngBoundsWithSize(LatLngBounds bounds, int width, int height, int padding) {
            return move(m -> m.fit(bounds, width, height, padding));
        }
        @Override public IBinder asBinder() { return null; }
    }

    /** BitmapDescriptorFactory's icons: a bitmap, or the default pin in a hue. */
    static final class Bitmaps implements com.google.android.gms.internal.maps.zze {
        static final class Icon {
            final Bitmap bitmap; final float hue;
            Icon(Bitmap bitmap, float hue) { this.bitmap = bitmap; this.hue = hue; }
        }

        @Override public IObjectWrapper zza(Bitmap bitmap) { return ObjectWrapper.wrap(new Icon(bitmap, 0)); }
        @Override public IObjectWrapper zzi() { return ObjectWrapper.wrap(new Icon(null, 0)); }
        @Override public IObjectWrapper zza(float hue) { return ObjectWrapper.wrap(new Icon(null, hue)); }
        @Override public IObjectWrapper zza(int resourceId) { return zzi(); }
        @Override public IObjectWrapper zza(String assetName) { return zzi(); }
        @Override public IObjectWrapper zzb(String fileName) { return zzi(); }
        @Override public IObjectWrapper zzc(String path) { return zzi(); }
        @Override public IBinder asBinder() { return null; }
    }
}
