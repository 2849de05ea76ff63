/*
 * Wraps a single TimeRange in a final field.
 */
package o5;

public final class SizeHolder {
    public static final int DEFAULT_VALUE;
    public final TimeRange size;

    static {
        DEFAULT_VALUE = 0;
    }

    public SizeHolder(TimeRange bVar) {
        this.size = bVar;
    }
}
