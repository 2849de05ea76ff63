package app.listeners;

import android.graphics.Path;

import io.github.florent37.shapeofview.manager.ClipPathManager;

/**
 * Clip path provider for a slot without rounding: the whole rectangle, so nothing is clipped.
 */
public final class ClipPathFactory implements ClipPathManager.ClipPathCreator {
    @Override
    public boolean requiresBitmap() {
        return false;
    }

    @Override
    public Path createClipPath(int width, int height) {
        Path path = new Path();
        path.addRect(0f, 0f, width, height, Path.Direction.CW);
        return path;
    }
}
