// Stands in for Sceneform's ArSceneView (com.google.ar.sceneform, served by no registry): the scene
// view that shows the ARCore camera image. It keeps the session it is given; with no renderer and
// no camera here, no frame is ever produced, so getArFrame() stays null.
package com.google.ar.sceneform;

import android.content.Context;
import android.util.AttributeSet;
import com.google.ar.core.Frame;
import com.google.ar.core.Session;

public class ArSceneView extends SceneView {
    private Session session;

    public ArSceneView(Context context) { super(context); }

    public ArSceneView(Context context, AttributeSet attrs) { super(context, attrs); }

    public Session getSession() { return session; }

    public void setupSession(Session session) { this.session = session; }

    public Frame getArFrame() { return null; }
}
