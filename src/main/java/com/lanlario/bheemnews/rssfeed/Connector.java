/*
 * Prepares a GET HttpURLConnection with 15-second connect and read timeouts. On failure it returns
 * one of ErrorTracker's "Error" strings instead of throwing, so callers must check which kind of
 * Object they received.
 */
package com.lanlario.bheemnews.rssfeed;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class Connector {
    
    public static Object connect(String urlAddress){
        
        try {
            URL url = new URL(urlAddress);
            HttpURLConnection con = (HttpURLConnection) url.openConnection();
            con.setRequestMethod("GET");
            con.setConnectTimeout(15000);
            con.setReadTimeout(15000);
            con.setDoInput(true); // Allow Inputs
            return con;
        } catch (MalformedURLException e) {
            e.printStackTrace();
            // An error string is returned in place of the connection; Downloader tells the two
            // apart by the "Error" prefix of toString().
            return ErrorTracker.WRONG_URL_FORMAT;
        } catch (IOException e) {
            e.printStackTrace();
            return ErrorTracker.CONNECTION_ERROR;
        }
        
    }
    
}
