// Stands in for Sceneform's FrameTime (com.google.ar.sceneform, served by no registry): the time of
// one rendered frame, handed to the scene's update listeners.
package com.google.ar.sceneform;

public class FrameTime {
}
