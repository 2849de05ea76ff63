/*
 * Evaluates the AND, NOT and OR commands registered in the constructor. AND and OR short-circuit
 * like their Java operators but return operand values rather than booleans.
 */
package app.events;

import com.google.android.gms.internal.measurement.zzbl;

import eval.EvalUtils;

import java.util.List;

public final class LogicalFunctions extends Function {
    public LogicalFunctions() {
        this.commands.add(zzbl.AND);
        this.commands.add(zzbl.NOT);
        this.commands.add(zzbl.OR);
    }

    @Override
    public final Value evaluate(String str, EvaluationContext evaluationContext, List<Value> list) {
        zzbl firstCommand = zzbl.ADD;
        // cases are the ordinals of zzbl.AND, zzbl.NOT and zzbl.OR
        switch (EvalUtils.commandOf(str).ordinal()) {
            case 1:
                zzbl andCommand = zzbl.AND;
                EvalUtils.checkArgumentCount("AND", 2, list);
                Value leftAnd = evaluationContext.evaluate(list.get(0));
                // If the first argument is false, that value is returned and the second is never
                // evaluated; otherwise the second argument's value is returned as is.
                return leftAnd.toBoolean() ? evaluationContext.evaluate(list.get(1)) : leftAnd;
            default:
                // unsupported() always throws
                unsupported(str);
                throw null;
            case 47:
                zzbl notCommand = zzbl.NOT;
                EvalUtils.checkArgumentCount("NOT", 1, list);
                // Only NOT converts its result to a BooleanValue.
                return new BooleanValue(!evaluationContext.evaluate(list.get(0)).toBoolean());
            case 50:
                zzbl orCommand = zzbl.OR;
                EvalUtils.checkArgumentCount("OR", 2, list);
                Value leftOr = evaluationContext.evaluate(list.get(0));
                // Mirror of AND: a true first value is returned without evaluating the second.
                return leftOr.toBoolean() ? leftOr : evaluationContext.evaluate(list.get(1));
        }
    }
}
