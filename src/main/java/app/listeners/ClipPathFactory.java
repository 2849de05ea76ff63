package app.listeners;

import android.graphics.Path;

/**
 * Clip path provider that always returns an empty path.
 */
public final class ClipPathFactory implements i3.b_2.a_2 {
    @Override
    public boolean b() {
        return true;
    }

    @Override
    public Path a(int width, int height) {
        return new Path();
    }
}
