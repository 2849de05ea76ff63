/*
 * Accepts content committed by an input method for a given view and forwards it to the view's
 * receive-content handling. The content's description and Uri become a ClipData inside a
 * ContentInfoCompat, along with the link Uri and extras. It returns whether the whole payload was
 * consumed.
 */
package input.compat;

import android.content.ClipData;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputContentInfo;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;

public class InputConnectionCompatImpl implements CommitContentListener {

    public final View view;

    public InputConnectionCompatImpl(View view) {
        this.view = view;
    }

    @Override
    public boolean onCommitContent(InputContentInfoCompat inputContentInfoCompat, int i, Bundle bundle) {
        // On API 25 and above with bit 1 set in the flags, read permission for the content is
        // requested first; if that throws, the commit is refused with false.
        if (Build.VERSION.SDK_INT >= 25
                && (i & 1) != 0) {
            try {
                inputContentInfoCompat.impl.requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            InputContentInfo inputContentInfo = (InputContentInfo) inputContentInfoCompat.impl.getInfoObject();
            // The platform InputContentInfo is stored in a copy of the extras, or in a new Bundle
            // when none was given, so the caller's Bundle is left unchanged.
            if (bundle == null) {
                bundle = new Bundle();
            } else {
                bundle = new Bundle(bundle);
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfo);
        }
        ContentInfoCompat.Builder builder = new ContentInfoCompat.Builder(new ClipData(inputContentInfoCompat.impl.getDescription(), new ClipData.Item(inputContentInfoCompat.impl.getContentUri())), 2);
        Uri linkUri = inputContentInfoCompat.impl.getLinkUri();
        builder.setLinkUri(linkUri);
        builder.setExtras(bundle);
        // performReceiveContent returns the part it did not consume, so null means everything was
        // accepted and the method reports true.
        return ViewCompat.performReceiveContent(view, builder.build()) == null;
    }
}
