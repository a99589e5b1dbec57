/*
 * Robolectric tests that start MainActivity through App against the local news service, with
 * AsyncTasks run inline. They cover the language dialog, the drawer, the news rows, refresh, error
 * toasts, the event dispatcher and the description parser. The activity tests drive the screen
 * only through App's helpers, menu clicks and row clicks, then read results back from GlobalClass
 * and the views. Expected values come from the service's data: English has World, Top Stories and
 * Weather, Hindi has Khel and Duniya, and Weather's feed has no items.
 */
package com.lanlario.bheemnews;

import static com.lanlario.bheemnews.App.choose;
import static com.lanlario.bheemnews.App.dialog;
import static com.lanlario.bheemnews.App.drawer;
import static com.lanlario.bheemnews.App.idle;
import static com.lanlario.bheemnews.App.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.view.GravityCompat;
import android.view.View;
import android.widget.TextView;

import com.lanlario.bheemnews.events.Event;
import com.lanlario.bheemnews.events.EventDispatcher;
import com.lanlario.bheemnews.rssfeed.parser.LanguageParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startAsksForOneOfTheLanguages() throws Exception {
        App.start();
        assertTrue(dialog().isShowing());
        // Position 1 shows the name at index 1 of the second entry, while index 0 holds the key.
        assertEquals("Hindi", dialog().getListView().getItemAtPosition(1));
        assertEquals("[[english, English], [hindi, Hindi]]", GlobalClass.arr_Language.toString());
    }

    @Test
    public void chosenLanguageIsKeptAndItsCategoriesFillTheDrawer() throws Exception {
        MainActivity activity = App.start();
        choose(1);
        // The -1 default would show up if the choice had not been stored.
        assertEquals(1, GlobalClass.share_Preferences.getInt(GlobalClass.current_Selection_Language, -1));
        // The category download itself checks the first category, sets the title and makes its
        // feed current, with no tap needed.
        assertEquals("[x]Khel [ ]Duniya", drawer(activity));
        assertEquals("Khel", activity.getSupportActionBar().getTitle());
        assertEquals(GlobalClass.LOAD_FINAL_RSS_NEWS_URL + "khel.xml", GlobalClass.CURRENT_URL_MODEL.url_Address);
    }

    @Test
    public void keptLanguageIsNotAskedForAgain() throws Exception {
        // commit writes before returning, unlike apply, so the value exists when the activity
        // starts; mode 0 is MODE_PRIVATE and the name matches onCreate's.
        RuntimeEnvironment.getApplication().getSharedPreferences("BheemNews", 0).edit()
                .putInt(GlobalClass.current_Selection_Language, 1).commit();
        MainActivity activity = App.start();
        assertNull(dialog());
        assertEquals("[x]Khel [ ]Duniya", drawer(activity));
    }

    @Test
    public void pickedCategoryIsCheckedAloneAndLoadsItsNews() throws Exception {
        MainActivity activity = App.start();
        choose(0);
        // Opened first so the last assertion shows that picking a category closes it.
        activity.drawer.openDrawer(GravityCompat.START);
        pick(activity, 0);
        // Only the picked item is checked; the first category, checked by the load, is cleared.
        assertEquals("[x]World [ ]Top Stories [ ]Weather", drawer(activity));
        assertEquals("World", activity.getSupportActionBar().getTitle());
        assertEquals(GlobalClass.LOAD_FINAL_RSS_NEWS_URL + "world.xml", GlobalClass.CURRENT_URL_MODEL.url_Address);
        assertEquals("Summit ends", GlobalClass.arr_Final_RSS_News.get(0).get(0));
        assertFalse(activity.drawer.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void languageChangeReloadsTheCategoriesOnlyWhenTheChoiceChanged() throws Exception {
        MainActivity activity = App.start();
        choose(0);
        pick(activity, 2);
        shadowOf(activity).clickMenuItem(R.id.action_language);
        // Reopening the dialog checks the kept choice, index 0.
        assertEquals(0, dialog().getListView().getCheckedItemPosition());
        choose(0);
        // The same choice skips the reload, so Weather stays checked instead of falling back to
        // World.
        assertEquals("[ ]World [ ]Top Stories [x]Weather", drawer(activity));

        shadowOf(activity).clickMenuItem(R.id.action_language);
        choose(1);
        // The previous index 0 is recorded, and because the choice changed, the drawer now holds
        // Hindi's categories.
        assertEquals(0, GlobalClass.OLD_LANGUAGE_ID);
        assertEquals("[x]Khel [ ]Duniya", drawer(activity));
    }

    @Test
    public void refreshDownloadsTheCurrentNewsAgain() throws Exception {
        MainActivity activity = App.start();
        choose(0);
        // Cleared so the count below can only come from the adapter that refresh sets.
        activity.rv.setAdapter(null);
        refresh(activity, GlobalClass.CURRENT_URL_MODEL.url_Address, null);
        assertEquals(2, activity.rv.getAdapter().getItemCount());
    }

    @Test
    public void languageReplyThatCannotBeParsedIsTold() throws Exception {
        MainActivity activity = App.start();
        AlertDialog asked = dialog();
        // "<html>" is not JSON the parser accepts, so the toast shows and no new dialog opens.
        new LanguageParser(activity, "<html>").execute();
        idle();
        assertEquals("Unable To Parse", ShadowToast.getTextOfLatestToast());
        assertSame(asked, dialog());
    }

    @Test
    public void dispatcherKeepsOneHandlerAType() {
        // A plain dispatcher: the second A handler replaces the first, and B is dropped after
        // removeAllListeners, so only A's payload is recorded.
        EventDispatcher dispatcher = new EventDispatcher();
        List<Object> got = new ArrayList<>();
        dispatcher.addEventListener("A", event -> got.add("replaced"));
        dispatcher.addEventListener("A", event -> got.add(event.getData()));
        dispatcher.addEventListener("B", event -> got.add("B"));
        dispatcher.dispatchEvent(new Event("A", "A"));
        dispatcher.removeEventListener("A");
        assertFalse(dispatcher.hasEventListener("A"));
        assertTrue(dispatcher.hasEventListener("B"));
        dispatcher.removeAllListeners();
        assertFalse(dispatcher.hasEventListener("B"));
        dispatcher.dispatchEvent(new Event("B", "B"));
        assertEquals(List.of("A"), got);
    }

    @Test
    public void rowsShowTheFeedAndATapOpensTheLink() throws Exception {
        MainActivity activity = App.start();
        choose(0);
        View row = activity.rv.getChildAt(0);
        assertEquals("Monsoon reaches the coast", ((TextView) row.findViewById(R.id.txt_title)).getText());
        assertEquals("Rain is due this week.", ((TextView) row.findViewById(R.id.txt_description)).getText());
        assertEquals("Mon, 14 Dec 2026 08:00:00 +0530", ((TextView) row.findViewById(R.id.txt_date)).getText());
        // A feed with items hides the no-news text.
        assertEquals(View.GONE, activity.txt_No_News.getVisibility());

        row.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("http://news-service.example/monsoon", opened.getDataString());
        // The second description has no anchor, so no link.
        activity.rv.getChildAt(1).performClick();
        // null means the tap started no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void emptyFeedShowsNoNews() throws Exception {
        MainActivity activity = App.start();
        choose(0);
        pick(activity, 2);
        assertEquals(0, activity.rv.getAdapter().getItemCount());
        // An empty feed still gets an adapter, with zero rows, and the no-news text appears.
        assertEquals(View.VISIBLE, activity.txt_No_News.getVisibility());
    }

    @Test
    public void descriptionLosesItsAnchorsAndTheLastOneGivesLinkAndImage() {
        // Text outside the anchors is kept, so "Text " and "end" become "Text end"; the last
        // anchor gives the link and the image, in the title, description, link, image, pubdate
        // order RSSParser reads.
        assertEquals("[[T, Text end, http://a/new, http://a/new.png, D]]", new ParseJSON("{'dataInfo': [{'title': 'T', 'pubdate': 'D', "
                + "'description': '<a href=\"http://a/old\">old</a>Text <a href=\"http://a/new\"><img src=\"http://a/new.png\"/></a>end'}]}")
                .parseJSONFinalRSSNews().toString());
    }

    /**
     * Points the current news address at address, taps refresh, runs the looper and checks the
     * latest toast; a null toast means none was shown.
     */
    void refresh(MainActivity activity, String address, String toast) {
        GlobalClass.CURRENT_URL_MODEL.url_Address = address;
        shadowOf(activity).clickMenuItem(R.id.action_refresh);
        idle();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void downloadErrorsAreToldInAToast() throws Exception {
        MainActivity activity = App.start();
        choose(0);
        // The service answers a 404 for this path.
        refresh(activity, "http://news-service.example/missing", "Error : Bad Response - Not Found");

        // Status 200 with length -1 sends headers and no body.
        App.service.createContext("/empty", exchange -> {
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        refresh(activity, "http://news-service.example/empty", "There is no Data");

        String port = System.getProperty("http.proxyPort");
        // Port 0 binds a free port that is closed again at the end of the try, so nothing listens
        // there and the proxy connection is refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        try {
            refresh(activity, GlobalClass.LOAD_FINAL_RSS_NEWS_URL + "top.xml", "Error : Unable To Read");
        } finally {
            // Restored in finally, since App.service and its proxy port stay in use for later
            // tests in the same JVM.
            System.setProperty("http.proxyPort", port);
        }
    }
}
