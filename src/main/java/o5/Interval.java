/*
 * Holds a start and an end as two long values, with no check on their order.
 */
package o5;

public final class Interval {
    public static final int DEFAULT_VALUE;
    public final long start;
    public final long end;

    static {
        DEFAULT_VALUE = 0;
    }

    public Interval(long start, long end) {
        this.start = start;
        this.end = end;
    }
}
