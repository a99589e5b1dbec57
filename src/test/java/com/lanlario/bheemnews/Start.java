/*
 * Starts the app the way the tests do and prints its first screen: the action bar title, the
 * drawer items, the laid-out news rows, the no-news text when shown, any open language dialog's
 * choices and the latest toast. It then renders the screen. NATIVE graphics mode makes draw calls
 * produce real pixels. The dialog has its own window, so it is drawn onto the same canvas after
 * the activity.
 */
package com.lanlario.bheemnews;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;

/** The start command (see README): starts the app, prints what its screen holds, writes target/screen.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        MainActivity activity = App.start();
        System.out.println("Title: " + activity.getSupportActionBar().getTitle() + "\nDrawer: " + App.drawer(activity));
        // Only rows the RecyclerView has laid out are children, which may be fewer than the
        // adapter's items.
        for (int i = 0; i < activity.rv.getChildCount(); i++) {
            View row = activity.rv.getChildAt(i);
            System.out.println("Row: " + ((TextView) row.findViewById(R.id.txt_title)).getText() + " | "
                    + ((TextView) row.findViewById(R.id.txt_description)).getText() + " | " + ((TextView) row.findViewById(R.id.txt_date)).getText());
        }
        if (activity.txt_No_News.isShown()) {
            System.out.println(activity.txt_No_News.getText());
        }
        View window = activity.getWindow().getDecorView();
        // The bitmap matches the activity window's decor view in size, with 8 bits for each of
        // alpha, red, green and blue.
        Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screen);
        window.draw(canvas);
        AlertDialog dialog = App.dialog();
        if (dialog != null && dialog.isShowing()) {
            for (int i = 0; i < dialog.getListView().getCount(); i++) {
                System.out.println("Dialog: " + dialog.getListView().getItemAtPosition(i));
            }
            View box = dialog.getWindow().getDecorView();
            // Centres the dialog: a 480-wide window and a 400-wide box shift it right by 40.
            canvas.translate((window.getWidth() - box.getWidth()) / 2f, (window.getHeight() - box.getHeight()) / 2f);
            box.draw(canvas);
        }
        System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        try (FileOutputStream png = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality value of 100 has no effect.
            screen.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
    }
}
