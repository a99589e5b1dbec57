/*
 * Fetches a service response off the UI thread and passes it to the parser for its request type.
 * The caller first calls one of the load methods to set the context, URL, request id and views,
 * then executes the task. onPreExecute shows a progress dialog, doInBackground downloads through
 * Connector, and onPostExecute dismisses the dialog and either shows an error toast or starts
 * LanguageParser, CategoryParser or RSSParser. Failures travel as strings starting with "Error",
 * matching ErrorTracker's constants. A static slot lets other code store and fetch a current
 * instance.
 */
package com.lanlario.bheemnews.rssfeed;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.widget.Toast;

import com.lanlario.bheemnews.GlobalClass;
import com.lanlario.bheemnews.model.URLModel;
import com.lanlario.bheemnews.rssfeed.parser.CategoryParser;
import com.lanlario.bheemnews.rssfeed.parser.LanguageParser;
import com.lanlario.bheemnews.rssfeed.parser.RSSParser;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

public class Downloader extends AsyncTask<Void,Void,String>{
    private static Downloader instance;
    
     Context c;
	 String urlAddress;
	 int urlID;
	 Menu menu;
	 RecyclerView rv;
	 
	

	public static Downloader getInstance() {
		return instance;
	}

	public static void setInstance(Downloader instance) {
		Downloader.instance = instance;
	}
	
	
	/**
	 * Leaves menu and rv unset, since only the category and news branches of onPostExecute pass
	 * those on.
	 */
	public void loadLanguage(Context c, URLModel obj_URL)
	{
		this.c=c;
		this.urlAddress=obj_URL.url_Address;
		this.urlID=obj_URL.url_id;
		
		
	}
	
	public void loadCategory(Context c, URLModel obj_URL,Menu menu,RecyclerView rv)
	{
		this.c=c;
		this.urlAddress=obj_URL.url_Address;
		this.urlID=obj_URL.url_id;
		this.menu=menu;
		this.rv=rv;
	}
	public void loadRSSNews(Context c, URLModel obj_URL,RecyclerView rv)
	{
		this.c=c;
		this.urlAddress=obj_URL.url_Address;
		this.urlID=obj_URL.url_id;
		this.rv=rv;
	}
	
	

	
        /**
         * Created in onPreExecute and dismissed in onPostExecute. setCancelable(false) keeps the
         * user from closing it while the download runs.
         */
        ProgressDialog pd;
        
     @Override
     protected void onPreExecute() {
         super.onPreExecute();
         pd = new ProgressDialog(c);
         pd.setCancelable(false);
         pd.setTitle("Fetch Article");
         pd.setMessage("Fetching...Please wait");

         pd.show();
     }
    
        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }
    
        @Override
        protected String doInBackground(Void... params) {
            return downloadData();
        }
    
        @Override
        protected void onPostExecute(String data) {
            super.onPostExecute(data);
            pd.dismiss();
            
            
            // A null body and any ErrorTracker message are both shown as a toast. For example, a
            // 404 reply gives "Error : Bad Response - " followed by the server's reason phrase.
            if(data==null || data.startsWith("Error"))
            {	
            	 if(data==null)
                 {
                     Toast.makeText(c, "There is no Data", Toast.LENGTH_SHORT).show();
                 }
            	 else
            	 {
            		 Toast.makeText(c, data, Toast.LENGTH_SHORT).show();
            	 }
            	
            }
            else
            {
            	// A urlID that matches none of the three ids does nothing after the dialog closes.
            	if(urlID==GlobalClass.LANGUAGE_ID)
            	{
            		LanguageParser parser = new LanguageParser(c,data);
                	parser.execute();
            	 
                	
            	}
            	
            	else if(urlID==GlobalClass.CATEGORY_ID)
            	{	
            	    CategoryParser parser = new CategoryParser(c,data,menu,rv);
            	    parser.execute();
            	}
            	
            	else if(urlID==GlobalClass.RSS_ID)
                {   
                    RSSParser parser = new RSSParser(c,data,rv);
                    parser.execute();
                }
            }
            
        }
    
        private String downloadData(){
            Object connection =  Connector.connect(urlAddress);
            // An error string from Connector is passed through unchanged so onPostExecute can
            // display it.
            if(connection.toString().startsWith("Error")){
                return connection.toString();
            }
            
            try {
                HttpURLConnection con = (HttpURLConnection) connection;
                // Only HTTP 200 is read; any other status becomes RESPONSE_ERROR plus the response
                // message.
                if(con.getResponseCode() == HttpURLConnection.HTTP_OK){
                    // Get Stream
                	InputStream is = new BufferedInputStream(con.getInputStream());
        	        String b_stream="";
        	        BufferedReader bf = new BufferedReader(new InputStreamReader(
        	                is));
        	 
        	        // the response is read as a single line
        	        b_stream= bf.readLine();
        	        bf.close();
        	        con.disconnect();
                   return b_stream;
                }else {
                    return ErrorTracker.RESPONSE_ERROR+con.getResponseMessage();
                }
            } catch (IOException e) {
                e.printStackTrace();
                // An IOException while getting the status or reading the body gives IO_ERROR.
                return ErrorTracker.IO_ERROR;
            }
        }
    
    
}
