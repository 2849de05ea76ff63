// Stand-in for the measurement SDK evaluator's context (play-services-measurement, not served):
// evaluates an argument expression.
package app.events;

public interface EvaluationContext {
    Value evaluate(Value expression);
}
