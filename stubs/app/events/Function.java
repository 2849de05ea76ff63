// Stand-in for the measurement SDK evaluator's function base (play-services-measurement, not served),
// as the copied app/events/LogicalFunctions extends it: the commands it handles and evaluate().
package app.events;

import com.google.android.gms.internal.measurement.zzbl;

import java.util.ArrayList;
import java.util.List;

public abstract class Function {
    public final List<zzbl> commands = new ArrayList<>();

    public abstract Value evaluate(String command, EvaluationContext context, List<Value> arguments);

    protected final void unsupported(String command) {
        throw new IllegalArgumentException("Command not supported: " + command);
    }
}
