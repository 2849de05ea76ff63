/*
 * Holds a start and an end time as two longs, with no ordering check.
 */
package o5;

public final class TimeRange {
    public static final int DEFAULT_VALUE;
    public final long start;
    public final long endTime;

    static {
        DEFAULT_VALUE = 0;
    }

    public TimeRange(long j, long j2) {
        this.start = j;
        this.endTime = j2;
    }
}
