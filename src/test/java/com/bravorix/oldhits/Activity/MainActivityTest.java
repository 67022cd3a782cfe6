/*
 * Robolectric tests of the launcher screen against StubServer. Each test first starts the server,
 * on the shipped catalogue or on a given JSON text, and then launches through Screens, which waits
 * for the wait dialog to clear. The shipped catalogue must give one styled row per category, and a
 * tap must open the videos screen for that category's code. A category with a missing key must
 * leave the list without an adapter.
 */
package com.bravorix.oldhits.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravorix.oldhits.Constants;
import com.bravorix.oldhits.R;
import com.bravorix.oldhits.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** One row per category, with its name, image, colour and alignment. */
    @Test
    public void listsTheCategories() throws Exception {
        Screens.serve(null);
        RecyclerView list = Screens.start().findViewById(R.id.activity_main_recycler_view);
        String[] names = {"Fifties", "Sixties", "Seventies", "Eighties", "Nineties"};
        // Expected overlay colours for each row, as ARGB with alpha 0x70; rows 0 and 3 share one
        // colour.
        String[] shadows = {"#703F51B5", "#70000000", "#70FF5722", "#703F51B5", "#708BC34A"};
        assertEquals(names.length, list.getAdapter().getItemCount());
        for (int i = 0; i < names.length; i++) {
            View row = Screens.row(list, i);
            TextView name = row.findViewById(R.id.singer_list_row_textview);
            assertEquals(names[i], name.getText().toString());
            // getRule returns 0 when the rule is absent, so even rows 0, 2 and 4 must pin the name
            // to the right and odd rows must not.
            assertEquals(i % 2 == 0, ((RelativeLayout.LayoutParams) name.getLayoutParams()).getRule(RelativeLayout.ALIGN_PARENT_RIGHT) != 0);
            assertEquals(Color.parseColor(shadows[i]), ((ColorDrawable) row.findViewById(R.id.singer_list_row_shadow).getBackground()).getColor());
            ImageView image = row.findViewById(R.id.singer_list_row_imageview);
            // Images arrive asynchronously, so the main looper runs until a drawable appears or
            // ten seconds pass.
            assertTrue(Screens.await(() -> image.getDrawable() != null));
        }
    }

    /** A tap on a row opens its playlist under its name, and Up closes it. */
    @Test
    public void tapOpensTheCategory() throws Exception {
        Screens.serve(null);
        AppCompatActivity videos = Screens.openCategory(1);
        // Row 1 is Sixties; its code reaches the videos screen under Constants.video_id.
        assertEquals("PLsixtiesHits", videos.getIntent().getStringExtra(Constants.video_id));
        assertEquals("Sixties", videos.getSupportActionBar().getTitle());
        // Clicking android.R.id.home acts as the action bar's Up button.
        shadowOf(videos).clickMenuItem(android.R.id.home);
        assertTrue(videos.isFinishing());
    }

    /** An answer in which one category lacks a key lists nothing, and the wait dialog clears. */
    @Test
    public void categoryMissingAKeyListsNothing() throws Exception {
        // StubServer copies only the keys that are present, so B reaches the app without imageUrl.
        Screens.serve("[{\"code\": \"PLa\", \"name\": \"A\", \"imageUrl\": \"a.png\"}, {\"code\": \"PLb\", \"name\": \"B\"}]");
        RecyclerView list = Screens.start().findViewById(R.id.activity_main_recycler_view);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(list.getAdapter());
    }
}
