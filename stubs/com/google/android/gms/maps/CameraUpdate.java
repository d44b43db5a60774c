// Stand-in for play-services-maps' CameraUpdate (see GoogleMap): a move of the camera, applied by the map.
package com.google.android.gms.maps;

import android.util.DisplayMetrics;
import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {
    interface Move {
        CameraPosition apply(CameraPosition from, DisplayMetrics metrics);
    }

    private final Move move;

    CameraUpdate(Move move) {
        this.move = move;
    }

    CameraPosition apply(CameraPosition from, DisplayMetrics metrics) {
        return move.apply(from, metrics);
    }
}
