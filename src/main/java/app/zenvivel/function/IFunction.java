package app.zenvivel.function;

/**
 * A deferred action, run through execute with whatever values the caller hands over
 * (for example a reference number to show, or the function to run next).
 */
public interface IFunction {

    void execute(Object... params);
}
