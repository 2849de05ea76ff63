/*
 * Clips a FrameLayout and its children to a rounded rectangle through the view outline instead of
 * a canvas clip. All constructors end in the three-argument one, which sets a default radius of 74
 * scaled by screen density and installs an outline provider for it. setCornerRadius takes a radius
 * in density-independent units and swaps in a new provider for the converted pixel value. The
 * provider builds the outline from the view's current width and height, so the rounded shape
 * follows size changes whenever the outline is recomputed.
 */
package app.prilavio.grid.forinstagram.post.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@SuppressLint("CustomViewStyleable")
public class RoundedCornersFrameLayout extends FrameLayout {
    public float cornerRadius;

    static {
        new Companion(null);
    }

    public RoundedCornersFrameLayout(Context context) {
        // Mask 6 sets both the 2 and 4 bits, so the five-argument constructor replaces
        // attributeSet with null and defStyleAttr with 0.
        this(context, null, 0, 6, null);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public RoundedCornersFrameLayout(Context context, AttributeSet attributeSet) {
        // Mask 4 keeps the given attributeSet and only forces defStyleAttr to 0.
        this(context, attributeSet, 0, 4, null);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override // android.view.ViewGroup, android.view.View
    public void dispatchDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.dispatchDraw(canvas);
    }

    @Override // android.view.View
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
    }

    public final void setCornerRadius(float radius) {
        // Converts the dp radius to pixels, for example 12 at density 2.5 gives 30 px, and stores
        // the pixel value.
        this.cornerRadius = getContext().getResources().getDisplayMetrics().density * radius;
        // The provider's radius is final, so a new provider is the only way to apply a changed
        // radius.
        setOutlineProvider(new RoundedOutlineProvider(this.cornerRadius));
        invalidate();
    }

    public static final class RoundedOutlineProvider extends ViewOutlineProvider {
        public final float radius;

        public RoundedOutlineProvider(float radius) {
            this.radius = radius;
        }

        @Override // android.view.ViewOutlineProvider
        public void getOutline(View view, Outline outline) {
            Intrinsics.checkNotNullParameter(view, "view");
            Intrinsics.checkNotNullParameter(outline, "outline");
            // The outline spans the full current bounds with one radius for all four corners.
            outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), this.radius);
            // Clipping is switched on here, so it starts only once the outline is first requested.
            view.setClipToOutline(true);
        }
    }

    public RoundedCornersFrameLayout(Context context, AttributeSet attributeSet, int defStyleAttr, int defaultsMask, DefaultConstructorMarker marker) {
        // Each set bit in defaultsMask replaces the matching argument with its default: bit 2
        // clears attributeSet and bit 4 zeroes defStyleAttr.
        this(context, (defaultsMask & 2) != 0 ? null : attributeSet, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
    }

    public RoundedCornersFrameLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        this.cornerRadius = 74 * context.getResources().getDisplayMetrics().density;
        setOutlineProvider(new RoundedOutlineProvider(this.cornerRadius));
    }
}
