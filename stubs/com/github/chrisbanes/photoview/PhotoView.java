// Stand-in for PhotoView (com.github.chrisbanes:PhotoView), not served here: an image view whose
// picture can be turned by setRotationTo. The picture keeps the view's scale type (centre-crop,
// centre-inside or fit-centre) and turns about the view's centre.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Unlike the library's PhotoView, this view handles no touch: no pinch zoom, double-tap zoom or
 * dragging, only setRotationTo.
 */
public class PhotoView extends AppCompatImageView {
    private ScaleType baseScaleType;
    private float rotation;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRotationTo(float rotationDegree) {
        rotation = rotationDegree % 360;
        if (baseScaleType == null) {
            baseScaleType = getScaleType();
        }
        applyRotation();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (baseScaleType != null) {
            applyRotation();
        }
    }

    private void applyRotation() {
        Drawable drawable = getDrawable();
        float viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0
                || viewWidth <= 0 || viewHeight <= 0) {
            return;
        }
        float width = drawable.getIntrinsicWidth();
        float height = drawable.getIntrinsicHeight();
        float scale;
        if (baseScaleType == ScaleType.CENTER_CROP) {
            scale = Math.max(viewWidth / width, viewHeight / height);
        } else if (baseScaleType == ScaleType.CENTER_INSIDE) {
            scale = Math.min(1f, Math.min(viewWidth / width, viewHeight / height));
        } else {
            scale = Math.min(viewWidth / width, viewHeight / height);
        }
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate((viewWidth - width * scale) / 2f, (viewHeight - height * scale) / 2f);
        matrix.postRotate(rotation, viewWidth / 2f, viewHeight / 2f);
        // From here on getScaleType() returns MATRIX, while the library's PhotoView keeps
        // returning the chosen scale type.
        setScaleType(ScaleType.MATRIX);
        setImageMatrix(matrix);
    }
}
