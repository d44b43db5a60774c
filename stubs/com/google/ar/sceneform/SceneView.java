// Stands in for Sceneform's SceneView (com.google.ar.sceneform, served by no registry): the surface
// a scene is rendered on. Nothing is rendered here; the view holds its scene.
package com.google.ar.sceneform;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import com.google.ar.core.exceptions.CameraNotAvailableException;

public class SceneView extends SurfaceView {
    private final Scene scene = new Scene();

    public SceneView(Context context) { super(context); }

    public SceneView(Context context, AttributeSet attrs) { super(context, attrs); }

    public Scene getScene() { return scene; }

    public void resume() throws CameraNotAvailableException {}

    public void pause() {}
}
