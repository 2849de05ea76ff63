/*
 * A text view that fakes letter spacing and draws an outline under its text. setText stores the
 * raw text, and applyCharSpacing puts a scaled no-break space between each pair of characters
 * before handing the result to the base class. Each onDraw paints twice. The first pass uses a
 * stroke in outlineColor with no shadow. The second uses a fill in textColor with the saved
 * shadow. The setTextColor and setShadowLayer overrides record their values for that second pass.
 * Internal style changes go through super so those saved values are not overwritten.
 */
package app.prilavio.grid.forinstagram.post.lib.photoeditor.photoeditor;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ScaleXSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import app.prilavio.grid.forinstagram.post.R;

import logging.ErrorLogger;

public final class EditorTextView extends AppCompatTextView {

    static {
        new Companion();
    }

    /**
     * Raw text as passed to setText, without the inserted spaces. getText returns this, so callers
     * never see the spacing characters.
     */
    private CharSequence text;
    public String customId;
    public float spacing;

    /**
     * Stroke width in pixels for the outline pass. At 0, Android draws a hairline stroke.
     */
    public int outlineSize;

    public int outlineColor;

    /**
     * Fill colour restored before the second draw pass. It is needed because the outline pass sets
     * the colour to outlineColor through super, which bypasses this class's setTextColor.
     */
    public int textColor;

    /**
     * The four shadow fields are saved so the fill pass can restore the shadow that the outline
     * pass clears.
     */
    public float shadowDx;

    public float shadowDy;

    public float shadowRadius;

    public int shadowColor;

    public static final class Companion {
        public Companion() {
        }
    }

    /** Puts a no-break space between the characters and scales it by the spacing value. */
    public final void applyCharSpacing() {
        if (this.text == null) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        int length = this.text.length();
        int i = 0;
        // Example: "abc" becomes "a", space, "b", space, "c", which is 5 characters with no space
        // after the last one.
        while (i < length) {
            int i2 = i + 1;
            char ch = this.text.charAt(i);
            sb.append(ch);
            if (i2 < this.text.length()) {
                sb.append("\u00a0");
            }
            i = i2;
        }
        SpannableString spannableString = new SpannableString(sb.toString());
        // An empty or one-character text has no inserted spaces, so it gets no spans.
        if (sb.toString().length() > 1) {
            int length2 = sb.toString().length();
            // The inserted spaces sit at odd indices. Each one is scaled horizontally by (spacing
            // + 1) / 10, so spacing 9 gives normal width and 0 gives a tenth.
            for (int i3 = 1; i3 < length2; i3 += 2) {
                spannableString.setSpan(new ScaleXSpan((this.spacing + 1) / 10), i3, i3 + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // Calls super.setText so the stored raw text is kept as it is; calling this class's
        // setText here would recurse.
        super.setText(spannableString, TextView.BufferType.SPANNABLE);
    }

    public final void applyOutlineStyle() {
        try {
            // Queues an invalidate on the main thread so the view is redrawn after this call
            // returns.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public final void run() {
                    redrawAfterOutline(EditorTextView.this);
                }
            });
            Paint paint = getPaint();
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(this.outlineSize);
            // Goes through super so textColor and the shadow fields keep the fill-pass values.
            super.setTextColor(this.outlineColor);
            super.setShadowLayer(0.0f, 0.0f, 0.0f, 0);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    private static final void redrawAfterOutline(EditorTextView editorTextView) {
        editorTextView.invalidate();
    }

    /**
     * Resets the outline settings to 0 and captures the text colour the base constructor applied.
     * It then overrides the outline settings from XML attributes where they are present.
     */
    private final void setAttributes(AttributeSet attributeSet) {
        this.outlineSize = 0;
        this.outlineColor = 0;
        this.textColor = getCurrentTextColor();
        if (attributeSet != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attributeSet, R.styleable.EditorTextView);
            if (typedArray.hasValue(R.styleable.EditorTextView_outlineSize)) {
                this.outlineSize = (int) typedArray.getDimension(R.styleable.EditorTextView_outlineSize, 0.0f);
            }
            if (typedArray.hasValue(R.styleable.EditorTextView_outlineColor)) {
                this.outlineColor = typedArray.getColor(R.styleable.EditorTextView_outlineColor, 0);
            }
            // If any one shadow attribute is set, all four are read, and missing ones become 0.
            // The values are read as plain floats, not converted dimensions.
            if (typedArray.hasValue(R.styleable.EditorTextView_shadowDx) || typedArray.hasValue(R.styleable.EditorTextView_shadowDy)
                    || typedArray.hasValue(R.styleable.EditorTextView_shadowRadius) || typedArray.hasValue(R.styleable.EditorTextView_shadowColor)) {
                this.shadowDx = typedArray.getFloat(R.styleable.EditorTextView_shadowDx, 0.0f);
                this.shadowDy = typedArray.getFloat(R.styleable.EditorTextView_shadowDy, 0.0f);
                this.shadowRadius = typedArray.getFloat(R.styleable.EditorTextView_shadowRadius, 0.0f);
                this.shadowColor = typedArray.getColor(R.styleable.EditorTextView_shadowColor, 0);
            }
            // A TypedArray must be recycled after use.
            typedArray.recycle();
        }
    }

    public final String getCustomId() {
        return this.customId;
    }

    public final float getSpacing() {
        return this.spacing;
    }

    @Override // android.widget.TextView
    public CharSequence getText() {
        return this.text;
    }

    @Override // android.widget.TextView, android.view.View
    public void onDraw(Canvas canvas) {
        // First pass: stroke in outlineColor with no shadow.
        applyOutlineStyle();
        super.onDraw(canvas);
        try {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public final void run() {
                    redrawAfterFill(EditorTextView.this);
                }
            });
            // Switches to fill, textColor and the saved shadow, so the second draw paints the fill
            // over the stroke.
            Paint paint = getPaint();
            paint.setStyle(Paint.Style.FILL);
            paint.setStrokeWidth(0.0f);
            super.setTextColor(this.textColor);
            super.setShadowLayer(this.shadowDx, this.shadowDy, this.shadowRadius, this.shadowColor);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        super.onDraw(canvas);
    }

