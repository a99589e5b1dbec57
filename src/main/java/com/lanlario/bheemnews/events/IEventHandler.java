package com.lanlario.bheemnews.events;

public interface IEventHandler {

    /** This method must be implemented by the class that is going to listen for events
     * 
     * @param event The event that the dispatcher dispatched
     */
    abstract public void callback(final Event event);
}
