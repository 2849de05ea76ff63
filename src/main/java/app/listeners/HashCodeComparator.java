package app.listeners;

import java.util.Comparator;

import ordering.Comparisons;

public final class HashCodeComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        // Objects with equal hash codes compare as equal; a null argument throws
        // NullPointerException.
        return Comparisons.compareValues(first.hashCode(), second.hashCode());
    }
}
