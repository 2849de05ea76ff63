/*
 * Abstract base combining ImmutableWeakReference with IGenericSource, adding no members of its
 * own.
 */
package app.base;

import source.IGenericSource;
import source.ImmutableWeakReference;

public abstract class BaseGenericSource<T> extends ImmutableWeakReference<T> implements
    IGenericSource<T> {
}
