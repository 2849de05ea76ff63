/*
 * Orders any two objects by comparing their int hashCode values; a null argument throws a
 * NullPointerException.
 */
package app.listeners;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class HashCodeComparator implements Comparator<Object> {
    @Override
    public final int compare(Object first, Object second) {
        return ComparisonsKt.compareValues(first.hashCode(), second.hashCode());
    }
}
