/*
 * Returns other minus the boxed value and fails on a null box; for example, subtract(2f, 5f) gives
 * 3.
 */
package app.crop;

import kotlin.jvm.internal.Intrinsics;

public final class FloatUtils {

    public static float subtract(Float $this$times, float other) {
        Intrinsics.checkNotNull($this$times);
        return other - (float)$this$times;
    }

}
