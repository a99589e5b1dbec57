package com.lanlario.bheemnews.events;

public class MyCustomEventDispatcher extends EventDispatcher {
    
    // SINGLETON instance of eventdispatcher
    private static MyCustomEventDispatcher instance = new MyCustomEventDispatcher();
    
    public static MyCustomEventDispatcher getInstance(){
        return instance;
    }
    
    // Make constructor private to respect the singleton pattern
    private MyCustomEventDispatcher(){
        
    }
    
    // Broadcasts the loaded language data
    public void languageLoadCompleteCallback(Object data){
        Event event = new Event("Language Complete",data);
        dispatchEvent(event); // we dispatch the event to the listener
    }
    
    public void yesNews(String data)
    {
    	Event event = new Event("Yes News",data);
        dispatchEvent(event); // we dispatch the event to the listener
    }
    
    public void noNews(String data)
    {
    	Event event = new Event("No News",data);
        dispatchEvent(event); // we dispatch the event to the listener
    }

}
