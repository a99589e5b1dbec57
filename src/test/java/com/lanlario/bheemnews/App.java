package com.lanlario.bheemnews;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Looper;
import android.support.v7.view.menu.MenuBuilder;
import android.view.Menu;

import com.sun.net.httpserver.HttpServer;

import newsservice.NewsService;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.IOException;

/** Starts MainActivity as the system does, against the news service stand-in, and runs its downloads. */
class App {

    static HttpServer service;

    static MainActivity start() throws IOException {
        if (service == null) {
            service = NewsService.start();
        }
        // Each AsyncTask does its work at once; the main looper then runs what it posts.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The latest language dialog shown, leaving the progress dialogs aside. */
    static AlertDialog dialog() {
        AlertDialog latest = null;
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown instanceof AlertDialog && !(shown instanceof ProgressDialog)) {
                latest = (AlertDialog) shown;
            }
        }
        return latest;
    }

    /** Taps item i of the language dialog. */
    static void choose(int i) {
        dialog().getListView().performItemClick(null, i, i);
        idle();
    }

    /** Taps category i in the drawer. */
    static void pick(MainActivity activity, int i) {
        MenuBuilder menu = (MenuBuilder) activity.navigationView.getMenu();
        menu.performItemAction(menu.getItem(i), 0);
        idle();
    }

    /** The drawer's items, the checked one marked [x]. */
    static String drawer(MainActivity activity) {
        Menu menu = activity.navigationView.getMenu();
        StringBuilder items = new StringBuilder();
        for (int i = 0; i < menu.size(); i++) {
            items.append(menu.getItem(i).isChecked() ? "[x]" : "[ ]").append(menu.getItem(i).getTitle()).append(' ');
        }
        return items.toString().trim();
    }
}
