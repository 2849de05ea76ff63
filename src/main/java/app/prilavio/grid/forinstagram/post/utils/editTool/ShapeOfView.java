/*
 * Clips the drawn children of a FrameLayout to a shape chosen by boolean flags. Each flag setter
 * clears every flag, which leaves round rect as the default, and then sets one flag.
 * setClipPathCreator then installs the creator for the current flags into the ClipPathManager and
 * marks the shape dirty, so the flags must be set before it is called. The next dispatchDraw,
 * after the children are drawn, rebuilds the shape path at canvas size, plus a bitmap mask when
 * needed. It then erases the area outside the shape with a Porter-Duff paint whose mode depends on
 * the API level.
 */
package app.prilavio.grid.forinstagram.post.utils.editTool;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import app.prilavio.grid.forinstagram.post.R;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.view.ViewCompat;

import io.github.florent37.shapeofview.manager.ClipManager;
import io.github.florent37.shapeofview.manager.ClipPathManager;

import logging.ErrorLogger;

public class ShapeOfView extends FrameLayout {
    /**
     * Starts each rebuild as the full view rectangle; above API 27 the shape is subtracted from
     * it, so it then covers only the area to erase.
     */
    public final Path clipPath = new Path();
    /**
     * setClipPathCreator casts this to ClipPathManager, so it must stay a ClipPathManager.
     */
    public ClipManager clipPathProvider = new ClipPathManager();
    /**
     * Corner radii in pixels, read live by the round-rect creator at each rebuild and clamped
     * there.
     */
    public float cornerRadiusBL;
    public float cornerRadiusBR;
    public float cornerRadiusTL;
    public float cornerRadiusTR;
    public Drawable drawable = null;
    /**
     * Rebuilt at canvas size on each shape rebuild that needs a mask; the previous bitmap is
     * recycled first.
     */
    public Bitmap maskBitmap;
    public final Paint maskPaint = new Paint(1);
    /**
     * DST_OUT clears the destination wherever the drawn path covers it.
     */
    public PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
    public final Path shapePath = new Path();
    /**
     * Starts true so the first dispatchDraw builds the shape.
     */
    public boolean shapeDirty = true;
    public final RectF bounds = new RectF();
    public boolean circleView = false;
    public boolean arcView = false;
    /**
     * Selects the curved edge in the arc creator: 1 bottom, 2 top, 3 left, 4 right; any other
     * value yields an empty path.
     */
    public int arcStyle = 2;
    /**
     * Its sign picks the crop direction through getCropDirection and its magnitude is the curve
     * depth in pixels.
     */
    public float arcDepth = 200.0f;
    public boolean bubbleView = false;
    /**
     * Side for the bubble arrow: 1 bottom, 2 top, 3 left, 4 right.
     */
    public int bubbleArrowSide = 1;
    public boolean cutCornerView = false;
    public boolean dottedEdgeView = false;
    public boolean diagonalView = false;
    public boolean starView = false;
    /**
     * Number of outer points; the star path alternates outer and inner vertices.
     */
    public int starPoints = 5;
    public boolean polygonView = false;
    public boolean roundRectView = true;
    public boolean triangleView = false;
    /**
     * Fraction of the width at which the triangle's bottom vertex sits.
     */
    public float triangleRatio = 0.5f;

    public ShapeOfView(Context context) {
        super(context);
        init(context, null);
    }

