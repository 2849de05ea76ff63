/*
 * Pairs a per-class support check with building that class's MessageInfo.
 */
package app.events;

public interface MessageFactory {
    MessageInfo createMessageInfo(Class<?> cls);

    boolean isSupported(Class<?> cls);
}