    @Override // android.widget.TextView, android.view.View
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures with the same stroke paint the first draw pass uses.
        applyOutlineStyle();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public final void setCustomId(String str) {
        this.customId = str;
    }

    /**
     * Neither outline setter redraws. Their values take effect on the next onDraw, which reapplies
     * them.
     */
    public final void setOutlineColor(int color) {
        this.outlineColor = color;
    }

    public final void setOutlineSize(int px) {
        this.outlineSize = px;
    }

    @Override // android.widget.TextView
    public void setShadowLayer(float dx, float dy, float radius, int color) {
        super.setShadowLayer(dx, dy, radius, color);
        this.shadowDx = dx;
        this.shadowDy = dy;
        this.shadowRadius = radius;
        this.shadowColor = color;
    }

    /**
     * Rebuilds the displayed text at once from the stored raw text.
     */
    public final void setSpacing(float spacing) {
        this.spacing = spacing;
        applyCharSpacing();
    }

    @Override // android.widget.TextView
    public void setText(CharSequence text, TextView.BufferType type) {
        this.text = text;
        applyCharSpacing();
    }

    @Override // android.widget.TextView
    public void setTextColor(int color) {
        // Also stored for the fill pass.
        super.setTextColor(color);
        this.textColor = color;
    }

    private static final void redrawAfterFill(EditorTextView editorTextView) {
        editorTextView.invalidate();
    }

    public EditorTextView(Context context) {
        this(context, null);
    }

    public EditorTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // The super constructor has stored the layout's text through setText already.
        if (this.text == null) this.text = "";
        // Defaults to empty until setCustomId is called.
        this.customId = "";
        // Runs after super, so getCurrentTextColor returns the colour set by the layout.
        setAttributes(attributeSet);
    }
}
