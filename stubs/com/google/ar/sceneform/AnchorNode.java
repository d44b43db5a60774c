// Stands in for Sceneform's AnchorNode (com.google.ar.sceneform, served by no registry): a node
// held in place by an ARCore anchor.
package com.google.ar.sceneform;

import com.google.ar.core.Anchor;

public class AnchorNode extends Node {
    private Anchor anchor;

    public AnchorNode() {}

    public AnchorNode(Anchor anchor) { this.anchor = anchor; }

    public Anchor getAnchor() { return anchor; }

    public void setAnchor(Anchor anchor) { this.anchor = anchor; }
}
