package app.prilavio.grid.forinstagram.post.simpleCropView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import app.crop.CropCallbackTask;
import callback.CropCallback;
import callback.SaveCallback;
import reporting.ErrorReporter;

/**
 * The crop view of the crop and preview screens. It shows an image fitted into the view (inside
 * its padding) and over it a frame of a fixed ratio, split into the grid's cells (3:N for a 3xN
 * grid). The frame is moved by dragging inside it and resized, keeping its ratio, by dragging a
 * corner. Loading (CropLoadTask, EventDispatchTask) and cropping (loadAsync) run on executor;
 * results come back on handler, the main thread.
 */
public class CropImageView extends ImageView {
    private static final int TOUCH_NONE = 0;
    private static final int TOUCH_MOVE = 1;
    private static final int TOUCH_LEFT_TOP = 2;
    private static final int TOUCH_RIGHT_TOP = 3;
    private static final int TOUCH_LEFT_BOTTOM = 4;
    private static final int TOUCH_RIGHT_BOTTOM = 5;
    private static final int THUMBNAIL_SIZE = 200;

    public final AtomicBoolean isLoading = new AtomicBoolean(false);
    public Uri sourceUri;
    /** Frame to show for the next image, in image pixels; null gives the default frame. */
    public RectF cropRect;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** Columns (x) and rows (y) the frame is cut into. */
    public final PointF gridSize = new PointF(1f, 1f);
    public boolean needsInvalidate;
    public ExecutorService executor = Executors.newSingleThreadExecutor();

    private Bitmap bitmap;
    private final RectF imageRect = new RectF();
    private final RectF frame = new RectF();
    private float initialFrameScale = 1f;
    private int outputWidth;
    private int outputHeight;
    private int ratioX = 1;
    private int ratioY = 1;
    private int touchArea = TOUCH_NONE;
    private float lastX;
    private float lastY;

