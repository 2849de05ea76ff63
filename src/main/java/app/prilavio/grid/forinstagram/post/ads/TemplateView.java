/*
 * Builds its single centered headline TextView in code, so no layout is inflated; setNativeAd
 * fills that text from the ad and shows the row.
 */
package app.prilavio.grid.forinstagram.post.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * The native ad row of the template lists: shows the bound ad's headline.
 */
public class TemplateView extends FrameLayout {
    private final TextView headline;

    public TemplateView(Context context) {
        this(context, null);
    }

    /**
     * The one-argument constructor passes null attrs here, so creation from code and from XML
     * build the same child.
     */
    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        headline = new TextView(context);
        headline.setGravity(Gravity.CENTER);
        addView(headline, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /**
     * Only makes the row visible; the ad object itself is not stored.
     */
    public void setNativeAd(NativeAd nativeAd) {
        headline.setText(nativeAd.getHeadline());
        setVisibility(VISIBLE);
    }
}
