// Stands in for Sceneform's Node (com.google.ar.sceneform, served by no registry): a scene node
// that keeps its renderable, its enabled flag and its parent; nothing is drawn.
package com.google.ar.sceneform;

import com.google.ar.sceneform.rendering.Renderable;

public class Node extends NodeParent {
    NodeParent parent;
    private Renderable renderable;
    private boolean enabled = true;

    public Renderable getRenderable() { return renderable; }

    public void setRenderable(Renderable renderable) { this.renderable = renderable; }

    public boolean isEnabled() { return enabled; }

    public void setEnabled(boolean enabled) { this.enabled = enabled; }

    public void setParent(NodeParent newParent) {
        if (newParent != null) newParent.addChild(this);
        else if (parent != null) parent.removeChild(this);
    }
}
