package com.lanlario.bheemnews.events;

public interface IEventDispatcher {
	  
    /** This function must be used to add your current class as a listener for a specific type of event
     * 
     * @param type The name of the event type to listen for.
     * @param handler The handler is pretty much the function that should be called when the corresponding event happens.
     */
    public void addEventListener(final String type, final IEventHandler handler);
      
    /**This function lets you check if you are listening to a particular type of event.
     * 
     * @param type
     * @return true if a listener has been added.
     */
    public Boolean hasEventListener(final String type);
      
    /** Removes the listener corresponding to a particular type of event
     * 
     * @param type
     */
    public void removeEventListener(final String type);
      
    /** Removes all listeners
     * 
     */
    public void removeAllListeners();
  
     /**
      * Dispatches events
      * @param event the event to dispatch
      */
    public void dispatchEvent(Event event);
}
