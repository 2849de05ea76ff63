// Stand-in for the measurement SDK evaluator's helpers (play-services-measurement, not served), as the
// copied app/events/LogicalFunctions calls them.
package eval;

import com.google.android.gms.internal.measurement.zzbl;

import java.util.List;

public final class EvalUtils {
    private EvalUtils() {
    }

    public static zzbl commandOf(String command) {
        return zzbl.valueOf(command);
    }

    public static void checkArgumentCount(String command, int count, List<?> arguments) {
        if (arguments.size() != count) {
            throw new IllegalArgumentException(command + " operation requires " + count + " parameters found " + arguments.size());
        }
    }
}
