// Stands in for the ARCore-Location library's LocationNodeRender (served by no registry, used here
// repackaged): called for a marker's node each time the scene updates it.
package com.ixmemex.android.xomezoom.arcore_location.rendering;

public interface LocationNodeRender {
    void render(LocationNode node);
}