    public final void init(Context context, AttributeSet attributeSet) {
        this.maskPaint.setAntiAlias(true);
        setDrawingCacheEnabled(true);
        setWillNotDraw(false);
        // Under DST_IN and DST_OUT only the source alpha affects the result, so this color itself
        // never shows.
        this.maskPaint.setColor(-16776961);
        this.maskPaint.setStyle(Paint.Style.FILL);
        this.maskPaint.setStrokeWidth(1.0f);
        // A software layer (type 1) is used in both branches so the Porter-Duff modes act on the
        // view's own pixels; up to API 27 the layer paint also carries DST_IN.
        if (Build.VERSION.SDK_INT <= 27) {
            this.maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            setLayerType(1, this.maskPaint);
        } else {
            this.maskPaint.setXfermode(this.xfermode);
            setLayerType(1, null);
        }
        if (attributeSet != null) {
            // Index 0 of the styleable is read as a drawable resource; -1 stands for no resource,
            // and recycle returns the array to the system pool.
            TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.ShapeOfView);
            if (obtainStyledAttributes.hasValue(0)) {
                int resourceId = obtainStyledAttributes.getResourceId(0, -1);
                if (-1 != resourceId) {
                    setDrawable(resourceId);
                }
            }
            obtainStyledAttributes.recycle();
        }
    }

    /**
     * Caps a radius at the shorter side, for example 500 on a 300x200 view gives 200; the
     * round-rect creator then caps it again at half that side.
     */
    public float clampRadius(float radius, float width, float height) {
        return Math.min(radius, Math.min(width, height));
    }

    /**
     * A positive depth returns 2, which the arc creator treats as an outward curve; zero or
     * negative returns 1, which makes the curve cut inward.
     */
    public int getCropDirection() {
        return this.arcDepth > 0.0f ? 2 : 1;
    }

    /**
     * A bitmap mask is used when the creator requires a bitmap or a drawable is set, and always in the
     * layout editor. Among the creators here, only the star returns true.
     */
    public final boolean needsMask() {
        // Evaluated on every draw as well as on rebuilds, so setting or clearing a drawable
        // switches the masking branch on the next frame.
        return !isInEditMode() ? (this.clipPathProvider != null && this.clipPathProvider.requiresBitmap()) || this.drawable != null :
                true;
    }

    /**
     * roundRectView goes back to true, so a round rect is the fallback whenever no other flag is
     * set afterwards.
     */
    public final void resetShapeFlags() {
        this.circleView = false;
        this.arcView = false;
        this.bubbleView = false;
        this.cutCornerView = false;
        this.dottedEdgeView = false;
        this.diagonalView = false;
        this.starView = false;
        this.polygonView = false;
        this.roundRectView = true;
        this.triangleView = false;
    }

    /**
     * The shape is rebuilt on the next dispatchDraw; postInvalidate lets callers off the UI thread
     * trigger it.
     */
    public void markShapeDirty() {
        this.shapeDirty = true;
        postInvalidate();
    }

    @Override // android.view.ViewGroup, android.view.View
    public void dispatchDraw(Canvas canvas) {
        // Children are drawn first so the mask below can erase or keep their pixels.
        super.dispatchDraw(canvas);
        if (this.shapeDirty) {
            // The shape uses the canvas size, while the clip rectangle below uses the view size.
            int width = canvas.getWidth();
            int height = canvas.getHeight();
            this.clipPath.reset();
            this.clipPath.addRect(0.0f, 0.0f, getWidth() * 1.0f, getHeight() * 1.0f, Path.Direction.CW);
            // A zero-sized canvas or a missing provider skips building the shape, yet the dirty
            // flag is still cleared below.
            if (!(this.clipPathProvider == null || width <= 0 || height <= 0)) {
                this.clipPathProvider.setupClipLayout(width, height);
                this.shapePath.reset();
                // setupClipLayout runs before createMask so the manager is sized for this frame.
                this.shapePath.set(this.clipPathProvider.createMask(width, height));
                if (needsMask()) {
                    Bitmap bitmap = this.maskBitmap;
                    if (bitmap != null) {
                        bitmap.recycle();
                    }
                    // An ARGB_8888 bitmap keeps the alpha channel that DST_IN depends on.
                    this.maskBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    Canvas maskCanvas = new Canvas(this.maskBitmap);
                    Drawable currentDrawable = this.drawable;
                    // A drawable takes precedence over the shape path as the mask content.
                    if (currentDrawable != null) {
                        currentDrawable.setBounds(0, 0, width, height);
                        this.drawable.draw(maskCanvas);
                    } else {
                        maskCanvas.drawPath(this.shapePath, this.clipPathProvider.getPaint());
                    }
                }
                // Turns clipPath into the view rectangle minus the shape, the area DST_OUT erases.
                if (Build.VERSION.SDK_INT > 27) {
                    this.clipPath.op(this.shapePath, Path.Op.DIFFERENCE);
                }
                // Only elevated views reset the outline provider, which makes the platform fetch a
                // fresh outline for the new shape; a failure is logged so drawing continues.
                if (ViewCompat.getElevation(this) > 0.0f) {
                    try {
                        setOutlineProvider(getOutlineProvider());
                    } catch (Exception e) {
                        ErrorLogger.log(e);
                    }
                }
            }
            // Requests one more frame drawn with the finished shape; the flag is cleared
            // afterwards so that frame does not rebuild it.
            postInvalidate();
            this.shapeDirty = false;
        }
        // DST_IN keeps the children's pixels only where the mask bitmap is opaque.
        if (needsMask()) {
            this.maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            canvas.drawBitmap(this.maskBitmap, 0.0f, 0.0f, this.maskPaint);
        } else if (Build.VERSION.SDK_INT <= 27) {
            canvas.drawPath(this.shapePath, this.maskPaint);
        } else {
            // A mask drawn before left DST_IN on the paint; the outside area is erased with DST_OUT.
            this.maskPaint.setXfermode(this.xfermode);
            canvas.drawPath(this.clipPath, this.maskPaint);
        }
        // Up to API 27, after drawing, the view switches to a hardware layer (type 2).
        if (Build.VERSION.SDK_INT <= 27) {
            setLayerType(2, null);
        }
    }

    /**
     * Supplies an outline from the manager's shadow convex path; in edit mode, without a provider
     * or without a path, the outline is left empty.
     */
    @Override // android.view.View
    @TargetApi(21)
    public ViewOutlineProvider getOutlineProvider() {
        return new ViewOutlineProvider() {

            @Override // android.view.ViewOutlineProvider
            public void getOutline(View view, Outline outline) {
                if (!(ShapeOfView.this.clipPathProvider == null || ShapeOfView.this.isInEditMode() || ShapeOfView.this.clipPathProvider.getShadowConvexPath() == null)) {
                    try {
                        // setConvexPath can throw for a non-convex path. The exception goes to
                        // the error log so drawing continues.
                        outline.setConvexPath(ShapeOfView.this.clipPathProvider.getShadowConvexPath());
                    } catch (Exception e) {
                        ErrorLogger.log(e);
                    }
                }
            }
        };
    }

    @Override // android.view.ViewGroup, android.view.View
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Only a layout change in position or size rebuilds the shape.
        if (changed) {
            markShapeDirty();
        }
    }

    /**
     * Like the other flag setters, this only changes flags; the drawn shape changes only after
     * setClipPathCreator runs again.
     */
    public void setArcView(boolean arcView) {
        resetShapeFlags();
        this.arcView = arcView;
    }

    public void setBubbleView(boolean bubbleView) {
        resetShapeFlags();
        this.bubbleView = bubbleView;
    }

    /**
     * Installs the passed creator first, then replaces it with a built-in one when a flag matches.
     * Circle, arc and bubble are checked first. Cut corner, diagonal, dotted edge and polygon keep
     * the passed creator. Otherwise round rect, star and triangle are tried in that order. Because
     * round rect stays true after resetShapeFlags, the star and triangle creators are reached only
     * through their own setters.
     */
    public void setClipPathCreator(ClipPathManager.ClipPathCreator clipPathCreator) {
        // Throws ClassCastException if the provider was replaced by another ClipManager type.
        ClipPathManager manager = (ClipPathManager) this.clipPathProvider;
        manager.setClipPathCreator(clipPathCreator);
        ClipPathManager.ClipPathCreator creator;
        if (this.circleView) {
            creator = new ClipPathManager.ClipPathCreator() {

                @Override
                public boolean requiresBitmap() {
                    return false;
                }

                @Override
                public Path createClipPath(int width, int height) {
                    Path path = new Path();
                    // The radius is the smaller half side, so a 400x300 view gets a circle of
                    // radius 150 centred at (200, 150).
                    float centerX = ((float) width) / 2.0f;
                    float centerY = ((float) height) / 2.0f;
                    path.addCircle(centerX, centerY, Math.min(centerX, centerY), Path.Direction.CW);
                    return path;
                }
            };
        } else if (this.arcView) {
            creator = new ClipPathManager.ClipPathCreator() {

                @Override
                public boolean requiresBitmap() {
                    return false;
                }

                @Override
                public Path createClipPath(int width, int height) {
                    Path path = new Path();
                    // cropInside is true only when arcDepth is zero or negative.
                    boolean cropInside = true;
                    if (ShapeOfView.this.getCropDirection() != 1) {
                        cropInside = false;
                    }
                    float abs = Math.abs(ShapeOfView.this.arcDepth);
                    int style = ShapeOfView.this.arcStyle;
                    // Styles nest as 1 bottom, 2 top, 3 left and 4 right; within each, cropInside
                    // picks inward or outward.
                    if (style != 1) {
                        if (style != 2) {
                            if (style != 3) {
                                if (style == 4) {
                                    if (cropInside) {
                                        path.moveTo(0.0f, 0.0f);
                                        float right = (float) width;
                                        path.lineTo(right, 0.0f);
                                        // Integer division: a height of 301 gives a centre at 150.
                                        float centerY = (float) (height / 2);
                                        float bottom = (float) height;
                                        // A quadratic curve's midpoint is a quarter of (start +
                                        // 2*control + end), so the control at right - 2*abs puts
                                        // the edge's middle at right - abs while the corners stay
                                        // on the edge.
                                        path.quadTo(right - (2.0f * abs), centerY, right, bottom);
                                        path.lineTo(0.0f, bottom);
                                        path.close();
                                    } else {
                                        path.moveTo(0.0f, 0.0f);
                                        float right = (float) width;
                                        path.lineTo(right - abs, 0.0f);
                                        float centerY = (float) (height / 2);
                                        float bottom = (float) height;
                                        // The corners sit abs inside the right edge and the
                                        // midpoint, (right - abs + 2(right + abs) + right -
                                        // abs)/4, lands exactly on right.
                                        path.quadTo(right + abs, centerY, right - abs, bottom);
                                        path.lineTo(0.0f, bottom);
                                        path.close();
                                    }
                                }
                            } else if (cropInside) {
                                float right = (float) width;
                                path.moveTo(right, 0.0f);
                                path.lineTo(0.0f, 0.0f);
                                float centerY = (float) (height / 2);
                                float bottom = (float) height;
                                // With the control at 2*abs the middle of the left edge lies abs
                                // inside the view, for example 200 when abs is 200.
                                path.quadTo(abs * 2.0f, centerY, 0.0f, bottom);
                                path.lineTo(right, bottom);
                                path.close();
                            } else {
                                float right = (float) width;
                                path.moveTo(right, 0.0f);
                                path.lineTo(abs, 0.0f);
                                float centerY = (float) (height / 2);
                                float bottom = (float) height;
                                // Corners start abs in from the left and the curve reaches x = 0
                                // at the middle.
                                path.quadTo(-abs, centerY, abs, bottom);
                                path.lineTo(right, bottom);
                                path.close();
                            }
                        } else if (cropInside) {
                            float bottom = (float) height;
                            path.moveTo(0.0f, bottom);
                            path.lineTo(0.0f, 0.0f);
                            float centerX = (float) (width / 2);
                            // The top edge's middle dips to y = abs while both top corners stay at
                            // y = 0.
                            path.quadTo(centerX, abs * 2.0f, (float) width, 0.0f);
                            path.lineTo((float) width, bottom);
                            path.close();
                        } else {
                            path.moveTo(0.0f, abs);
                            float centerX = (float) (width / 2);
                            // Corners start at y = abs and the curve's middle rises back to y = 0.
                            path.quadTo(centerX, -abs, (float) width, abs);
                            float bottom = (float) height;
                            path.lineTo((float) width, bottom);
                            path.lineTo(0.0f, bottom);
                            path.close();
                        }
                    } else if (cropInside) {
                        path.moveTo(0.0f, 0.0f);
                        float bottom = (float) height;
                        path.lineTo(0.0f, bottom);
                        float centerX = (float) (width / 2);
                        // The bottom edge's middle sits at bottom - abs and the bottom corners
                        // stay on the edge.
                        path.quadTo(centerX, bottom - (abs * 2.0f), (float) width, bottom);
                        path.lineTo((float) width, 0.0f);
                        path.close();
                    } else {
                        path.moveTo(0.0f, 0.0f);
                        float bottom = (float) height;
                        float edge = bottom - abs;
                        path.lineTo(0.0f, edge);
                        float centerX = (float) (width / 2);
                        // With the default depth of 200 the bottom corners sit at bottom - 200 and
                        // the middle reaches bottom.
                        path.quadTo(centerX, bottom + abs, (float) width, edge);
                        path.lineTo((float) width, 0.0f);
                        path.close();
                    }
                    return path;
                }
            };
        } else if (this.bubbleView) {
            creator = new ClipPathManager.ClipPathCreator() {

                @Override
                public boolean requiresBitmap() {
                    return false;
                }

                @Override
                public Path createClipPath(int width, int height) {
                    RectF rectF = new RectF(0.0f, 0.0f, (float) width, (float) height);
                    ShapeOfView view = ShapeOfView.this;
                    Path path = new Path();
                    float left = rectF.left;
                    float innerLeft = left + 0.0f;
                    float innerTop = rectF.top + 0.0f;
                    float right = rectF.right;
                    float innerRight = right - 0.0f;
                    float innerBottom = rectF.bottom - 0.0f;
                    float arrowCenter = (left + right) * 0.0f;
                    float start = innerLeft + 0.0f;
                    path.moveTo(start, innerTop);
                    // The arrow is drawn on the side selected by bubbleArrowSide
                    if (view.bubbleArrowSide == 2) {
                        path.lineTo(arrowCenter - 0.0f, innerTop);
                        path.lineTo(arrowCenter, rectF.top);
                        path.lineTo(arrowCenter + 0.0f, innerTop);
                    }
                    path.lineTo(innerRight - 0.0f, innerTop);
                    path.quadTo(innerRight, innerTop, innerRight, 0.0f + innerTop);
                    if (view.bubbleArrowSide == 4) {
                        float arrowY = innerBottom - innerBottom * 1.0f;
                        path.lineTo(innerRight, arrowY - 0.0f);
                        path.lineTo(rectF.right, arrowY);
                        path.lineTo(innerRight, arrowY + 0.0f);
                    }
                    path.lineTo(innerRight, innerBottom - 0.0f);
                    path.quadTo(innerRight, innerBottom, innerRight - 0.0f, innerBottom);
                    if (view.bubbleArrowSide == 1) {
                        path.lineTo(arrowCenter + 0.0f, innerBottom);
                        path.lineTo(arrowCenter, rectF.bottom);
                        path.lineTo(arrowCenter - 0.0f, innerBottom);
                    }
                    path.lineTo(innerLeft + 0.0f, innerBottom);
                    path.quadTo(innerLeft, innerBottom, innerLeft, innerBottom - 0.0f);
                    if (view.bubbleArrowSide == 3) {
                        float arrowY = innerBottom - 1.0f * innerBottom;
                        path.lineTo(innerLeft, arrowY + 0.0f);
                        path.lineTo(rectF.left, arrowY);
                        path.lineTo(innerLeft, arrowY - 0.0f);
                    }
                    path.lineTo(innerLeft, 0.0f + innerTop);
                    path.quadTo(innerLeft, innerTop, start, innerTop);
                    path.close();
                    return path;
                }
            };
        } else if (!this.cutCornerView && !this.diagonalView && !this.dottedEdgeView && !this.polygonView) {
            if (this.roundRectView) {
                creator = new ClipPathManager.ClipPathCreator() {

                    @Override
                    public boolean requiresBitmap() {
                        return false;
                    }

                    @Override
                    public Path createClipPath(int width, int height) {
                        // The shared bounds field is written here and read back as rect, so all
                        // four corners use the current size.
                        RectF shapeBounds = ShapeOfView.this.bounds;
                        float widthF = width;
                        float heightF = height;
                        shapeBounds.set(0.0f, 0.0f, widthF, heightF);
                        ShapeOfView view = ShapeOfView.this;
                        RectF rect = view.bounds;
                        float topLeft = view.clampRadius(view.cornerRadiusTL, widthF, heightF);
                        float topRight = view.clampRadius(view.cornerRadiusTR, widthF, heightF);
                        float bottomRight = view.clampRadius(view.cornerRadiusBR, widthF, heightF);
                        float bottomLeft = view.clampRadius(view.cornerRadiusBL, widthF, heightF);
                        Path path = new Path();
                        float left = rect.left;
                        float top = rect.top;
                        float bottom = rect.bottom;
                        float right = rect.right;
                        // A second clamp to half the shorter side keeps opposite corners from
                        // overlapping: TL 150 on 300x200 clamps to 200, then to 100.
                        float maxRadius = Math.min(rect.width() / 2.0f, rect.height() / 2.0f);
                        float topLeftRadius = Math.abs(topLeft);
                        float topRightRadius = Math.abs(topRight);
                        float bottomLeftRadius = Math.abs(bottomLeft);
                        float bottomRightRadius = Math.abs(bottomRight);
                        if (topLeftRadius > maxRadius) {
                            topLeftRadius = maxRadius;
                        }
                        if (topRightRadius > maxRadius) {
                            topRightRadius = maxRadius;
                        }
                        if (bottomLeftRadius > maxRadius) {
                            bottomLeftRadius = maxRadius;
                        }
                        if (bottomRightRadius > maxRadius) {
                            bottomRightRadius = maxRadius;
                        }
                        // The start angles -90, 0, 90 and 180 walk clockwise around the top-right,
                        // bottom-right, bottom-left and top-left corners, each with a 90 degree
                        // arc when the radius is positive.
                        path.moveTo(left + topLeftRadius, top);
                        path.lineTo(right - topRightRadius, top);
                        float topRightSweep = topRight > 0.0f ? 90.0f : -270.0f;
                        float topRightDiameter = topRightRadius * 2.0f;
                        path.arcTo(new RectF(right - topRightDiameter, top, right, topRightDiameter + top), -90.0f, topRightSweep);
                        path.lineTo(right, bottom - bottomRightRadius);
                        float bottomRightSweep = bottomRightRadius > 0.0f ? 90.0f : -270.0f;
                        float bottomRightDiameter = bottomRightRadius * 2.0f;
                        path.arcTo(new RectF(right - bottomRightDiameter, bottom - bottomRightDiameter, right, bottom), 0.0f, bottomRightSweep);
                        path.lineTo(left + bottomLeftRadius, bottom);
                        float bottomLeftSweep = bottomLeftRadius > 0.0f ? 90.0f : -270.0f;
                        float bottomLeftDiameter = bottomLeftRadius * 2.0f;
                        path.arcTo(new RectF(left, bottom - bottomLeftDiameter, bottomLeftDiameter + left, bottom), 90.0f, bottomLeftSweep);
                        path.lineTo(left, top + topLeftRadius);
                        float topLeftSweep = topLeftRadius > 0.0f ? 90.0f : -270.0f;
                        float topLeftDiameter = topLeftRadius * 2.0f;
                        path.arcTo(new RectF(left, top, left + topLeftDiameter, topLeftDiameter + top), 180.0f, topLeftSweep);
                        path.close();
                        return path;
                    }
                };
            } else if (this.starView) {
                creator = new ClipPathManager.ClipPathCreator() {

                    @Override
                    public boolean requiresBitmap() {
                        return true;
                    }

                    @Override
                    public Path createClipPath(int width, int height) {
                        // The star has 2*starPoints vertices spaced angleStep radians apart, for
                        // example 10 vertices 36 degrees apart for 5 points.
                        int vertexIndex = ShapeOfView.this.starPoints * 2;
                        float angleStep = 6.2831855f / vertexIndex;
                        // The outer radius is half the shorter side, using integer division, as
                        // are the centre coordinates.
                        int radius = (height <= width ? height : width) / 2;
                        float centerX = width / 2;
                        float centerY = height / 2;
                        Path path = new Path();
                        // The counter runs from 2n+1 down to 1; index 2n+1 lands on the same angle
                        // as index 1, so the outline closes on its first vertex.
                        vertexIndex++;
                        // Vertices alternate between the outer radius and half of it
                        for (; vertexIndex != 0; vertexIndex--) {
                            // Odd indices use the full radius and even ones half of it in integer
                            // math, for example 101 and 50 for a radius of 101.
                            float vertexRadius = (vertexIndex % 2 + 1) * radius / 2;
                            double angle = vertexIndex * angleStep;
                            double distance = vertexRadius;
                            // Sine gives x and cosine gives y, so angle 0 points straight down
                            // from the centre.
                            path.lineTo((float) (Math.sin(angle) * distance) + centerX, (float) (Math.cos(angle) * distance) + centerY);
                        }
                        path.close();
                        return path;
                    }
                };
            } else if (this.triangleView) {
                creator = new ClipPathManager.ClipPathCreator() {

                    @Override
                    public boolean requiresBitmap() {
                        return false;
                    }

                    @Override
                    public Path createClipPath(int width, int height) {
                        Path path = new Path();
                        // topY is always 0, so the triangle has its base along the top edge.
                        float bottom = height;
                        float topY = 0.0f * bottom;
                        path.moveTo(0.0f, topY);
                        float ratio = ShapeOfView.this.triangleRatio;
                        float right = width;
                        // The apex sits on the bottom edge at ratio*width, for example (100, 100)
                        // on a 200x100 view with ratio 0.5.
                        path.lineTo(ratio * right, bottom);
                        path.lineTo(right, topY);
                        path.close();
                        return path;
                    }
                };
            } else {
                // With no built-in creator selected, the creator passed in earlier stays
                // installed.
                creator = null;
            }
        } else {
            // Cut corner, diagonal, dotted edge and polygon flags keep the creator passed to this
            // method.
            creator = null;
        }
        if (creator != null) {
            ((ClipPathManager) this.clipPathProvider).setClipPathCreator(creator);
        }
        // Marks the shape dirty even when no creator changed.
        markShapeDirty();
    }

    public void setCutCornerView(boolean cutCornerView) {
        resetShapeFlags();
        this.cutCornerView = cutCornerView;
    }

    public void setDiagonalView(boolean diagonalView) {
        resetShapeFlags();
        this.diagonalView = diagonalView;
    }

    public void setDottedEdgeView(boolean dottedEdgeView) {
        resetShapeFlags();
        this.dottedEdgeView = dottedEdgeView;
    }

    /**
     * A non-null drawable makes needsMask true, so the drawable becomes the mask on the next
     * rebuild; passing null goes back to the shape path.
     */
    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
        markShapeDirty();
    }

    public void setPolygonView(boolean polygonView) {
        resetShapeFlags();
        this.polygonView = polygonView;
    }

    public void setRoundRectView(boolean roundRectView) {
        resetShapeFlags();
        this.roundRectView = roundRectView;
    }

    // The round-rect shape and its corners under the names the template editor gives them
    public boolean isRounded() {
        return this.roundRectView;
    }

    public void setRounded(boolean rounded) {
        setRoundRectView(rounded);
    }

    public float getTopLeftRadius() {
        return this.cornerRadiusTL;
    }

    /**
     * Radius setters only mark the shape dirty, since the round-rect creator reads these fields at
     * rebuild time.
     */
    public void setTopLeftRadius(float radius) {
        this.cornerRadiusTL = radius;
        markShapeDirty();
    }

    public float getTopRightRadius() {
        return this.cornerRadiusTR;
    }

    public void setTopRightRadius(float radius) {
        this.cornerRadiusTR = radius;
        markShapeDirty();
    }

    public float getBottomRightRadius() {
        return this.cornerRadiusBR;
    }

    public void setBottomRightRadius(float radius) {
        this.cornerRadiusBR = radius;
        markShapeDirty();
    }

    public float getBottomLeftRadius() {
        return this.cornerRadiusBL;
    }

    public void setBottomLeftRadius(float radius) {
        this.cornerRadiusBL = radius;
        markShapeDirty();
    }

    public void setStarView(boolean starView) {
        resetShapeFlags();
        this.starView = starView;
        // Round rect is checked before star in setClipPathCreator, so it must be cleared for the
        // star creator to be chosen.
        this.roundRectView = !starView;
    }

    public void setTriangleView(boolean triangleView) {
        resetShapeFlags();
        this.triangleView = triangleView;
        // Cleared for the same reason as in setStarView, so the triangle creator can be reached.
        this.roundRectView = !triangleView;
    }

    /**
     * All three background setters do nothing, so backgrounds set through them are dropped.
     */
    @Override // android.view.View
    public void setBackground(Drawable background) {
    }

    @Override // android.view.View
    public void setBackgroundColor(int color) {
    }

    @Override // android.view.View
    public void setBackgroundResource(int resId) {
    }

    /**
     * The resource is resolved through AppCompatResources, then handled like any other drawable.
     */
    public void setDrawable(int resId) {
        setDrawable(AppCompatResources.getDrawable(getContext(), resId));
    }

    /**
     * Each constructor ends in init, which sets up the mask paint and layer and reads the drawable
     * attribute.
     */
    public ShapeOfView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context, attributeSet);
    }

    public ShapeOfView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init(context, attributeSet);
    }
}
