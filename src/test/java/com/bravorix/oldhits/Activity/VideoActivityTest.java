/*
 * Robolectric tests of the videos screen. Each test reaches the screen either by tapping a
 * launcher category or by launching VideoActivity directly with a playlist id. They check the
 * listed rows, the banner pattern, the interstitial load and the play icon's hand-off to the
 * player. They also check the no-network toast, and that failed playlist answers leave the list
 * without an adapter after the wait dialog clears.
 */
package com.bravorix.oldhits.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravorix.oldhits.Constants;
import com.bravorix.oldhits.R;
import com.bravorix.oldhits.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest {

    /** Every video of the playlist in order, with its thumbnail and a banner on even rows. */
    @Test
    public void listsThePlaylistsVideos() throws Exception {
        Screens.serve(null);
        VideoActivity videos = (VideoActivity) Screens.openCategory(1);
        RecyclerView list = videos.findViewById(R.id.activity_video_recycler_view);
        String[] titles = {"Sixties hit one", "Sixties hit two", "Sixties hit three"};
        // StubServer caps the items at maxResults, which is 5 unless the request gives one, so all
        // three videos of this playlist come back.
        assertEquals(titles.length, list.getAdapter().getItemCount());
        for (int i = 0; i < titles.length; i++) {
            View row = Screens.row(list, i);
            assertEquals(titles[i], ((TextView) row.findViewById(R.id.list_video_textView_title)).getText().toString());
            // Banners show on rows 0 and 2 and are gone on row 1.
            assertEquals(i % 2 == 0 ? View.VISIBLE : View.GONE, row.findViewById(R.id.adView_list).getVisibility());
            ImageView thumbnail = row.findViewById(R.id.list_video_imageView_image);
            assertTrue(Screens.await(() -> thumbnail.getDrawable() != null));
        }
        // The field is read directly from the same package; the ad reports its load in a task
        // posted to the main looper, which the await loops above have already run.
        assertTrue(videos.mInterstitialAd.isLoaded());
    }

    /** The play icon opens the player on that row's video. */
    @Test
    public void playIconPlaysTheVideo() throws Exception {
        Screens.serve(null);
        // Position 1 is the second video, so the player must load the embed URL for sixties0002
        // and take that video's title.
        Activity player = Screens.play(Screens.openCategory(1), 1);
        WebView web = (WebView) ((ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://www.youtube.com/embed/sixties0002", shadowOf(web).getLastLoadedUrl());
        assertEquals("Sixties hit two", player.getTitle().toString());
    }

    /** With no network, a toast tells so and nothing is asked. */
    @Test
    public void noNetworkShowsTheToastOnly() throws Exception {
        Screens.serve(null);
        // With no active network, InternetConnection reports the network as unavailable before any
        // request is queued.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        Screens.launch(playlist("PLsixtiesHits"));
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        // The latest dialog stays null, so no wait dialog was ever shown.
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** An item without a medium thumbnail, or an unknown playlist, lists nothing; the dialog clears. */
    @Test
    public void failedAnswersListNothing() throws Exception {
        // A2 has no thumbnail, so StubServer gives it an empty thumbnails object with no medium
        // entry.
        Screens.serve("[{\"code\": \"PLa\", \"videos\": [{\"videoId\": \"a1\", \"title\": \"A1\", \"thumbnail\": \"t.png\"},"
                + " {\"videoId\": \"a2\", \"title\": \"A2\"}]}]");
        // PLunknown matches no code, so StubServer answers 404 with an error object in place of
        // items.
        for (String id : new String[] {"PLa", "PLunknown"}) {
            Activity videos = Screens.launch(playlist(id));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertNull(((RecyclerView) videos.findViewById(R.id.activity_video_recycler_view)).getAdapter());
        }
    }

    /**
     * The explicit intent that VideoActivity reads, with the playlist id under Constants.video_id.
     */
    private static Intent playlist(String id) {
        return new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class).putExtra(Constants.video_id, id);
    }
}
