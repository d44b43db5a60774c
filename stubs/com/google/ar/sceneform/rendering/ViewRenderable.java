// Stands in for Sceneform's ViewRenderable (com.google.ar.sceneform.rendering, served by no
// registry): an Android view shown in the scene. The builder inflates the layout at once and hands
// back a completed future.
package com.google.ar.sceneform.rendering;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import java.util.concurrent.CompletableFuture;

public class ViewRenderable extends Renderable {
    private final View view;

    private ViewRenderable(View view) { this.view = view; }

    public View getView() { return view; }

    public static Builder builder() { return new Builder(); }

    public static final class Builder {
        private Context context;
        private int layoutResource;

        public Builder setView(Context context, int layoutResource) {
            this.context = context;
            this.layoutResource = layoutResource;
            return this;
        }

        public CompletableFuture<ViewRenderable> build() {
            CompletableFuture<ViewRenderable> result = new CompletableFuture<>();
            try {
                result.complete(new ViewRenderable(LayoutInflater.from(context).inflate(layoutResource, null)));
            } catch (RuntimeException e) {
                result.completeExceptionally(e);
            }
            return result;
        }
    }
}
