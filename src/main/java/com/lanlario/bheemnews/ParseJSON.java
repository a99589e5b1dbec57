/*
 * Turns one JSON response string, given to the constructor, into lists of string rows: languages,
 * news categories or news items. Each parse method reads the same stored string on its own, so a
 * caller creates one instance per response and calls the method that matches its shape. If any
 * JSONException is thrown, the method returns null rather than a partial list. A valid response
 * with no entries gives an empty list. The news parser also pulls plain description text and link
 * and image URLs out of HTML anchors inside each item's description.
 */
package com.lanlario.bheemnews;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParseJSON {
	
    public static final String JSON_ARRAY="result";
    
    private String json;
	public static final String KEY_ACTION="action";
	
	public static final String KEY_MORE_INFORMATION="more information";
	
	public static String[] action;
	public static String[] more_info;
	
	private JSONArray news = null;
	
	 public ParseJSON(String json){
	        this.json = json;
	 }
	  
	 /**
	  * Expects a top-level object in which every value is itself an object with "action" and
	  * "name"; each one becomes a row [action, name].
	  */
	 public ArrayList<ArrayList<String>> parseJSONLanguage(){
		 
		ArrayList<ArrayList<String>> arr_Lang=new ArrayList<ArrayList<String>>();
		
		 try {
			 JSONObject jsonObject = new JSONObject(json);
			 // index always equals the current size of arr_Lang, so add(index, row) appends.
			 int index=0;
		   Iterator<String> iter = jsonObject.keys();
		   while (iter.hasNext()) {
		       String keyValue = iter.next();
		       // A value that is not an object throws JSONException, and the whole result becomes
		       // null.
		       JSONObject uniObject = jsonObject.getJSONObject(keyValue); 
		       
		        ArrayList<String> arr_Lang_Action=new ArrayList<String>();
		        
			        arr_Lang_Action.add(0, uniObject.getString("action"));
			        arr_Lang_Action.add(1, uniObject.getString("name"));
				        
				    arr_Lang.add(index, arr_Lang_Action);
				    ++index;
		       
		   }

		 } catch (JSONException e) {
			e.printStackTrace();
			return null;
		 }
		 
		 return arr_Lang;
	 }
		 
	  
	  
	  
	  
	  /**
	   * Reads the "dataInfo" array; each element becomes a row [isDefault, name, url], and a
	   * missing key in any element makes the result null.
	   */
	  protected ArrayList<ArrayList<String>> parseJSONNewsCategory(){
			 
			ArrayList<ArrayList<String>> arr_News_Category=new ArrayList<ArrayList<String>>();
			JSONObject jsonObject=null;
			JSONArray jsonArray=null;
			
			 try {
				 jsonObject = new JSONObject(json);
				 jsonArray=jsonObject.getJSONArray("dataInfo");
				 for (int i = 0; i < jsonArray.length(); i++) 
				 {
				 	
					 JSONObject uniObject = jsonArray.getJSONObject(i);
				        ArrayList<String> arr_News_Category_Action=new ArrayList<String>();
				        	
					         arr_News_Category_Action.add(0,uniObject.getString("isDefault"));
					        	
					         arr_News_Category_Action.add(1, uniObject.getString("name"));
					        	
					         arr_News_Category_Action.add(2, uniObject.getString("url"));
				        	
				        // i equals the list's current size here, so this appends in array order.
				        arr_News_Category.add(i, arr_News_Category_Action);
				       
				 }
				 
		 
			 } catch (JSONException e) {
				
				e.printStackTrace();
				return null;
			 }
			 
			 return arr_News_Category;
		 }
	  
	
/**
 * Reads the "dataInfo" array; each element becomes a row [title, description without anchors,
 * link, image, pubdate], where link or image is null when the anchor holds fewer URLs.
 */
public ArrayList<ArrayList<String>> parseJSONFinalRSSNews()
{
	ArrayList<ArrayList<String>> arr_Final_RSS_News=new ArrayList<ArrayList<String>>();
	JSONObject jsonObject=null;
	JSONArray jsonArray=null;
	
	 try {
		 jsonObject = new JSONObject(json);
		 jsonArray=jsonObject.getJSONArray("dataInfo");
		 for (int i = 0; i < jsonArray.length(); i++) 
		 {
			 JSONObject uniObject = jsonArray.getJSONObject(i);
		        ArrayList<String> arr_Final_RSS_News_Action=new ArrayList<String>();
		        	
		        	String str_Desc=uniObject.getString("description");
		        	String description="";
		        	String href_Anchor="";
		        	// (?is) gives the same case-insensitive, newline-crossing matching as the
		        	// flags on p below. For example, "Story<a href='u'>more</a>" becomes "Story".
		        	String regex = "(?is)<a[^>]*>(.*?)</a>";        
		        	// strip all anchor tags from the description
		        	description=str_Desc.replaceAll(regex, "");
		        	
		        	// keep the last anchor tag of the description
		        	Pattern p = Pattern.compile("<a[^>]*>(.*?)</a>", Pattern.DOTALL | Pattern.CASE_INSENSITIVE);
		        	Matcher regexMatcher=p.matcher(str_Desc);
		        	// When the description has no anchor, href_Anchor stays empty, so both link
		        	// and image below stay null.
		        	while (regexMatcher.find()) 
		        	{
		        		href_Anchor = regexMatcher.group(0);
		        		
		        	}//end of while regex find
		
		        	// first url in the anchor is the link, the next one the image
		        	Pattern p2 = Pattern.compile("\\b(https?|ftp|file)://[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|]", Pattern.CASE_INSENSITIVE);
			        Matcher regexMatcher2 =p2.matcher(href_Anchor);
			        String link=null;
			        if (regexMatcher2.find()) {
			        	link = regexMatcher2.group(0);}
			         
			         String img_Anchor=href_Anchor.replaceFirst("\\b(https?|ftp|file)://[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|]", "");
			         Matcher regexMatcher3 =p2.matcher(img_Anchor);
			         String image=null;
				        if (regexMatcher3.find()) {
				        	image = regexMatcher3.group(0);}
				        
				        
				        
			         System.out.println("description==="+description);
			         System.out.println("h==="+link);
			         System.out.println("i==="+image);
		        	
			        // Indices 0 to 4 fix the row layout; a missing title or pubdate throws and
			        // nulls the whole result.
			        arr_Final_RSS_News_Action.add(0,uniObject.getString("title"));
		        		arr_Final_RSS_News_Action.add(1, description);
		        	
		        	arr_Final_RSS_News_Action.add(2,link);
		        	
		        	arr_Final_RSS_News_Action.add(3, image);
		        	
		        	
		        	arr_Final_RSS_News_Action.add(4, uniObject.getString("pubdate"));
		        	
		        	
		        arr_Final_RSS_News.add(i, arr_Final_RSS_News_Action);
		       
		 }
		 

	 } catch (JSONException e) {
		
		e.printStackTrace();
		return null;
	 }
	 
	 return arr_Final_RSS_News;
	
	
}
	  
	  
	 
	  
	  
	 

}