    private final float density = getResources().getDisplayMetrics().density;
    private final Paint overlayPaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint guidePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.MATRIX);
        overlayPaint.setColor(0xAA000000);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(2 * density);
        guidePaint.setStyle(Paint.Style.STROKE);
        guidePaint.setColor(0xBBFFFFFF);
        guidePaint.setStrokeWidth(density);
        handlePaint.setColor(Color.WHITE);
    }

    /** Shows a quick low-resolution version of uri while the full image loads. */
    public void prepareSource(Uri uri) {
        final Bitmap thumbnail = Utils.helper.decodeSampledBitmap(getContext(), uri, THUMBNAIL_SIZE);
        if (thumbnail != null) {
            handler.post(() -> setImageBitmap(thumbnail));
        }
    }

    /** Decodes sourceUri, sampled down to at most Utils.maxWidth, upright. */
    public Bitmap loadBitmap() {
        return decode(sourceUri, Utils.maxWidth);
    }

    public void notifyError(CropCallback callback, Throwable e) {
        handler.post(() -> {
            if (callback != null) {
                callback.onError(e);
            }
        });
    }

    /** Shows a bitmap handed over directly (the preview) and tells the callback. */
    public static void deliverBitmap(CropImageView view, Bitmap bitmap, CropCallback callback) {
        view.setImageBitmap(bitmap);
        if (callback != null) {
            callback.onCropped();
        }
    }

    /** Shows a bitmap loaded from sourceUri and tells the callback. */
    public static void deliverLoadedBitmap(CropImageView view, Bitmap bitmap, CropCallback callback) {
        deliverBitmap(view, bitmap, callback);
    }

    /**
     * Crops the frame's region from the image at uri (or from the shown image when uri is null) and
     * has CropCallbackTask cut it into the grid's tiles; runs on the caller's thread.
     */
    public void loadAsync(Uri uri, SaveCallback callback) {
        try {
            Bitmap cropped = cropImage(uri);
            new CropCallbackTask(callback, this, cropped).run();
        } catch (Exception | OutOfMemoryError e) {
            ErrorReporter.getInstance().recordException(e);
            handler.post(() -> {
                if (callback != null) {
                    callback.onError(e);
                }
            });
        }
    }

    private Bitmap cropImage(Uri uri) {
        Bitmap shown = bitmap;
        if (shown == null) {
            throw new IllegalStateException("No image to crop");
        }
        RectF part = getFramePart(shown);
        Bitmap source = uri == null ? shown : decode(uri, Utils.maxHeight);
        int left = Math.round(part.left * source.getWidth());
        int top = Math.round(part.top * source.getHeight());
        int width = Math.max(1, Math.min(Math.round(part.width() * source.getWidth()), source.getWidth() - left));
        int height = Math.max(1, Math.min(Math.round(part.height() * source.getHeight()), source.getHeight() - top));
        Bitmap cropped = Bitmap.createBitmap(source, left, top, width, height);
        if (outputWidth > 0 || outputHeight > 0) {
            int outWidth = outputWidth > 0 ? outputWidth : Math.round((float) outputHeight * width / height);
            int outHeight = outputHeight > 0 ? outputHeight : Math.round((float) outputWidth * height / width);
            Bitmap scaled = Bitmap.createScaledBitmap(cropped, outWidth, outHeight, true);
            if (scaled != cropped && cropped != source) {
                cropped.recycle();
            }
            cropped = scaled;
        }
        // The tiles' task recycles what it is given, so it never gets the shown bitmap itself.
        if (cropped == shown) {
            cropped = shown.copy(shown.getConfig(), false);
        }
        if (source != shown && source != cropped) {
            source.recycle();
        }
        return cropped;
    }

    /** The frame as fractions (0..1) of the image's width and height. */
    private RectF getFramePart(Bitmap shown) {
        if (!imageRect.isEmpty() && !frame.isEmpty()) {
            return new RectF(
                    (frame.left - imageRect.left) / imageRect.width(),
                    (frame.top - imageRect.top) / imageRect.height(),
                    (frame.right - imageRect.left) / imageRect.width(),
                    (frame.bottom - imageRect.top) / imageRect.height());
        }
        // Not laid out yet: the frame the view would show first.
        RectF bounds = new RectF(0, 0, shown.getWidth(), shown.getHeight());
        RectF first = cropRect != null ? new RectF(cropRect) : defaultFrame(bounds);
        return new RectF(first.left / bounds.right, first.top / bounds.bottom,
                first.right / bounds.right, first.bottom / bounds.bottom);
    }

    private Bitmap decode(Uri uri, int maxSize) {
        Context context = getContext();
        Bitmap decoded = Utils.helper.decodeSampledBitmap(context, uri, maxSize);
        if (decoded == null) {
            throw new IllegalStateException("Cannot decode " + uri);
        }
        int rotation = Utils.helper.getImageRotation(context, uri);
        if (rotation == 0) {
            return decoded;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        Bitmap rotated = Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), matrix, true);
        if (rotated != decoded) {
            decoded.recycle();
        }
        return rotated;
    }

    public float getInitialFrameScale() {
        return initialFrameScale;
    }

    /** The first frame's size against the largest that fits; out of 0.01..1 means 1. */
    public void setInitialFrameScale(float scale) {
        initialFrameScale = scale >= 0.01f && scale <= 1f ? scale : 1f;
    }

    public int getOutputWidth() {
        return outputWidth;
    }

    /** Width of the cropped image; 0 keeps the frame's own size. */
    public void setOutputWidth(int width) {
        outputWidth = width;
    }

    public int getOutputHeight() {
        return outputHeight;
    }

    public void setOutputHeight(int height) {
        outputHeight = height;
    }

    /**
     * Fixes the frame's ratio to ratioX:ratioY and cuts it into ratioX columns and ratioY rows.
     * The frame takes its new shape at once; the animation time is not used.
     */
    public void setCustomRatio(int ratioX, int ratioY, int animationMillis) {
        this.ratioX = ratioX;
        this.ratioY = ratioY;
        gridSize.set(ratioX, ratioY);
        resetFrame();
        invalidate();
    }

    public void setAspectRatio(int ratioX, int ratioY, int animationMillis) {
        setCustomRatio(ratioX, ratioY, animationMillis);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        super.setImageBitmap(bm);
        layoutImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutImage();
    }

    /** Fits the image into the view's padded area, centred, and places the first frame. */
    private void layoutImage() {
        int areaWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int areaHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        if (bitmap == null || areaWidth <= 0 || areaHeight <= 0) {
            imageRect.setEmpty();
            frame.setEmpty();
            return;
        }
        float scale = Math.min((float) areaWidth / bitmap.getWidth(), (float) areaHeight / bitmap.getHeight());
        float left = getPaddingLeft() + (areaWidth - bitmap.getWidth() * scale) / 2f;
        float top = getPaddingTop() + (areaHeight - bitmap.getHeight() * scale) / 2f;
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        // ImageView draws the matrix inside the padding, so the padding comes off here.
        matrix.postTranslate(left - getPaddingLeft(), top - getPaddingTop());
        setImageMatrix(matrix);
        imageRect.set(left, top, left + bitmap.getWidth() * scale, top + bitmap.getHeight() * scale);
        if (cropRect != null) {
            frame.set(left + cropRect.left * scale, top + cropRect.top * scale,
                    left + cropRect.right * scale, top + cropRect.bottom * scale);
            frame.intersect(imageRect);
            cropRect = null;
        } else {
            resetFrame();
        }
        invalidate();
    }

    private void resetFrame() {
        if (!imageRect.isEmpty()) {
            frame.set(defaultFrame(imageRect));
        }
    }

    /** The largest ratioX:ratioY rectangle centred in bounds, scaled by initialFrameScale. */
    private RectF defaultFrame(RectF bounds) {
        float ratio = (float) ratioX / ratioY;
        float width = bounds.width();
        float height = width / ratio;
        if (height > bounds.height()) {
            height = bounds.height();
            width = height * ratio;
        }
        width *= initialFrameScale;
        height *= initialFrameScale;
        float left = bounds.centerX() - width / 2f;
        float top = bounds.centerY() - height / 2f;
        return new RectF(left, top, left + width, top + height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || frame.isEmpty()) {
            return;
        }
        canvas.drawRect(imageRect.left, imageRect.top, imageRect.right, frame.top, overlayPaint);
        canvas.drawRect(imageRect.left, frame.bottom, imageRect.right, imageRect.bottom, overlayPaint);
        canvas.drawRect(imageRect.left, frame.top, frame.left, frame.bottom, overlayPaint);
        canvas.drawRect(frame.right, frame.top, imageRect.right, frame.bottom, overlayPaint);
        for (int column = 1; column < gridSize.x; column++) {
            float x = frame.left + frame.width() * column / gridSize.x;
            canvas.drawLine(x, frame.top, x, frame.bottom, guidePaint);
        }
        for (int row = 1; row < gridSize.y; row++) {
            float y = frame.top + frame.height() * row / gridSize.y;
            canvas.drawLine(frame.left, y, frame.right, y, guidePaint);
        }
        canvas.drawRect(frame, framePaint);
        float radius = 7 * density;
        canvas.drawCircle(frame.left, frame.top, radius, handlePaint);
        canvas.drawCircle(frame.right, frame.top, radius, handlePaint);
        canvas.drawCircle(frame.left, frame.bottom, radius, handlePaint);
        canvas.drawCircle(frame.right, frame.bottom, radius, handlePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || frame.isEmpty() || isLoading.get()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchArea = findTouchArea(x, y);
                if (touchArea == TOUCH_NONE) {
                    return false;
                }
                lastX = x;
                lastY = y;
                holdParent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (touchArea == TOUCH_MOVE) {
                    moveFrame(x - lastX, y - lastY);
                } else if (touchArea != TOUCH_NONE) {
                    resizeFrame(x - lastX, y - lastY);
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchArea = TOUCH_NONE;
                holdParent(false);
                return true;
            default:
                return touchArea != TOUCH_NONE;
        }
    }

    /** Keeps a scrolling parent from taking over while the frame is dragged. */
    private void holdParent(boolean hold) {
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(hold);
        }
    }

    private int findTouchArea(float x, float y) {
        float reach = 24 * density;
        boolean nearLeft = Math.abs(x - frame.left) <= reach;
        boolean nearRight = Math.abs(x - frame.right) <= reach;
        boolean nearTop = Math.abs(y - frame.top) <= reach;
        boolean nearBottom = Math.abs(y - frame.bottom) <= reach;
        if (nearLeft && nearTop) return TOUCH_LEFT_TOP;
        if (nearRight && nearTop) return TOUCH_RIGHT_TOP;
        if (nearLeft && nearBottom) return TOUCH_LEFT_BOTTOM;
        if (nearRight && nearBottom) return TOUCH_RIGHT_BOTTOM;
        return frame.contains(x, y) ? TOUCH_MOVE : TOUCH_NONE;
    }

    private void moveFrame(float dx, float dy) {
        dx = Math.max(imageRect.left - frame.left, Math.min(dx, imageRect.right - frame.right));
        dy = Math.max(imageRect.top - frame.top, Math.min(dy, imageRect.bottom - frame.bottom));
        frame.offset(dx, dy);
    }

    /** Resizes from the touched corner; the opposite corner stays and the ratio is kept. */
    private void resizeFrame(float dx, float dy) {
        boolean left = touchArea == TOUCH_LEFT_TOP || touchArea == TOUCH_LEFT_BOTTOM;
        boolean top = touchArea == TOUCH_LEFT_TOP || touchArea == TOUCH_RIGHT_TOP;
        float ratio = (float) ratioX / ratioY;
        float anchorX = left ? frame.right : frame.left;
        float anchorY = top ? frame.bottom : frame.top;
        float growX = left ? -dx : dx;
        float growY = (top ? -dy : dy) * ratio;
        float grow = Math.abs(growX) > Math.abs(growY) ? growX : growY;
        float maxWidth = Math.min(left ? anchorX - imageRect.left : imageRect.right - anchorX,
                (top ? anchorY - imageRect.top : imageRect.bottom - anchorY) * ratio);
        float minWidth = Math.min(48 * density, maxWidth);
        float width = Math.max(minWidth, Math.min(frame.width() + grow, maxWidth));
        float height = width / ratio;
        frame.set(left ? anchorX - width : anchorX, top ? anchorY - height : anchorY,
                left ? anchorX : anchorX + width, top ? anchorY : anchorY + height);
    }
}
