package com.bravorix.oldhits;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.StubServer;

/**
 * Runs the app's screens under Robolectric as Android would: from the launcher activity on, each
 * started from the intent that the app sends, with the main looper running while the app waits.
 */
public final class Screens {

    private Screens() {
    }

    /** Starts the stub server on the shipped catalogue, or on the one given as JSON text. */
    public static void serve(String catalogue) throws IOException {
        StubServer.start();
        File file = StubServer.SHIPPED;
        if (catalogue != null) {
            file = File.createTempFile("catalogue", ".json");
            Files.write(file.toPath(), catalogue.getBytes(StandardCharsets.UTF_8));
        }
        StubServer.useCatalogue(file);
    }

    /** Starts the manifest's launcher activity and waits for its wait dialog to clear. */
    public static Activity start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        return launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Taps the category row at that position of the launcher screen and opens what it starts. */
    public static AppCompatActivity openCategory(int position) throws Exception {
        row(start().findViewById(R.id.activity_main_recycler_view), position).findViewById(R.id.singer_list_row_shadow).performClick();
        return launch(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Taps the play icon of the video row at that position and opens what it starts. */
    public static Activity play(Activity videos, int position) throws Exception {
        row(videos.findViewById(R.id.activity_video_recycler_view), position).findViewById(R.id.list_video_imageView_play).performClick();
        return launch(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Starts the activity that the intent names and waits for its wait dialog, if any, to clear. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Intent intent) throws Exception {
        Class<T> activity = (Class<T>) Class.forName(intent.getComponent().getClassName());
        T started = Robolectric.buildActivity(activity, intent).setup().get();
        await(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        return started;
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static boolean await(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) return true;
        }
        return false;
    }

    /** The list's row at that position, laid out. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
