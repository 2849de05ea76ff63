/*
 * Declares one boolean query, isReady, answered by implementers.
 */
package app.events;

public interface Availability {
    boolean isReady();
}
