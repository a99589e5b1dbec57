/*
 * Parses a JSON category list on a background thread into the shared
 * GlobalClass.arr_News_Category, then rebuilds the navigation menu from it on the UI thread. Each
 * category is stored as three strings in a fixed order: default flag, name, url. For each category
 * flagged as default, its menu item is checked, its title goes to the action bar, and a new
 * Downloader loads its RSS feed. When a default exists, the context must be a MainActivity.
 */
package com.lanlario.bheemnews.rssfeed.parser;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.lanlario.bheemnews.GlobalClass;
import com.lanlario.bheemnews.MainActivity;
import com.lanlario.bheemnews.R;
import com.lanlario.bheemnews.list.Article;
import com.lanlario.bheemnews.model.URLModel;
import com.lanlario.bheemnews.rssfeed.Downloader;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoryParser extends AsyncTask<Void,Void,Boolean> {

    Context c;
    RecyclerView rv;
    String data;
    Menu menu;

    ProgressDialog pd;
    ArrayList<Article> articles = new ArrayList<>();

    public CategoryParser(Context c, String data, Menu menu,  RecyclerView rv) {
        this.c = c;
        this.data = data;
        this.menu = menu;
        this.rv = rv;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The dialog is dismissed in onPostExecute whether or not parsing succeeded.
        pd = new ProgressDialog(c);
        pd.setTitle("Parse");
        pd.setMessage("Parsing...Please wait");
        pd.show();
    }

    @Override
    protected Boolean doInBackground(Void... params) {

        return this.parseCategories();
    }

    @Override
    protected void onPostExecute(Boolean isParsed) {
        super.onPostExecute(isParsed);
        pd.dismiss();
        // The menu is cleared before the result is checked, so a failed parse leaves it empty.
        menu.clear();

        if (isParsed)
        {
            int i = 0;
            try {
                for(i = 0; i<GlobalClass.arr_News_Category.size(); i++) {
                    ArrayList<String> arr_News_Category_Action = GlobalClass.arr_News_Category.get(i);
                    menu.add(R.id.news_group,0,0, arr_News_Category_Action.get(1));
                    // Only the exact string "true" marks a default; if several match, each starts
                    // a Downloader and the last becomes CURRENT_URL_MODEL.
                    if("true".equals(arr_News_Category_Action.get(0)))
                    {
                        // Items are appended as they are added, so getItem(i) is the item just
                        // created for category i.
                        MenuItem item1 = menu.getItem(i);
                        item1.setChecked(true);

                        MainActivity act = (MainActivity)this.c;
                        act.getSupportActionBar().setTitle(item1.getTitle());

                        URLModel url_Object = new URLModel();
                        // The category url is percent-encoded and appended to the base feed
                        // address, e.g. "a b" becomes "a%20b".
                        url_Object.url_Address = GlobalClass.LOAD_FINAL_RSS_NEWS_URL+ Uri.encode(arr_News_Category_Action.get(2));
                        url_Object.url_id =GlobalClass.RSS_ID;
                        GlobalClass.CURRENT_URL_MODEL = url_Object;
                        // A fresh Downloader is installed because an AsyncTask instance can
                        // execute only once.
                        Downloader.setInstance(new Downloader());
                        Downloader.getInstance().loadRSSNews(c,url_Object, rv);
                        Downloader.getInstance().execute();
                    }
                }
                menu.setGroupCheckable(R.id.news_group, true, true);

            } catch (Error e) {
                e.printStackTrace();
            }
        }else
        {
            Toast.makeText(c,"Unable To Parse",Toast.LENGTH_SHORT).show();
        }
    }

    private Boolean parseCategories()
    {
        Boolean parseStatus = false;
        // The shared list is replaced first, so a JSON error leaves it holding only the entries
        // added before the failure.
        GlobalClass.arr_News_Category = new ArrayList<ArrayList<String>>();

        try
        {
            // A missing "dataInfo" array or a missing isDefault, name or url key throws
            // JSONException and yields false.
            JSONObject jsonRootObject = new JSONObject(data);

            //Get the instance of JSONArray that contains JSONObjects
            JSONArray jsonArray = jsonRootObject.getJSONArray("dataInfo");

            //Iterate the jsonArray and collect the info of JSONObjects

            for(int i=0; i < jsonArray.length(); i++){

                //Select the particular JSON Data
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                ArrayList<String> arr_News_Category_Action = new ArrayList<>();
                arr_News_Category_Action.add(0,jsonObject.getString("isDefault"));
                arr_News_Category_Action.add(1,jsonObject.getString("name"));
                arr_News_Category_Action.add(2,jsonObject.getString("url"));
                GlobalClass.arr_News_Category.add(i,arr_News_Category_Action);
            }
            parseStatus = true;
        }catch (JSONException e) {e.printStackTrace(); parseStatus = false;}
        return  parseStatus;
    }
}
