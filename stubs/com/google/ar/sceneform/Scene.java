// Stands in for Sceneform's Scene (com.google.ar.sceneform, served by no registry): it keeps the
// nodes added to it and the update listeners. There is no renderer here, so no frame is drawn and
// the listeners are kept but never called.
package com.google.ar.sceneform;

import java.util.ArrayList;
import java.util.List;

public class Scene extends NodeParent {
    public interface OnUpdateListener {
        void onUpdate(FrameTime frameTime);
    }

    private final List<OnUpdateListener> onUpdateListeners = new ArrayList<>();

    public void addOnUpdateListener(OnUpdateListener onUpdateListener) {
        if (!onUpdateListeners.contains(onUpdateListener)) onUpdateListeners.add(onUpdateListener);
    }
}
