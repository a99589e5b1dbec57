/*
 * Holds an event's type, which picks its handler, and any payload, both set at construction.
 */
package com.lanlario.bheemnews.events;

public class Event {

    private String type;
    private Object data;

    public Event(String type, Object data) {
        this.type = type;
        this.data = data;
    }

    public String getType() {
        return type;
    }

    public Object getData() {
        return data;
    }
}
