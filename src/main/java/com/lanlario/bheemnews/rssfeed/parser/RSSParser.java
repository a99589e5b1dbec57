/*
 * Turns a news reply into Article objects off the main thread. Then, on the main thread, it puts
 * them in the RecyclerView and tells the dispatcher whether the feed had any news. The parsed rows
 * also stay in GlobalClass.arr_Final_RSS_News.
 */
package com.lanlario.bheemnews.rssfeed.parser;

import android.content.Context;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.lanlario.bheemnews.GlobalClass;
import com.lanlario.bheemnews.ParseJSON;
import com.lanlario.bheemnews.events.MyCustomEventDispatcher;
import com.lanlario.bheemnews.list.Article;
import com.lanlario.bheemnews.list.ArticleAdapter;

import java.util.ArrayList;

public class RSSParser extends AsyncTask<Void,Void,Boolean> {

    Context c;
    String data;
    RecyclerView rv;
    ArrayList<Article> articles = new ArrayList<>();

    public RSSParser(Context c, String data, RecyclerView rv) {
        this.c = c;
        this.data = data;
        this.rv = rv;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        GlobalClass.arr_Final_RSS_News = new ParseJSON(data).parseJSONFinalRSSNews();
        if (GlobalClass.arr_Final_RSS_News == null) {
            // null is a third outcome, apart from false: the reply could not be parsed at all.
            return null;
        }
        // Entry layout: 0 = title, 1 = description, 2 = link, 3 = image, 4 = pubdate
        for (ArrayList<String> arr_Final_RSS_News_Action : GlobalClass.arr_Final_RSS_News) {
            Article article = new Article();
            article.title = arr_Final_RSS_News_Action.get(0);
            article.description = arr_Final_RSS_News_Action.get(1);
            article.link = arr_Final_RSS_News_Action.get(2);
            article.image = arr_Final_RSS_News_Action.get(3);
            article.pubdate = arr_Final_RSS_News_Action.get(4);
            articles.add(article);
        }
        // false means the reply parsed but held no items, as with an empty feed.
        return articles.size() > 0;
    }

    @Override
    protected void onPostExecute(Boolean hasNews) {
        super.onPostExecute(hasNews);
        // Checked first because the if (hasNews) below would throw a NullPointerException when it
        // unboxes null; on failure the list keeps its previous adapter.
        if (hasNews == null) {
            Toast.makeText(c,"Unable To Parse",Toast.LENGTH_SHORT).show();
            return;
        }
        // Set even for an empty list, so rows from the previous category are cleared.
        rv.setAdapter(new ArticleAdapter(c, articles));

        if (hasNews)
        {
            MyCustomEventDispatcher.getInstance().yesNews(data);
        }else
        {
            MyCustomEventDispatcher.getInstance().noNews(data);
        }
    }
}
