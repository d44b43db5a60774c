// Stands in for Sceneform's Renderable (com.google.ar.sceneform.rendering, served by no registry):
// something a node can show.
package com.google.ar.sceneform.rendering;

public abstract class Renderable {
}
