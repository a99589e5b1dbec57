package com.lanlario.bheemnews.list;

public class Article {

	/****
	 * One news item of a category's RSS feed
	 */
	public String title;
	public String description;
	public String link;
	public String image;
	public String pubdate;

}
