/*
 * Prints, rather than asserts, what each screen shows, with system properties choosing how far to
 * go. It lists each category row of the launcher activity. With open=N it taps row N and lists
 * that playlist, and with play=M it then taps video M and prints the player's title and loaded
 * URL. Numbers on the command line count from 1 and become adapter positions by subtracting 1.
 */
package com.bravorix.oldhits;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.StubServer;

/**
 * The app's start (see README), not part of the test run: with the stub server running, it starts
 * the launcher activity and prints what each row shows; -Dopen=N taps row N and prints the videos
 * screen; -Dplay=M then taps the play icon of video M and prints what the player loads.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        // Screens.serve is not called here, so the catalogue is the one StubServer took from the
        // catalogue system property when it loaded, or the shipped file by default.
        StubServer.start();
        Activity main = Screens.start();
        RecyclerView categories = main.findViewById(R.id.activity_main_recycler_view);
        // A failed answer leaves the adapter null, so the count falls back to 0 and the loop
        // prints nothing.
        int count = categories.getAdapter() == null ? 0 : categories.getAdapter().getItemCount();
        System.out.println("MainActivity: " + count + " categories");
        for (int i = 0; i < count; i++) {
            View row = Screens.row(categories, i);
            TextView name = row.findViewById(R.id.singer_list_row_textview);
            // getRule returns 0 when the rule is absent, so any nonzero value means the name is
            // pinned right.
            boolean right = ((RelativeLayout.LayoutParams) name.getLayoutParams()).getRule(RelativeLayout.ALIGN_PARENT_RIGHT) != 0;
            int shadow = ((ColorDrawable) row.findViewById(R.id.singer_list_row_shadow).getBackground()).getColor();
            // %08X prints the overlay colour as eight hex digits with alpha first, for example
            // #703F51B5.
            System.out.println("  " + (i + 1) + ". " + name.getText() + " | name at " + (right ? "right" : "left")
                    + String.format(" | shadow #%08X | image ", shadow) + image(row, R.id.singer_list_row_imageview));
        }
        // Without -Dopen the run ends after the category list.
        if (System.getProperty("open") == null) return;

        // -Dopen=2 becomes adapter position 1, the second category.
        AppCompatActivity videos = Screens.openCategory(Integer.parseInt(System.getProperty("open")) - 1);
        RecyclerView list = videos.findViewById(R.id.activity_video_recycler_view);
        count = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
        System.out.println("VideoActivity: title \"" + videos.getSupportActionBar().getTitle() + "\", playlist id "
                + videos.getIntent().getStringExtra(Constants.video_id) + ", " + count + " videos");
        for (int i = 0; i < count; i++) {
            View row = Screens.row(list, i);
            System.out.println("  " + (i + 1) + ". " + ((TextView) row.findViewById(R.id.list_video_textView_title)).getText()
                    + " | thumbnail " + image(row, R.id.list_video_imageView_image)
                    + " | banner " + (row.findViewById(R.id.adView_list).getVisibility() == View.VISIBLE ? "shown" : "gone"));
        }
        if (System.getProperty("play") == null) return;

        Activity player = Screens.play(videos, Integer.parseInt(System.getProperty("play")) - 1);
        // PlayerActivity sets a bare WebView as its content view, so it is the first child of
        // android.R.id.content.
        WebView web = (WebView) ((ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0);
        System.out.println("PlayerActivity: title \"" + player.getTitle() + "\", loads " + shadowOf(web).getLastLoadedUrl());
    }

    /** The size of the image that the row's view shows once it has loaded. */
    private static String image(View row, int id) throws InterruptedException {
        ImageView view = row.findViewById(id);
        // The await result is ignored, so a drawable that is still missing after ten seconds is
        // reported as none.
        Screens.await(() -> view.getDrawable() != null);
        Drawable image = view.getDrawable();
        // The intrinsic size of the drawable is printed as width x height.
        return image == null ? "none" : image.getIntrinsicWidth() + "x" + image.getIntrinsicHeight();
    }
}
