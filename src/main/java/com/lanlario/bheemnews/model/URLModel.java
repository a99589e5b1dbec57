package com.lanlario.bheemnews.model;

public class URLModel {
	


	/****
	 * Id of the request type and the url address
	 */
	public  int url_id;
	public String url_Address;
	
	
	public URLModel()
	{
		
		url_id=0;
		url_Address="";
		
	}

}
