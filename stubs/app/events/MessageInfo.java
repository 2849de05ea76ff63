// Stand-in for protobuf-lite's MessageInfo in the measurement SDK (not served), as the copied
// app/events/MessageFactory names it.
package app.events;

public interface MessageInfo {
}
