/*
 * Holds app-wide static state shared across classes: the request-type ids that Downloader compares
 * to choose a parser, the service addresses, lists of string rows for languages, categories and
 * news, the current selections, and a preferences handle and URL model.
 */
package com.lanlario.bheemnews;

import android.content.SharedPreferences;

import com.lanlario.bheemnews.model.URLModel;

import java.util.ArrayList;

public class GlobalClass {
	
	
	/**
	 * Stored in URLModel.url_id; Downloader.onPostExecute compares urlID against these to pick
	 * LanguageParser, CategoryParser or RSSParser, so each value must stay distinct.
	 */
	public static final int LANGUAGE_ID=1;
	public static final int CATEGORY_ID=2;
	public static final int RSS_ID=3;
	
	
	
	public static final String LANGUAGE_URL = "http://news-service.example/rssfeeds/service_test.php?action=languageInfo";
    /**
     * Ends with an empty action parameter, so the caller has to append the action value before
     * requesting it.
     */
    public static final String NEWS_CATEGORY_URL= "http://news-service.example/rssfeeds/service_test.php?action=";	
    /**
     * Ends with an empty url parameter, so a feed address is appended to form the request.
     */
    public static final String LOAD_FINAL_RSS_NEWS_URL = "http://news-service.example/rssfeeds/service_test.php?action=fetchRssInfo&url=";
   
	
	/**** array lists that hold the parsed languages, categories and news
	 */
	public static ArrayList<ArrayList<String>> arr_Language=null;
	public static ArrayList<ArrayList<String>> arr_News_Category=null;
	public static ArrayList<ArrayList<String>> arr_Final_RSS_News=null;
	
	public static String current_Selection_Category="category";
	public static String current_Selection_Language="language";
	
	
	public static int SELECTED_LANGUAGE_ID=0;
	public static int OLD_LANGUAGE_ID=0;
	
	
	/**** Shared Preference ***/
	public static SharedPreferences share_Preferences=null;
	
	
	
	/********
	 * Current URL Model
	 */
	public static URLModel CURRENT_URL_MODEL;
	
	
	
	

}
