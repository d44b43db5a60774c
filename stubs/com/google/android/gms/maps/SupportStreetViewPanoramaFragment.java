// Stand-in for play-services-maps' SupportStreetViewPanoramaFragment: the real one renders through the Google
// Play services app, which Robolectric lacks, so its panorama never arrives. This one shows a plain surface and
// hands its stand-in StreetViewPanorama to getStreetViewPanoramaAsync callbacks once its view exists.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import java.util.ArrayList;
import java.util.List;

public class SupportStreetViewPanoramaFragment extends Fragment {
    private final List<OnStreetViewPanoramaReadyCallback> pending = new ArrayList<>();
    private StreetViewPanorama panorama;

    public SupportStreetViewPanoramaFragment() {
    }

    public static SupportStreetViewPanoramaFragment newInstance() {
        return new SupportStreetViewPanoramaFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        panorama = new StreetViewPanorama();
        return new FrameLayout(inflater.getContext());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        deliver();
    }

    public void getStreetViewPanoramaAsync(OnStreetViewPanoramaReadyCallback callback) {
        pending.add(callback);
        if (panorama != null) deliver();
    }

    private void deliver() {
        // the real panorama calls back on the main thread once it is ready, never from inside the request
        new Handler(Looper.getMainLooper()).post(() -> {
            List<OnStreetViewPanoramaReadyCallback> callbacks = new ArrayList<>(pending);
            pending.clear();
            for (OnStreetViewPanoramaReadyCallback callback : callbacks) callback.onStreetViewPanoramaReady(panorama);
        });
    }
}
