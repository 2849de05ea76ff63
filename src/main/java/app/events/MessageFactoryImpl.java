/*
 * Accepts classes that are h1_2 or extend it and produces their MessageInfo through
 * h1_2.l(...).n(3, null, null).
 */
package app.events;

import com.google.android.gms.internal.measurement.h1_2;

public final class MessageFactoryImpl implements MessageFactory {
    public static final MessageFactoryImpl INSTANCE = new MessageFactoryImpl();

    @Override
    public final boolean isSupported(Class<?> clazz) {
        return h1_2.class.isAssignableFrom(clazz);
    }

    @Override
    public final MessageInfo createMessageInfo(Class<?> messageType) {
        if (!h1_2.class.isAssignableFrom(messageType)) {
            String name = String.valueOf(messageType.getName());
            // Class names are never empty, so this message is always the prefix plus the name,
            // e.g. "Unsupported message type: java.lang.String".
            throw new IllegalArgumentException(name.length() != 0 ? "Unsupported message type: ".concat(name) : new String("Unsupported message type: "));
        }
        try {
            return (MessageInfo) h1_2.l(messageType.asSubclass(h1_2.class)).n(3, null, null);
        } catch (Exception e) {
            String name = String.valueOf(messageType.getName());
            throw new RuntimeException(name.length() != 0 ? "Unable to get message info for ".concat(name) : new String("Unable to get message info for "), e);
        }
    }
}
