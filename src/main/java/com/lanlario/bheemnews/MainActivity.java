/*
 * Runs a news reader's single screen: it downloads the language list, asks for a language unless
 * one is stored in shared preferences, downloads that language's categories into the navigation
 * drawer, and shows a picked category's news in the RecyclerView. Each download uses a new
 * Downloader, made the shared instance before it is loaded and executed. Results come back as
 * named events on the MyCustomEventDispatcher singleton. Steps share state through GlobalClass
 * statics: the language and category lists, the selected and previous language index, and the
 * current news address.
 */
package com.lanlario.bheemnews;

import android.app.AlertDialog;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.lanlario.bheemnews.events.MyCustomEventDispatcher;
import com.lanlario.bheemnews.model.URLModel;
import com.lanlario.bheemnews.rssfeed.Downloader;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    DrawerLayout drawer;
    NavigationView navigationView;
    RecyclerView rv;
    TextView txt_No_News;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        drawer = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        txt_No_News = findViewById(R.id.txt_no_news);

        // Set before any download starts, because the Language Complete handler and chooseLanguage
        // both read these preferences.
        GlobalClass.share_Preferences = getSharedPreferences("BheemNews", MODE_PRIVATE);

        // The handlers are added before the language download below begins, so the events from its
        // reply have a handler to reach.
        MyCustomEventDispatcher dispatcher = MyCustomEventDispatcher.getInstance();
        dispatcher.addEventListener("Language Complete", event -> {
            // With a language kept from before, go on with it; else ask for one.
            if (GlobalClass.share_Preferences.contains(GlobalClass.current_Selection_Language)) {
                GlobalClass.SELECTED_LANGUAGE_ID = GlobalClass.share_Preferences.getInt(GlobalClass.current_Selection_Language, 0);
                loadCategories();
            } else {
                chooseLanguage();
            }
        });
        dispatcher.addEventListener("Yes News", event -> txt_No_News.setVisibility(View.GONE));
        dispatcher.addEventListener("No News", event -> txt_No_News.setVisibility(View.VISIBLE));

        URLModel url_Object = new URLModel();
        url_Object.url_Address = GlobalClass.LANGUAGE_URL;
        url_Object.url_id = GlobalClass.LANGUAGE_ID;
        // A new Downloader for every request, made the shared instance first; loadCategories and
        // loadNews keep the same order of set, load, execute.
        Downloader.setInstance(new Downloader());
        Downloader.getInstance().loadLanguage(this, url_Object);
        Downloader.getInstance().execute();
    }

    /** Asks for one of the languages' names; the kept one, if any, is checked. */
    void chooseLanguage() {
        // Read once, when the dialog is built, so the click handler still sees the state from
        // before its own write.
        final boolean kept = GlobalClass.share_Preferences.contains(GlobalClass.current_Selection_Language);
        String[] names = new String[GlobalClass.arr_Language.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = GlobalClass.arr_Language.get(i).get(1);
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.choose_language)
                .setSingleChoiceItems(names, kept ? GlobalClass.SELECTED_LANGUAGE_ID : -1, (dialog, which) -> {
                    dialog.dismiss();
                    // The previous index is kept for the test below. For example, with 0 kept,
                    // tapping 0 skips the reload and tapping 1 loads the new categories.
                    GlobalClass.OLD_LANGUAGE_ID = GlobalClass.SELECTED_LANGUAGE_ID;
                    GlobalClass.SELECTED_LANGUAGE_ID = which;
                    // apply writes to disk in the background, but the new value can be read at
                    // once.
                    GlobalClass.share_Preferences.edit().putInt(GlobalClass.current_Selection_Language, which).apply();
                    if (!kept || GlobalClass.OLD_LANGUAGE_ID != which) {
                        loadCategories();
                    }
                })
                .show();
    }

    void loadCategories() {
        URLModel url_Object = new URLModel();
        // Appends the language key at index 0 of its entry. With [[english, English], [hindi,
        // Hindi]] and index 1, the address ends in hindi.
        url_Object.url_Address = GlobalClass.NEWS_CATEGORY_URL + GlobalClass.arr_Language.get(GlobalClass.SELECTED_LANGUAGE_ID).get(0);
        url_Object.url_id = GlobalClass.CATEGORY_ID;
        Downloader.setInstance(new Downloader());
        Downloader.getInstance().loadCategory(this, url_Object, navigationView.getMenu(), rv);
        Downloader.getInstance().execute();
    }

    void loadNews() {
        Downloader.setInstance(new Downloader());
        Downloader.getInstance().loadRSSNews(this, GlobalClass.CURRENT_URL_MODEL, rv);
        Downloader.getInstance().execute();
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        Menu menu = navigationView.getMenu();
        // One item per category, in the order of GlobalClass.arr_News_Category
        for (int i = 0; i < menu.size(); i++) {
            // Matched by identity; the item's position i is also its index in
            // GlobalClass.arr_News_Category.
            if (menu.getItem(i) == item) {
                item.setChecked(true);
                getSupportActionBar().setTitle(item.getTitle());
                URLModel url_Object = new URLModel();
                // Field 2 of the category is URL-encoded before it is appended, so a space becomes
                // %20.
                url_Object.url_Address = GlobalClass.LOAD_FINAL_RSS_NEWS_URL + Uri.encode(GlobalClass.arr_News_Category.get(i).get(2));
                url_Object.url_id = GlobalClass.RSS_ID;
                GlobalClass.CURRENT_URL_MODEL = url_Object;
                loadNews();
            }
        }
        // Closed even when no item matched; returning true shows the tapped item as selected.
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each action waits for its data: the language list must be loaded, and refresh needs a
        // current news address.
        if (item.getItemId() == R.id.action_language && GlobalClass.arr_Language != null) {
            chooseLanguage();
        } else if (item.getItemId() == R.id.action_refresh && GlobalClass.CURRENT_URL_MODEL != null) {
            loadNews();
        }
        return super.onOptionsItemSelected(item);
    }
}
