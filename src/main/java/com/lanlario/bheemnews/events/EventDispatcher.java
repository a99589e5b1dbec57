/*
 * Maps each event type to a single handler in a HashMap and calls that handler synchronously when
 * an event is dispatched. An event whose type has no handler is dropped without error. Removal
 * works by type, not by handler.
 */
package com.lanlario.bheemnews.events;

import java.util.HashMap;

public class EventDispatcher implements IEventDispatcher {

    // One handler per event type: adding another for the same type replaces it.
    private HashMap<String, IEventHandler> listeners = new HashMap<>();

    public void addEventListener(final String type, final IEventHandler handler) {
        listeners.put(type, handler);
    }

    public Boolean hasEventListener(final String type) {
        return listeners.containsKey(type);
    }

    public void removeEventListener(final String type) {
        listeners.remove(type);
    }

    public void removeAllListeners() {
        listeners.clear();
    }

    public void dispatchEvent(Event event) {
        IEventHandler handler = listeners.get(event.getType());
        if (handler != null) {
            handler.callback(event);
        }
    }
}
