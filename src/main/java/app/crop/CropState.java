/*
 * Static holder for crop counters and a pending URI list, plus an empty Companion instance;
 * pendingUris is null until something assigns it.
 */
package app.crop;

import android.net.Uri;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;

public final class CropState {
    public static final Companion COMPANION = new Companion((DefaultConstructorMarker) null);
    public static int activeCount = 0;
    public static ArrayList<Uri> pendingUris;
    public static int pendingCount = 0;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
