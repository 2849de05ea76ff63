/*
 * Holds two view helpers: one picks a power-of-two BitmapFactory sample size from decoded bounds
 * and a target size, and the other changes an EditText cursor drawable. The cursor helper uses the
 * public setter on API 29 and above. Below that, it writes private TextView and editor fields
 * through reflection and records any failure to Crashlytics instead of throwing.
 */
package app.photoeditor.util;

import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.lang.reflect.Field;

import kotlin.Pair;

public final class EditorViewUtils {

    // Largest power of two that keeps both halved dimensions at or above the requested size
    public final int calculateInSampleSize(BitmapFactory.Options options, int requiredWidth, int requiredHeight) {
        // The Pair holds height first and width second, matching the order in which the next two
        // lines unpack it.
        Pair<Integer, Integer> pair = new Pair<>(options.outHeight, options.outWidth);
        int originalHeight = pair.getFirst().intValue();
        int originalWidth = pair.getSecond().intValue();
        int scaleFactor = 1;
        // Images already within both bounds keep a factor of 1. For example, 4000x3000 (height x
        // width) with 1000x1000 required halves to 2000 and 1500. Both pass at factor 1, so the
        // factor becomes 2; at 2, 1000 passes but 750 fails, so the method returns 2.
        if (originalHeight > requiredHeight || originalWidth > requiredWidth) {
            int halfOriginalHeight = originalHeight / 2;
            int halfOriginalWidth = originalWidth / 2;
            while (halfOriginalHeight / scaleFactor >= requiredHeight && halfOriginalWidth / scaleFactor >= requiredWidth) {
                scaleFactor *= 2;
            }
        }
        return scaleFactor;
    }

    /**
     * Sets the drawable for the cursor of an EditText: directly on API 29 and above,
     * below that by reloading the view's own cursor resource into the editor through reflection.
     *
     * @param editText   EditText input field
     * @param drawable   drawable to set to the cursor; only used on API 29 and above
     */
    public final void setCursorDrawableColor(EditText editText, Drawable drawable) {
        if (Build.VERSION.SDK_INT >= 29) {
            editText.setTextCursorDrawable(drawable);
        } else {
            // mEditor is looked up once. If the lookup fails, fEditor stays null, the editor falls
            // back to the EditText itself and the field class falls back to TextView.
            Field fEditor;
            Field fCursorDrawableRes;
            try {
                fEditor = TextView.class.getDeclaredField("mEditor");
                fEditor.setAccessible(true);
            } catch (Throwable ignored) {
                fEditor = null;
            }
            try {
                // A view that has no editor object also falls back to writing on the EditText.
                Object editor = fEditor != null ? fEditor.get(editText) : null;
                if (editor == null) {
                    editor = editText;
                }
                Drawable cursorDrawable;
                Class<?> editorClass;
                if (fEditor == null) {
                    editorClass = TextView.class;
                } else {
                    editorClass = editor.getClass();
                }
                // API 28 keeps a single cursor drawable in mDrawableForCursor, while older levels
                // keep a two-element mCursorDrawable array. Both branches load the view's own
                // mCursorDrawableRes resource rather than the drawable argument.
                if (Build.VERSION.SDK_INT >= 28) {
                    fCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
                    fCursorDrawableRes.setAccessible(true);
                    cursorDrawable = ContextCompat.getDrawable(editText.getContext(), fCursorDrawableRes.getInt(editText));
                    // If the resource resolves to null, the method returns and leaves the cursor
                    // as it was.
                    if (cursorDrawable == null) {
                        return;
                    }
                    Field fDrawableForCursor = editorClass.getDeclaredField("mDrawableForCursor");
                    fDrawableForCursor.setAccessible(true);
                    fDrawableForCursor.set(editor, cursorDrawable);
                } else {
                    fCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
                    fCursorDrawableRes.setAccessible(true);
                    int cursorDrawableRes = fCursorDrawableRes.getInt(editText);
                    cursorDrawable = ContextCompat.getDrawable(editText.getContext(), cursorDrawableRes);
                    if (cursorDrawable == null) {
                        return;
                    }
                    Field fCursorDrawable = editorClass.getDeclaredField("mCursorDrawable");
                    fCursorDrawable.setAccessible(true);
                    // The same drawable instance fills both array slots.
                    fCursorDrawable.set(editor, new Drawable[]{cursorDrawable, cursorDrawable});
                }
            } catch (Throwable t) {
                t.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(t);
            }
        }
    }

}
