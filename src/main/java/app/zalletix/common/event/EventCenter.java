/*
 * Immutable event value holding a code and an optional payload; the payload is null when the
 * one-argument constructor is used.
 */
package app.zalletix.common.event;

/**
 * An app-wide event: its code (EventBusCode) and optional data.
 */
public class EventCenter<T> {
    private final int eventCode;
    private final T data;

    public EventCenter(int eventCode) {
        this(eventCode, null);
    }

    public EventCenter(int eventCode, T data) {
        this.eventCode = eventCode;
        this.data = data;
    }

    public int getEventCode() {
        return eventCode;
    }

    public T getData() {
        return data;
    }
}
